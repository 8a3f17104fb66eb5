/*
 * Decides whether the soft keyboard is showing by comparing the window's visible frame height with
 * the display height minus the status bar. Status bar height comes from a resource lookup, and
 * display height from the WindowManager, both through the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

import com.sunflower.im.business.StringDecoder;

public class ScreenUtils {
  /**
   * Helper method to determine if the soft keyboard is visible
   */
  public static boolean isKeyboardVisible(Activity act) {
    // A null activity, or a ClassCastException while reading the frame, reports not visible.
    if (act == null) {
      return false;
    }
    Rect r = new Rect();

    try {
      act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    } catch (java.lang.ClassCastException e) {
      e.printStackTrace();
      return false;
    }

    int screenHeight = r.height();

    int statusBarHeight = getStatusBarHeight(act);
    int fullScreenHeight = getScreenHeight(act) - statusBarHeight;

    // Any mismatch counts as visible, not only a keyboard-sized one. Example: a display of 1920
    // with a 63-pixel status bar and a frame of 1857 reports false.
    return screenHeight != fullScreenHeight;
  }

  public static int getStatusBarHeight(Context context) {
    final Context c = context.getApplicationContext();
    int result = 0;
    int resourceId = c.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    // getIdentifier returns 0 when no such resource exists, so the height then stays 0.
    if (resourceId > 0) {
      result = c.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public static int getScreenHeight(Context context) {
    final Context c = context.getApplicationContext();
    WindowManager windowManager = (WindowManager) c.getSystemService(StringDecoder.decode(""));
    Point size = new Point();
    // the size without the navigation bar, which the visible display frame leaves out too
    windowManager.getDefaultDisplay().getSize(size);
    return size.y;
  }
}
