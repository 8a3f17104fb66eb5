package com.dralaza.caslot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.im.pro.ab.ServiceLocator;
import com.selterix.impl.ABListenerImpl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.AbServer;
import unnamed.AppLanguage;
import unnamed.LocaleManager;

@RunWith(RobolectricTestRunner.class)
public class BridgeScratchTest {
    @BeforeClass
    public static void ahead() {
        AbServer.clockAheadMillis = 3600_000L;
    }

    @Test
    public void scratch() throws Exception {
        AbServer.put("eid", new JSONObject().put("lucky_gold_switch", 1).put("exp_id", 7));
        List<String> got = new ArrayList<>();
        ServiceLocator.getInstance().addAbListener("eid", ABListenerImpl.create((k, c) -> got.add(c), "eid"), true);
        ServiceLocator.getInstance().requestExperiment(0);
        for (int i = 0; i < 200 && got.isEmpty(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        System.out.println("GOT " + got + " ntp " + ServiceLocator.getInstance().getNtpManager().isInitialized()
                + " ahead " + (ServiceLocator.getInstance().getNtpManager().getCurrentTime() - System.currentTimeMillis())
                + " region " + ServiceLocator.getInstance().getRegion());
        LocaleManager.getInstance().setLanguage(RuntimeEnvironment.getApplication(), "pt-BR");
        LocaleManager.initWith(RuntimeEnvironment.getApplication(), AppLanguage.DEFAULT);
        System.out.println("LANG " + LocaleManager.getInstance().getSavedLocale().getTag() + " "
                + RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        assertFalse(got.isEmpty());
    }
}
