/*
 * Base for account service stubs whose getBinder never lets an Exception from asBinder escape.
 */
package unnamed;

import android.os.IBinder;

public abstract class SafeBinder extends IAccountService.Stub {

    /*
     * 捕获asBinder异常，失败时返回null
     */
    @Override
    public IBinder getBinder() {
        try {
            return asBinder();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
