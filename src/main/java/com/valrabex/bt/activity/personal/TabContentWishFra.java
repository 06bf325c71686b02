/*
 * Shows one user's wishlist folders as a paged list inside a tab and lets the signed-in user edit
 * the list when it is their own. readArguments decides ownership and builds the adapter,
 * createRequest picks the endpoint, and getListFromResult unpacks each page. The adapter reports
 * taps back through the FolderActionListener methods. A long press opens a choice menu that can
 * lead to moveToDefaultBox or deleteBoxWithItems, which send requests whose callbacks hold this
 * fragment and the folder. removeBoxFromList, removeBoxFromAdapter and updateBoxInList edit the
 * adapter's list in place, and theme changes reach applyTheme between the register call in
 * onActivityCreated and the unregister call in onDestroy.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.adapter.favorite.FolderActionListener;
import com.valrabex.bt.adapter.favorite.FolderAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.theme.binder.ExposureBinder;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class TabContentWishFra extends TabContentBaseFra
        implements FolderActionListener, ThemeChangeListener
{
    /**
     * True only when the profile's user id equals the signed-in user's id. It is also passed to
     * FolderAdapter, and the methods that change the list or start an edit return early when it is
     * false.
     */
    private boolean               isOwnWishlist;
    private FolderAdapter         adapter;
    private String                userId;

    /**
     * readArguments reads "userId" back under the same key, so the keys must stay in step.
     * Building through Fragment.instantiate with an arguments bundle lets the system recreate the
     * fragment with the same arguments.
     */
    public static TabContentWishFra newInstance(Context context, int position, String userId)
    {
        Bundle bd = new Bundle();
        bd.putInt("position", position);
        bd.putString("userId", userId);
        return (TabContentWishFra) Fragment.instantiate(context, TabContentWishFra.class.getName(), bd);
    }

    private void showBoxActionMenu(Folder folder){
        String[] items = new String[] {"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};

        trackEvent("click_DeleteBox");
        ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), items);
        // The listener gets this fragment, the folder and the dialog, so the chosen item can be
        // acted on for this one folder.
        dialog.setItemListener(new BoxActionMenuListener(this, folder, dialog));
    }

    void moveToDefaultBox(Folder folder){
        trackEvent("click_RemoveTo_DefaltBox");
        // Both folder actions call the same deleteBox endpoint and differ only in the flag, "1"
        // here and "0" in deleteBoxWithItems. Both use request id 0 and a Result-typed callback
        // that keeps the folder.
        executeHttpTask(0, ApiUrls2.deleteBox(folder.getBox_id(), "1"), new MoveToDefaultBoxCallback(this, Result.class, folder));
    }

    void deleteBoxWithItems(Folder folder){
        trackEvent("click_Delete_AllSubject");
        executeHttpTask(0, ApiUrls2.deleteBox(folder.getBox_id(), "0"), new DeleteBoxCallback(this, Result.class, folder));
    }

    void removeBoxFromList(Folder folder){
        // Returns early when the adapter exists but its list is empty, and for another user's
        // list.
        if(adapter != null && CollectionUtil.size(adapter.getData()) <= 0){
            return;
        }
        if(!isOwnWishlist){
            return;
        }
        //当前用户的心愿单列表移除此项
        for(int i = 0; i < adapter.getData().size(); i ++){
            // Matches on box id rather than object identity, removes only the first match and
            // stops, then the list is redrawn.
            if(((Folder) adapter.getData().get(i)).getBox_id().equals(folder.getBox_id())){
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ApiRequest createRequest(int curPage, int pageSize)
    {
        if (isOwnWishlist)
        {
            return new ApiRequest(ApiUrls2.getMyBoxList(curPage, pageSize), FolderList.class);
        }
        else
        {
            return new ApiRequest(ApiUrls2.getUserBoxList(curPage, pageSize, userId), FolderList.class);
        }
    }

    /**
     * Protected, so a subclass can take a different list out of the same FolderList response.
     */
    protected List<?> extractBoxList(FolderList folders)
    {
        return folders.getBoxlist();
    }

    @Override
    public void updateBoxInList(Folder folder)
    {
        // Ignores updates once the fragment is finishing, before the adapter is touched.
        if (isFinishing())
        {
            return;
        }

        if (adapter != null && CollectionUtil.size(adapter.getData()) <= 0)
        {
            return;
        }

        if (!isOwnWishlist)
        {
            return;
        }

        // Replaces entries in place, because removing and then adding at the same index keeps both
        // size and order. For [A, B, C] and an updated B, the list becomes [A, B', C]. There is no
        // break, so every entry with that id is replaced.
        for (int index = 0; index < adapter.getData().size(); index++)
        {
            Folder oldFolder = (Folder) adapter.getData().get(index);
            if (folder.getBox_id().equals(oldFolder.getBox_id()))
            {
                adapter.getData().remove(index);
                adapter.getData().add(index, folder);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderClick(Folder folder, View view)
    {
        trackEvent("click_CommodityTag");
        // Opens for any list, own or not, and passes along the profile's userId.
        ProductLikesAct.start(getActivity(), folder, userId);
    }

    @Override
    protected List getListFromResult(Object response)
    {
        // The cast matches createRequest, which parses both endpoints as FolderList.
        FolderList foldlerList = (FolderList) response;
        return extractBoxList(foldlerList);
    }

    @Override
    protected void readArguments()
    {
        this.userId = getArguments().getString("userId");
        // String.equals returns false for a null userId, so a missing argument is treated as
        // another user's list. The adapter is built here because initViews attaches it.
        isOwnWishlist = BtApp.getInstance().getUser().getUser_id().equals(userId);

        adapter = new FolderAdapter(isOwnWishlist);
        adapter.setOnFolderActionListener(this);
    }

    @Override
    protected void removeBoxFromAdapter(Folder folder)
    {
        // Uses the same guards and the same first-match removal by box id as removeBoxFromList.
        if (adapter != null && CollectionUtil.size(adapter.getData()) <= 0)
        {
            return;
        }

        if (!isOwnWishlist)
        {
            return;
        }

        //当前用户的心愿单列表移除此项
        for (int i = 0; i < adapter.getData().size(); i++)
        {
            if (((Folder) adapter.getData().get(i)).getBox_id().equals(folder.getBox_id()))
            {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderLongClick(Folder folder, View view)
    {
        if(!isOwnWishlist){
            return;
        }
        trackEvent("click_Me_DeleteBox");
        showBoxActionMenu(folder);
    }

    @Override
    public void onCreateFolderClick(Folder folder, View view)
    {
        if(!isOwnWishlist){
            return;
        }
        // The clicked folder is ignored. The editor gets a fresh Folder, request code 2, and the
        // adapter's selected folder as its default folder, which makes WishEditAct fetch that
        // folder's products.
        Folder defaultFolder = adapter.getSelectedFolder();
        trackEvent("click_Me_CreateNewBox");
        WishEditAct.start(getActivity(), new Folder(), 2, defaultFolder);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setEmptyViewType(1000);
        // Pull-to-refresh is turned off. The 58 dp blank footer is added before setAdapter, which
        // older ListView versions require.
        setRefreshEnabled(false);
        getListView().addFooterView(ViewUtil.createBlankView(getActivity(), DensityUtil.dp2px(58f)));
        getListView().setAdapter(adapter);
    }

    @Override
    public void applyTheme(int position){
        if(!isFinishing()){
            // Row text and divider colors go through a binder on the list view. The helper sets
            // the page, header, footer and bottom bar backgrounds and then applies the theme for
            // this position.
            ExposureBinder exposureBinder = new ExposureBinder(getListView());
            exposureBinder.bindTextColor(IdRes.item_title, ColorRes.text_primary);
            exposureBinder.bindTextColor(IdRes.item_count, ColorRes.text_primary);
            exposureBinder.bindTextColor(IdRes.item_desc, ColorRes.text_secondary);
            exposureBinder.bindBackgroundColor(IdRes.item_line_top, ColorRes.item_line);
            exposureBinder.bindBackgroundColor(IdRes.item_line_bottom, ColorRes.item_line);
            ExposureHelper exposureHelper = new ExposureHelper(this);
            exposureHelper.backgroundColor(getContentView(), ColorRes.page_bg).addBinder(exposureBinder).
                    backgroundColorById(IdRes.list_header, ColorRes.item_bg).backgroundColorById(IdRes.list_footer, ColorRes.item_bg).backgroundColorById(IdRes.bottom_layout, ColorRes.item_bg).build().applyTheme(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Theme callbacks last from this registration until the matching unregister in onDestroy.
        // The list view is bound before loadData starts the first request with no extra
        // parameters.
        ThemeManager.getInstance().register(this);
        bindListView();
        loadData(new Object[0]);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ThemeManager.getInstance().unregister(this);
    }
}
