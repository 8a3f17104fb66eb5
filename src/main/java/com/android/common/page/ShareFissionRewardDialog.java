package com.android.common.page;

/** The fission (type 3) reward claim: the same screen as the cross-promotion reward. */
public class ShareFissionRewardDialog extends ShareCrossRewardDialog {
}
