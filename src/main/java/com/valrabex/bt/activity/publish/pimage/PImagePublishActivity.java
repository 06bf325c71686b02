/*
 * Builds the photo-post form in code and sends the post in two stages. Photos arrive one at a time
 * as PImageInfo extras, both at creation and through onNewIntent when the editor brings this
 * screen back. They collect in images, whose order is both display order and upload order, with
 * index 0 as the cover. subjectName and tags hold the subject and tag choices, and refreshViews
 * rebuilds the whole strip and the subject line from them. Submitting first requests upload tokens
 * sized to the photo count, then handles the photos one after another, collecting each one's URL,
 * size and tags, and finally sends the post; the submitting flag blocks a second submit until
 * success or failure clears it.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.a.a.c.n;
import com.a.a.c.q;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.post.PostDetailResult;
import com.valrabex.bt.bean.publish.article.ArticleImageQiniuTokenResult;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.view.PImageFlowLayout;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布晒单: the edited photos in a strip (the first is the cover; a tap offers set as cover,
 * replace, delete; "+" adds one more through the picker and the editor), a text, a subject picked
 * from the server's list or typed on the subject edit screen, and the post's tags. "发布" uploads
 * the photos and sends the post; leaving asks first, and the editor's temporary files are deleted.
 */
public class PImagePublishActivity extends BtActivity {

    /**
     * Request codes that onActivityResult uses to tell a replacement photo from an edited subject.
     */
    static final int REQUEST_REPLACE = 1;
    static final int REQUEST_SUBJECT = 2;

    /**
     * Photos in display and upload order; index 0 is the cover, which is why setAsCover moves the
     * chosen photo there.
     */
    final ArrayList<PImageInfo> images = new ArrayList<PImageInfo>();
    /**
     * Post tags; replaced wholesale by the intent extra and by the subject edit result, and passed
     * on when "+" picks another photo.
     */
    ArrayList<String> tags = new ArrayList<String>();
    /**
     * Empty means no subject is chosen, and refreshViews then shows the "选择主题" prompt.
     */
    String subjectName = "";
    /**
     * Position of the photo whose menu was last opened; the menu actions and the replacement
     * result read it, so each of them range-checks it because the list can change in between.
     */
    int selectedIndex = -1;

    /**
     * subjectPicker is the inline row whose custom entry shows subjectName; subjectPanel fills the
     * panel that the subject line shows and hides. Each gets its own PImageActionAdapter.
     */
    PImageSubjectPicker subjectPicker;
    PImageSubjectPicker subjectPanel;
    PImageTagPicker tagPicker;
    EditText contentView;
    TextView subjectView;
    private LinearLayout imageStrip;
    private View panelView;
    private ChoiceDialog imageMenu;
    private OptionDialog dialog;
    /**
     * Set while the token request, the uploads or the post request run; cleared only by success in
     * publish or by onSubmitFailed.
     */
    private boolean submitting;

    public static void start(PImageEditActivity activity, PImageInfo imageInfo, String subjectId, String topicId,
                             ArrayList<String> tags) {
        Intent intent = new Intent(activity, PImagePublishActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a running instance of this screen and finishes the
        // activities above it. The photo then arrives in onNewIntent and is appended to the
        // existing form instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("imageInfo", imageInfo);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putStringArrayListExtra("tags", tags);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    private View createContentView() {
        ScrollView scrollView = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);

        contentView = new EditText(this);
        contentView.setHint("说说这张图片的故事吧");
        content.addView(contentView, new LinearLayout.LayoutParams(-1, -2));

        HorizontalScrollView stripScroll = new HorizontalScrollView(this);
        imageStrip = new LinearLayout(this);
        stripScroll.addView(imageStrip);
        // The strip scrolls sideways at 80 dp high, leaving room for the 72 dp thumbnails built in
        // refreshViews.
        content.addView(stripScroll, new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(80)));

