package unnamed;

import java.io.File;
import com.bumptech.glide.load.resource.SimpleResource;

/**
 * General file types ({@code File}).
 */
public class FileResource extends SimpleResource<File> {
  public FileResource(File file) {
    super(file);
  }
}
