package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.TopicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's likes (job K7): the profile's likes tab with products and articles, and the full liked-product list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalLikeProductActTest extends LoggedInCase {

    @Test
    public void likesTabAndProductListShowWhatTheUserLiked() throws Exception {
        call(Object.class, ProductApi.likeProduct("1", "", ""));
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        call(Object.class, TopicApi.collectTopic("2", ""));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalAct.class).putExtra("userId", user.getUser_id());
        Activity profile = Robolectric.buildActivity(PersonalAct.class, intent).setup().get();
                assertTrue(waitUntil(() -> shows(profile.getWindow().getDecorView(), "A calm bedroom corner")));
        assertTrue(shows(profile.getWindow().getDecorView(), "单品"));

        PersonalLikeProductAct.launch(profile, user.getUser_id());
        Activity products = next(profile);
        assertTrue(waitUntil(() -> shows(products.getWindow().getDecorView(), "Paper lamp")));
        assertTrue(shows(products.getWindow().getDecorView(), "Double-wall mug"));
        assertTrue(shows(products.getWindow().getDecorView(), "￥39.00"));
    }
}
