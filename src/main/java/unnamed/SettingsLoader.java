/*
 * Reads string settings from the names of files in a watched directory and answers boolean and
 * string queries against them through a lazily built Settings singleton. Each file name becomes a
 * key, either split into key and value at a separator or mapped to a default value. Any create,
 * delete or modify event in the directory clears and reloads the whole set. The directory comes
 * from a package name parsed out of the class loader until init supplies a context, and after that
 * from the app's OBB directory. A revision number that moves on each load serves as the settings
 * hash.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CheckResult;

import com.sunflower.im.utils.Strings;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.util.Random;

/**
 * 配置加载器
 * <p>
 * 负责读取应用配置信息，支持从文件系统动态加载配置项，
 * 提供布尔值、字符串等类型配置的获取功能。
 *
 */
public class SettingsLoader {

    private static final String TAG = Strings.get("");

    // 解码结果未使用
    static {
        Strings.get("");
        Strings.get("");
        Strings.get("");
    }

    // ============================================
    // 路径相关常量
    // ============================================

    private static final String PACKAGE_SEGMENT = Strings.get("");

    private static final String OBB_SEGMENT = Strings.get("");

    // 解码结果未使用
    static {
        Strings.get("");
    }

    private static final String PACKAGE_MARKER = Strings.get("");

    // ============================================
    // 配置相关常量
    // ============================================

    private static String IGNORE_PREFIX = Strings.get("");

    private static String SPLIT_SEPARATOR = Strings.get("");

    public static String DEFAULT_VALUE = Strings.get("");

    public static String TRUE_VALUE = Strings.get("");

    /**
     * Built on first use by getInstance with double-checked locking; it is volatile so other
     * threads see a fully built Settings.
     */
    private static volatile Settings instance;

    /**
     * 获取布尔类型配置
     *
     * @param key 配置键
     * @return 布尔值
     */
    @CheckResult
    public static boolean getBool(String key) {
        // Goes through parseBool, so only a value Boolean.parseBoolean accepts after trimming
        // counts as true; a missing key gives false.
        return getInstance().isTrue(key);
    }

    /**
     * 检查字符是否为小写字母
     *
     * @param c 字符
     * @return 是否为小写字母
     */
    private static boolean isLowerAlpha(char c) {
        return c >= 'a' && c <= 'z';
    }

    /**
     * 获取 Settings 单例实例
     *
     * @return Settings 实例
     */
    public static Settings getInstance() {
        if (instance == null) {
            synchronized (SettingsLoader.class) {
                if (instance == null) {
                    // The constructor runs refresh, so the first call detects the package name,
                    // starts watching and loads the files on the calling thread.
                    instance = new Settings();
                }
            }
        }
        return instance;
    }

    /**
     * 从类加载器路径中检测应用包名
     *
     * @return 检测到的包名，如果检测失败返回空字符串
     */
    private static String detectAppName() {
        // Works only when classes come from a PathClassLoader, whose toString text is searched for
        // a path segment; any other loader falls through to the empty result.
        ClassLoader classLoader = Settings.class.getClassLoader();
        if (classLoader instanceof dalvik.system.PathClassLoader) {
            String classPath = ((PathClassLoader) classLoader).toString();
            if (!TextUtils.isEmpty(classPath)) {
                String separator = File.separator;
                String startSegment =
                        separator + OBB_SEGMENT + separator + PACKAGE_SEGMENT + separator;
                // If the start segment is absent, indexOf gives -1 and nameStart becomes one less
                // than the segment length, which the check below rejects.
                int nameStart = classPath.indexOf(startSegment) + startSegment.length();
                int nameEnd = classPath.indexOf(PACKAGE_MARKER);
                // Requires that the start segment was found, that the marker lies at or after the
                // name start, and that both positions fall inside the string.
                if (nameStart >= startSegment.length()
                        && nameStart < classPath.length()
                        && nameEnd >= nameStart
                        && nameEnd < classPath.length()) {
                    String name = classPath.substring(nameStart, nameEnd);
                    char[] nameChars = name.toCharArray();
                    int j = name.length();
                    if (nameChars != null && nameChars.length > 0) {
                        int i = 0;
                        int dotCount = 0;
                        boolean isLastDot = false;

                        // Trims the raw text down to the package name. A character that is neither
                        // a lowercase letter nor a dot moves the start past it while fewer than
                        // two dots have been seen, and ends the name once two or more have. For
                        // the text x/com.a.b-1 the slash sets i to 2, the second dot sets
                        // isLastDot, and the dash sets j to 9, which gives com.a.b.
                        for (int k = 0; k < nameChars.length; k++) {
                            char c = nameChars[k];
                            if (!isLowerAlpha(c)) {
                                if (c == '.') {
                                    dotCount++;
                                    // Once two dots have been seen this stays true, since dotCount
                                    // only grows.
                                    isLastDot = dotCount > 1;
                                } else {
                                    if (isLastDot) {
                                        j = k;
                                        break;
                                    }
                                    i = k + 1;
                                }
                            }
                        }

                        name = name.substring(i, j);
                    }

                    Log.i(TAG, Strings.get("") + name);
                    return name;
                }
            }
        }

        Log.i(TAG, Strings.get(""));
        // With an empty name, refresh builds the path with an empty package segment and tries
        // detection again on its next run.
        return "";
    }

