/*
 * Holds one content item as strings, counters and flags, plus references to a CUser, a
 * TopicChannelInfo, a TopicVideoInfo and a list of Pic. The type field is compared with the TYPE_
 * constants to decide which of the is...Type checks hold, and type_id adds the original-content
 * mark. Derived getters such as getAuthorName, getChannelName and getVideoUrl read the nested
 * objects and fall back to an empty string or zero when that object is null. String setters
 * normalise input through StringUtils, and clone gives a shallow copy.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Pic;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable, Cloneable {

	private static final long	serialVersionUID		= 1L;

	/**
	 * Type codes stored in the type field; isSCType and isHasLikesAttrType also treat an empty
	 * type as TYPE_SC.
	 */
	public static final String	TYPE_SC					= "0";
	public static final String	TYPE_DC					= "1";
	public static final String	TYPE_WEBVIEW			= "2";
	public static final String	TYPE_NEWS				= "3";
	public static final String	TYPE_VIDEO				= "4";
	public static final String	TYPE_POST				= "5";

	/**
	 * Values for the status field, which defaults to 0 and so equals STATUS_VERIFY_ING.
	 */
	public static final int		STATUS_VERIFY_ING		= 0;
	public static final int		STATUS_VERIFY_PASSED	= 1;
	public static final int		STATUS_VERIFY_NOT_PASSED = 2;
	public static final int		STATUS_DELETED			= 3;

	private String				id						= "";
	private String				trace_id				= "";
	private String				type					= "";
	private String				type_id					= "";
	private String				title					= "";
	private String				subtitle				= "";
	private String				desc					= "";
	private String				pic						= "";
	private String				tags					= "";
	private List<Pic>			pics;
	private CUser				user;
	private TopicChannelInfo	channel;
	/**
	 * Starts true, unlike the other boolean flags, which start false.
	 */
	private boolean				is_show_like			= true;
	private String				datestr					= "";
	private boolean				islike;
	/**
	 * The three counters start as "0", and their setters use StringUtils.filterNumber rather than
	 * filterNull.
	 */
	private String				likes					= "0";
	private String				views					= "0";
	private String				comments				= "0";
	private String				create_time_str			= "";
	private String				order_time_str			= "";
	private String				datestr_lify			= "";
	private int					status;
	private long				update_time;
	private TopicVideoInfo		video;
	/**
	 * These local flags change only through their own setters and are not derived from any other
	 * field here.
	 */
	private boolean				localIsHomeRec;
	private boolean				localIsTopicDetailRec;
	private boolean				localRead;
	private boolean				is_recommend;
	
	/**
	 * Object.clone makes a shallow copy, so pics, user, channel and video are shared with the
	 * source, and a change to one of them through the clone also shows in the original. On any
	 * exception the stack trace is printed and null is returned.
	 */
	@Override
	public Topic clone(){
		Topic clone = null;
		try{
			clone = (Topic) super.clone();
		}catch(Exception e){
			e.printStackTrace();
		}
		return clone;
	}

	/**
	 * Returns the same value as getUserAvatar; the Author and User getter pairs read the same
	 * CUser fields.
	 */
	public String getAuthorAvatar() {
		return user == null ? "" : user.getAvatar();
	}

	public String getAuthorId() {
		return user == null ? "" : user.getUser_id();
	}

	public String getAuthorName() {
		return user == null ? "" : user.getNickname();
	}

	public TopicChannelInfo getChannel() {
		return channel;
	}

	public String getChannelAvatar() {
		return channel == null ? "" : channel.getPic();
	}

	public String getChannelName() {
		return channel == null ? "" : channel.getName();
	}

	public String getComments() {
		return comments;
	}

	public String getCreate_time_str() {
		return create_time_str;
	}

	public String getDatestr() {
		return datestr;
	}

	public String getDatestr_lify() {
		return datestr_lify;
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getLikes() {
		return likes;
	}

	public String getOrder_time_str() {
		return order_time_str;
	}

	public String getPic() {
		return pic;
	}
	
	public List<Pic> getPics() {
		return pics;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getSubtitle() {
		return subtitle;
	}

	public String getTags() {
		return tags;
	}
	
	public String getTitle() {
		return title;
	}	

	public String getTrace_id() {
		return trace_id;
	}
	
	public String getType() {
		return type;
	}

	public String getType_id() {
		return type_id;
	}

	public long getUpdate_time() {
		return update_time;
	}
	
	public CUser getUser() {
		return user;
	}

	public String getUserAvatar() {
		return user == null ? "" : user.getAvatar();
	}

	public String getUserId() {
		return user == null ? "" : user.getUser_id();
	}

	public String getUserNickName() {
		return user == null ? "" : user.getNickname();
	}

	public TopicVideoInfo getVideo() {
		return video;
	}

	/**
	 * Returns 0 when there is no video object, otherwise the video's own duration.
	 */
	public int getVideoDuration() {
		return video == null ? 0 : video.getVideo_duration();
	}

	public String getVideoUrl() {
		return video == null ? "" : video.getVideo_url();
	}
	
	public String getViews() {
		return views;
	}

	public boolean hasId(){
		return !StringUtils.isEmpty((CharSequence)id);
	}

	public boolean hasTopicCover(){
		return !StringUtils.isEmpty((CharSequence) pic);
	}
	
	public boolean hasTopicPhotos(){
		return !CollectionUtils.isEmpty(pics);
	}

	/**
	 * Needs both a user object and a non-empty user id, so a CUser with an empty id counts as no
	 * user.
	 */
	public boolean hasUser() {
		return user != null && !StringUtils.isEmpty((CharSequence) user.getUser_id());
	}

	public boolean isDcType() {
		return TYPE_DC.equals(type);
	}

	/**
	 * Holds for an empty type, TYPE_SC or TYPE_DC; for example, type "" gives true and TYPE_VIDEO
	 * ("4") gives false.
	 */
	public boolean isHasLikesAttrType(){
		return StringUtils.isEmpty((CharSequence) type) || TYPE_SC.equals(type) || TYPE_DC.equals(type);
	}

	public boolean isLocalIsHomeRec() {
		return localIsHomeRec;
	}

	public boolean isLocalIsTopicDetailRec() {
		return localIsTopicDetailRec;
	}

	public boolean isLocalRead() {
		return localRead;
	}
	
	public boolean isNewsType() {
		return TYPE_NEWS.equals(type);
	}

	/**
	 * Needs both conditions: type "2" with type_id "1" gives true, while type "2" with type_id "0"
	 * gives false, as does type "3" with type_id "1".
	 */
	public boolean isOriginArticleType() {
		return TYPE_WEBVIEW.equals(type) && isOriginal();
	}

	// a type_id of "1" marks original content
	public boolean isOriginal(){
		// Reads this class's own type_id field directly rather than calling getType_id, so a
		// subclass that overrides the getter does not change this result.
		return "1".equals(type_id);
	}
	
	public boolean isPostType() {
		return TYPE_POST.equals(type);
	}

	/**
	 * Unlike isDcType and the other type checks, an empty type also counts here, so a Topic whose
	 * type was never set reports as TYPE_SC.
	 */
	public boolean isSCType() {
		return StringUtils.isEmpty((CharSequence) type) || TYPE_SC.equals(type);
	}

	public boolean isVideoType() {
		return TYPE_VIDEO.equals(type);
	}

	public boolean isWebViewType(){
		return TYPE_WEBVIEW.equals(type);
	}

	public boolean is_recommend() {
		return is_recommend;
	}

	public boolean is_show_like() {
		return is_show_like;
	}

	public boolean islike() {
		return islike;
	}

	public void setChannel(TopicChannelInfo channel) {
		this.channel = channel;
	}

	public void setComments(String comments) {
		this.comments = StringUtils.filterNumber(comments);
	}

	public void setCreate_time_str(String create_time_str) {
		this.create_time_str = StringUtils.filterNull(create_time_str);
	}
	
	public void setDatestr(String datestr) {
		this.datestr = StringUtils.filterNull(datestr);
	}

	public void setDatestr_lify(String datestr_lify) {
		this.datestr_lify = StringUtils.filterNull(datestr_lify);
	}

	/**
	 * Whitespace is trimmed after filtering, as in setTitle; the other string setters keep the
	 * text as given.
	 */
	public void setDesc(String desc) {
		this.desc = StringUtils.filterNull(desc).trim();
	}

	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}

	public void setIs_recommend(boolean is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setIs_show_like(boolean is_show_like) {
		this.is_show_like = is_show_like;
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLikes(String likes) {
		this.likes = StringUtils.filterNumber(likes);
	}

	public void setLocalIsHomeRec(boolean localIsHomeRec) {
		this.localIsHomeRec = localIsHomeRec;
	}

	public void setLocalIsTopicDetailRec(boolean localIsTopicDetailRec) {
		this.localIsTopicDetailRec = localIsTopicDetailRec;
	}

	public void setLocalRead(boolean localRead) {
		this.localRead = localRead;
	}
	
	public void setOrder_time_str(String order_time_str) {
		this.order_time_str = StringUtils.filterNull(order_time_str);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.filterNull(pic);
	}
	
	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = StringUtils.filterNull(subtitle);
	}	

	public void setTags(String tags) {
		this.tags = StringUtils.filterNull(tags);
	}

	public void setTitle(String title) {
		this.title = StringUtils.filterNull(title).trim();
	}
	
	public void setTrace_id(String trace_id) {
		this.trace_id = StringUtils.filterNull(trace_id);
	}

	public void setType(String type) {
		this.type = StringUtils.filterNull(type);
	}	

	public void setType_id(String type_id) {
		this.type_id = StringUtils.filterNull(type_id);
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}	
	
	public void setUser(CUser user) {
		this.user = user;
	}
	
	public void setVideo(TopicVideoInfo video) {
		this.video = video;
	}

	public void setViews(String views) {
		this.views = StringUtils.filterNumber(views);
	}
	
	/**
	 * Prints only the id and the title, leaving out the nested objects and counters.
	 */
	@Override
	public String toString(){
		return "Topic id = " + getId() + ", title = " + getTitle();
	}

}
