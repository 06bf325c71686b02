/*
 * Holds an id and a boolean result for one like request. result starts false and id starts empty,
 * and setId passes its argument through StringUtil.orEmpty.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

/**
 * Like 接口返回结果详情 Bean
 * 
 * @Title: LikeResult.java
 */
public class LikeResult {

	private String id = "";
	private boolean result;

	public String getId() {
		return id;
	}

	public boolean isResult() {
		return result;
	}

	public void setId(String id) {
		this.id = StringUtil.orEmpty(id);
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