    /**
     * 判断字符串是否为真值
     *
     * @param value 要判断的字符串
     * @return 是否为真值
     */
    public static boolean isTrueString(String value) {
        // Compares the trimmed text with TRUE_VALUE while ignoring case; null or empty text gives
        // false.
        return !TextUtils.isEmpty(value) && TRUE_VALUE.equalsIgnoreCase(value.trim());
    }

    /**
     * 获取字符串配置值
     *
     * @param key 配置键
     * @return 配置值
     */
    public static String getString(String key) {
        return getInstance().getValue(key);
    }

    /**
     * 检查指定键是否为启用状态
     *
     * @param key 配置键
     * @return 是否启用
     */
    public static boolean isEnabled(String key) {
        return getInstance().isEnabled(key);
    }

    /**
     * 解析配置值为布尔值
     *
     * @param value 配置值
     * @return 解析结果
     */
    public static boolean parseBool(String value) {
        // Unlike isTrueString, this accepts only what Boolean.parseBoolean treats as true, which
        // is the word true in any letter case.
        return !TextUtils.isEmpty(value) && Boolean.parseBoolean(value.trim());
    }

    /**
     * 获取设置哈希值
     *
     * @return 哈希值
     */
    public static int getSettingsHash() {
        // Returns the current revision, which changes on every load that handles at least one
        // file, so a changed value means the settings were reloaded.
        return getInstance().hashCode();
    }

    /**
     * 配置设置类
     * <p>
     * 从配置目录中的文件名读取配置项，支持动态监听文件变化。
     */
    public static class Settings {

        private String packageName;

        private String directoryPath;

        private File directory = null;

        /**
         * The fixed seed gives the same sequence of revision numbers on each run; only the change
         * from one value to the next carries meaning.
         */
        private Random random = new Random(100000L);

        private int revision = random.nextInt();

        /**
         * Holds the loaded key/value pairs; init replaces it and each observer reload clears it
         * first.
         */
        private Bundle values = new Bundle();

        private Settings() {
            refresh();
        }

        /**
         * 目录观察者，用于监听文件变化
         */
        class DirectoryObserver extends FileObserver {

            DirectoryObserver(String path) {
                super(path);
            }