        subjectView = new TextView(this);
        subjectView.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        subjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the subject panel, which starts hidden.
                panelView.setVisibility(panelView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        content.addView(subjectView, new LinearLayout.LayoutParams(-1, -2));

        PImageFlowLayout pickerLayout = new PImageFlowLayout(this, null);
        content.addView(pickerLayout, new LinearLayout.LayoutParams(-1, -2));
        subjectPicker = new PImageSubjectPicker(this, pickerLayout);
        subjectPicker.setListener(new PImageActionAdapter(this));

        // All subjects, opened from the subject line.
        PImageFlowLayout panelLayout = new PImageFlowLayout(this, null);
        panelView = panelLayout;
        panelView.setVisibility(View.GONE);
        content.addView(panelLayout, new LinearLayout.LayoutParams(-1, -2));
        subjectPanel = new PImageSubjectPicker(this, panelLayout);
        subjectPanel.setListener(new PImageActionAdapter(this));

        FlowLayout tagLayout = new FlowLayout(this);
        content.addView(tagLayout, new LinearLayout.LayoutParams(-1, -2));
        tagPicker = new PImageTagPicker(this, tagLayout);
        return scrollView;
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView("取消", new PublishClickListener(this));
        addTitleMiddleTextView("发布晒单");
        addTitleRightTextView("发布", new SubmitClickListener(this));
    }

    @Override
    protected void initData() {
        // When the extra is absent, tags keeps its empty list, so the initial list is never null.
        if (getIntent().getStringArrayListExtra("tags") != null) {
            tags = getIntent().getStringArrayListExtra("tags");
        }
        // The photo passed by the editor through start becomes the first entry.
        addImage(getIntent());
    }

    @Override
    protected void initContentView() {
        // The custom entry is labelled 自定义主题 at first; onActivityResult later replaces the label
        // with the typed subject.
        subjectPicker.setCustomSubject("自定义主题");
        tagPicker.setTags(tags);
        refreshViews();
        // The subject list loads in the background, and SubjectLoadCallback receives it as
        // PImageSubject.
        HttpTask task = new HttpTask();
        task.setRequest(PImageApi.subjectList());
        task.setListener(new SubjectLoadCallback(this, PImageSubject.class));
        task.execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A photo from the editor on a reused instance is appended; the refresh is posted to the
        // decor view, so it runs later on the main thread.
        addImage(intent);
        getWindow().getDecorView().post(new RefreshRunnable(this));
    }

    private void addImage(Intent intent) {
        // An intent without the extra adds nothing.
        PImageInfo info = (PImageInfo) intent.getSerializableExtra("imageInfo");
        if (info != null) {
            images.add(info);
        }
    }

