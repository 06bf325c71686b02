/*
 * Opens category "1" and checks that picking sub-categories filters the list of posts. The lamp
 * post disappears under "Bedrooms", and shows again after "Bedrooms" is tapped a second time and
 * "Desks" is picked. The Kit rule supplies the test server.
 */
package com.valrabex.bt.activity.community.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A post category with its sub-categories (E4), opened as the posts page's category grid opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class CategoryDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    /** The sub-category's picture, the part that takes the tap. */
    private static View pic(View name) {
        View v = name;
        while (v.findViewById(ViewIds.subclassPic) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(ViewIds.subclassPic);
    }

    @Test
    public void subCategoryNarrowsThePosts() throws Exception {
        Activity act = Calls.via(a -> CategoryDetailAct.start(a, "1"));
        ListView list = Calls.findAll(act, ListView.class).get(0);
        assertNotNull(Calls.row(list, "New lamp on my desk."));
        pic(Calls.waitText(act, "Bedrooms")).performClick();
        Calls.settle(30);
        assertNull(Calls.row(list, "New lamp on my desk."));
        // The labels are looked up again from the decor view instead of reusing the first match,
        // since the grid may have built new views after the reload.
        pic(Calls.findText(act.getWindow().getDecorView(), "Bedrooms")).performClick();
        pic(Calls.findText(act.getWindow().getDecorView(), "Desks")).performClick();
        Calls.settle(30);
        assertNotNull(Calls.row(list, "New lamp on my desk."));
    }
}
