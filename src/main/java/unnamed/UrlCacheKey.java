/*
 * A Glide cache key for an image URL, given as either a URL or a String, plus request headers.
 * equals and hashCode use the URL's string form and the headers. The disk cache digest uses only
 * the string bytes, so keys that differ only in headers share a disk entry. toUrl builds a URL
 * from a percent-encoded copy of the string. The digest bytes, the hash and the parsed URL are
 * each computed lazily and then cached.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import com.bumptech.glide.load.model.Headers;

public class UrlCacheKey implements Key {
    /**
     * 0 means not yet computed, so a real hash of 0 is recomputed on each call.
     */
    private int cachedHash;

    @Nullable
    private volatile byte[] cachedBytes;
    private final Headers headers;
    @Nullable
    private String safeUrl;

    @Nullable
    private URL parsedUrl;

    @Nullable
    private final URL url;

    @Nullable
    private final String stringUrl;


    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(String url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers headers) {
        // Each constructor sets exactly one of url and stringUrl, and the other stays null.
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlCacheKey(String url, Headers headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    private String getSafeStringUrl() {
        if (TextUtils.isEmpty(this.safeUrl)) {
            String unsafeStringUrl = this.stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = Preconditions.checkNotNull(this.url).toString();
            }
            // Characters outside this allowed set are percent-encoded, so a space becomes %20. '%'
            // is allowed, so input that is already encoded isn't encoded twice.
            this.safeUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return this.safeUrl;
    }

    private byte[] getCacheKeyBytes() {
        if (this.cachedBytes == null) {
            // Built from the raw string, not the encoded one, in Glide's key charset.
            this.cachedBytes = getStringUrl().getBytes(Key.CHARSET);
        }
        return this.cachedBytes;
    }

    private URL getSafeUrl() throws MalformedURLException {
        if (this.parsedUrl == null) {
            this.parsedUrl = new URL(getSafeStringUrl());
        }
        return this.parsedUrl;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UrlCacheKey) {
            UrlCacheKey urlCacheKey = (UrlCacheKey) obj;
            // A key built from a URL and one built from its string compare equal when the two
            // strings match.
            if (getStringUrl().equals(urlCacheKey.getStringUrl()) && this.headers.equals(urlCacheKey.headers)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public Map<String, String> getHeaders() {
        return this.headers.getHeaders();
    }

    public String getStringUrl() {
        return this.stringUrl != null ? this.stringUrl : Preconditions.checkNotNull(this.url).toString();
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = getStringUrl().hashCode();
            // Combined as 31 * urlHash + headersHash, using the same fields that equals compares.
            this.cachedHash = (this.cachedHash * 31) + this.headers.hashCode();
        }
        return this.cachedHash;
    }

    public URL toUrl() throws MalformedURLException {
        return getSafeUrl();
    }

    @Override
    public String toString() {
        return getStringUrl();
    }
}
