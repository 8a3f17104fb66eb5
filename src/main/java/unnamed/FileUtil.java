/*
 * Writes and reads whole text files in the charset named by Strings.text, optionally passing the
 * content through HexCodec.encode and decode. The path is dir and fileName joined with no
 * separator, so dir has to end with one. Both methods swallow errors: writeFile returns false and
 * readFile returns null. Each closes its streams in finally.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.utils.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class FileUtil {
    public static boolean writeFile(String dir, String fileName, String content, boolean hexEncoded) {
        // Empty content is refused too, so this method cannot write an empty file.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean written = false;
        if (hexEncoded) {
            // The file holds the encoded form, and readFile with hexEncoded true reverses it.
            content = HexCodec.encode(content);
        }
        File file = new File(dir);
        if (!file.exists()) {
            // The result of mkdirs isn't checked. If it fails, the write below throws, and the
            // catch turns that into false.
            file.mkdirs();
        }
        File file2 = new File(dir + fileName);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file2.exists()) {
                file2.createNewFile();
            }
            // false means overwrite, so any previous content is replaced.
            fileOutputStream = new FileOutputStream(file2, false);
            fileOutputStream.write(content.getBytes(Strings.text("")));
            // Set only after write returns. Flush or close errors in finally are printed and leave
            // the result true.
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return written;
    }

    public static String readFile(String dir, String fileName, boolean hexEncoded) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(dir + fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            StringWriter stringWriter = new StringWriter();
            inputStreamReader = new InputStreamReader(fileInputStream, Strings.text(""));
            // Reads in 4096-char chunks until read returns -1, appending each chunk to the writer.
            char[] cArr = new char[4096];
            while (true) {
                int read = inputStreamReader.read(cArr);
                if (-1 == read) {
                    break;
                }
                stringWriter.write(cArr, 0, read);
            }
            return hexEncoded ? HexCodec.decode(stringWriter.toString()) : stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            // Closed separately so the stream is still released when the reader was never created.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
}
