package unnamed;

import static unnamed.StringDecoder.decode;

import android.content.Context;

public class SessionTracker {

    public static String sessionCountKey = decode("");
    // 使用全局的 KeyValueStore KV 存储 KV 定义字段，键值对存储
    public KeyValueStore store;
    // 当前会话次数（第X次返回整数）
    public int sessionCount;
    // 当前会话启动时间
    public long startTime;

    // 构造方法用于创建 SessionTracker 对象
    public SessionTracker(Context context) {
        // 初始化 KeyValueStore 实例
        store = InstanceCache.getInstance(context, decode(""));
        // 从 KV 存储获取当前会话次数，默认为0
        sessionCount = store.getInt(sessionCountKey, 0);
        // 增加会话计数并存储更新后的值
        sessionCount++;
        store.putInt(sessionCountKey, sessionCount); // 更新存储中第 X 次的 X
        // 记录当前时间为启动时间
        startTime = System.currentTimeMillis();

        // 记录第 X 次启动的调试日志
        AppLog.logDebug(decode(""), String.format(decode(""), sessionCount));
    }

    /**
     * 返回当前会话次数（第 X 次）
     */
    public int getSessionCount() {
        return sessionCount;
    }

    /**
     * 获取会话的启动时间
     */
    public long getStartTime() {
        return startTime;
    }
}
