/*
 * Wraps a ThreadPoolExecutor whose rejected tasks are parked in a side queue instead of being
 * lost, and each time a worker finishes a task, the oldest parked task is resubmitted. Instances
 * come only from create, which validates the arguments and records each executor by name in a
 * shared static map. An optional ExecutionListener is called before and after every task. Parked
 * tasks wait until some task completes, so they run only while the pool keeps working.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private ThreadPoolExecutor executor = null;
    private String name;
    /**
     * Shared registry of all executors, keyed by name and guarded by synchronizing on the map
     * itself; a second create with the same name replaces the earlier entry.
     */
    private static HashMap<String, TaskExecutor> instances = new HashMap<String, TaskExecutor>();
    private Queue<Runnable> pendingTasks = null;
    private RejectedExecutionHandler rejectionHandler = null;
    private Object lock = new Object();

    private TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit,
            boolean usePriorityQueue, ExecutionListener listener) {
        pendingTasks = new ConcurrentLinkedQueue<Runnable>();

        initRejectionHandler();

        // The linked queue holds at most 16 waiting tasks, so overflow beyond the maximum pool
        // size goes to the rejection handler. For the priority queue, 16 is only an initial
        // capacity and that queue grows without bound.
        final BlockingQueue<Runnable> queue = usePriorityQueue ? new PriorityBlockingQueue<Runnable>(16)
                : new LinkedBlockingQueue<Runnable>(16);

        if (listener == null)
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit,
                    queue, rejectionHandler) {
                @Override
                protected void afterExecute(Runnable r, Throwable t) {
                    // Runs after every task, including one that threw, so each finished task frees
                    // a slot for one parked task.
                    runPending();
                }
            };
        else
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit,
                    queue, rejectionHandler) {
                @Override
                protected void afterExecute(Runnable r, Throwable t) {
                    // The listener sees the task's outcome before a parked task is resubmitted.
                    listener.onAfterExecute(r, t);
                    runPending();
                }

                @Override
                protected void beforeExecute(Thread t, Runnable r) {
                    listener.onBeforeExecute(t, r);
                }
            };
    }

    private void initRejectionHandler() {
        rejectionHandler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                synchronized (lock) {
                    // A rejected task is stored at the tail of the pending queue instead of
                    // throwing to the submitter.
                    pendingTasks.offer(r);
                }
            }
        };
    }

    /** A worker that finished a task hands the oldest rejected one back to the pool. */
    private void runPending() {
        Runnable r;
        synchronized (lock) {
            r = pendingTasks.poll();
        }
        if (r != null)
            executor.execute(r);
    }

    public void setCoreThreadTimeOut(boolean allowTimeOut) {
        // allowCoreThreadTimeOut exists only from API level 9, so on FROYO and earlier the call is
        // skipped and core threads never time out.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            executor.allowCoreThreadTimeOut(allowTimeOut);
    }

    public static TaskExecutor create(String name, int corePoolSize,
            int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            boolean usePriorityQueue, ExecutionListener executionListener) {
        // Invalid input returns null instead of throwing. For example, core size 4 with a maximum
        // of 2 yields null.
        if (name == null || ("".equals(name.trim())))
            return null;

        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0)
            return null;

        TaskExecutor executor = new TaskExecutor(corePoolSize,
                maximumPoolSize, keepAliveTime, unit, usePriorityQueue,
                executionListener);
        executor.name = name;
        synchronized (instances) {
            instances.put(name, executor);
        }
        return executor;
    }

    public void execute(Runnable task) {
        // A null task is ignored instead of reaching the pool.
        if (task != null)
            executor.execute(task);
    }

    public interface ExecutionListener {
        public void onBeforeExecute(Thread t, Runnable r);

        public void onAfterExecute(Runnable r, Throwable t);
    }
}
