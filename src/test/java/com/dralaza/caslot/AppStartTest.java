/*
 * Checks that the running Application is the one AppGlobals holds, then sets up GameActivity and
 * checks that its ad container has a parent. It finally prints the app class and label and several
 * values read from the SdkCenter bridge. Those values are printed, not asserted.
 */
package com.dralaza.caslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.selterix.SdkCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppGlobals;

/** Starts the app as Android does (Application, then the launcher Activity) and prints what came up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndLauncherActivityResumes() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, AppGlobals.getApplication());
        // Robolectric's setup drives the activity through create, start, postCreate, resume and
        // visible.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        // A null parent would mean the container was never added to a layout.
        assertNotNull(activity.getAdContainer().getParent());
        System.out.println("Started: " + app.getClass().getName() + " (" + AppGlobals.getAppLabel() + "), "
                + activity.getClass().getSimpleName() + " resumed with its ad container");
        System.out.println("Bridge: " + SdkCenter.sInstance.GetAppName() + ", host " + SdkCenter.sInstance.GetHttpHost()
                + ", region " + SdkCenter.sInstance.GetCurrentRegion() + ", header " + SdkCenter.sInstance.GetHeader());
    }
}
