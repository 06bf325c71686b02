/*
 * Drives the first-login profile page end to end against the test server from the Kit rule. A
 * fresh account picks a gender and a birthday, moves on to the category page, ticks one category
 * and finishes. The stored user record is then checked field by field, and the edit entry is
 * opened afterwards to prove the saved birthday is read back. A second test shows that the next
 * step is refused until a gender is chosen. The helpers search view trees depth first, because
 * neither the category list nor its done button is looked up by id.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Telling gender, birthday and interest categories after the first login (O9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalInterestInfoActTest {

    /**
     * The rule supplies the server each test registers its account against, reached through
     * kit.server.
     */
    @Rule
    public final Kit kit = new Kit();

    /**
     * Starts the page the way the app does: a bare host activity calls launch, and the intent it
     * started is built into the real activity.
     */
    private PersonalInterestInfoAct open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInterestInfoAct.launch(host);
        PersonalInterestInfoAct act = Robolectric.buildActivity(PersonalInterestInfoAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The condition is never true, so this waits as long as waitUntil allows and ignores the
        // result, giving the page time to settle before the test touches it.
        waitUntil(() -> false);
        return act;
    }

    @Test
    public void genderBirthdayAndCategoriesAreSavedAndShownOnEdit() throws Exception {
        User user = register(kit.server, "13900012121", null);
        PersonalInterestInfoAct info = open();
        info.findViewById(ViewIds.ll_female).performClick();
        info.findViewById(ViewIds.tv_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the stored birth below reads
        // 1992-05-12.
        picker.updateDate(1992, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close, so the chosen date is in place before the next tap.
        waitUntil(() -> !picker.isShowing());
        info.findViewById(ViewIds.tv_next).performClick();
        // With a gender and a date set, next finishes this page and starts the category page that
        // is checked below.
        assertTrue(info.isFinishing());

        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(PersonalInterestCategoryAct.class.getName(), next.getComponent().getClassName());
        PersonalInterestCategoryAct categories = Robolectric.buildActivity(PersonalInterestCategoryAct.class, next).setup().get();
        ListView list = findList(categories.getWindow().getDecorView());
        // More than two rows must have loaded before row 1 can be tapped; populateItems then lays
        // the rows out so that getChildAt returns them.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() > 2));
        shadowOf(list).populateItems();
        // Row 1's middle cell is the only category ticked; the stored hobby check below expects
        // its id to be 2.
        list.getChildAt(1).findViewById(ViewIds.middleCell).performClick();
        doneButton(categories.getWindow().getDecorView()).performClick();
        assertTrue(waitUntil(categories::isFinishing));

        JSONObject stored = kit.server.getStore().user(user.getUser_id());
        // The ids of the checked categories are joined with commas, none at the end ("2").
        assertEquals("[2]", java.util.Arrays.toString(stored.getString("hobby").split(",")));
        // Tapping the female option is expected to store gender "2".
        assertEquals("2", stored.getString("gender"));
        assertEquals("1992-05-12", stored.getString("birth"));

        // 编辑兴趣 in settings opens the page again with the stored date.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The edit launch opens the same activity class; the wait below passes only once it has
        // put the stored birthday into tv_birthday.
        PersonalInterestInfoAct.launchEdit(host);
        PersonalInterestInfoAct edit = Robolectric.buildActivity(PersonalInterestInfoAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> "1992-05-12".contentEquals(((TextView) edit.findViewById(ViewIds.tv_birthday)).getText())));
    }

    @Test
    public void nextNeedsAGender() throws Exception {
        register(kit.server, "13900013131", null);
        PersonalInterestInfoAct info = open();
        info.findViewById(ViewIds.tv_next).performClick();
        // Without a gender, next shows this toast and leaves the page open.
        assertTrue(waitUntil(() -> "请选择你的性别".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(info.isFinishing());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The "完成" button the category page lays over the bottom of its list. */
    private static View doneButton(View v) {
        if (v instanceof android.widget.TextView && "完成".contentEquals(((android.widget.TextView) v).getText())) {
            // The label may sit inside its clickable container, so this climbs from the text to
            // the nearest view, itself included, that has a click listener.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Otherwise the search goes depth first through the children and returns the first match,
        // or null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = doneButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
