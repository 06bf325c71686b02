/*
 * Checks that packaged resources load under Robolectric: the package name, the same app_name
 * through both R classes, and the ids in DrawableIds and LayoutIds equal to the built R ids and
 * resolving to a drawable and a layout.
 */
package com.valrabex.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.rentalor.resources.DrawableIds;
import com.rentalor.resources.LayoutIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt packs reach the app under Robolectric, and the ids the code hard-codes hold. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void packagedResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.valrabex.bt", app.getPackageName());
        // The string must read the same through both R classes.
        assertEquals(app.getString(com.valrabex.BanTang.R.string.app_name), app.getString(R.string.app_name));
    }

    @Test
    public void hardCodedIdsAreTheBuiltOnes() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.drawable.ic_launcher, DrawableIds.iconResId);
        assertEquals(R.layout.first_layout, LayoutIds.firstLayoutResId);
        assertEquals(R.layout.second_layout, LayoutIds.secondLayoutResId);
        assertNotNull(app.getResources().getDrawable(DrawableIds.iconResId, null));
        assertEquals("layout", app.getResources().getResourceTypeName(LayoutIds.secondLayoutResId));
        // A hard-coded raw id must resolve to a resource of type attr.
        assertEquals("attr", app.getResources().getResourceTypeName(0x7f01004a));
    }
}
