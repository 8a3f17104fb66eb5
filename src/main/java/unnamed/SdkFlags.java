/*
 * Static flag that markInitialized sets to true, restricted to the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SdkFlags {
    private static boolean initialized ;

    public static void markInitialized(){
        initialized = true ;
    }

}
