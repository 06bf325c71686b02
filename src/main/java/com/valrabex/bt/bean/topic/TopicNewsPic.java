/*
 * Holds one picture with its size strings, like state, share url, product count, and the list of
 * Author users who liked it. addLikeUser and removeLikeUser edit likes_list in place, getPicScale
 * derives the height-to-width ratio from the size strings, and clone gives a shallow copy.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicNewsPic implements Serializable, Cloneable {

	private static final long	serialVersionUID	= 1L;

	private String				id					= "";
	private String				pic					= "";
	private boolean				islike;
	private String				likes				= "";
	private String				width				= "";
	private String				height				= "";
	private String				share_url			= "";
	private String				product_count		= "";
	private List<Author>		likes_list;
	
	/**
	 * Inserts at the front, so the latest addition is listed first; a null user is ignored, the
	 * list is created on first use, and duplicates are not checked.
	 */
	public void addLikeUser(Author user){
		if(user != null){
			if(likes_list == null){
				likes_list = new ArrayList<Author>();
			}
			likes_list.add(0, user);
		}
	}

	/**
	 * Shallow copy: likes_list is shared with the original, so addLikeUser on the clone also
	 * changes the source's list. On any exception the error is printed and null is returned.
	 */
	@Override
	public TopicNewsPic clone(){
		TopicNewsPic clone = null;
		try{
			clone = (TopicNewsPic) super.clone();
		}catch(Exception e){
			System.out.println(e.toString());
		}
		return clone;
	}
	
	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getLikes() {
		return likes;
	}

	public List<Author> getLikes_list() {
		return likes_list;
	}
	
	public String getPic() {
		return pic;
	}

	// height divided by width; a zero width counts as 1
	public float getPicScale(){
		int iW = NumberUtils.parseInt(width, 1);
		long iH = NumberUtils.parseLong(height, 1L);
		// With iW 200 and iH 300 the result is 1.5; height is parsed as a long and width as an int
		// before both are cast to float.
		return ((float) iH) / (float) (iW == 0 ? 1 : iW);
	}
	
	public String getProduct_count() {
		return product_count;
	}

	public String getShare_url() {
		return share_url;
	}
	
	public String getWidth() {
		return width;
	}

	public boolean islike() {
		return islike;
	}

	public void removeLikeUser(String userId){
		if(StringUtils.isEmpty((CharSequence) userId) || likes_list == null){
			return;
		}
		// Removes only the first entry whose user id matches and then stops, so the index shift
		// after remove never skips an element; an empty id or a null list returns at once.
		for(int i = 0; i < CollectionUtils.size(likes_list); i++){
			if(userId.equals(CollectionUtils.getItem(likes_list, i).getUser_id())){
				likes_list.remove(i);
				break;
			}
		}
	}
	
	public void setHeight(String height) {
		this.height = StringUtils.filterNull(height);
	}

	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}
	
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	
	public void setLikes(String likes) {
		this.likes = StringUtils.filterNull(likes);
	}

	public void setLikes_list(List<Author> likes_list) {
		this.likes_list = likes_list;
	}

	public void setPic(String pic) {
		this.pic = StringUtils.filterNull(pic);
	}

	public void setProduct_count(String product_count) {
		this.product_count = StringUtils.filterNull(product_count);
	}

	public void setShare_url(String share_url) {
		this.share_url = StringUtils.filterNull(share_url);
	}

	public void setWidth(String width) {
		this.width = StringUtils.filterNull(width);
	}

}
