/*
 * Keeps the AdQueryHolder and v8YV1 adapter it is given; it overrides no
 * QueryInfoGenerationCallback methods.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.v8YV1;

public class UnityScarQueryCallback extends QueryInfoGenerationCallback {

    private v8YV1 adapter;
    private AdQueryHolder listener;

    public UnityScarQueryCallback(AdQueryHolder listener, v8YV1 adapter) {
        this.adapter = adapter;
        this.listener = listener;
    }
}
