/*
 * Glide model loader for local Uris whose scheme is file, android.resource or content, generic
 * over the kind of data it yields. Each of the three nested factories is both a Glide
 * ModelLoaderFactory and the Opener, and hands itself to a new UriLoader in build. buildLoadData
 * then asks that opener for a fetcher built on its ContentResolver. The factory chosen decides
 * whether the data is a ParcelFileDescriptor, an AssetFileDescriptor or an InputStream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * URI加载器，用于加载支持一个或多个URI Scheme的资源
 *
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * handles checks Uris against this immutable set; a Uri with any other scheme, such as http, is
   * left to other loaders.
   */
  private static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(
              // 支持的URI Scheme
              Arrays.asList(
                  ContentResolver.SCHEME_FILE,
                  ContentResolver.SCHEME_ANDROID_RESOURCE,
                  ContentResolver.SCHEME_CONTENT)));

  private final Opener<Data> opener;

  /**
   * Opener接口，用于创建DataFetcher
   */
  public interface Opener<Data> {
    /**
     * 从URI打开并返回DataFetcher
     * @param uri 要打开的URI
     * @return DataFetcher实例
     */
    DataFetcher<Data> open(Uri uri);
  }

  /**
   * 构造函数
   * @param opener 用于打开URI的Factory实现
   */
  public UriLoader(Opener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
    // Caches by the Uri alone through ObjectKey, so width, height and options never change the
    // key.
    return new LoadData<>(new ObjectKey(uri), opener.open(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // 检查URI的Scheme是否在支持列表中
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * ParcelFileDescriptorFactory - 创建ParcelFileDescriptor加载的工厂
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, Opener<ParcelFileDescriptor> {
    private final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Passes itself as the Opener, so every fetcher this loader creates uses this factory's
      // ContentResolver.
      return new UriLoader<>(this);
    }

    /**
     * There is nothing to release here, because the factory holds only the resolver.
     */
    @Override
    public void teardown() { }

    @Override
    public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
      return new FileDescriptorLocalUriFetcher(resolver, uri);
    }
  }

  /**
   * AssetFileDescriptorFactory - 创建AssetFileDescriptor加载的工厂
   */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, Opener<AssetFileDescriptor> {
    private final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() { }

    @Override
    public DataFetcher<AssetFileDescriptor> open(Uri uri) {
      // Wraps the resolver and the Uri in AssetFileDescriptorLoader, so loaders built by this
      // factory yield AssetFileDescriptor data.
      return new AssetFileDescriptorLoader(resolver, uri);
    }
  }

  /**
   * StreamFactory - 创建InputStream加载的工厂
   */
  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, Opener<InputStream> {
    private final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() { }

    @Override
    public DataFetcher<InputStream> open(Uri uri) {
      // Glide's StreamLocalUriFetcher opens the Uri through the resolver as an InputStream.
      return new StreamLocalUriFetcher(resolver, uri);
    }
  }
}
