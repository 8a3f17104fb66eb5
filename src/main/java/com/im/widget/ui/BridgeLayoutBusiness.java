/*
 * A FrameLayout built from XML attributes whose public currentAd field is read and written
 * directly by other code; the view itself never touches it.
 */
package com.im.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdController3;

/** The frame the game's bridge shows an ad in; currentAd is the ad it holds. */
public class BridgeLayoutBusiness extends FrameLayout {
    public AdController3 currentAd;

    public BridgeLayoutBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
