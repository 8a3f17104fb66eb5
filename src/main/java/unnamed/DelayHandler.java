/*
 * Runs DelayedTask callbacks on a background HandlerThread after a delay. The message code `what`
 * is the key, so scheduling a task with a code replaces any task still pending under that code,
 * and cancelTask drops it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class DelayHandler extends Handler {

    private void postDelayedTask(final int what, final long delayMillis, final DelayedTask task) {
        // 移除之前的延时任务
        cancelTask(what);

        Message message = obtainMessage(what);
        message.obj = task;

        sendMessageDelayed(message, delayMillis);
    }

    static DelayHandler create() {
        // 初始化 HandlerThread
        HandlerThread thread = new HandlerThread(HandlerThread.class.getSimpleName(), Thread.MIN_PRIORITY);
        thread.start();

        // getLooper waits until the started thread has prepared its looper, so start must come
        // first.
        return new DelayHandler(thread.getLooper());
    }

    private DelayHandler(final Looper looper) {
        super(looper);
    }

    /**
     * 添加延时任务，默认 10s 后执行
     */
    void scheduleTask(final int what, final DelayedTask task) {
        // The delay is in milliseconds, so 10000 means 10 seconds.
        postDelayedTask(what, 10000, task);
    }

    /**
     * 取消目标延时任务
     */
    void cancelTask(final int what) {
        removeMessages(what);
    }

    interface DelayedTask {
        void run();
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Skips messages that carry no DelayedTask, such as a null or foreign obj.
        if (msg != null && msg.obj instanceof DelayedTask) {
            ((DelayedTask) msg.obj).run();
        }
    }
}
