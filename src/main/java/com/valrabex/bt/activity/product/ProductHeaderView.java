/*
 * An ExViewWidget that builds its view in code: a ViewPager gallery, then four text rows and a buy
 * button stacked in a vertical LinearLayout. bind fills these views from a ProductInfo, and a tap
 * on the buy button goes to the BuyActionListener given to setListener. onShow and onHide start
 * and stop the automatic page turns, done by flipTask reposting itself on a Handler every
 * FLIP_DELAY only while shown is true. bind and onShow use fields set in onCreateView, so they
 * need the view built first.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.util.DensityUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter;
import com.valrabex.bt.bean.ProductItem;
import com.valrabex.bt.bean.product.ProductInfo;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.view.BantangFontText;

/**
 * Head of the product detail list: the product's pictures (turning by themselves while the page
 * is shown), its title, price, description, like count and the buy button.
 */
public class ProductHeaderView extends ExViewWidget implements View.OnClickListener, AppConstants {

    /**
     * The delay between automatic page turns, in milliseconds (four seconds).
     */
    private static final long FLIP_DELAY = 4000L;

    private ViewPager gallery;
    private ProductInfoPageAdapter galleryAdapter;
    private TextView titleView;
    private TextView priceView;
    private TextView descView;
    private TextView likesView;
    private TextView buyButton;
    private BuyActionListener listener;

    private final Handler handler = new Handler();
    /**
     * True between onShow and onHide. flipTask checks it, so a run that is already underway
     * neither turns nor reposts after onHide.
     */
    private boolean shown;
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // With one picture or none nothing turns, but the task still reposts, so turning
            // starts once bind supplies more pictures.
            if (shown && galleryAdapter.getRealCount() > 1) {
                gallery.setCurrentItem(gallery.getCurrentItem() + 1, true);
            }
            if (shown) {
                handler.postDelayed(this, FLIP_DELAY);
            }
        }
    };

    public ProductHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        int pad = DensityUtils.dp2px(12.0F);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        gallery = new ViewPager(activity);
        galleryAdapter = new ProductInfoPageAdapter(firstResolvedInt, firstResolvedInt);
        gallery.setAdapter(galleryAdapter);
        // The gallery's height is the AppConstants value firstResolvedInt, the same value
        // ProductScrollListener divides by to fade the title bar.
        root.addView(gallery, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, firstResolvedInt));

        titleView = addText(root, 17, 0xFF333333, pad);
        priceView = addText(root, 15, 0xFFFF6E6D, pad);
        descView = addText(root, 14, 0xFF666666, pad);
        likesView = addText(root, 13, 0xFF999999, pad);

        // The buy button is built as one more text row, so it gets the same full width and
        // padding; only its gravity, background, text and click listener differ.
        buyButton = addText(root, 15, Color.WHITE, pad);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setBackgroundColor(0xFFFF6E6D);
        buyButton.setText("去购买");
        buyButton.setOnClickListener(this);
        return root;
    }

    private TextView addText(LinearLayout root, int sizeSp, int color, int pad) {
        TextView view = new BantangFontText(root.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        // Side padding is the full pad and top and bottom padding is half of it. For example, 12
        // dp at density 1 gives 12 px on the sides and 6 px above and below.
        view.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setListener(BuyActionListener listener) {
        this.listener = listener;
    }

    public void bind(ProductInfo info) {
        ProductItem item = info.getProduct();
        if (item != null) {
            // Pictures, title, price and description change only when the info has a product;
            // otherwise they keep their old values.
            galleryAdapter.setData(item.getPicObj());
            galleryAdapter.notifyDataSetChanged();
            titleView.setText(item.getTitle());
            priceView.setText(item.getRmbPrice());
            descView.setText(item.getDesc());
        }
        // A null like count shows as "0". For example, null gives "0人喜欢" and "12" gives "12人喜欢".
        likesView.setText((info.getLikes() == null ? "0" : info.getLikes()) + "人喜欢");
    }

    public void onShow() {
        // The guard keeps a second onShow from posting a second copy of flipTask, which would turn
        // pages twice as often.
        if (!shown) {
            shown = true;
            handler.postDelayed(flipTask, FLIP_DELAY);
        }
    }

    public void onHide() {
        shown = false;
        // Removing the pending post stops the loop at once; without it, one queued run would still
        // fire, though it would neither turn nor repost.
        handler.removeCallbacks(flipTask);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        if (v == buyButton && listener != null) {
            listener.onBuyAction();
        }
    }
}
