/*
 * Lets the user edit a wish list folder's title and description. The title bar holds a confirm
 * button with a progress bar, and the content holds a delete entry. Callers open the screen for a
 * result through the static starters, which pass the folder under the "folder" extra. Folder
 * changes are announced through broadcasts for add, update and delete. A deletion also returns
 * RESULT_OK with an isDel flag. The delete entry is hidden when the folder has no box_id, and when
 * a default folder is passed, onCreate fetches its product list.
 */
package com.valrabex.BanTang.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.utils.DensityUtil;
import com.rentalor.utils.StringUtil;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.EditBoxId;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.bean.pesonal.Product;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.OptionDialog;
import com.valrabex.BanTang.view.BantangFontText;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class WishEditAct extends JzydFragmentActivity implements View.OnClickListener {
    /**
     * Folder being edited, read from the "folder" extra in initData. It may be null. It is the
     * object sent in the update and delete broadcasts and in the delete result.
     */
    Folder folder;
    /**
     * Optional second folder from the "defaultFolder" extra. Only startWithDefault supplies it,
     * and when it is present onCreate requests its product list.
     */
    Folder defaultFolder;

    EditText titleEdit;
    EditText descEdit;
    TextView confirmText;
    ProgressBar progressBar;

    private LinearLayout delLayout;

    boolean isDeleted;

    /**
     * Each starter puts the folder under the "folder" key that initData reads. It launches for a
     * result so the caller can learn of a deletion through onActivityResult with reqCode.
     */
    public static void start(Activity act, Folder item, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(act, WishEditAct.class);
        intent.putExtra("folder", item);
        act.startActivityForResult(intent, reqCode);
    }

    public static void startWithDefault(Activity act, Folder item, int reqCode, Folder item2) {
        Intent intent = new Intent();
        intent.setClass(act, WishEditAct.class);
        intent.putExtra("folder", item);
        intent.putExtra("defaultFolder", item2);
        act.startActivityForResult(intent, reqCode);
    }

    /**
     * Uses the fragment's startActivityForResult so the result is delivered to that fragment and
     * not only to its activity.
     */
    public static void startFromFragment(Fragment fragment, Folder item, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WishEditAct.class);
        intent.putExtra("folder", item);
        fragment.startActivityForResult(intent, reqCode);
    }

    // 发广播 新建folder
    private void broadcastAddFolder(EditBoxId editBoxId) {
        // Copies box_id and title from the reply into a new Folder with count "0". It then sends
        // that folder under the add-folder action so receivers of that action can insert it.
        Folder folder = new Folder();
        folder.setBox_id(editBoxId.getBox_id() + "");
        folder.setTitle(editBoxId.getTitle());
        folder.setCount("0");

        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.add.folder");
        intent.putExtra("folder", folder);
        sendBroadcast(intent);
    }

    /**
     * 确认 按钮 适配背景及可否点击                                         <br/>
     * 文本有 和 无   适配背景
     */
    private void updateConfirmButton(CharSequence s) {
        // An empty title disables confirm and grays its text, while any non-empty text, even
        // spaces only, enables it. s must not be null.
        if (s.length() > 0) {
            confirmText.setTextColor(Color.WHITE);
            confirmText.setEnabled(true);
        } else {
            confirmText.setTextColor(getResources()
                            .getColor(R.color.app_bg_split_gray)
            );
            confirmText.setEnabled(false);
        }
    }

    // 发广播 更新folder
    final void broadcastUpdateFolder() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.update.folder");
        intent.putExtra("folder", folder);
        sendBroadcast(intent);
    }

    // 发广播 删除folder
    private void broadcastDeleteFolder() {
        // Besides the broadcast, the static AppFlags.likeFolderDeleted is raised, and nothing here
        // clears it.
        AppFlags.likeFolderDeleted = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.del.folder");
        intent.putExtra("folder", folder);
        sendBroadcast(intent);
    }

    // 删除folder
    final void deleteFolder() {
        // Reuses the launching intent as the result, adding isDel=true next to the folder. The
        // result must be set before finish() for the caller to receive it.
        Intent intent = getIntent();
        intent.putExtra("folder", folder);
        intent.putExtra("isDel", true);
        setResult(RESULT_OK, intent);
        broadcastDeleteFolder();
        finish();
    }

    @Override
    protected void initData() {
        // The cast yields null when the extra is absent. initContentView handles that case by
        // leaving the fields empty and hiding delete.
        folder = (Folder) getIntent().getSerializableExtra("folder");
    }

    @Override
    protected void initTitleView() {
        setTitleText((CharSequence) "编辑心愿单");
        // The confirm text and a progress bar share one FrameLayout placed at the right of the
        // title bar, so the bar is drawn over the button area.
        FrameLayout frameLayout = new FrameLayout(this);
        confirmText = new BantangFontText(this);
        confirmText.setGravity(Gravity.CENTER);
        confirmText.setText("确认");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        DensityUtil.dpToPx(60),
                        DensityUtil.dpToPx(45)
        );
        confirmText.setLayoutParams(layoutParams);
        frameLayout.addView(confirmText);
        addTitleRightView(frameLayout);

        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        DensityUtil.dpToPx(26),
                        DensityUtil.dpToPx(26)
        );
        // A 26dp bar with a 17dp left margin in the 60dp-wide button gives 17+26+17=60, so it sits
        // centered horizontally. The 10dp top margin in the 45dp height leaves 9dp below.
        layoutParams2.setMargins(DensityUtil.dpToPx(17), DensityUtil.dpToPx(10), 0, 0);
        progressBar.setLayoutParams(layoutParams2);
        frameLayout.addView(progressBar);

        // INVISIBLE keeps the bar's place in the FrameLayout, so the layout does not shift when it
        // appears.
        progressBar.setVisibility(View.INVISIBLE);

        confirmText.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected void initContentView() {
        titleEdit = (EditText) findViewById(R.id.etTitle);
        descEdit = (EditText) findViewById(R.id.etDes);
        delLayout = (LinearLayout) findViewById(R.id.linDel);
        delLayout.setOnClickListener(this);

        titleEdit.addTextChangedListener(new TitleTextWatcher(this));

        if (folder != null) {
            if (!StringUtil.isEmpty((CharSequence) folder.getTitle())) {
                titleEdit.setText(folder.getTitle());
            }
            if (!StringUtil.isEmpty((CharSequence) folder.getDesc())) {
                descEdit.setText(folder.getDesc());
            }
        }
        // 没有 box_id 的心愿单不能删除
        if (folder == null || StringUtil.isEmpty((CharSequence) folder.getBox_id())) {
            delLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linDel:
                // The dialog lists the options in this order. DeleteOptionListener is given this
                // dialog along with the activity.
                String[] item = new String[]{"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};

                trackEvent("click_DeleteBox");
                final OptionDialog dialog = DialogUtil.createOptionDialog(WishEditAct.this, item);
                dialog.setOnOptionClickListener(new DeleteOptionListener(this, dialog));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wish_edit);

        // The default folder is read here, not in initData. When it is present, a product list
        // request for it is sent as task 2 with the logged-in user's access token, and
        // FolderProductListener handles the reply with Product as the item type.
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        if (defaultFolder != null) {
            User account = BanTangApp.getInstance().getUser();
            executeHttpTask(
                            2,
                            ApiUrls.folderProductList(
                                            defaultFolder.getBox_id(),
                                            "2",
                                            0,
                                            10,
                                            1,
                                            account.getAccess_token(),
                                            "0"
                            ),
                            new FolderProductListener(this, Product.class)
            );

        }
        trackEvent("click_Edit_Box");
    }

}
