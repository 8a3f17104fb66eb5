// Stand-in for one of the IronSource SDK's own Activities (not served by any registry).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