            @Override
            public void onEvent(int event, String path) {
                // Only the exact create, delete and modify event codes trigger a reload, and the
                // whole Bundle is rebuilt rather than patched for the one file named in path.
                switch (event) {
                    case FileObserver.CREATE:
                    case FileObserver.DELETE:
                    case FileObserver.MODIFY:
                        // Locks the Settings object, so getValue, which is synchronized on the
                        // same object, never reads between the clear and the reload.
                        synchronized (Settings.this) {
                            values.clear();
                            loadFiles(directory);
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        private DirectoryObserver observer;

        private void loadFiles(File directory) {
            // A missing path, a path that is not a directory, and an unreadable or empty listing
            // all leave values untouched.
            if (directory != null && directory.isDirectory() && directory.exists()) {
                File[] files = directory.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }

                for (File file : files) {
                    if (file != null) {
                        String fileName = file.getName();
                        // A name that contains IGNORE_PREFIX anywhere is skipped and does not
                        // advance the revision.
                        if (!fileName.contains(IGNORE_PREFIX)) {
                            // The separator's first occurrence must have text both before and
                            // after it; String.split reads SPLIT_SEPARATOR as a regular
                            // expression.
                            if (fileName.contains(SPLIT_SEPARATOR)
                                    && fileName.indexOf(SPLIT_SEPARATOR) > 0
                                    && fileName.indexOf(SPLIT_SEPARATOR) < fileName.length() - 1) {
                                String[] words = fileName.split(SPLIT_SEPARATOR);

                                // A name that splits into more than two parts stores nothing but
                                // still advances the revision below.
                                if (words.length == 2) {
                                    values.putString(words[0], words[1]);
                                }
                            } else {
                                // A name without a usable separator becomes a key whose value is
                                // DEFAULT_VALUE.
                                values.putString(fileName, DEFAULT_VALUE);
                            }

                            // Advances once for each file handled, so the hash moves even when the
                            // same files are loaded again.
                            revision = random.nextInt();
                        }
                    }
                }
            }
        }

        private void refresh() {
            try {
                // 检测并获取包名
                packageName =
                        TextUtils.isEmpty(packageName) ? SettingsLoader.detectAppName() : packageName;

                // Builds the path under external storage only when no path has been set, assigning
                // directoryPath inside the expression; once init sets an OBB path, that path is
                // reused here.
                directory = TextUtils.isEmpty(directoryPath)
                        ? new File(
                        directoryPath
                                = String.valueOf(Environment.getExternalStorageDirectory())
                                + File.separator
                                + Strings.get("")
                                + File.separator
                                + Strings.get("")
                                + File.separator
                                + packageName
                                + File.separator
                                + Strings.get("")
                                + File.separator)
                        : new File(directoryPath);

                Log.i(Strings.get(""), Strings.get("") + directoryPath);

                // Stops any earlier observer first, so only one observer is watching after
                // repeated refreshes.
                if (observer != null) {
                    observer.stopWatching();
                    observer = null;
                }

                if (directory != null) {
                    (observer = new DirectoryObserver(directory.getPath())).startWatching();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure above leaves an empty path, so the loadFiles call below finds no
                // directory and loads nothing.
                directory = new File("");
            }

            // The observer is already running at this point, so changes made during this initial
            // load also trigger a reload.
            loadFiles(directory);
        }

        /**
         * 获取配置值
         *
         * @param key 配置键
         * @return 配置值，不存在则返回 null
         */
        public synchronized String getValue(String key) {
            // Returns null when values is null or when the key is absent.
            if (values == null) {
                return null;
            }
            return values.getString(key);
        }

        /**
         * 检查指定键是否为 true 值
         *
         * @param key 配置键
         * @return 是否为 true
         */
        public boolean isTrue(String key) {
            return parseBool(getValue(key));
        }

        /**
         * 检查指定键是否启用
         *
         * @param key 配置键
         * @return 是否启用
         */
        public boolean isEnabled(String key) {
            return isTrueString(getValue(key));
        }

        /**
         * 获取配置修订号
         *
         * @return 修订号
         */
        @Override
        public int hashCode() {
            return revision;
        }

        /**
         * 初始化配置
         *
         * @param ctx 上下文
         * @return Settings 实例
         */
        public Settings init(Context ctx) {
            // A null context leaves all state unchanged and simply returns this instance.
            if (ctx != null) {
                values = new Bundle();
                // Setting packageName here stops refresh from parsing it out of the class loader.
                packageName = ctx.getPackageName();
                Log.i(Strings.get(""), Strings.get("") + packageName);

                String obbDocumentPath =
                        ctx.getObbDir().getPath()
                                + File.separator
                                + Strings.get("")
                                + File.separator;
                // Points directoryPath at a subfolder of the app's OBB directory, so refresh
                // reuses that path instead of the external storage one, restarts the observer on
                // it and loads from it.
                directory = new File(directoryPath = obbDocumentPath);
                values.clear();
                refresh();
            }
            return this;
        }
    }
}
