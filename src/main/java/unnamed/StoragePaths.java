/*
 * Computes directory paths under external storage and caches them in static fields. On HONEYCOMB
 * and later, initPaths bases them on the app's OBB directory, falling back to the external storage
 * root when that directory is unavailable. On older releases it uses three fixed paths built from
 * the external root. getActiveDir returns the active path, defaulting to the legacy base path when
 * initPaths has not run. The key strings here and in PathKeys come from AdStrings.decode when the
 * class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import com.sunflower.im.ad.AdStrings;

public class StoragePaths {
	public static final String tokenKey = AdStrings.decode("");
	public static final String primaryKey = AdStrings.decode("");
	private static final String stateKey = AdStrings.decode("");
	private static final String suffix = AdStrings.decode("");
	public static final String fallbackKey = AdStrings.decode("");

	/**
	 * Read once at class initialization; every legacy path below is built from this value.
	 */
	private static final String externalRoot = Environment
			.getExternalStorageDirectory().getPath();
	/**
	 * Cache used by obbDirectory; it stays null, and is queried again, while getObbDir throws or
	 * returns null.
	 */
	private static String obbDirPath = null;

	private static final String legacyDirectory = externalRoot
			+ AdStrings.decode("")
			+ AdStrings.decode("");

	private static final String legacyBaseDir = externalRoot
			+ AdStrings.decode("")
			+ AdStrings.decode("");

	private static final String legacyDataDir = externalRoot
			+ AdStrings.decode("")
			+ AdStrings.decode("");
	/**
	 * baseDir is set only on the HONEYCOMB branch; all four fields stay null until initPaths runs.
	 */
	private static String baseDir = null;
	private static String primaryDir = null;
	private static String activeDir = null;
	private static String secondaryDir = null;

	public static void initPaths(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			String obbDir = obbDirectory(context);
			// A null or empty OBB path falls back to the external root, so the derived paths still
			// have a base.
			if (TextUtils.isEmpty(obbDir)) {
				obbDir = externalRoot;
			}

			baseDir = obbDir;
			primaryDir = obbDir + suffix
					+ AdStrings.decode("");
			activeDir = obbDir + suffix
					+ AdStrings.decode("");
			secondaryDir = obbDir + suffix
					+ AdStrings.decode("");

		} else {
			primaryDir = legacyDirectory;
			activeDir = legacyBaseDir;
			secondaryDir = legacyDataDir;
		}
	}

	public static String getActiveDir() {
		// Falls back without calling initPaths, so callers that skip initPaths get the legacy
		// location on every release.
		if (activeDir == null) {
			activeDir = legacyBaseDir;
		}

		return activeDir;
	}

	private static String obbDirectory(Context context) {
		// Queries only when no path is cached; getObbDir needs API 11, which is HONEYCOMB.
		if (TextUtils.isEmpty(obbDirPath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			File obbDir = null;
			try {
				obbDir = context.getApplicationContext().getObbDir();
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}

			obbDirPath = obbDir != null ? obbDir.getAbsolutePath() : null;
		}

		return obbDirPath;
	}

	public final class PathKeys {
		public static final String pathKey1 = AdStrings.decode("");
		public static final String pathKey2 = AdStrings.decode("");
		public static final String pathKey3 = AdStrings.decode("");
		public static final String pathKey4 = AdStrings.decode("");
		public static final String pathKey5 = AdStrings.decode("");
		public static final String pathKey6 = AdStrings.decode("");
		public static final String pathKey7 = AdStrings.decode("");
		public static final String pathKey8 = AdStrings.decode("");
		public static final String pathKey9 = AdStrings.decode("");
		public static final String pathKey10 = AdStrings.decode("");
		public static final String pathKey11 = AdStrings.decode("");
		public static final String pathKey12 = AdStrings.decode("");
		public static final String pathKey13 = AdStrings.decode("");
		public static final String pathKey14 = AdStrings.decode("");
		public static final String pathKey15 = AdStrings.decode("");
		public static final String pathKey16 = AdStrings.decode("");
		public static final String pathKey17 = AdStrings.decode("");
		public static final String pathKey18 = AdStrings.decode("");
	}
}
