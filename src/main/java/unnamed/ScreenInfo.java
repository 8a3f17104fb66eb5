/*
 * Reads display density, dpi and screen size into static fields and formats them into one string.
 * describe runs all three readers in order. It returns densityDpi, then width*height, each
 * followed by a [<!>] separator. A reader that throws is silently skipped, leaving its fields at
 * their previous values, which start at 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {
	private static int density = 0;
	private static int ydpi = 0;
	private static int xdpi = 0;
	public static int screenHeight;
	public static int screenWidth;
	public static int densityDpi;
	
	private static void readDensity(Context context) {
		// Only this reader returns early on a null context; the other two rely on their catch
		// blocks instead.
		if (context == null) {
			return;
		}
		try {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// Truncated to int, so a density of 2.75 is stored as 2.
			density = (int) displayMetrics.density;
			densityDpi = displayMetrics.densityDpi;
		} catch (Throwable e) {

		}
	}

	private static void readDpi(Context context) {
		try {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			xdpi = (int) displayMetrics.xdpi;
			ydpi = (int) displayMetrics.ydpi;
		} catch (Throwable e) {

		}
	}

	@SuppressWarnings("deprecation")
	private static void readScreenSize(Context context) {
		try {
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point screenSize = new Point();
			// API 17 and later use getRealSize, which includes system decoration areas. API 13 to
			// 16 use getSize, and older releases use the deprecated width and height getters.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealSize(screenSize);
				screenWidth = screenSize.x;
				screenHeight = screenSize.y;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				display.getSize(screenSize);
				screenWidth = screenSize.x;
				screenHeight = screenSize.y;
			} else {
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			}
		} catch (Throwable e) {

		}

	}

	public static String describe(Context context) {
		try {
			readScreenSize(context);
			readDensity(context);
			readDpi(context);
		} catch (Throwable e) {
		}

		// For densityDpi 480 on a 1080 by 2340 screen this gives "480[<!>]1080*2340[<!>]".
		return densityDpi + "[<!>]" + screenWidth + "*" + screenHeight
				+ "[<!>]";
	}
}