    void refreshViews() {
        // Rebuilds every thumbnail from images, so each view's tag is always its current index,
        // and the "+" tile is always last. For example, after deleting index 1 of three photos,
        // the old third photo gets tag 1.
        imageStrip.removeAllViews();
        int size = DensityUtils.dip2px(72);
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is decoded from its file at 72 dp square on every refresh.
            imageView.setImageBitmap(ImageUtils.decodeBitmap(images.get(i).getImagePath(), size, size));
            imageView.setTag(i);
            imageView.setOnClickListener(new ImageClickListener(this));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = DensityUtils.dip2px(4);
            imageStrip.addView(imageView, params);
        }
        TextView addView = new TextView(this);
        addView.setText("+");
        addView.setTextSize(30);
        addView.setGravity(android.view.Gravity.CENTER);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new pick for one more photo, carrying the topic and the current tags;
                // the photo comes back through the picker and the editor.
                PImagePickerActivity.startPublish(PImagePublishActivity.this,
                        getIntent().getStringExtra("topicId"), tags);
            }
        });
        imageStrip.addView(addView, new LinearLayout.LayoutParams(size, size));
        // For example, subjectName "旅行" is shown as "主题: 旅行".
        subjectView.setText(StringUtils.isEmpty(subjectName) ? "选择主题" : "主题: " + subjectName);
    }

    void onImageClick(View v) {
        // The tag set in refreshViews is the photo's index in images; the menu offers cover,
        // replace and delete.
        selectedIndex = (Integer) v.getTag();
        imageMenu = DialogFactory.showChoiceDialog(this, new String[]{"设为封面", "更换图片", "删除图片"});
        imageMenu.setItemListener(new PImageMenuListener(this));
    }

    void dismissImageMenu() {
        // The null check lets this run when no menu is open, and clearing the field makes a second
        // call do nothing.
        if (imageMenu != null) {
            imageMenu.dismiss();
            imageMenu = null;
        }
    }

    /** The cover is the first photo. */
    void setAsCover() {
        // Index 0 is already the cover, so only later indices move. For example, [A,B,C] with
        // selectedIndex 2 becomes [C,A,B]; an out-of-range index does nothing.
        if (selectedIndex > 0 && selectedIndex < images.size()) {
            images.add(0, images.remove(selectedIndex));
            refreshViews();
        }
    }

    void replaceImage() {
        // The album picker is limited to one photo, and its result is handled under
        // REQUEST_REPLACE.
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("maxCount", 1);
        startActivityForResult(intent, REQUEST_REPLACE);
    }

    void deleteImage() {
        // The removed photo goes to DeleteImagesTask in a one-element list before the strip is
        // rebuilt. selectedIndex is not reset, so the range check guards its next use.
        if (selectedIndex >= 0 && selectedIndex < images.size()) {
            ArrayList<PImageInfo> removed = new ArrayList<PImageInfo>();
            removed.add(images.remove(selectedIndex));
            new DeleteImagesTask(this).execute(removed);
            refreshViews();
        }
    }

    void onCustomSubjectClick() {
        // The edit screen gets the current subject and tags and returns both under the same extra
        // names, which onActivityResult reads under REQUEST_SUBJECT.
        Intent intent = new Intent(this, PImageSubjectEditActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putStringArrayListExtra("tags", tags);
        startActivityForResult(intent, REQUEST_SUBJECT);
    }

    void onSubjectNameChanged(String name) {
        subjectName = name;
        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without data, leaves everything as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REPLACE) {
            List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("photoItemList");
            // Only the first returned photo is used, and selectedIndex is checked again because
            // the list may have changed while the picker was open. set returns the old entry,
            // which goes to DeleteImagesTask.
            if (photos != null && !photos.isEmpty() && selectedIndex >= 0 && selectedIndex < images.size()) {
                ArrayList<PImageInfo> replaced = new ArrayList<PImageInfo>();
                replaced.add(images.set(selectedIndex, new PImageInfo(photos.get(0).getPath(), false)));
                new DeleteImagesTask(this).execute(replaced);
                refreshViews();
            }
        } else if (requestCode == REQUEST_SUBJECT) {
            // A missing subject becomes empty. tags is taken as returned, and both pickers are
            // updated before the refresh.
            subjectName = StringUtils.nullToEmpty(data.getStringExtra("subjectName"));
            tags = data.getStringArrayListExtra("tags");
            subjectPicker.setCustomSubject(subjectName);
            tagPicker.setTags(tags);
            refreshViews();
        }
    }

    /** Asks before leaving when there is something to lose; false when nothing was asked. */
    boolean showExitDialogIfNeeded() {
        // Nothing to lose means no photos and no text; a subject or tags alone do not trigger the
        // question.
        if (images.isEmpty() && contentView.getText().length() == 0) {
            return false;
        }
        // The dialog is kept in a field so that dismissDialog can close it; its two listeners hold
        // this activity.
        dialog = new OptionDialog(this);
        dialog.setTitle("放弃发布");
        dialog.setMessage("确定放弃这次晒单吗？");
        dialog.setTitleText("放弃");
        dialog.setMessageText("继续编辑");
        dialog.setPositiveListener(new PImageConfirmListener(this));
        dialog.setNegativeListener(new PImageDialogListener(this));
        dialog.show();
        return true;
    }

    void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Leaves the screen; the editor's temporary files go. */
    void exitPublish() {
        // The task gets a copy of the list, not the field itself, holding every photo still in the
        // form.
        new DeleteImagesTask(this).execute(new ArrayList<PImageInfo>(images));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once when nothing would be lost; otherwise the choice is left to the
        // dialog.
        if (!showExitDialogIfNeeded()) {
            exitPublish();
        }
    }

    void submit() {
        // Repeated taps while a submission runs are ignored.
        if (submitting) {
            return;
        }
        if (images.isEmpty()) {
            showToast("请添加图片");
            return;
        }
        submitting = true;
        HttpTask task = new HttpTask();
        // One token request covers all the photos; uploadImage then takes one key per photo from
        // it, starting at index 0 with an empty array.
        task.setRequest(PImageApi.picToken(images.size()));
        task.setListener(new BanTangJsonListener<ArticleImageQiniuTokenResult>(ArticleImageQiniuTokenResult.class) {
            @Override
            public void onTaskResult(ArticleImageQiniuTokenResult result) {
                uploadImage(result, 0, new JSONArray());
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                onSubmitFailed(msg);
            }
        });
        task.execute();
    }

    /** Uploads photo index, then the next; after the last one the post is sent. */
    void uploadImage(final ArticleImageQiniuTokenResult token, final int index, final JSONArray pics) {
        // The recursion ends past the last photo. For example, with two photos, indices 0 and 1
        // are handled and index 2 sends the post, with the cover first in pics.
        if (index >= images.size()) {
            publish(pics);
            return;
        }
        final PImageInfo info = images.get(index);
        // Each photo takes the next key from the token result, so the order of the keys follows
        // the order of the photos.
        final String key = token.removeFirstKey();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("x:oauth_token", BtApp.getUserPrefs().getUser().getAccess_token());
        new n().a(info.getImagePath(), key, token.getToken(), new com.a.a.c.l() {
            @Override
            public void a(String k, com.a.a.b.m uploadInfo, org.json.JSONObject response) {
                // A missing or failed result stops the chain, and the empty message makes
                // onSubmitFailed show the general failure text. The next submit starts again from
                // the first photo with a new token request.
                if (uploadInfo == null || uploadInfo.error != null) {
                    onSubmitFailed("");
                    return;
                }
                // With inJustDecodeBounds set, only the width and height are read from the file,
                // without decoding any pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(info.getImagePath(), options);
                JSONObject pic = new JSONObject();
                // The URL is the token's pic_sources prefix followed by this photo's key; the
                // entry also carries the photo's own tags.
                pic.put("url", token.getPic_sources() + key);
                pic.put("width", options.outWidth);
                pic.put("height", options.outHeight);
                pic.put("tags", info.getTags());
                pics.add(pic);
                // The next photo starts only from this callback, so photos are handled one at a
                // time in list order.
                uploadImage(token, index + 1, pics);
            }
        }, new q(params, null, false, null, null));
    }

    private void publish(JSONArray pics) {
        HttpTask task = new HttpTask();
        // Sends the text, pics as one JSON string, the subject name, the picker's tags text and
        // the topicId, which is empty when there is none.
        task.setRequest(PImageApi.publish(contentView.getText().toString(), JSON.toJSONString(pics), subjectName,
                tagPicker.getTagsText(), StringUtils.nullToEmpty(getIntent().getStringExtra("topicId"))));
        task.setListener(new BanTangJsonListener<PostDetailResult>(PostDetailResult.class) {
            @Override
            public void onTaskResult(PostDetailResult result) {
                // Success clears the flag and leaves through exitPublish, which hands every photo
                // to DeleteImagesTask.
                submitting = false;
                showToast("发布成功");
                exitPublish();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                onSubmitFailed(msg);
            }
        });
        task.execute();
    }

    void onSubmitFailed(String msg) {
        // Clearing the flag allows another submit; an empty message falls back to the general
        // text.
        submitting = false;
        showToast(StringUtils.isEmpty(msg) ? "发布失败，请稍后重试" : msg);
    }
}
