/*
 * Builds JSON payloads for five kinds of report (install, launch, daily, reward and custom). Each
 * payload is posted to a base URL read from the default config plus a path from ShareKeys, and
 * server replies go to FissionManager.notifyResult with a code for each kind. Each kind has its
 * own volatile flag, so a repeat call returns early while a send of that kind is in flight; the
 * flag takes post()'s return value and the callbacks clear it. A report whose base URL comes back
 * empty logs and stops without posting. The class also downloads a file into the external cache
 * directory and reports percentage progress.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.im.fission.FissionStrings;
import com.im.pro.ab.ServiceLocator;
import com.im.pro.share.data.BaseSettings;
import com.im.pro.share.data.RewardSummary;
import com.im.pro.share.data.ShareKeys;

import defpackage.HeaderFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 埋点上传管理
 */
public class ReportManager extends NetworkPoster {

    /**
     * Each flag guards only its own report method; while it is true, that method returns before
     * building anything. The flags are volatile because the calling methods and the post callbacks
     * both read and write them.
     */
    private volatile boolean sendingStart = false;  // 启动事件
    private volatile boolean sendingDaily = false;  // 每日事件
    private volatile boolean sendingInstall = false;   // 新增事件
    private volatile boolean sendingReward = false;   // 领奖事件
    private volatile boolean sendingCustom = false; // 自定义事件

