/*
 * Runs the screen for writing a new article or re-editing a published one, built from a title plus
 * an ordered list of content items (text, picture, link, product, split). The items are shown in a
 * RecyclerView adapter with the title bar as its header. A new article starts from the locally
 * stored draft during initData. A re-edit fetches the article over HTTP once onActivityCreated
 * runs and loads it through invalidateContent and loadDraft, keeping a JSON snapshot to detect
 * later changes. Title and content callbacks decide whether preview and publish are enabled,
 * ArticleUploader callbacks drive a progress dialog, and leaving saves or clears the draft or asks
 * through an action sheet.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.animation.KeyboardHelper;
import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.article.TopicArticlePreviewAct;
import com.valrabex.bt.adapter.article.editor.ArticleContentAdapter;
import com.valrabex.bt.adapter.article.editor.ContentChangeListener;
import com.valrabex.bt.adapter.article.editor.ScrollListener;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.article.upload.ArticlePublishCallback;
import com.valrabex.bt.article.upload.ArticleUploader;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.cache.db.TopicArticleDao;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.MessageDialog;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.listener.OnWidgetViewClickListener;
import com.valrabex.bt.observer.event.article.ArticleEditNotifier;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.ArticleEditorUtil;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.FadeHintView;
import com.valrabex.bt.view.recycle.WrapRecyclerView;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.ArrayList;
import java.util.List;

// 写文章
public class ArticlePublishFra extends BtHttpFrameVFragment
        implements View.OnClickListener, View.OnTouchListener, OnItemViewClickListener,
        OnFocusChangeListener, OnTitleChangeListener, OnEditFocusListener, OnTitleClickListener, ContentChangeListener, ScrollListener,
        OnWidgetViewClickListener, ArticlePublishCallback {
    /**
     * Upper bound compared with pictureCount before the photo picker opens; the toast in
     * onWidgetViewClick writes the number 30 as literal text, so the two are kept in step by hand.
     */
    int maxPictureCount = 30;

    // data
    private TopicArticleDao dataManager;
    /**
     * Article model being edited; the adapter holds the live content, so title and content_list
     * are copied back into it before preview, publish, back handling and saving.
     */
    ArticleEditor editor;
    /**
     * Counted from the stored draft in initEditor and raised by the batch size in addPhotos; only
     * read by the limit check in onWidgetViewClick.
     */
    int pictureCount;
    /**
     * Read from the "isReEdited" argument; it selects between the local draft flow and the
     * server-fetched article flow in almost every callback.
     */
    private boolean isReEdit;
    private String articleId;
    private String activityId;
    /**
     * JSON of the editor taken at the end of loadDraft; while it is null, every re-edit comparison
     * counts as changed.
     */
    private String originalJson;

    // widget
    private TextView previewButton, publishButton;
    WrapRecyclerView contentList;
    ArticleTitleBar titleBar;
    private ArticleToolbar toolbar;
    private FrameLayout toolbarContainer;
    /**
     * Created on first publish and reused, so later publishes only reset its text.
     */
    private MessageDialog loadingDialog;

    /**
     * Created in initData; shows and hides the soft keyboard for content edits and toolbar
     * actions.
     */
    KeyboardHelper popupHelper;
    ArticleContentAdapter editorAdapter;

    /**
     * Down position kept for the tap test in onTouch; Y has the title and status bar heights added
     * so it can be compared with getLocationOnScreen values.
     */
    private int touchDownX, touchDownY;
    /**
     * True when the last down event landed below the bottom of the last visible child; keeps its
     * old value when the list has no children.
     */
    private boolean touchOutside;

    /**
     * Builds the editor for a new article from the stored draft, falling back to an empty
     * ArticleEditor when there is no draft or the draft holds no editor.
     */
    private void initEditor() {
        dataManager = BtApp.getTopicArticleDao();

        // The draft is read from the DAO and converted; a null result leaves editor null for the
        // fallback below.
        ArticleEditDBer editDBer = ArticleEditorUtil.toArticleEditDBer(dataManager.getTopicArticle());
        if (editDBer != null) {
            editor = editDBer.getArticleEditor();
        }
        if (editor == null) {
            editor = new ArticleEditor();
        }
        // 正文
        if (CollectionUtils.isEmpty(editor.getContent_list())) {
            // An empty draft gets one empty text item so the list always has an editable row.
            List<ArticleContentType> list = new ArrayList<>();
            list.add(new ArticleContentText());
            editor.setContent_list(list);
        } else {
            // Pictures are counted only for a non-empty draft, so the photo limit includes images
            // saved earlier.
            int contentListSize = CollectionUtils.size(editor.getContent_list());
            for (int i = 0; i < contentListSize; i++) {
                if (editor.getContent_list().get(i) instanceof ArticleContentPicture) {
                    pictureCount += 1;
                }
            }
        }
    }

    /**
     * Must run before initEditor's result is passed to setData in initData; the three listeners
     * send item clicks, scroll requests and content edits back to this fragment.
     */
    private void initAdapter() {
        editorAdapter = new ArticleContentAdapter(getActivity());
        editorAdapter.setOnItemViewClickListener(this);
        editorAdapter.setScrollListener(this);
        editorAdapter.setContentChangeListener(this);
    }

    /**
     * 图片和图片之间需要分割
     */
    private void splitContentTexts() {
        // Inserts an empty text item after every non-text item that is not already followed by
        // text. The loop bound is twice the starting size because each insert grows the list.
        // Trace for [P, P]: i=0, below is P, a text item goes in at 1, giving [P, T, P], and i
        // skips to 2; at i=2 below is null, so a text item goes at 3, giving [P, T, P, T], and the
        // method returns.
        int contentSize = CollectionUtils.size(editor.getContent_list());
        for (int i = 0; i < contentSize * 2; i++) {
            if (CollectionUtils.get(editor.getContent_list(), i) instanceof ArticleContentText) {
                continue;
            }
            // Size is re-read each pass because inserts change it.
            int size = CollectionUtils.size(editor.getContent_list());
            ArticleContentType below = CollectionUtils.get(editor.getContent_list(), (i + 1));
            // Clamps the insert index to the current size so add never gets an index past the end.
            int position = (i + 1) > size ? size : (i + 1);
            if (below != null && !(below instanceof ArticleContentText)) {
                editor.getContent_list().add(position, new ArticleContentText());
                i += 1;
            } else if (below == null) {
                editor.getContent_list().add(position, new ArticleContentText());
                return;
            }
        }
    }

    /**
     * A null editor shows an empty title rather than failing.
     */
    private void refreshTitle() {
        String title = "";
        if (editor != null) {
            title = editor.getTitle();
        }
        titleBar.setTitleText(title);
    }

    /**
     * Walks visible children from the bottom and focuses the first one that holds a contentEdit
     * EditText. The loop stops before child 0, so the top visible child is never chosen. The
     * cursor is placed at the end of any existing text, and the keyboard is shown after the
     * adapter learns the focused position.
     */
    private void focusLastEditText() {
        for (int i = contentList.getChildCount() - 1; i > 0; i--) {
            final View child = contentList.getChildAt(i).findViewById(ViewIds.contentEdit);
            if ((child != null) && (child instanceof EditText)) {
                final EditText editText = (EditText) child;
                child.requestFocus();
                child.performClick();
                if (!StringUtils.isEmpty(editText.getText())) {
                    editText.setSelection(editText.getText().length());
                }
                editorAdapter.setFocusPosition(contentList.getChildAdapterPosition(contentList.getChildAt(i)) - 1); // adapter position is offset by the header view
                popupHelper.showSoftInput(child);
                break;
            }
        }
    }

    /**
     * Reserves 48dp at the bottom of the list so the toolbar does not cover content, then shows
     * the one-time guide.
     */
    private void showToolbarInset() {
        ((ViewGroup.MarginLayoutParams) contentList.getLayoutParams()).bottomMargin = DensityUtils.dp2px(48.0F);
        toolbar.show();
        showGuide();
    }

    /**
     * The preference is set right after the hint is added, so the guide appears at most once per
     * stored preference.
     */
    private void showGuide() {
        if (!BtApp.getUserPrefs().isArticleEditGuideShown()) {
            FadeHintView fadeHintView = new FadeHintView(getActivity());
            getFrameRootView().addView(fadeHintView.getContentView());
            fadeHintView.showBottomRight();
            BtApp.getUserPrefs().setArticleEditGuideShown(true);
        }
    }

    /**
     * Removes the bottom margin reserved by showToolbarInset; called when focus leaves text items
     * and once during initContentView.
     */
    final void hideToolbarInset() {
        ((ViewGroup.MarginLayoutParams) contentList.getLayoutParams()).bottomMargin = 0;
        toolbar.hide();
    }

    /**
     * Footer view with a 20dp minimum height, added below the adapter items in initContentView.
     */
    private View createSpacerView() {
        View spacerView = new View(getActivity());
        spacerView.setMinimumHeight(DensityUtils.dp2px(20.0F));
        return spacerView;
    }

    /**
     * Posted rather than run directly so the list can lay out newly added items first.
     */
    private void scrollToBottomDelayed() {
        contentList.postDelayed(new ScrollToBottomTask(this), 100L);
    }

    /**
     * Uses a 300ms delay; after a product is added, it runs after the 100ms bottom scroll.
     */
    private void scrollToTopDelayed() {
        contentList.postDelayed(new ScrollToTopTask(this), 300L);
    }

    /**
     * Shows the progress dialog at 0% before the upload starts. The uploader reports through
     * onPublishProgress, onPublishCompleted and onPublishFailed on this fragment. onClick calls
     * this only after the login check.
     */
    final void publish() {
        showProgress();
        String token = BtApp.getUserPrefs().getUser().getAccess_token();
        ArticleUploader uploader = new ArticleUploader();
        uploader.setListener(this);
        uploader.start(token, editor, articleId);
    }

    /**
     * Resets the text to 0% on every publish so a reused dialog never shows a stale percentage.
     */
    private void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessageText("0%");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Re-edit completion: listeners get an update notice carrying only the article id, the host
     * receives RESULT_OK, and the success screen opens with the existing articleId before this
     * screen closes.
     */
    private void onPublishSuccess() {
        ArticleEditDBer editDBer = new ArticleEditDBer();
        editDBer.setArticleId(articleId);
        ArticleEditNotifier.getInstance().notifyArticleUpdated(editDBer);

        getActivity().setResult(Activity.RESULT_OK);

        ArticlePublishSuccessAct.start(getActivity(), articleId, activityId);

        // 关闭写文章页
        finishActivity();
    }

    /**
     * Deletes the stored draft, tells listeners it was cleared, logs the choice and closes the
     * screen.
     */
    final void onBackClear() {
        clearDraft();
        ArticleEditNotifier.getInstance().notifyDraftCleared();
        trackEvent("CLICK_ARTICLE_EDIT_BACK_CLEAR");
        finishActivity();
    }

    /**
     * Stores the current editor as the draft and sends the same editor to draft listeners before
     * closing.
     */
    final void onBackSave() {
        saveEditor();
        ArticleEditDBer editDbBer = new ArticleEditDBer();
        editDbBer.setArticleEditor(editor);
        ArticleEditNotifier.getInstance().notifyDraftSaved(editDbBer);
        trackEvent("CLICK_ARTICLE_EDIT_BACK_SAVE");
        finishActivity();
    }

    /**
     * Copies the title and adapter content into the editor, then stores its JSON as the draft;
     * used by onBackSave and by onStop for new articles.
     */
    private void saveEditor() {
        if (editor == null) {
            return;
        }
        editor.setTitle(titleBar.getTitleText());
        editor.setContent_list(editorAdapter.getData());
        dataManager.saveTopicArticle(JSON.toJSONString(editor));
    }

    /**
     * The guard means nothing is deleted while no editor exists yet.
     */
    private void clearDraft() {
        if (editor == null) {
            return;
        }
        dataManager.deleteTopicArticle();
    }

    /**
     * Prepares a fetched article for editing. The list is made to start with a text item, and each
     * picture's image_url is copied into its local image path. Trace for [P(url u)]: at i=0 a text
     * item is inserted, giving [T, P]; the size is re-read, so at i=1 the picture gets local path
     * u.
     */
    private ArticleEditor fillLocalImagePaths(ArticleEditor editor) {
        for (int i = 0; i < CollectionUtils.size(editor.getContent_list()); i++) {
            if ((i == 0) && !(editor.getContent_list().get(0) instanceof ArticleContentText)) {
                editor.getContent_list().add(0, new ArticleContentText());
            }
            ArticleContentType contentType = CollectionUtils.get(editor.getContent_list(), i);
            if (contentType instanceof ArticleContentPicture) {
                ArticleContentPicture picture = (ArticleContentPicture) contentType;
                picture.setLocalImagePath(picture.getImage_url());
            }
        }
        return editor;
    }

    /**
     * Cancelled results and results without data are ignored. Request code 1 comes from the
     * preview launch in onClick.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1: // article preview
                // No result, or a re-edit, takes the update path; otherwise the new article path
                // uses the id the preview screen returned.
                ArticlePublishResult publishResult = (ArticlePublishResult) data.getSerializableExtra("publishResult");
                if ((publishResult == null) || isReEdit) {
                    onPublishSuccess();
                } else {
                    onPublishSucceed(publishResult);
                }
                break;
            case 2: // photos added
                addPhotos(data);
                trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS_SUCCESS");
                break;
            case 3: // product added
                // Both delayed scrolls are posted; the 100ms bottom scroll runs before the 300ms
                // top scroll.
                trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADD_PRODUCT_SUCCESS");
                addProduct(data);
                scrollToBottomDelayed();
                scrollToTopDelayed();
                break;
            default:
                break;
        }
    }

    /**
     * Turns each picked photo into a picture item followed by an empty text item, so typing can
     * continue after every image. The whole list is appended through the adapter in one call.
     */
    private void addPhotos(Intent data) {
        @SuppressWarnings("unchecked") ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) data.getSerializableExtra("photoItemList");
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Raised by the full batch size; the limit is checked only before the picker opens.
        pictureCount += CollectionUtils.size(items);
        List<ArticleContentType> contentList = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.size(items); i++) {
            PhotoItem item = items.get(i);
            ArticleContentPicture articleContentPicture = new ArticleContentPicture();
            articleContentPicture.setLocalImagePath(item.getPath());
            articleContentPicture.setImage_url("file://" + item.getPath());
            articleContentPicture.setImage_width(item.getWidth());
            articleContentPicture.setImage_height(item.getHeight());

            contentList.add(articleContentPicture);
            contentList.add(new ArticleContentText());
        }
        editorAdapter.addContents(contentList);
    }

    private void setButtonsEnabled(boolean enabled) {
        publishButton.setEnabled(enabled);
        previewButton.setEnabled(enabled);
    }

    /**
     * The dialog's choice listener, BackChoiceListener, receives this fragment and the dialog to
     * act on the picked item.
     */
    private void showActionSheet(String[] items) {
        final ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), items);
        dialog.setItemListener(new BackChoiceListener(this, dialog));
    }

    /**
     * A missing "link_product" extra adds nothing.
     */
    private void addProduct(Intent data) {
        ArticleContentProduct product = (ArticleContentProduct) data.getSerializableExtra("link_product");
        if (product != null) {
            editorAdapter.addProduct(product);
        }
    }

    /**
     * New article completion: listeners are notified, the local draft is deleted, and the success
     * screen opens with the server id from the result.
     */
    private void onPublishSucceed(ArticlePublishResult publishResult) {
        ArticleEditNotifier.getInstance().notifyArticlePublished();
        clearDraft();
        trackEvent("COUNT_ARTICLE_EDIT_PUBLISH_SUCCESS");
        ArticlePublishSuccessAct.start(getActivity(), publishResult.getId(), activityId);
        finishActivity();
    }

    /**
     * Confirmation before removing a picture, link or product. The positive listener is
     * DeleteCancelListener and the negative one is DeleteConfirmListener, which receives the
     * adapter position and whether the item is a picture.
     */
    private void showDeleteConfirm(final int position, String typeName, final boolean isPic) {
        OptionDialog optionDialog = new OptionDialog(getActivity());
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);
        optionDialog.setIconRes(DrawableIds.deleteDialogIcon);
        optionDialog.setTitle(typeName);
        optionDialog.setMessage(" 真的要删除吗？");
        optionDialog.setTitleText("点错了");
        optionDialog.setMessageText("是的！");
        optionDialog.setPositiveListener(new DeleteCancelListener(this));
        optionDialog.setNegativeListener(new DeleteConfirmListener(this, position, isPic));
        optionDialog.show();
    }

    /**
     * Enables preview and publish only when the title is not blank and the content has something
     * publishable. A re-edit must also differ from originalJson: the title is written into the
     * editor first so the JSON comparison includes it. If the title and content match the
     * snapshot, both buttons stay disabled.
     */
    private void updatePublishButtons(String title) {
        if (isReEdit) {
            if (editor != null) {
                editor.setTitle(title);
            }
            if ((originalJson != null && originalJson.equals(JSON.toJSONString(editor))) || (StringUtils.isBlank(title) || !hasPublishableContent())) {
                setButtonsEnabled(false);
            } else {
                setButtonsEnabled(true);
            }
        } else {
            if (StringUtils.isBlank(title) || !hasPublishableContent()) {
                setButtonsEnabled(false);
            } else {
                setButtonsEnabled(true);
            }
        }
    }

    /**
     * Private overload taking a raw list position, header included; the ScrollListener overload
     * below adds the header offset before calling it.
     */
    private void scrollToPosition(int position) {
        contentList.scrollToPosition(position);
    }


    /**
     * True when any adapter item is a picture; preview and publish both require one. Returns false
     * when the adapter does not exist yet.
     */
    public boolean hasPicture() {
        if (editorAdapter != null) {
            List<ArticleContentType> contentList = editorAdapter.getData();
            int count = CollectionUtils.size(contentList);
            for (int i = 0; i < count; i++) {
                ArticleContentType contentType = (ArticleContentType) editorAdapter.getItem(i);
                if (contentType instanceof ArticleContentPicture) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Syncs the editor from the UI, then decides how to leave. An unchanged re-edit closes
     * directly, and a changed one offers save-and-publish, discard or cancel. A new article with
     * an empty title and no publishable content deletes the draft and closes; otherwise it offers
     * save, clear or cancel. The back event is logged in every case.
     */
    public void onBackPressedCheck() {
        boolean shouldShowActionSheet = false;
        editor.setTitle(titleBar.getTitleText());
        editor.setContent_list(editorAdapter.getData());
        String[] items = null;
        // 1. 编辑 2. 新写文章
        if (isReEdit) {
            if ((originalJson != null && originalJson.equals(JSON.toJSONString(editor)))) {
                finishActivity();
            } else {
                items = new String[]{"保存并发布", "放弃修改", "取消"};
                shouldShowActionSheet = true;
            }
        } else {
            if (StringUtils.isEmpty(editor.getTitle()) && (!hasPublishableContent())) {
                if (!isReEdit) {
                    clearDraft();
                }
                finishActivity();
            } else {
                items = new String[]{"保存文章", "清空内容", "取消"};
                shouldShowActionSheet = true;
            }
        }
        if (shouldShowActionSheet) {
            showActionSheet(items);
        }
        trackEvent("CLICK_ARTICLE_EDIT_BACK");
    }

    @Override // ItemClickListener
    public void onItemViewClick(int action, View view) {
        // action is the adapter index of the clicked item, so getItem excludes the header.
        ArticleContentType editView = (ArticleContentType) editorAdapter.getItem(action);
        // Only text items show the formatting toolbar; any other item hides it and removes its
        // reserved margin.
        if (editView instanceof ArticleContentText) {
            showToolbarInset();
        } else {
            hideToolbarInset();
        }

        if (view.getId() == ViewIds.deleteButton) {
            // Split items are removed at once; other deletable types go through the confirmation
            // dialog.
            if (editView instanceof ArticleContentSplit) {
                editorAdapter.removeContent(action);
            } else if (editView instanceof ArticleContentPicture) {
                showDeleteConfirm(action, "图片", true);
            } else if (editView instanceof ArticleContentLink) {
                showDeleteConfirm(action, "链接", false);
            } else if (editView instanceof ArticleContentProduct) {
                showDeleteConfirm(action, "商品", false);
            }
        }
        // The same scrollStateTag value 5 is set by the other programmatic scroll paths, while
        // onTouch sets 4.
        contentList.setTag(ViewIds.scrollStateTag, 5);
    }

    @Override // ScrollListener
    public void scrollToPosition(int position, boolean containsHeader) {
        contentList.setTag(ViewIds.scrollStateTag, 5);
        // Adds one for the header view. A request for position 0 without the header flag is
        // ignored; position 3 scrolls the list to 4.
        if (containsHeader) {
            scrollToPosition(position + 1);
        } else if (position == 0) {
            // do nothing
        } else {
            scrollToPosition(position + 1);
        }
    }


    // OnTitleClickListener
    @Override
    public void onTitleClick() {
    }

    // OnTitleClickListener
    @Override
    public void onTitleNextAction() {
        // Moves focus from the title to the first content item and puts the cursor at the end of
        // its text. The whole adapter is redrawn so the item picks up the new focus, and the list
        // scrolls to position 1, the first item after the header.
        contentList.setTag(ViewIds.scrollStateTag, 5);
        editorAdapter.setFocusPosition(0);
        ArticleContentType header = (ArticleContentType) editorAdapter.getItem(0);
        if (header instanceof ArticleContentText) {
            String text = ((ArticleContentText) header).getText_content();
            if (!StringUtils.isEmpty(text)) {
                editorAdapter.setInsertPosition(text.length());
            }
        }
        editorAdapter.notifyDataSetChanged();
        scrollToPosition(1);
    }

    @Override // ContentChangeListener
    public void onContentChanged() {
        // Content edits re-run the same button check that title edits do.
        updatePublishButtons(titleBar.getTitleText());
    }

    // ArticlePublishCallback
    @Override
    public void onPublishProgress(int percent) {
        // Updates are dropped once the dialog has been dismissed.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.setMessageText(percent + "%");
        }
    }

    // ArticlePublishCallback
    @Override
    public void onPublishCompleted(ArticlePublishResult publishResult) {
        // The dialog is closed and a success toast shown before choosing the new article or
        // re-edit completion path.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("发布成功");
        if (!isReEdit) {
            onPublishSucceed(publishResult);
        } else {
            onPublishSuccess();
        }
    }

    // ArticlePublishCallback
    @Override
    public void onPublishFailed(int code, String message) {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A blank server message is replaced by a generic retry prompt.
        if (StringUtils.isBlank(message)) {
            showToast("发布失败,稍后重试");
        } else {
            showToast(message);
        }
    }

    /**
     * Arguments are read first because isReEdit decides the flow. A new article loads its draft
     * immediately and gets the activityId argument. A re-edit gets an empty placeholder editor
     * until the HTTP result arrives.
     */
    @Override
    protected void initData() {
        popupHelper = new KeyboardHelper(getActivity());

        isReEdit = getArgumentBoolean("isReEdited", false);
        articleId = getArgumentString("articleId");
        activityId = getArgumentString("activityId");

        initAdapter();
        if (!isReEdit) {
            initEditor();
            editorAdapter.setData(editor.getContent_list());
            editor.setActivity_id(activityId);
        } else {
            editor = new ArticleEditor();
        }
    }

    @Override
    protected HttpTaskParams getHttpParams(Object... params) {
        // Requests the article for articleId and asks for the response as a String, which
        // invalidateContent passes to loadDraft.
        return new HttpTaskParams(ArticleApi.editTopic(articleId), String.class);
    }

    @Override
    protected boolean invalidateContent(Object result) {
        // Returns false for a null response, so no content is shown from it.
        return loadDraft((String) result);
    }

    /**
     * Parses the fetched article, takes activityId from it, adds the text spacers and local paths,
     * then shows it. The JSON snapshot is taken last so it already contains the inserted text
     * items and local paths. An editor the user has not touched therefore compares equal.
     */
    protected boolean loadDraft(String result) {
        if (result == null) {
            return false;
        }
        editor = ArticleEditorUtil.parseArticleEditor(result);
        activityId = editor.getActivity_id();
        splitContentTexts();
        editor = fillLocalImagePaths(editor);

        refreshTitle();
        editorAdapter.setData(editor.getContent_list());
        editorAdapter.notifyDataSetChanged();
        originalJson = JSON.toJSONString(editor);
        return true;
    }

    /**
     * Builds the title bar with back, title, preview, a 1x20dp divider and publish. Preview text
     * color follows night mode. Only new articles set the button state here from the draft title;
     * a re-edit keeps the default state until a title or content change runs updatePublishButtons.
     */
    @Override
    protected void initTitleView() {
        addTitleLeftBackView(this).setId(ViewIds.titleBack);
        TypefaceManager.applyRegular(addTitleMiddleTextView("写文章"));
        previewButton = addTitleRightTextView("预览", this);
        if (ThemeManager.getInstance().isNightMode()) {
            previewButton.setTextColor(getResources().getColorStateList(ColorRes.previewTextNight));
        } else {
            previewButton.setTextColor(getResources().getColorStateList(ColorRes.previewTextDay));
        }
        View line = new View(getActivity());
        LinearLayout.LayoutParams params = LayoutParamsUtils.getLinearParams(DensityUtils.dp2px(1.0F), DensityUtils.dp2px(20.0F));
        params.gravity = Gravity.CENTER;
        line.setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.dividerColor));
        line.setLayoutParams(params);
        addTitleRightView(line);
        publishButton = addTitleRightTextView("发布", this);
        publishButton.setId(ViewIds.publishButton);
        publishButton.setTextColor(getResources().getColorStateList(ColorRes.publishText));

        TypefaceManager.applyRegular(previewButton);
        TypefaceManager.applyRegular(publishButton);
        if (!isReEdit) {
            updatePublishButtons(editor.getTitle());
        }
    }

    /**
     * Sets up the list with the title bar as header, the spacer as footer and no item animator.
     * Children are kept on detach. The bottom toolbar is attached to its container and starts
     * hidden. The fragment also listens for touches and scrolls on the list.
     */
    @Override // init views;
    protected void initContentView() {
        final LinearLayoutManager layoutManager = new ArticleLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(false);

        contentList = (WrapRecyclerView) findViewById(ViewIds.contentRecycler);
        contentList.setLayoutManager(layoutManager);
        contentList.setHasFixedSize(true);
        contentList.setOnTouchListener(this);

        titleBar = new ArticleTitleBar(getActivity());
        titleBar.setFocusChangeListener((OnFocusChangeListener) this);
        titleBar.setEditFocusListener((OnEditFocusListener) this);
        titleBar.setTitleClickListener((OnTitleClickListener) this);
        titleBar.setTitleChangeListener((OnTitleChangeListener) this);

        contentList.addHeaderView(titleBar.getContentView());
        contentList.setAdapter(editorAdapter);

        contentList.addFooterView(createSpacerView());
        contentList.setItemAnimator(null);

        contentList.addOnScrollListener(new ContentScrollListener(this));

        toolbar = new ArticleToolbar(getActivity());
        toolbar.setOnWidgetViewClickListener(this);
        toolbarContainer = (FrameLayout) findViewById(ViewIds.toolbarContainer);
        toolbarContainer.setOnClickListener(this);
        toolbarContainer.addView(toolbar.getContentView(), LayoutParamsUtils.getFrameParams(LayoutParamsUtils.MATCH_PARENT, LayoutParamsUtils.WRAP_CONTENT, Gravity.BOTTOM));
        hideToolbarInset();

        refreshTitle();
    }


    @Override // OnFocusChangeListener
    public void onFocusChanged(View view, boolean hasFocus) {
        // Fires when the title bar's focus changes; gaining focus clears the content focus with -1
        // and hides the toolbar.
        if (hasFocus) {
            editorAdapter.setFocusPosition(-1);
            hideToolbarInset();
        }
    }

    // OnTitleChangeListener
    @Override
    public void onTitleChanged(Editable s) {
        // Each title edit recomputes the button state from the current title text.
        updatePublishButtons(titleBar.getTitleText());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before the re-edit fetch so loadDraft has views to fill.
        setFrameContentView(LayoutIds.articlePublishFragment);
        if (isReEdit) {
            executeHttpTask(new Object[0]);
        }
    }

    @Override // onActivityResult
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass runs first, then the request code decides which result handler applies.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override // onClick
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before any handling.
        VdsAgent.onClick(this, v);
        if (v == toolbarContainer) {
            // A tap on the toolbar container moves focus back to the last text item.
            focusLastEditText();
        } else if (v == previewButton) {
            // Preview needs at least one picture; it launches with request code 1, which
            // handleActivityResult reads as a preview result.
            editor.setTitle(titleBar.getTitleText());
            editor.setContent_list(editorAdapter.getData());
            if (!hasPicture()) {
                showToast("请至少添加一张图片");
            } else {
                editor.setUser(AuthorUtils.toAuthor(BtApp.getUserPrefs().getUser()));
                TopicArticlePreviewAct.launch(getActivity(), editor, articleId, 1);
                trackEvent("CLICK_ARTICLE_EDIT_PREVIEW");
            }
        } else if (v == publishButton) {
            editor.setTitle(titleBar.getTitleText());
            editor.setContent_list(editorAdapter.getData());
            // Publish checks, in order, for content, then a picture, then login; a user who is not
            // logged in is sent to the login screen instead.
            if (!hasPublishableContent()) {
                showToast("文章正文不可为空");
            } else if (!hasPicture()) {
                showToast("请至少添加一张图片");
            } else if (AuthorUtils.isLogin2()) {
                publish();
            } else {
                LoginAct.start(getActivity());
            }
        } else if (v.getId() == ViewIds.titleBack) {
            onBackPressedCheck();
        }
    }

    @Override // onStop
    public void onStop() {
        super.onStop();
        // A new article is auto-saved as a draft when the screen stops without finishing;
        // finishing paths save or clear through the back handlers.
        if (!isFinishing() && !isReEdit) {
            saveEditor();
        }
    }

    // OnTouchListener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Marks the list state with 4 for user touches, unlike the 5 set by programmatic scrolls.
        contentList.setTag(ViewIds.scrollStateTag, 4);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                // The title and status bar heights are added so this value shares a frame with
                // getLocationOnScreen.
                touchDownY = (int) event.getY() + getTitleHeight() + NetworkUtils.getStatusBarHeight(getActivity());

                // Uses the last visible child; with bottom 900 and a down at 1000, touchOutside
                // becomes true.
                View bottomView = contentList.getChildAt(contentList.getChildCount() - 1);
                if (bottomView != null) {
                    int[] location = new int[2];
                    bottomView.getLocationOnScreen(location);
                    // a touch below the last child focuses the last text item on release
                    if (touchDownY > (location[1] + bottomView.getHeight())) {
                        touchOutside = true;
                    } else {
                        touchOutside = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchOutside) {
                    // The up Y takes the same bar heights as touchDownY before the two are compared.
                    if ((Math.abs(event.getX() - touchDownX) < 10) && (Math.abs(event.getY() + getTitleHeight()
                            + NetworkUtils.getStatusBarHeight(getActivity()) - touchDownY) < 10)) {
                        // Only a tap that moved less than 10 pixels on both axes counts, so a drag
                        // below the content does not move focus.
                        focusLastEditText();
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event for the RecyclerView's own scrolling.
        return false;
    }

    // OnWidgetViewClickListener
    @Override
    public void onWidgetViewClick(final View view) {
        // With pictureCount at or above the limit the picker is not opened. Otherwise the keyboard
        // is hidden first and AddPhotoAction runs as the hide callback.
        if (view.getId() == ViewIds.addPhoto) {
            if (maxPictureCount <= pictureCount) {
                showToast("文章最多添加 30 张图片哦");
            } else {
                popupHelper.hideSoftInput(view, new AddPhotoAction(this));
                trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS");
            }
        } else if (view.getId() == ViewIds.addProduct) {
            // Products have no count limit; the keyboard is hidden before AddProductAction runs.
            popupHelper.hideSoftInput(view, new AddProductAction(this));
            trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADD_PRODUCT");
        }
    }

    /**
     * Non-empty text, or any picture, link or product item, counts as publishable; split items and
     * empty text do not. Returns false when the adapter does not exist yet.
     */
    public boolean hasPublishableContent() {
        if (editorAdapter != null) {
            List<ArticleContentType> contentList = editorAdapter.getData();
            int count = CollectionUtils.size(contentList);
            for (int i = 0; i < count; i++) {
                ArticleContentType contentType = (ArticleContentType) editorAdapter.getItem(i);
                if (contentType instanceof ArticleContentText) {
                    if (!StringUtils.isEmpty(((ArticleContentText) contentType).getText_content())) {
                        return true;
                    }
                } else if (contentType instanceof ArticleContentPicture || contentType instanceof ArticleContentLink|| contentType instanceof ArticleContentProduct) {
                    return true;
                }
            }
        }
        return false;
    }

}
