/*
 * Writes a small PNG to the cache directory and loads its file Uri through ImageLoader into an
 * ImageView. It then checks that a drawable arrived and that Glide's registry lists the app's
 * UriLoader first for that Uri. The load finishes off the main thread, so the test alternates
 * idling the main looper with short sleeps.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrador.fission.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Images in the dialogs: ImageLoader through Glide, with the app's Glide module in front. */
@RunWith(RobolectricTestRunner.class)
public class ImagesJobsTest {
    @Test
    public void imageLoaderShowsAFileUrlThroughTheAppModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "promo.png");
        // An 8x8 image with one red pixel, only so that a valid PNG file exists.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        ImageIO.write(image, "png", file);
        String url = Uri.fromFile(file).toString();
        ImageView imageView = new ImageView(context);
        // A fixed 16x16 size gives Glide a target size, so the load can start without a layout
        // pass.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(16, 16));

        ImageLoader.loadImage(context, imageView, url);
        // At most 200 rounds of 20 ms, about 4 seconds, ending as soon as a drawable is set.
        for (int i = 0; i < 200 && imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(imageView.getDrawable());
        // The app's loader must come first among the loaders registered for this Uri.
        assertTrue(Glide.get(context).getRegistry().getModelLoaders(Uri.parse(url)).get(0) instanceof UriLoader);
    }
}
