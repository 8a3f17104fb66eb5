/*
 * Holds shared string constants taken from the string table. The four fixed keys are final, while
 * the five path values are public and not final, so any code can reassign them at runtime.
 */
package com.im.pro.share.data;

import com.im.fission.FissionStrings;

public class ShareKeys {
    public static final String FIXED_KEY_PRIMARY = FissionStrings.get("");

    public static final String FIXED_KEY_SECONDARY = FissionStrings.get("");

    public static final String FIXED_KEY_TERTIARY = FissionStrings.get("");

    public static final String FIXED_KEY_QUATERNARY = FissionStrings.get("");

    public static String PATH_INSTALL = FissionStrings.get("");

    public static String PATH_LAUNCH = FissionStrings.get("");

    public static String PATH_REWARD = FissionStrings.get("");

    public static String PATH_DAILY = FissionStrings.get("");

    public static String PATH_CUSTOM = FissionStrings.get("");
}
