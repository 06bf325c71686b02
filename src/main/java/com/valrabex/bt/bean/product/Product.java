/*
 * Base product model that NewsProduct and BrandProductDetail extend; it implements the platform,
 * type and like-state interfaces along with Serializable. String fields start as "", with
 * product_type and likes starting at "0", and setters pass their input through StringUtils helpers
 * before storing it. Two setters derive extra state: setPrice also fills localRmbPrice, and
 * setDateline scales its argument by 1000. addOrMinus1LikesByLikeState reads islike and likes
 * together, so its result depends on the like flag at the moment it is called.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.io.Serializable;

public class Product implements ProductPlatformType, ProductType, ProductLikeState, Serializable {

    private static final long serialVersionUID = 1L;
    private String id = "";// 商品ID
    private String trace_id = "";
    private String title = "";// 商品标题
    private String desc = "";// 商品描述
    private String pic = "";// 商品图片
    private String thumbnail_pic = "";// 缩略图
    private String product_type = "0";// 商品类型
    private String price = "";// 商品价格
    private String category = "";// 商品所属分类
    private String likes = "0";// 喜欢次数
    private String good_id = "";
    private String url = "";// 商品地址
    private String item_id = "";// 商品item id
    private String platform = "";// 来源平台
    private long dateline = 0;// 晒出时间
    private boolean islike;
    private String topicId = "";
    private String localRmbPrice = "";// 本地处理的带人民币符号的价格

    /**
     * Recomputes likes from its current value and the islike flag through
     * NumberUtils.addOrMinusOne, then stores the result through setLikes. Calling it twice with no
     * state change in between applies the step twice.
     */
    public void addOrMinus1LikesByLikeState() {
        setLikes(NumberUtils.addOrMinusOne(getLikes(), islike()));
    }

    @Override
    public String getCategory() {
        return category;
    }

    public long getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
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

    public String getProduct_type() {
        return product_type;
    }

    public String getRmbPrice() {
        return localRmbPrice;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 是否是品牌商品
     */
    public boolean isBrandProduct() {
        // Putting the literal first keeps this check free of null errors. Only an exact "6"
        // counts, so " 6" or "06" gives false.
        return "6".equals(product_type);
    }

    @Override
    public boolean islike() {
        return islike;
    }

    public void setCategory(String category) {
        this.category = StringUtils.nullToEmpty(category);
    }

    public void setDateline(long dateline) {
        // Multiplies by 1000 on the way in, so setDateline(1700) stores 1700000, and getDateline
        // returns that scaled value.
        this.dateline = 1000 * dateline;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setGood_id(String good_id) {
        this.good_id = StringUtils.nullToEmpty(good_id);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    @Override
    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.nullToEmpty(item_id);
    }

    @Override
    public void setLikes(String likes) {
        // Unlike the other setters here, this one uses StringUtils.nullToDefault with "0". That
        // keeps likes consistent with its "0" starting value, which addOrMinus1LikesByLikeState
        // reads.
        this.likes = StringUtils.nullToDefault(likes, "0");
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPlatform(String platform) {
        this.platform = StringUtils.nullToEmpty(platform);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
        // Adds the ￥ prefix only when the price contains none anywhere: "12" becomes "￥12", while
        // "￥12" or "12￥" are kept as they are. It reads this.price after the null step, not the
        // raw argument.
        this.localRmbPrice = this.price.contains("￥") ? this.price : "￥" + this.price;
    }

    public void setProduct_type(String product_type) {
        this.product_type = StringUtils.nullToEmpty(product_type);
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = StringUtils.nullToEmpty(thumbnail_pic);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setTopicId(String topicId) {
        this.topicId = StringUtils.nullToEmpty(topicId);
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = StringUtils.nullToEmpty(trace_id);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }

}
