/*
 * Holds list and display settings read from a JSON config object. Defaults set in the field
 * initialisers survive only for keys that are parsed with a fallback.
 */
package com.im.pro.share.data;

import org.json.JSONObject;

import com.im.fission.FissionStrings;

import unnamed.BaseConfig;

public class BaseSettings extends BaseConfig {
    int typeFlag = 2; // 1 enable, 2 disable
    String titleKey = "";
    int displayFlag = 2; // 1 enable, 2 disable
    @Deprecated
    int legacyFlag = 1;
    int limitValue = 2;

    int pageCount = 8;
    int maxCount = 10;


    public int getMaxCount() {
        return maxCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void parseConfig(int type, JSONObject embeded) {
        if (embeded != null) {
            typeFlag = embeded.optInt(FissionStrings.get(""));
            titleKey = embeded.optString(FissionStrings.get(""));
            displayFlag = embeded.optInt(FissionStrings.get(""));
            legacyFlag = embeded.optInt(FissionStrings.get(""), legacyFlag);
            limitValue = embeded.optInt(FissionStrings.get(""), limitValue);
            pageCount = embeded.optInt(FissionStrings.get(""), pageCount);
            maxCount = embeded.optInt(FissionStrings.get(""), maxCount);
        }
    }

    public String getTitleKey() {
        return titleKey;
    }

    public boolean isTypeEnabled() {
        // Only the value 1 counts as enabled; 0, 2 or any other value is disabled.
        return typeFlag == 1;
    }

    public int getLimitValue() {
        return limitValue;
    }

    public boolean isDisplayEnabled() {
        return displayFlag == 1;
    }

}
