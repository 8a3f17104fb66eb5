/*
 * Thin instance wrappers around creating a java.io.File and reading its existence and length.
 */
package unnamed;

import java.io.File;

class FileOps {
    public long length(File file){
        return file.length();
    }

    public File toFile(String name){
        return new File(name);
    }

    public boolean exists(File file){
        return file.exists();
    }
}
