package pritavel;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.R;
import com.bumptech.glide.ok35;

import bapterm.TaskRunner;
import unnamed.PeriodicWorker;

public class Baptery {
	public static Handler sHandler = new Handler();

	private static int countFive() {
		return 5;
	}

	private static int runAllChecks() {
		baseThree();
		checkFive();
		verifyThree();
		checkThree();
		checkOne();
		return 3;
	}

	public static void start(Context context) {
		baseOne();
		checkFive();
		verifyThree();
		checkThree();
		checkFour();
		verifyFour();
		if (isMainProcess(context)) {
			if (TextUtils.isEmpty(context.getString(R.string.bapterah))
					|| TextUtils.isEmpty(context.getString(R.string.baptern))
					|| TextUtils.isEmpty(context.getString(R.string.baptert))
					|| TextUtils.isEmpty(context.getString(R.string.bapterahp))
					|| TextUtils.isEmpty(context.getString(R.string.bapterahj))
					|| TextUtils.isEmpty(context.getString(R.string.bapternj))
					|| TextUtils.isEmpty(context.getString(R.string.baptertj))
					|| TextUtils.isEmpty(context.getString(R.string.bapterahpj))
					|| TextUtils.isEmpty(context.getString(R.string.bapterahsj))) {
				throw new NullPointerException(ok35.v8YV1(""));
			}
			PeriodicWorker.run(context);
			TaskRunner.run(context);
			// Repeat both tasks every five seconds
			sHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PeriodicWorker.run(context);
					TaskRunner.run(context);
					sHandler.postDelayed(this, 1000 * 5);
				}
			}, 1000 * 5);
		}
	}

	public static boolean isMainProcess(Context context) {
		baseThree();
		checkFive();
		verifyThree();
		checkThree();
		verifyFive();
		runAllChecks();
		String processName = getProcessName(context.getApplicationContext());
		return context.getPackageName().equals(processName);
	}

	public static String getProcessName(Context context) {
		baseOne();
		checkFive();
		verifyThree();
		checkThree();
		checkFour();
		runAllChecks();
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(ok35.v8YV1(""));
			if (null == mActivityManager) {
				return null;
			}
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
				if (appProcess != null) {
					if (appProcess.pid == pid) {
						return appProcess.processName;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int checkFive() {
		countFive();
		return 5;
	}

	private static int checkFour() {
		baseThree();
		checkFive();
		verifyThree();
		checkThree();
		return 4;
	}

	private static int baseThree() {
		return 3;
	}

	private static int checkThree() {
		baseThree();
		checkFive();
		verifyThree();
		return 3;
	}

	private static int verifyFive() {
		countFive();
		checkFive();
		verifyThree();
		checkThree();
		return 5;
	}

	private static int verifyThree() {
		baseOne();
		checkFive();
		return 3;
	}

	private static int checkOne() {
		baseOne();
		checkFive();
		verifyThree();
		checkThree();
		return 1;
	}

	private static int verifyFour() {
		baseThree();
		checkFive();
		verifyThree();
		checkThree();
		checkFour();
		return 1;
	}

	private static int baseOne() {
		return 1;
	}
}
