package com.valrabex.bt.article.upload;

import com.a.a.c.n;
import com.a.a.c.q;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticleImageQiniuTokenResult;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.util.ArticleEditorUtil;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Publishes an article: the pictures picked on the device ("file://" addresses) are uploaded one
 * after the other with the keys of one upload token, each picture then takes its address on the
 * server, and the content is sent to topics/article/publish (as a new article, or again under
 * articleId). The listener hears the progress and the end.
 */
public class ArticleUploader {

    private ArticlePublishCallback listener;
    private String accessToken;
    private ArticleEditor editor;
    private String articleId;

    private ArticleImageQiniuTokenResult tokenResult;
    private final List<ArticleContentPicture> pictures = new ArrayList<ArticleContentPicture>();
    private int uploadedCount;

    public void setListener(ArticlePublishCallback listener) {
        this.listener = listener;
    }

    public void start(String accessToken, ArticleEditor editor, String articleId) {
        this.accessToken = accessToken;
        this.editor = editor;
        this.articleId = articleId;
        pictures.clear();
        uploadedCount = 0;
        List<ArticleContentType> contentList = editor.getContent_list();
        for (int i = 0; i < CollectionUtils.size(contentList); i++) {
            ArticleContentType content = contentList.get(i);
            if (content instanceof ArticleContentPicture
                    && ((ArticleContentPicture) content).getImage_url().startsWith("file://")) {
                pictures.add((ArticleContentPicture) content);
            }
        }
        if (pictures.isEmpty()) {
            publishArticle();
        } else {
            requestUploadToken();
        }
    }

    private void requestUploadToken() {
        HttpTask task = new HttpTask();
        task.setRequest(ArticleApi.picToken(pictures.size()));
        task.setListener(new BanTangJsonListener<ArticleImageQiniuTokenResult>(ArticleImageQiniuTokenResult.class) {
            @Override
            public void onTaskResult(ArticleImageQiniuTokenResult result) {
                tokenResult = result;
                uploadNextPicture();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                notifyError(code, msg);
            }
        });
        task.execute();
    }

    private void uploadNextPicture() {
        if (uploadedCount >= pictures.size()) {
            publishArticle();
            return;
        }
        ArticleContentPicture picture = pictures.get(uploadedCount);
        HashMap<String, String> headparams = new HashMap<String, String>();
        headparams.put("x:oauth_token", accessToken);
        headparams.put("x:client_id", "YOUR_CLIENT_ID");
        headparams.put("x:client_secret", "YOUR_CLIENT_SECRET");
        n uploadManager = new n();
        uploadManager.a(picture.getLocalImagePath(), tokenResult.removeFirstKey(), tokenResult.getToken(),
                new UploadCompleteHandler(this, picture),
                new q(headparams, null, false, new UploadProgressHandler(this), null));
    }

    /**
     * @param percent how far the current picture has got, 0..1
     */
    void onPictureProgress(double percent) {
        if (listener != null) {
            listener.onPublishProgress((int) ((uploadedCount + percent) * 100 / (pictures.size() + 1)));
        }
    }

    void onPictureUploaded(ArticleContentPicture picture, String key) {
        picture.setImage_url(tokenResult.getPic_sources() + key);
        uploadedCount += 1;
        uploadNextPicture();
    }

    /**
     * The generic "try again later" text is shown, since the upload's own error is not meant for
     * the user.
     */
    void onPictureFailed() {
        notifyError(-1, "");
    }

    private void publishArticle() {
        // The first picture is the cover when the article has none.
        if (StringUtils.isEmpty(editor.getCover_url())) {
            for (int i = 0; i < CollectionUtils.size(editor.getContent_list()); i++) {
                if (editor.getContent_list().get(i) instanceof ArticleContentPicture) {
                    editor.setCover_url(((ArticleContentPicture) editor.getContent_list().get(i)).getImage_url());
                    break;
                }
            }
        }
        // toJson drops the empty texts from the list it is given, so it gets a copy: the editor's
        // list is the one on screen.
        String content = ArticleEditorUtil.toJson(ArticleEditor.deepClone(editor));
        HttpTask task = new HttpTask();
        task.setRequest(ArticleApi.publishArticle(articleId, content, editor.getActivity_id()));
        task.setListener(new BanTangJsonListener<ArticlePublishResult>(ArticlePublishResult.class) {
            @Override
            public void onTaskResult(ArticlePublishResult result) {
                if (listener != null) {
                    listener.onPublishProgress(100);
                    listener.onPublishSuccess(result);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                notifyError(code, msg);
            }
        });
        task.execute();
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onPublishError(code, message);
        }
    }
}
