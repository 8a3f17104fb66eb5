package unnamed;

import android.net.Uri;

public final class MediaUris {

    public static boolean isVideoMediaUri(Uri uri) {
        return isMediaStoreUri(uri) && isVideoUri(uri);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme())
            && "media".equals(uri.getAuthority());
    }

    private static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Determines if the given MediaStore uri is not a video uri
     */
    public static boolean isImageMediaUri(Uri uri) {
        return isMediaStoreUri(uri) && !isVideoUri(uri);
    }

    /**
     * Returns true if dimensions given are within thumbnail bounds
     */
    public static boolean isWithinThumbnailBounds(int width, int height) {
        // Integer.MIN_VALUE marks an unknown dimension
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

}
