package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import com.sunflower.im.utils.Strings;

import java.util.concurrent.TimeUnit;

public class MainThreadDispatcher {
	// Lazy-initializing static accessor using double-check singleton pattern.
	private static volatile MainThreadDispatcher instance;

	private int corePoolSize = 1;

	private BackgroundExecutor backgroundExecutor;
	private Handler backgroundHandler, mainHandler;
	private HandlerThread backgroundThread;
	private MessageQueue mainQueue;

	static {
		// decoded values are discarded
		Strings.resolve("");
		Strings.resolve("");
	}

	private class BackgroundExecutor extends BaseExecutorFactory {
		@Override
		protected TaskExecutor createExecutor() {
			TaskExecutor executor = TaskExecutor.create(
				Strings.resolve(""), corePoolSize, 6, 60L, TimeUnit.SECONDS,
				false, getRejectionHandler());
			executor.setCoreThreadTimeOut(true);
			return executor;
		}
	}

	private MainThreadDispatcher() {
		corePoolSize = 2;
		backgroundExecutor = new BackgroundExecutor();

		// Create and start the background thread.
		backgroundThread = new HandlerThread(Strings.resolve(""));
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper());

		mainHandler = new Handler(Looper.getMainLooper());
		
		if (Looper.getMainLooper() == Looper.myLooper()) {
			// We are being initialized on the main thread.
			mainQueue = Looper.myQueue();
		} else {
			Object queue = null;
			try {
				queue = ReflectionUtil.getFieldValue(
					Looper.getMainLooper(), Strings.resolve(""));
			} catch (Throwable e) {
			}
			if (queue instanceof MessageQueue) {
				mainQueue = (MessageQueue) queue;
			} else {
				// Otherwise fetch the queue on the main thread.
				postToMain(new Runnable() {
					@Override
					public void run() {
						mainQueue = Looper.myQueue();
					}
				});
			}
		}
	}

	public static MainThreadDispatcher getInstance() {
		if (instance == null) {
			synchronized (MainThreadDispatcher.class) {
				if (instance == null) {
					instance = new MainThreadDispatcher();
				}
			}
		}
		return instance;
	}

	/** Submits a task on a background thread. */
	public void postToBackground(Runnable runnable) {
		backgroundExecutor.execute(runnable);
	}

	/** Posts a task on the main thread. */
	public void postToMain(Runnable runnable) {
		mainHandler.post(runnable);
	}

	/** Posts a task delayed on the main thread. */
	public void postToMainDelayed(Runnable runnable, long delay) {
		mainHandler.postDelayed(runnable, delay);
	}

	/** Posts a task delayed to a background thread. */
	public void postToBackgroundDelayed(Runnable runnable, long delay) {
		backgroundHandler.postDelayed(runnable, delay);
	}
}
