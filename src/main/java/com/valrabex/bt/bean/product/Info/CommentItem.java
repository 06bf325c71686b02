/*
 * Comment bean that adds reply count, official and praise strings and two flags to BaseComment,
 * and reports itself as type 6 through BaseProductType. Its string setters pass values through
 * TextUtil.filterNull, while the boolean setters store their argument directly.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.TextUtil;
import com.valrabex.bt.bean.common.BaseComment;

import java.io.Serializable;

/**
 * 评论对象
 *
 */
public class CommentItem extends BaseComment implements BaseProductType,
		Serializable {

	private static final long serialVersionUID = 1L;

	private String replys = "";

	/**
	 * Kept as a string rather than a boolean, unlike is_praise and is_hot below.
	 */
	private String is_official = "";

	/**
	 * Both flags default to false until their setters run.
	 */
	private boolean is_praise;
	private boolean is_hot;

	private String praise = "";

	public String getIs_official() {
		return is_official;
	}

	public String getPraise() {
		return praise;
	}

	public String getReplys() {
		return replys;
	}

	/**
	 * Returns the fixed value 6 on every call; no field affects it.
	 */
	@Override
	public int getType() {
		return 6;
	}

	public boolean is_hot() {
		return is_hot;
	}

	public boolean is_praise() {
		return is_praise;
	}

	public void setIs_hot(boolean is_hot) {
		this.is_hot = is_hot;
	}

	public void setIs_official(String is_official) {
		this.is_official = TextUtil.filterNull(is_official);
	}

	public void setIs_praise(boolean is_praise) {
		this.is_praise = is_praise;
	}

	public void setPraise(String praise) {
		this.praise = TextUtil.filterNull(praise);
	}

	public void setReplys(String replys) {
		this.replys = TextUtil.filterNull(replys);
	}

}