    /**
     * 下载文件
     *
     * @param url      文件的下载地址
     * @param fileName 保存到本地的文件名
     * @param listener 文件下载的监听器
     */
    public void downloadFile(String url, final String fileName, final FileDownloadListener listener) {
        // 发送请求下载文件
        client.request(url, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                // 创建一个字节数组，用于读取文件内容
                byte[] buffer = new byte[2048];
                // Both streams start as null so the finally block can tell which ones were opened
                // before a failure.
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                // Any exception in this block is reported through onError and no file is
                // delivered. That includes getExternalCacheDir() returning null or the file
                // failing to open. An existing file with the same name is overwritten.
                try {
                    // 创建输入流并获取文件的总大小
                    inputStream = body.byteStream();
                    // OkHttp returns -1 for an unknown length; the totalSize > 0 check below then
                    // skips progress reports and only onDownloaded fires.
                    long totalSize = body.contentLength();
                    // 获取要保存的文件对象
                    File file = new File(FissionManager
                            .getInstance()
                            .getContext()
                            .getExternalCacheDir().getPath(), fileName);
                    // 创建输出流
                    fileOutputStream = new FileOutputStream(file);
                    long sumSize = 0;
                    // 读取文件内容并保存到本地
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        sumSize += len;
                        if (totalSize > 0) {
                            // Progress is an integer percentage: after 1024 of 4096 bytes, 1024 *
                            // 1.0f / 4096 * 100 gives 25. The float math avoids integer division,
                            // which would give 0 until the last chunk.
                            listener.onProgress((int) (sumSize * 1.0f / totalSize * 100));
                        }
                    }
                    // Flushing before onDownloaded lets the listener read the complete contents;
                    // the streams are closed only later, in finally.
                    fileOutputStream.flush();
                    // 返回文件下载结果
                    listener.onDownloaded(file);
                } catch (Exception e) {
                    // 下载失败，执行下载失败操作
                    listener.onError(e.getLocalizedMessage());
                } finally {
                    // Closing runs after onDownloaded or onError has already been called.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }

            // A request-level failure passes the client's message straight to onError.
            @Override
            public void onFailure(String s) {
                // 下载失败，执行下载失败操作
                listener.onError(s);
            }
        });
    }

    /**
     * 获取埋点地址
     *
     * @param context 上下文对象
     * @return 返回埋点地址
     */
    public String getReportUrl(Context context) {
        // Reads a nested object from the default config, then a string field inside it. Because
        // optJSONObject and optString are used, a missing object or field yields an empty string.
        // Every report method treats an empty result as a reason to stop.
        JSONObject jsonObject = FsConfigLoader.loadDefaultConfig(context);
        JSONObject shareObject = jsonObject.optJSONObject(FissionStrings.decode(""));
        String pacId = "";
        if (shareObject != null) {
            pacId = shareObject.optString(FissionStrings.decode(""));
        }
        // The empty value is only logged here; it is still returned to the caller.
        if (TextUtils.isEmpty(pacId)) {
            AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
        }
        return pacId;
    }

    /**
     * 上传新增事件
     */
    public void reportInstall(Context context) {
        // A repeat install call during a send returns silently, with no log and no notification.
        if (sendingInstall) {
            return;
        }
        JSONObject sendSum = new JSONObject();
        String shareUrl = FissionManager.getInstance().getShareUrl();
        String shareTitle = FissionManager.getInstance().getShareTitle();
        // Install is reported only when the share URL and the share title are both non-empty and
        // differ from each other; otherwise it logs and stops before building the payload.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareTitle) || shareUrl.equals(shareTitle)) {
            AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
            return;
        }
        try {
            // 发送请求
            sendSum.put(FissionStrings.decode(""), HeaderFactory.create(context));
            sendSum.put(FissionStrings.decode(""), shareUrl);
            sendSum.put(FissionStrings.decode(""), shareTitle);
            sendSum.put(FissionStrings.decode(""), context.getPackageName());
            sendSum.put(FissionStrings.decode(""), FissionStrings.decode(""));
            // The interval, multiplier and max count from FissionRewardParams are appended to all
            // five report payloads in this class.
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getInterval());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMultiplier());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMaxCount());
            // The URL is checked only after the payload is built; when it is empty, the method
            // logs and returns with the flag still false.
            String pacUrl = getReportUrl(context);
            if (TextUtils.isEmpty(pacUrl)) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                return;
            }
            String sendUrl = pacUrl + ShareKeys.PATH_INSTALL;
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + sendUrl);
            // The flag is true only if post reports the send as started; both callbacks set it
            // back to false.
            this.sendingInstall = post(sendUrl, sendSum.toString(), new PostCallback() {
                @Override
                public void onSuccess(String response) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + response);
                    // This class passes code 2 to notifyResult for install replies; launch uses 1,
                    // daily 3, reward 4 and custom 5.
                    FissionManager.getInstance().notifyResult(2, response);
                    sendingInstall = false;
                }

                @Override
                public void onFailure(String msg) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + msg);
                    // An install failure is only logged; listeners are not notified.
                    sendingInstall = false;
                }
            });
        } catch (JSONException e) {
            // 请求异常
            sendingInstall = false;
            e.printStackTrace();
        }
    }

    /**
     * 上传启动事件
     */
    public void reportLaunch(Context context) {
        // Of the five report methods, only launch logs when it skips a repeat call.
        if (sendingStart) {
            AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
            return;
        }
        // The flag is set before any check, so each early exit below resets it: missing settings,
        // an empty URL or a JSONException. A new exit path must do the same, or launch reports
        // stay blocked.
        sendingStart = true;
        JSONObject sendSum = new JSONObject();
        try {
            BaseSettings share = FissionManager.getInstance().getSettings();
            // Launch needs the settings held by FissionManager; without them nothing is sent.
            if (share == null) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                sendingStart = false;
                return;
            }
            sendSum.put(FissionStrings.decode(""), HeaderFactory.create(context));
            sendSum.put(FissionStrings.decode(""), FissionManager.getInstance().getShareTitle());
            sendSum.put(FissionStrings.decode(""), FissionStrings.decode(""));
            sendSum.put(FissionStrings.decode(""), context.getPackageName());

            // The campaign from AttributionStore is sent twice: on its own, and joined to
            // FsConfigLoader.getFsId with decoded separators.
            String configDto = AttributionStore.getInstance(context).getCampaign();
            sendSum.put(FissionStrings.decode(""), FissionStrings.decode("") + FsConfigLoader.getFsId(context)
                    + FissionStrings.decode("") + configDto);
            sendSum.put(FissionStrings.decode(""), configDto);
            sendSum.put(FissionStrings.decode(""), share.getTitleKey());
            sendSum.put(FissionStrings.decode(""), AppNameUtil.getAppName(context, context.getPackageName()));
            // isLoading() is sent as 1 when true and 2 when false.
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().isLoading() ? 1 : 2);
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getInterval());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMultiplier());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMaxCount());
            String pacUrl = getReportUrl(context);
            if (TextUtils.isEmpty(pacUrl)) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                sendingStart = false;
                return;
            }
            String sendUrl = pacUrl + ShareKeys.PATH_LAUNCH;
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + sendUrl);
            // The result of post() replaces the true set above, so the flag clears at once if post
            // returns false.
            this.sendingStart = post(sendUrl, sendSum.toString(), new PostCallback() {
                @Override
                public void onSuccess(String response) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + response);
                    // Reward params are reset only after a successful launch report, before
                    // listeners get code 1.
                    FissionRewardParams.getInstance().reset();
                    FissionManager.getInstance().notifyResult(1, response);
                    sendingStart = false;
                }

                @Override
                public void onFailure(String msg) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + msg);
                    // A launch failure is recorded with FissionEventTracker under label 2 along
                    // with the message; listeners are not notified.
                    FissionEventTracker.trackWithLabel(2, msg);
                    sendingStart = false;
                }
            });
        } catch (JSONException e) {
            // 请求异常
            e.printStackTrace();
            sendingStart = false;
        }
    }

    /**
     * 领奖事件
     *
     * @param context 上下文对象
     * @param events  领奖事件列表
     */
    public void reportRewards(Context context, List<RewardSummary> events) {
        // A repeat reward call during a send returns silently.
        if (sendingReward) {
            return;
        }
        JSONObject sendSum = new JSONObject();
        try {
            sendSum.put(FissionStrings.decode(""), HeaderFactory.create(context));
            sendSum.put(FissionStrings.decode(""), FissionManager.getInstance().getShareTitle());
            // The timestamp is added only when ServiceLocator is enabled and AppLog is loggable.
            // It is formatted with a decoded pattern in the device locale.
            if (ServiceLocator.getInstance().isEnabled()) {
                if (AppLog.isLoggable()) {
                    SimpleDateFormat sdf = new SimpleDateFormat(FissionStrings.decode(""),
                            DeviceVersion.getDeviceLocale());
                    String timeString = DateUtils.formatMillis(System.currentTimeMillis(), sdf);
                    sendSum.put(FissionStrings.decode(""), timeString);
                }
            }
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getInterval());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMultiplier());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMaxCount());

            JSONArray jsonArray = new JSONArray();
            // Each RewardSummary becomes one object holding its reward type and its toJsonArray
            // output; an empty list sends an empty array.
            for (RewardSummary rewardSummary : events) {
                JSONObject eventObject = new JSONObject();
                eventObject.put(FissionStrings.decode(""), rewardSummary.getRewardType());
                eventObject.put(FissionStrings.decode(""), rewardSummary.toJsonArray());
                jsonArray.put(eventObject);
            }

            sendSum.put(FissionStrings.decode(""), jsonArray);
            String pacUrl = getReportUrl(context);
            if (TextUtils.isEmpty(pacUrl)) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                return;
            }
            String sendUrl = pacUrl + ShareKeys.PATH_REWARD;
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + sendUrl);
            // As in the other reports, the flag is true only if post starts the send.
            this.sendingReward = post(sendUrl, sendSum.toString(), new PostCallback() {
                @Override
                public void onSuccess(String response) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + response);
                    // Reward replies and reward failures both reach notifyResult with code 4; on
                    // failure, listeners get the JSON object built below instead of a response.
                    FissionManager.getInstance().notifyResult(4, response);
                    sendingReward = false;
                }

                @Override
                public void onFailure(String msg) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + msg);
                    try {
                        JSONObject object = new JSONObject();
                        object.put(FissionStrings.decode(""), msg);
                        // When the message contains a decoded marker, code 701 is added so
                        // listeners can tell that case apart. A null or empty message skips the
                        // check.
                        if (!TextUtils.isEmpty(msg) && msg.contains(FissionStrings.decode(""))) {
                            object.put(FissionStrings.decode(""), 701);
                        }
                        FissionManager.getInstance().notifyResult(4, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared even when building the failure object throws.
                    sendingReward = false;
                }
            });
        } catch (JSONException e) {
            // 请求异常
            sendingReward = false;
            e.printStackTrace();
        }
    }

    /**
     * 每日事件
     *
     * @param context 上下文对象
     */
    public void reportDaily(Context context) {
        if (sendingDaily) {
            return;
        }
        JSONObject sendSum = new JSONObject();
        try {
            sendSum.put(FissionStrings.decode(""), HeaderFactory.create(context));
            sendSum.put(FissionStrings.decode(""), FissionManager.getInstance().getShareTitle());
            // The daily payload matches the reward payload without the event list, including the
            // same conditional timestamp.
            if (ServiceLocator.getInstance().isEnabled()) {
                if (AppLog.isLoggable()) {
                    SimpleDateFormat sdf = new SimpleDateFormat(FissionStrings.decode(""),
                            DeviceVersion.getDeviceLocale());
                    String timeString = DateUtils.formatMillis(System.currentTimeMillis(), sdf);
                    sendSum.put(FissionStrings.decode(""), timeString);
                }
            }
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getInterval());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMultiplier());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMaxCount());
            String pacUrl = getReportUrl(context);
            if (TextUtils.isEmpty(pacUrl)) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                return;
            }
            String sendUrl = pacUrl + ShareKeys.PATH_DAILY;
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + sendUrl);
            // The flag is true only if post starts the send; both callbacks clear it.
            this.sendingDaily = post(sendUrl, sendSum.toString(), new PostCallback() {
                @Override
                public void onSuccess(String response) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + response);
                    FissionManager.getInstance().notifyResult(3, response);
                    sendingDaily = false;
                }

                @Override
                public void onFailure(String msg) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + msg);
                    // A daily failure is only logged; listeners are not notified.
                    sendingDaily = false;
                }
            });
        } catch (JSONException e) {
            // 请求异常
            sendingDaily = false;
            e.printStackTrace();
        }
    }

    /**
     * 上报自定义事件，结果通过回调返回
     *
     * @param context  上下文对象
     * @param log      上报内容
     * @param callback 结果回调
     */
    public void reportCustom(Context context, String log, final LoadCallback callback) {
        // In this case the callback is never invoked. The same holds for an empty URL and for a
        // JSONException while building, so a caller cannot rely on always hearing back.
        if (sendingCustom) {
            return;
        }
        JSONObject sendSum = new JSONObject();
        try {
            sendSum.put(FissionStrings.decode(""), HeaderFactory.create(context));
            sendSum.put(FissionStrings.decode(""), log);
            // The custom report sends getScaledInterval as well as the raw interval below.
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getScaledInterval());
            sendSum.put(FissionStrings.decode(""), FissionManager.getInstance().getShareTitle());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getInterval());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMultiplier());
            sendSum.put(FissionStrings.decode(""), FissionRewardParams.getInstance().getMaxCount());
            String pacUrl = getReportUrl(context);
            if (TextUtils.isEmpty(pacUrl)) {
                AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
                return;
            }
            String sendUrl = pacUrl + ShareKeys.PATH_CUSTOM;
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + sendUrl);
            this.sendingCustom = post(sendUrl, sendSum.toString(), new PostCallback() {
                @Override
                public void onSuccess(String response) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + response);
                    // notifyResult(5) gets the raw response before it is parsed, so listeners see
                    // it even when the callback receives an error.
                    FissionManager.getInstance().notifyResult(5, response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.optString(FissionStrings.decode(""));
                        // Success means the decoded code field equals a decoded expected value;
                        // anything else passes the message field to onError. An unparseable
                        // response reaches onError with the exception message.
                        if (FissionStrings.decode("").equals(code)) {
                            callback.onComplete();
                        } else {
                            String msg = object.optString(FissionStrings.decode(""));
                            callback.onError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(e.getMessage());
                    }
                    // The flag is cleared only after the callback has run.
                    sendingCustom = false;
                }

                @Override
                public void onFailure(String msg) {
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + msg);
                    // A request-level failure goes straight to onError with the client's message.
                    callback.onError(msg);
                    sendingCustom = false;
                }
            });
        } catch (JSONException e) {
            // 请求异常
            sendingCustom = false;
            e.printStackTrace();
        }
    }
}
