/*
 * Shows one topic as a header plus a list of its products, and lets the user like or unlike the
 * whole topic or a single product. onActivityCreated reads the TopicInfo passed by newInstance and
 * hands it to bindTopicInfo, which fills the header and the adapter that initContentView built.
 * Both toggles route into addLike or cancelLike with a type string ("1" for the topic, "2" for a
 * product). Those methods change the beans and views first, then start HTTP task 8. The fields
 * topicInfo, selectedProduct and folder are shared between the toggles and those methods.
 */
package com.valrabex.BanTang.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.product.ProductInfoAct;
import com.valrabex.BanTang.adapter.topic.TopicProductAdapter;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.bean.topic.TopicInfo;
import com.valrabex.BanTang.bean.topic.TopicInfoPic;
import com.valrabex.BanTang.bean.topic.TopicInfoProduct;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.view.IconToastView;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 单品专辑.
 */
public class TopicInfoSingleProductFragment extends JzydFragment implements OnItemViewClickListener, ActionListener {

    private TopicInfo topicInfo;
    private TopicInfoHeader header;
    private TopicProductAdapter adapter;
    private Folder folder;
    private IconToastView toastView;

    private TopicInfoProduct selectedProduct;
    private View selectedView;

    public static TopicInfoSingleProductFragment newInstance(Activity activity, TopicInfo topicInfo)
    {
        // Starts from a copy of the host activity's intent extras so the fragment's arguments
        // carry them too, then adds the topic under "TopicItem", which onActivityCreated reads
        // back.
        Bundle arguments = new Bundle(activity.getIntent().getExtras());
        arguments.putSerializable("TopicItem", topicInfo);

        TopicInfoSingleProductFragment topicInfoSingleProductFragment = (TopicInfoSingleProductFragment) Fragment.instantiate(activity, TopicInfoSingleProductFragment.class.getName(), arguments);
        return topicInfoSingleProductFragment;
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initTitleView()
    {
        initTitleBar(true, false);
    }

    @Override
    protected void initContentView()
    {
        // The 15dp size is used three times: for the top spacer, for the bottom spacer and for the
        // adapter.
        int dp15 = dp3 * 5;

        header = new TopicInfoHeader(getActivity());
        ListView listView = (ListView) findViewById(R.id.lv);

        // Header and spacer views are added before setAdapter, as ListView requires on older
        // platform versions.
        listView.addHeaderView(header.getView());
        listView.addHeaderView(com.rentalor.util.ViewUtils.createSpaceView(getActivity(), dp15));
        listView.addFooterView(com.rentalor.util.ViewUtils.createSpaceView(getActivity(), dp15));

        adapter = new TopicProductAdapter(hostActivity, dp15);
        adapter.setActionListener(this);
        listView.setAdapter(adapter);

        toastView = new IconToastView(getActivity());
        getDecorLayout().addOverlayView(toastView);
    }

    /**
     * 列表项点击：喜欢、购买、查看单品详情.
     */
    @Override
    public void onItemViewClick(int position, View view)
    {
        // A position with no product does nothing; otherwise the id of the clicked child chooses
        // between liking, buying and opening the product detail page (with 3 as its extra
        // argument).
        TopicInfoProduct product = adapter.getItem(position);
        if (product != null)
        {
            if (view.getId() == R.id.tvLike)
                toggleProductLike(view, product);
            else if (view.getId() == R.id.flBuyDiv)
                com.valrabex.BanTang.util.ProductBuyNavigator.startBuy(getActivity(), product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
            else if (view.getId() == R.id.flCoverDiv)
                ProductInfoAct.start(getActivity(), product.getId(), 3);
        }
    }

    public void bindTopicInfo(TopicInfo topicInfo)
    {
        // Ignored until initContentView has created the adapter and header, and when no topic is
        // given, so nothing is stored in that case.
        if (topicInfo != null && adapter != null && header != null)
        {
            this.topicInfo = topicInfo;

            header.bind(this.topicInfo.getPic(), this.topicInfo.getTitle(), this.topicInfo.getDesc());

            adapter.setPicHost(this.topicInfo.getProduct_pic_host());
            adapter.setProducts(this.topicInfo.getProduct());
            adapter.notifyDataSetChanged();

            // Assumes the host is a TopicInfoAct; the check only covers a detached fragment.
            if (getActivity() != null)
                ((TopicInfoAct) getActivity()).updateFavoriteIcon(this.topicInfo);
        }
    }

    /**
     * 喜欢/不喜欢整个专辑.
     */
    public void toggleTopicLike()
    {
        if (topicInfo != null)
        {
            if (BanTangApp.getInstance().getUser().isLogin())
            {
                // Type "1" means the topic; it is added with an empty box id and no product or
                // view.
                if (topicInfo.isIslike())
                {
                    cancelLike("1", (TopicInfoProduct) null, (View) null);
                    trackEvent("clickCancelCollection");
                }
                else
                {
                    addLike("", "1", null, null);
                    trackEvent("clickAddToCollection");
                }
            }
            else
            {
                Login.start(getActivity());
            }
        }
    }

    /**
     * 喜欢/不喜欢产品
     */
    private void toggleProductLike(View v, TopicInfoProduct product)
    {
        if (BanTangApp.getInstance().getUser().isLogin())
        {
            if (product.islike())
            {
                cancelLike("2", product, v);
                trackEvent("clickCancelCollection");
            }
            else
            {
                // addLike's toast reads selectedProduct's first picture and folder's title, so
                // both must be set before the call below.
                selectedProduct = product;
                selectedView = v;

                folder = new Folder();
                folder.setBox_id("0");
                folder.setTitle("我的喜欢");

                // Selects the heart at once, but only when no request is running, because addLike
                // does nothing in that case.
                if (!isHttpTaskRunning())
                    v.setSelected(true);
                addLike("0", "2", product, v);
                trackEvent("clickAddToCollection");
            }
        }
        else
        {
            Login.start(getActivity());
        }
    }

    /**
     * 更新当前点击的喜欢或不喜欢状态.
     */
    private void updateLikeView(String type, View v, TopicInfoProduct selectedProduct)
    {
        // For the topic only the activity's favorite icon is refreshed. For a product the clicked
        // TextView shows the new count, and after an unlike a count of "0" shows the word 喜欢
        // instead.
        if ("1".equals(type))
        {
            ((TopicInfoAct) getActivity()).updateFavoriteIcon(topicInfo);
        }
        else if ("2".equals(type))
        {
            TextView tvLike = (TextView) v;
            if (selectedProduct.islike())
            {
                tvLike.setText(selectedProduct.getLikes());
                tvLike.setSelected(true);
            }
            else
            {
                tvLike.setSelected(false);
                tvLike.setText("0".equals(selectedProduct.getLikes()) ? "喜欢" : selectedProduct.getLikes());
            }
        }
    }

    /**
     * 取消喜欢专辑/产品.
     */
    private void cancelLike(String type, TopicInfoProduct product, View v)
    {
        // A tap while any HTTP task is running is dropped entirely: no UI change and no request.
        if (!isHttpTaskRunning())
        {
            HttpRequest request;

            if ("1".equals(type))
            {
                ((TopicInfoAct) getActivity()).showProgress(R.drawable.ic_cancel_like);
                request = com.valrabex.BanTang.api.ApiUrls.getUnlikeTopicRequest(getActivity().getIntent().getStringExtra("topic_id") + "", type, topicInfo.getId());
            }
            else
            {
                // A missing product returns before any state is touched.
                if (product == null)
                    return;
                request = com.valrabex.BanTang.api.ApiUrls.getUnlikeProductRequest(product.getId(), type, topicInfo.getId());
            }

            // Add and cancel both use task id 8, so any earlier like request is aborted before the
            // new one starts.
            abortHttpTask(8);

            //先更改ui
            try
            {
                // The beans change before the server answers. Unliking a product with likes "5" in
                // a topic with likes "12" gives "4" and "11"; the topic count also drops for
                // product unlikes. A non-numeric count throws and skips the rest of the block,
                // including the likeDataChanged flag.
                if ("1".equals(type))
                    topicInfo.setIslike(false);
                else
                {
                    product.setIslike(false);
                    product.setLikes(Integer.parseInt(product.getLikes()) - 1 + "");
                }

                topicInfo.setLikes(Integer.parseInt(topicInfo.getLikes()) - 1 + "");
                AppFlags.likeDataChanged = true;
            }
            catch (Exception e)
            {
            }
            // Runs even if the block above failed, so the view reflects whatever state the beans
            // reached.
            updateLikeView(type, v, product);

            executeHttpTask(8, request, new CancelLikeCallback(this, Result.class));
        }
    }

    /**
     * 喜欢专辑/产品.
     */
    private void addLike(String boxId, String type, TopicInfoProduct product, View v)
    {
        if (!isHttpTaskRunning())
        {
            HttpRequest request;

            if ("1".equals(type))
            {
                ((TopicInfoAct) getActivity()).showProgress(R.drawable.ic_do_like_sucess);
                request = com.valrabex.BanTang.api.ApiUrls.getLikeTopicRequest(getActivity().getIntent().getStringExtra("topic_id"), type, topicInfo.getId(), topicInfo.getCategory());
            }
            else
            {
                if (product == null)
                    return;

                request = com.valrabex.BanTang.api.ApiUrls.getLikeProductRequest(boxId, product.getId(), "2", topicInfo.getId(), product.getCategory());
            }

            abortHttpTask(8);

            //先更改ui
            try
            {
                if ("1".equals(type))
                    topicInfo.setIslike(true);
                else
                {
                    // Works only after toggleProductLike has set selectedProduct and folder. An
                    // exception here, such as one from an empty picture list, skips the like flag
                    // and all three counters below.
                    toastView.setIcon(((TopicInfoPic) selectedProduct.getPic().get(0)).getP());
                    toastView.setMessage(String.format("「%s」", folder.getTitle()));
                    toastView.show();

                    product.setIslike(true);
                    product.setLikes(Integer.parseInt(product.getLikes()) + 1 + "");
                }

                // As with unlikes, the topic's like count also rises when a single product is
                // liked.
                topicInfo.setLikes(Integer.parseInt(topicInfo.getLikes()) + 1 + "");
                AppFlags.likeDataChanged = true;
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            updateLikeView(type, v, product);

            executeHttpTask(8, request, new AddLikeCallback(this, Result.class));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The scroll-to-top control is tied to the list with id lv.
        View v = com.rentalor.util.ViewUtils.createScrollTopView(getActivity(), R.id.lv);
        setScrollTopView(v);
        //专辑信息绑定.
        bindTopicInfo((TopicInfo) getArguments().getSerializable("TopicItem"));
    }
}
