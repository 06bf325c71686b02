/*
 * Routes URLs clicked in a web page. handleBtSchemeUrl sorts each URL into a share link, a product
 * like link, a news picture like link, or anything else. The two kinds of like link have their
 * query parameters parsed and passed to the registered BtSchemeActionListener, and any other
 * non-empty URL goes to SchemeLauncher.launch. The setWebView…LikeState methods work the other
 * way: they call page JavaScript functions to play the like animation, turning IDs into JavaScript
 * literals with toJsArg. The listener is optional, and each callback helper does nothing while it
 * is null.
 */
package com.valrabex.bt.activity.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.util.SchemeLauncher;

import java.net.URLDecoder;

/**
 * Web内容页Scheme辅助
 */
public class BtSchemeHelper {

    /**
     * Set through setBtSchemeActionListener and may stay null, so every callback helper checks it
     * first.
     */
    private BtSchemeActionListener mLisn;
    
    /**
     * 调用onBtSchemeShareUrlClick
     */
    private void callbackSahreUrlClick(String url)
    {
        if(mLisn != null){
            mLisn.onBtSchemeShareUrlClick(url);
        }
    }

    /**
     * 调用onBtSchemeBrandProductLikeUrlClick
     */
    private void callbackBrandProductLikeUrlClick(String productId, boolean likeState, String pic)
    {
        if(mLisn != null){
            mLisn.onBtSchemeBrandProductLikeUrlClick(productId, likeState, pic);
        }
    }
    
    /**
     * 调用onBtSchemeNewsPicLikeUrlClick
     */
    private void callbackNewsPicLikeUrlClick(String newsPicId, boolean likeState, String pic)
    {
        if(mLisn != null){
            mLisn.onBtSchemeNewsPicLikeUrlClick(newsPicId, likeState, pic);
        }
    }
    
	/**单品喜欢Url*/
	private void handleBrandProductLikeUrlClick(String url){
		// Any exception here, including one from URL decoding, is swallowed and the listener is
		// not called for that URL. The stack trace is printed only when LogUtils.isDebug() is
		// true.
		try {
			Uri parseUrl 		   = Uri.parse(url);
			String productId   	   = StringUtils.filterNull(parseUrl.getQueryParameter("id"));
			// isLiked is true only when like_state is exactly "1". A value of "0", any other
			// value, or a missing parameter all give false.
			boolean isLiked        = "1".equals(StringUtils.filterNull(parseUrl.getQueryParameter("like_state")));
			String pic			   = StringUtils.filterNull(parseUrl.getQueryParameter("pic"));
			pic					   = URLDecoder.decode(pic,"utf-8");
			callbackBrandProductLikeUrlClick(productId, isLiked, pic);
		} catch (Exception e) {
			if(LogUtils.isDebug()){
				e.printStackTrace();
			}
		}
	}
	
	/**晒单喜欢Url*/
	private void handleNewsPicLikeUrlClick(String url){
		try {
			Uri parseUrl 		   = Uri.parse(url);
			String newsPicId       = StringUtils.filterNull(parseUrl.getQueryParameter("id"));
			boolean isLiked        = "1".equals(StringUtils.filterNull(parseUrl.getQueryParameter("like_state")));		//当前状态""-未喜欢,1-已喜欢
			String pic			   = StringUtils.filterNull(parseUrl.getQueryParameter("pic"));
			pic					   = URLDecoder.decode(pic,"utf-8");
			callbackNewsPicLikeUrlClick(newsPicId, isLiked, pic);
		} catch (Exception e) {
			if(LogUtils.isDebug()){
				e.printStackTrace();
			}
		}
	}
	
    /**
     * 处理内部Scheme
     */
    public boolean handleBtSchemeUrl(Activity activity, String url)
    {
        // The checks run in this order and the first match wins. The three recognised link kinds
        // return true even when no listener is set. An empty URL returns false without reaching
        // the launcher, and any other URL returns whatever SchemeLauncher.launch reports.
        boolean scheme = false;
        
        if(StringUtils.isEmpty((CharSequence)url)){
            scheme = false;
        }else if(SchemeLauncher.isShareUrl(url)){
            scheme = true;
            callbackSahreUrlClick(url);
        }else if(SchemeLauncher.isBrandProductLikeUrl(url)){
            scheme = true;
            handleBrandProductLikeUrlClick(url);
        }else if(SchemeLauncher.isNewsPicLikeUrl(url)){
            scheme = true;
            handleNewsPicLikeUrlClick(url);
        }
        else{
            scheme = SchemeLauncher.launch(activity, url);
        }
        
        return scheme;
    }
    
    
    /**
     * 触发H5晒单喜欢动画，设置喜欢状态
     */
    public void setWebViewNewsPicLikeState(WebView webview, String newsPicId, boolean isLike){
        // The like state is sent as 1 or 0. For example, id "42" with isLike true loads
        // javascript:tkWantedAnimate(42,1).
        webview.loadUrl("javascript:tkWantedAnimate(" + toJsArg(newsPicId) + ","+(isLike ? "1" : "0")+")");
    }
    
    /**
     * 触发H5单品喜欢动画，设置喜欢状态
     */
    public void setWebViewProductLikeState(WebView webview, String productId, boolean isLike){
        webview.loadUrl("javascript:productLikeAnimate(" + toJsArg(productId) + ","+(isLike ? "1" : "0")+")");
    }

    /**
     * 将ID转换为JS参数：数字原样输出，其他内容输出为转义后的字符串
     */
    private static String toJsArg(String value){
        if(value == null){
            return "null";
        }
        if(value.matches("-?\\d+")){
            return value;
        }
        StringBuilder sb = new StringBuilder("'");
        for(int i = 0; i < value.length(); i++){
            char c = value.charAt(i);
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')){
                sb.append(c);
            }else{
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }
    
    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setBtSchemeActionListener(BtSchemeActionListener lisn)
    {
        this.mLisn = lisn;
    }
    
    /**
     * 处理Scheme的回调
     */
    public interface BtSchemeActionListener{
        public void onBtSchemeShareUrlClick(String url);
        public void onBtSchemeBrandProductLikeUrlClick(String productId, boolean likeState, String pic);
        public void onBtSchemeNewsPicLikeUrlClick(String newsPicId, boolean likeState, String pic);
    }
}
