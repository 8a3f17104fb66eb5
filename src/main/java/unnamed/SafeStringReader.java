/*
 * Decodes a first string, then replaces it with a second decode; if the second decode throws, the
 * first value is returned.
 */
package unnamed;

public class SafeStringReader {
    public static String read(){
        String result = StringCodec.decode("") ;
        try{
            result = StringCodec.decode("") ;
        }
        catch( Throwable e ){

        }
        return result ;
    }
}
