/*
 * Builds Firebase components that each contribute a KeyValuePair to a set. One kind holds a fixed
 * name and version; the other computes its value from the app Context through a ValueProvider.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryComponents {

    public static Component<?> createComponent(String prefix, ValueProvider<Context> provider) {
        return Component.intoSetBuilder(KeyValuePair.class)
                .add(Dependency.required(Context.class))
                .factory(container -> KeyValuePair.create(prefix, provider.provide(container.get(Context.class))))
                .build();
    }

    /**
     * 创建保存库名称及其版本的组件。
     *
     * @param name    库名称
     * @param version 库版本
     */
    public static Component<?> createLibraryComponent(String name, String version) {
        return Component.intoSet(KeyValuePair.create(name, version), KeyValuePair.class);
    }

    /**
     * 提供指定值。
     *
     * @param <T> 上下文类型
     */
    public interface ValueProvider<T> {

        /** 从上下文中取出一个值 */
        String provide(T v);
    }
}
