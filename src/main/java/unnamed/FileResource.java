package unnamed;

import java.io.File;

/**
 * General file types ({@code File}).
 */
public class FileResource extends WrappedResource<File> {
  public FileResource(File file) {
    super(file);
  }
}
