/*
 * Forwards ad success and error events to Firebase Analytics under the builder's name, with no
 * parameters. The FirebaseAnalytics instance is created on the first send.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sunflower.im.analytic.AnalyticStrings;

public class FirebaseEventLogger implements AdEventListener {
    private static final String ANALYTICS_CLASS_NAME = AnalyticStrings.decode("");
    private Context context ;
    private FirebaseAnalytics analytics;

    FirebaseEventLogger(Context context){
        this.context = context ;
    }

    private void sendEvent( EventBuilder builder ){
        try{
            if( analytics == null ) {
                // If the class named by ANALYTICS_CLASS_NAME cannot be found, this throws. The
                // catch below then drops the event, analytics stays null, and the lookup is tried
                // again on the next event.
                Class.forName(ANALYTICS_CLASS_NAME);
                analytics = FirebaseAnalytics.getInstance( context ) ;
            }
            analytics.logEvent( builder.getName(), null );
        }
        catch( Exception e ){
            e.printStackTrace() ;
        }
    }


    @Override
    public void onSuccess( EventBuilder builder) {
        sendEvent( builder ) ;
    }

    @Override
    public void onError(EventBuilder builder) {
        sendEvent( builder ) ;
    }
}
