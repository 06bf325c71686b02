/*
 * Holds one goods item as an IProduct bean, with setters that clean input before storing it and
 * getters that return it unchanged. Each string setter runs its value through a TextUtil helper.
 * Likes falls back to "0", price gets a leading "￥" unless it already has one, and dateline is
 * multiplied by 1000, so for those fields the setters and getters are not symmetric.
 */
package com.valrabex.BanTang.bean.goods;

import com.rentalor.util.TextUtil;
import com.valrabex.BanTang.bean.product.IProduct;

/**
 * 一个单品的bean
 * 
 */
public class GoodThing implements IProduct{

	private String id = "";
	private String good_id = "";
	private String title = "";
	private String price = "";
	private String category = "";
	private String pic = "";
	private String url = "";
	private String item_id = "";
	private String platform = "";
	/**
	 * Holds the value as already scaled by setDateline, never the raw argument.
	 */
	private long dateline = 0l;
	private String likes = "";
	private boolean islike;

	@Override
	public String getCategory() {
		return category;
	}
	public long getDateline() {
		return dateline;
	}
	
	 
	public String getGood_id() {
		return good_id;
	}
	@Override
	public String getId() {
		return id;
	}
	 
	public String getItem_id() {
		return item_id;
	}
	 
	@Override
	public String getLikes() {
		return likes;
	}
	 
	public String getPic() {
		return pic;
	}
	public String getPlatform() {
		return platform;
	}
	public String getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	@Override
	public boolean islike() {
		return islike;
	}
	 
	public void setCategory(String category) {
		this.category = TextUtil.valueOrEmpty(category);
	}
	 
	public void setDateline(long dateline) {
		// Scales on the way in: setDateline(1500) makes getDateline() return 1500000, so passing a
		// getter result back in multiplies it a second time.
		this.dateline = dateline*1000;
	}
	 
	public void setGood_id(String good_id) {
		this.good_id = TextUtil.valueOrEmpty(good_id);
	}
	 
	public void setId(String id) {
		this.id = TextUtil.valueOrEmpty(id);
	}
	 
	@Override
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setItem_id(String item_id) {
		this.item_id = TextUtil.valueOrEmpty(item_id);
	}
	 
	@Override
	public void setLikes(String likes) {
		this.likes = TextUtil.valueOrDefault(likes,"0");
	}
	 
	public void setPic(String pic) {
		this.pic = TextUtil.valueOrEmpty(pic);
	}
	 
	public void setPlatform(String platform) {
		this.platform = TextUtil.valueOrEmpty(platform);
	}
	 
	public void setPrice(String price) {
		 String retString = TextUtil.valueOrEmpty(price);
		 // Prepends the yuan sign only when none appears anywhere in the text: "12.5" becomes
		 // "￥12.5", "￥12.5" stays as it is, and an empty result becomes just "￥".
		 this.price =retString.contains("￥") ? retString : "￥"+retString;
	}
	 
	public void setTitle(String title) {
		this.title = TextUtil.valueOrEmpty(title);
	}
	 
	public void setUrl(String url) {
		this.url = TextUtil.valueOrEmpty(url);
	}
 
}
