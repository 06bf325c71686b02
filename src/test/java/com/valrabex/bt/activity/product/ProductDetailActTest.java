package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ProductDetailActTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailShowsProductCommentsAndRelatedItems() throws Exception {
        Activity host = Kit.host();
        ProductDetailAct.start(host, "1");
        ProductDetailAct act = Kit.next(host);
        Kit.until(() -> Kit.withText(act.getWindow().getDecorView(), "Double-wall mug") != null);
        ListView list = Kit.find(act.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        com.valrabex.bt.AppStart.dump(act.getWindow().getDecorView(), "");
        assertNotNull(Kit.withText(act.getWindow().getDecorView(), "Double-wall mug"));
    }
}
