/*
 * Maps names to AdQueryInfo in a ConcurrentHashMap; register replaces any earlier entry under the
 * same name.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 命名模型注册表
 *
 * 按名称存储和检索对象，支持并发访问
 */
public class NamedModelRegistry {
    private final Map<String, AdQueryInfo> models = new ConcurrentHashMap<>();

    public void register(String name, AdQueryInfo adQueryInfo) {
        models.put(name, adQueryInfo);
    }

    public AdQueryInfo find(String name) {
        return models.get(name);
    }

    /**
     * Returns the live map, so any change made through it alters the registry itself.
     */
    public Map<String, AdQueryInfo> getModels() {
        return models;
    }
}
