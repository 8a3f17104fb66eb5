package com.im.pro.share.data;

import com.im.fission.FissionStrings;

public class ShareKeys {
    public static final String FIXED_KEY_PRIMARY = FissionStrings.get("");

    public static final String FIXED_KEY_SECONDARY = FissionStrings.get("");

    public static final String FIXED_KEY_TERTIARY = FissionStrings.get("");

    public static final String FIXED_KEY_QUATERNARY = FissionStrings.get("");

    public static String configKey = FissionStrings.get("");

    public static String secondConfigKey = FissionStrings.get("");

    public static String thirdConfigKey = FissionStrings.get("");

    public static String fourthConfigKey = FissionStrings.get("");

    public static String fifthConfigKey = FissionStrings.get("");
}
