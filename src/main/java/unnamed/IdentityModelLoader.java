/*
 * Glide model loader that returns the model itself as the loaded data, so Glide can decode an
 * object already in memory without fetching anything. Factory.build returns the shared
 * IdentityModelLoader singleton. buildLoadData wraps the model in a LocalDataFetcher keyed by
 * ObjectKey. Its loadData reports that same object as ready at once, with DataSource.LOCAL.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    private static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final Factory<?> INSTANCE = new Factory<>();

        @Deprecated
        public Factory() {
        }

        public static <T> Factory<T> getFactoryInstance() {
            // One shared instance serves every type parameter. The unchecked cast works because
            // the factory holds no per-type state.
            return (Factory<T>) INSTANCE;
        }

        @Override
        @NonNull
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return IdentityModelLoader.getInstance();
        }

        @Override
        public void teardown() { }
    }

    private static class LocalDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        LocalDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        @NonNull
        public Class<Model> getDataClass() {
            // The data class comes from the model's runtime class, so a subclass instance reports
            // the subclass and not Model.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread and opens no resource, which leaves
            // cancel and cleanup with nothing to undo.
            callback.onDataReady(this.model);
        }
    }

    @Deprecated
    public IdentityModelLoader() {
    }

    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) INSTANCE;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // ObjectKey compares models with their equals and hashCode, so equal models share Glide
        // cache keys. Width, height and options play no part.
        return new LoadData<>(new ObjectKey(model), new LocalDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so this loader applies to any model type it is registered under.
        return true;
    }
}
