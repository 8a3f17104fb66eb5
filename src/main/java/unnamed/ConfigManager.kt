/*
 * Keeps remotely supplied A/B push settings in memory and converts them to milliseconds for
 * callers. applyConfig accepts two JSON shapes: an array of objects that each carry param_key and
 * param_value, or one flat object keyed by setting name. Each recognised setting overwrites one
 * private field, and the getters read those fields back. Until applyConfig runs, the switches are
 * false, the three intervals are 30 and the install time is 0. A parse exception is caught and
 * logged; fields assigned before it keep their new values, and earnEnabled is not updated.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object ConfigManager {
    private val secondsPerMinute = 60L
    private val millisPerSecond = 1000L
    /**
     * Each switch becomes true only when its value is exactly 1; a missing value defaults to 2 and
     * so reads as off.
     */
    private var notifyBarEnabled = false
    private var vpnPushEnabled = false
    private var earnEnabled = false
    private var mccPushEnabled = false
    //三大场景时间
    private var rpush1Minutes = 30L
    /**
     * rpush_1 is counted in minutes, while rpush_2 and rpush_3 are counted in seconds; the getters
     * below scale each one accordingly.
     */
    private var rpush2Seconds = 30L
    private var rpush3Seconds = 30L

    /**
     * Counted in minutes; the default of 0 gives 0 ms from getInstallTimeMillis.
     */
    private var installTimeMinutes = 0L
    fun isEarnEnabled(): Boolean {
        return earnEnabled
    }

    /**
     * earnEnabled comes from the caller, not from the JSON, and is stored only after parsing ends
     * without an exception.
     */
    fun applyConfig(jsonString: String,earnEnabled: Boolean) {
        try {
            AppRuntime.debugLogger.log("AB配置：$jsonString")
            // 根据JSON结构动态判断类型
            val jsonType = JSONTokener(jsonString).nextValue()

            // A JSON string, number or literal matches neither branch, so only earnEnabled
            // changes.
            when (jsonType) {
                is JSONArray -> {
                    // The string is parsed again from the start; the tokener above was only used
                    // to detect the top-level type.
                    val jsonArray = JSONArray(jsonString)
                    for (i in 0 until jsonArray.length()) {
                        // Entries with no param_key or with an unknown key are skipped, and keys
                        // missing from the array keep their previous values. An element that is
                        // not an object makes getJSONObject throw, which stops processing of the
                        // remaining entries.
                        when (jsonArray.getJSONObject(i).optString("param_key","")){
                            "allpush_switch" ->{
                                // For example, a param_value of 0 or 2, or no param_value at all,
                                // leaves the bar switched off.
                                notifyBarEnabled =
                                    jsonArray.getJSONObject(i)
                                        .optInt("param_value",2)==1
                                AppRuntime.debugLogger.log("通知栏总开关是否打开：$notifyBarEnabled")
                            }
                            "rpush_1" ->{
                                // A value of 15 is stored as 15 minutes, which
                                // getRpushIntervalMillis turns into 900000 ms; a missing value
                                // gives 30.
                                rpush1Minutes = jsonArray.getJSONObject(i).optInt("param_value",30).toLong()
                                // The log divides the milliseconds back into minutes, so it shows
                                // the configured number.
                                AppRuntime.debugLogger.log("轮询推送时间间隔ab配置：${getRpushIntervalMillis()/secondsPerMinute/millisPerSecond}分钟，默认配置30分钟")
                            }
                            "rpush_2" ->{
                                rpush2Seconds = jsonArray.getJSONObject(i).optInt("param_value",30).toLong()
                                AppRuntime.debugLogger.log("解锁推送时间间隔ab配置：${getUnlockPushMillis()/ millisPerSecond}秒，默认30秒")
                            }
                            "rpush_3" ->{
                                rpush3Seconds = jsonArray.getJSONObject(i).optInt("param_value",30).toLong()
                                AppRuntime.debugLogger.log("HOME键推送时间间隔ab配置：${getHomePushMillis()/ millisPerSecond}秒，默认30秒")
                            }
                            "install_time" ->{
                                // A missing value gives 0 minutes.
                                installTimeMinutes = jsonArray.getJSONObject(i).optInt("param_value",0).toLong()
                                AppRuntime.debugLogger.log("安装时间允许展示通知ab配置：${getInstallTimeMillis()/ secondsPerMinute/ millisPerSecond}分钟，默认配置0分钟")
                            }
                            "push_vpn" ->{
                                vpnPushEnabled =
                                    jsonArray.getJSONObject(i)
                                        .optInt("param_value", 2)==1
                                // The log shows the raw value rather than the derived boolean.
                                AppRuntime.debugLogger.log("推送开关-VPN检测：${jsonArray.getJSONObject(i).optInt("param_value",2)}")
                            }
                            "push_mcc" ->{
                                mccPushEnabled =
                                    jsonArray.getJSONObject(i).optInt("param_value",2)==1
                                AppRuntime.debugLogger.log("推送开关-MCC检测：${jsonArray.getJSONObject(i).optInt("param_value",2)}")
                            }
                        }
                    }
                }
                is JSONObject -> {
                    // Unlike the array form, this branch assigns every field, so a key missing
                    // here resets that setting to its default instead of keeping the old value.
                    val json = JSONObject(jsonString)
                    notifyBarEnabled =
                        json.optInt("allpush_switch", 2)==1
                    AppRuntime.debugLogger.log("通知栏总开关是否打开：$notifyBarEnabled")
                    rpush1Minutes = json.optInt("rpush_1",30).toLong()
                    AppRuntime.debugLogger.log("轮询推送时间间隔ab配置：${getRpushIntervalMillis()/ secondsPerMinute/ millisPerSecond}分钟，默认30分钟")
                    rpush2Seconds = json.optInt("rpush_2",30).toLong()
                    AppRuntime.debugLogger.log("解锁推送时间间隔ab配置：${getUnlockPushMillis()/ millisPerSecond}秒，默认30秒")
                    rpush3Seconds = json.optInt("rpush_3",30).toLong()
                    AppRuntime.debugLogger.log("HOME键推送时间间隔ab配置：${getHomePushMillis()/ millisPerSecond}秒，默认30秒")
                    installTimeMinutes = json.optInt("install_time",0).toLong()
                    AppRuntime.debugLogger.log("安装时间允许展示通知ab配置：${getInstallTimeMillis()/ secondsPerMinute/ millisPerSecond}分钟，默认0分钟")
                    vpnPushEnabled = json.optInt("push_vpn", 2)==1
                    AppRuntime.debugLogger.log("推送开关-VPN检测：${json.optInt("push_vpn", 2)}")
                    mccPushEnabled = json.optInt("push_mcc", 2)==1
                    AppRuntime.debugLogger.log("推送开关-MCC检测：${json.optInt("push_mcc", 2)}")
                }
            }
            this.earnEnabled = earnEnabled
            AppRuntime.debugLogger.log("是否打开网赚/游戏币：$earnEnabled")
        } catch (e: Exception) {
            // An exception with a null message is swallowed without any log.
            e.message?.let {
                AppRuntime.debugLogger.log("ab配置获取异常：$it")
            }
        }
    }

    fun getInstallTimeMillis(): Long {
        // For example, 10 minutes × 60 × 1000 gives 600000 ms.
        return installTimeMinutes * secondsPerMinute * millisPerSecond
    }

    fun getUnlockPushMillis(): Long {
        // The default of 30 seconds gives 30000 ms.
        return rpush2Seconds * millisPerSecond
    }

    fun isNotifyBarEnabled(): Boolean {
        return notifyBarEnabled
    }

    fun getHomePushMillis(): Long {
        return rpush3Seconds * millisPerSecond
    }

    /**
     * 轮询时间间隔（配置单位为分钟，返回毫秒）
     */
    fun getRpushIntervalMillis(): Long {
        // The default of 30 minutes gives 30 × 60 × 1000 = 1800000 ms.
        return rpush1Minutes * secondsPerMinute * millisPerSecond
    }

    fun isMccPushEnabled(): Boolean {
        return mccPushEnabled
    }

    fun isVpnPushEnabled(): Boolean {
        return vpnPushEnabled
    }
}
