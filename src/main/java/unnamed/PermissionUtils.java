package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Permission check. */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
