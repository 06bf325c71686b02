/*
 * Lists the products in one wish folder with the adapter in edit mode, so the user can tick
 * products and move them into another folder. The title counts ticked rows after every tap, and a
 * "完成" button hands over to MoveLikesClickListener. onSelectModeExit collects the ticked ids and
 * asks ProductWishManager for a batch move. The fragment registers as a ProductListener in
 * onActivityCreated and unregisters in onDestroy. The batch-move callback closes the activity on
 * success and shows a toast on failure.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalMoveLikesProductAct$MoveLikesProductFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements ItemClickListener, ProductListener
{
    /**
     * The folder whose products are listed, keyed by box id in createRequest; it falls back to an
     * empty Folder when the argument is missing.
     */
    private Folder targetFolder;
    /**
     * Read from the "newFolder" argument and, like targetFolder, never left null.
     */
    Folder newFolder;
    PersonalLikeProductAdapter likeAdapter;
    private TextView selectedCountView;

    private TextView doneButton;

    /**
     * Starts true; onItemClick only refreshes the count while it is set.
     */
    boolean selectionMode = true;

    private void initDoneButton()
    {
        // Edit mode is switched on and the rows redrawn before the title button exists, so tick
        // boxes show from the start.
        likeAdapter.setEditMode(true);
        likeAdapter.notifyDataSetChanged();
        doneButton = addTitleRightTextView("完成", new MoveLikesClickListener(this));
        doneButton.setCompoundDrawablePadding(DimenUtils.dp2px(5));
    }

    /**
     * With 3 ticked rows the title reads "已选3个单品"; with none it goes back to "选择单品" and the button
     * text is reset.
     */
    private void updateSelectedCount()
    {

        int selectCount = countChecked();

        if (selectCount > 0)
        {
            selectedCountView.setText(String.format("已选%s个单品", selectCount));
        }
        else
        {
            selectedCountView.setText("选择单品");
            doneButton.setText("完成");
        }
    }

    /**
     * Walks the adapter data counting checked rows; any exception, such as a null list, is printed
     * and the count reached so far is returned, 0 for a null list.
     */
    private int countChecked()
    {
        int checkedCount = 0;

        List<PersonalLikeProduct> list = null;
        try
        {
            list = likeAdapter.getData();
            for (int i = 0; i < list.size(); i++)
            {
                checkedCount = (list.get(i).isChecked()) ? (checkedCount + 1) : checkedCount;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return checkedCount;
    }

    /**
     * Leaving the selection mode moves the ticked products into folder.
     */
    void onSelectModeExit(Folder folder)
    {
        moveToFolder(folder);
    }

    /**
     * The parameter hides the targetFolder field, so products go to the folder passed in, not to
     * the folder being listed.
     */
    private void moveToFolder(Folder targetFolder)
    {
        List<PersonalLikeProduct> list = likeAdapter.getData();

        String productIds = "";

        if (!CollectionUtils.isEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Checked ids are joined with a comma after each one, e.g. ids 5 and 9 give
                // "5,9,".
                productIds = (list.get(i).isChecked()) ? (productIds + list.get(i).getId() + ",") : productIds;
            }
        }

        // If nothing is ticked, an analytics event is logged and the activity closes without any
        // move.
        if (StringUtils.isEmpty(productIds))
        {
            onUmengEvent("click_CreateNewBox_ChooseNoneSubject");
            getActivity().finish();
        }
        else
        {

            // Drops the trailing comma, turning "5,9," into "5,9".
            productIds = productIds.substring(0, productIds.length() - 1);
            onUmengEvent("click_CreateNewBox_ChooseSubject");
            // The result arrives later through onProductBatchMoveToWish.
            ProductWishManager.getInstance().batchMoveToWish(productIds, targetFolder);
        }
    }

    @Override
    public void onItemClick(int position, View view)
    {
        if (selectionMode)
        {
            updateSelectedCount();
        }
    }

    @Override
    protected void initArguments()
    {
        targetFolder = (Folder) getArgumentSerializable("folder");
        if (targetFolder == null)
        {
            targetFolder = new Folder();
        }
        newFolder = (Folder) getArgumentSerializable("newFolder");
        if (newFolder == null)
        {
            newFolder = new Folder();
        }

        likeAdapter = new PersonalLikeProductAdapter();
        likeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected HttpRequest createRequest(int pageStart, int pageSize)
    {
        // The current user's access token goes with the folder's box id on every page request.
        String access_token = BtApp.getInstance().getUser().getAccess_token();
        return new HttpRequest(UserApi.getFolderProductList(targetFolder.getBox_id(), "2", pageStart, pageSize, 1, access_token, "0"), PersonalLikeProduct.class);
    }

    @Override
    protected HttpRequest createDefaultRequest(Object... params)
    {
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initTitle()
    {
        selectedCountView = addTitleMiddleTextView("选择单品");
        TypefaceManager.applyRegular(selectedCountView);
        initDoneButton();
    }

    @Override
    protected void initView()
    {
        setUnlimitedPage(true);
        getListView().setAdapter(likeAdapter);
        View view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(-1, DimenUtils.dp2px(16)));
        getListView().addFooterView(view);
        // Pull-to-refresh is off, but load-more stays on so long folders can still be paged.
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registration happens before the first load and is undone in onDestroy, so batch-move
        // events reach only a live fragment.
        ProductWishManager.getInstance().registerListener(this);
        loadData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ProductWishManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState stateEvent)
    {
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish moveEvent)
    {

    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove batchMoveEvent)
    {
        // Events are ignored once the fragment is finishing or when the event is null.
        if (isFinishing())
        {
            return;
        }

        if (null == batchMoveEvent)
        {
            return;
        }
        if (!batchMoveEvent.isFailed())
        {
            // A successful move closes the screen; a failed one keeps it open so the user can try
            // again.
            finishActivity();
        }
        else
        {
            showToast("移动失败");
        }
    }
}
