/*
 * Contract shared by product beans: read-only id and category, plus a writable like count and
 * liked flag.
 */
package com.valrabex.BanTang.bean.product;

public interface IProduct {
 
	String getId();
	String getCategory();
	  
	String getLikes();
	void setLikes(String likes); 
	
	boolean islike();
	void setIslike(boolean islike);
	
	
}
