/*
 * Holds one folder's display data (id, title, item count, picture with its width and height,
 * description and icon) along with flags for default, similar recommendation, a creation request
 * and creation success. Each string setter passes its argument through a StringUtils helper before
 * storing it. The boolean setters store the value as given, and every getter returns its field
 * unchanged.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Folder implements Serializable {
	private String box_id = "";
	private String title = "";
	private String count = "";
	private String pic = "";
	/**
	 * Unlike the other strings, width and height have no initializer, so getWidth and getHeight
	 * return null until their setters are called.
	 */
	private String width;
	private String height;
	private String desc = "";
	private String icon = "";
	private boolean is_default;
	private boolean is_similar;//是否相似推荐
	private boolean isCreate;//是否创建文件夹
	private boolean createFolder;//是否创建文件夹成功

	public String getBox_id() {
		return box_id;
	}

	public String getCount() {
		return count;
	}

	public String getDesc() {
		return desc;
	}

	public String getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getWidth() {
		return width;
	}

	public boolean isCreate() {
		return isCreate;
	}

	public boolean isCreateFolder() {
		return createFolder;
	}

	public boolean is_default() {
		return is_default;
	}

	public boolean is_similar() {
		return is_similar;
	}

	public void setBox_id(String box_id) {
		this.box_id = StringUtils.nullToEmpty(box_id);
	}

	/**
	 * count is the only field routed through nullToZero instead of nullToEmpty; before any call it
	 * still holds its "" initializer.
	 */
	public void setCount(String count) {
		this.count = StringUtils.nullToZero(count);
	}

	public void setCreateFolder(boolean createFolder) {
		this.createFolder = createFolder;
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setHeight(String height) {
		this.height = StringUtils.nullToEmpty(height);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	/**
	 * The setter name setIsCreate pairs with the getter isCreate(); it is separate from
	 * createFolder, which changes only through setCreateFolder.
	 */
	public void setIsCreate(boolean isCreate) {
		this.isCreate = isCreate;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}

	public void setIs_similar(boolean is_similar) {
		this.is_similar = is_similar;
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setWidth(String width) {
		this.width = StringUtils.nullToEmpty(width);
	}
}
