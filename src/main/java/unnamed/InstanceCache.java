/*
 * Keeps one KeyValueStore per prefix in a static map created on first use. Each store is built on
 * the application context rather than the context passed in. getDefaultInstance uses DEFAULT_KEY
 * as the prefix.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.utils.Strings;

import java.util.HashMap;

public class InstanceCache {
    private static HashMap<String, KeyValueStore> instances ;
    public static final String DEFAULT_KEY = Strings.decode("") ;

    public static KeyValueStore getInstance(Context ctx, String prefix ){
        if( instances == null ){
            instances = new HashMap<>() ;
        }
        if( instances.containsKey( prefix ) ){
            return instances.get( prefix ) ;
        }
        KeyValueStore store = new KeyValueStore( ctx.getApplicationContext(), prefix ) ;
        instances.put( prefix, store ) ;
        return store ;
    }

    public static KeyValueStore getDefaultInstance(Context context ){
        return getInstance( context, DEFAULT_KEY ) ;
    }
}
