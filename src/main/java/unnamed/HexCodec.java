/*
 * Converts between strings and hexadecimal text. encode turns a string's default-charset bytes
 * into two hex digits per byte, and decode parses digit pairs back into bytes and builds a string
 * from them. Null or empty input is returned unchanged by both.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.utils.Strings;

public class HexCodec {

    private static final String HEX_ALPHABET = Strings.decode("") ;

    public static byte[] hexToBytes( String hex ){
        // An odd-length input drops its last character. Example: "4a6" gives the single byte 0x4a.
        byte[] bytes = new byte[ hex.length() / 2 ] ;

        for( int i=0; i < bytes.length; i++ ){
            // Pairs above 7f wrap to negative bytes; for example "ff" parses to 255 and becomes
            // -1.
            bytes[ i ] = Integer.valueOf( hex.substring( i * 2, i * 2 + 2 ), 16 ).byteValue();
        }

        return bytes ;
    }

    public static String encode( String content ){
        if( TextUtils.isEmpty(content ) ){
            return content ;
        }
        return bytesToHex( content.getBytes() ) ;
    }

    public static String decode( String value ){
        if( TextUtils.isEmpty( value ) ){
            return value ;
        }
        return new String( hexToBytes( value ) ) ;
    }



    //将字节数组转成16进制字符串
    public static String bytesToHex( byte[] bytes ){
        if (bytes == null)  return "";
        StringBuffer sb = new StringBuffer( bytes.length * 2 ) ;
        for( int i=0;i<bytes.length;i++) {
            appendHexByte( sb, bytes[ i ] ) ;
        }
        return sb.toString() ;
    }

    //byte转成2位的16进制,拼接在 StringBuffer
    private static void appendHexByte( StringBuffer sb, byte b ){
        // High nibble first, each used as an index 0–15 into HEX_ALPHABET; masking with 0xf keeps
        // sign-extended negative bytes in that range.
        sb.append( HEX_ALPHABET.charAt((b >> 4) & 0xf) ) ;
        sb.append( HEX_ALPHABET.charAt( b & 0xf) ) ;
    }


}
