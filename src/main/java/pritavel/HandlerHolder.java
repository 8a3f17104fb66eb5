package pritavel;

import android.os.Handler;

public class HandlerHolder {
    public static Handler handler = new Handler() ;
}
