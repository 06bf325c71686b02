package com.valrabex.bt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt packs reach the app under Robolectric, under all three R classes. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void packagedResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.valrabex.bt", app.getPackageName());
        assertEquals(R.string.app_name, com.valrabex.lib.R.string.app_name);
        assertEquals(app.getString(com.valrabex.BanTang.R.string.app_name), app.getString(R.string.app_name));
    }
}
