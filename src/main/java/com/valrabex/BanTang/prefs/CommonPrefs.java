/*
 * Keeps app settings in one ExSharedPrefs store named "setting", behind a lazily created shared
 * instance. It offers typed getters and setters for login state, search history and hot searches,
 * guide flags, the push switch, the config version and the first open time. A User cache sits in
 * front of the stored user: getUser fills it, saveUser replaces it, and loginOut and release clear
 * it. Most setters return the store's boolean result, and setFirstOpenInfo and isOlderConfig check
 * the stored config version against the app's version code.
 */
package com.valrabex.BanTang.prefs;

import android.content.Context;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.AppInfoUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.bean.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommonPrefs 
{
	/**
	 * Null until the first getInstance call and again after releaseInstance.
	 */
	private static CommonPrefs mPrefs;
	private final String KEY_DEVICE_INFO_SENDED = "deviceInfoSended";
	private final String KEY_SEARCH_HISTORY = "searchHistory";
	private final String KEY_SEARCH_HOT = "searchHot";
	//非数据库保存的用户信息
	private final String KEY_USER = "user";
	private final String KEY_THIRD_PART_LOGIN = "third_part_login";
	/**
	 * These keys are final instance fields, so they are reached through an instance.
	 */
	public final String LOGIN_TYPE = "login_type";
	public final String FIRST_LAUNCHER = "first_launcher";
	public final String KEY_VERSION = "config_version";
	public final String KEY_FIRST_TIME = "first_open_time";
	//引导页
	public final String SUBSCRIBE_GUIDE = "subscribe_gudie";
	public final String TOPIC_DETAIL_GUIDE = "topic_detail_gudie";
	public final String TOPIC_LIKE_CHANGE_GUIDE = "like_change_guide";
	public final String SIGN_IN_GUIDE = "sign_in_gudie";
	public final String DEL_LIKE_GUIDE = "del_like_gudie";
	public final String DAREN_GUIDE = "daren_gudie";
	public final String CARD_MOVE = "card_move";
	public final String KEY_USER_SUBSCRIBE = "user_subscribe";
	
	public final String KEY_PUSH_STATUS = "push_status";
	
	/**
	 * In-memory copy of the stored user.
	 */
	private User mUserCache;

	private ExSharedPrefs mExSharedPrefs;
	
	private CommonPrefs(Context context)
	{
		// Every key of this class is kept in this one store.
		mExSharedPrefs = new ExSharedPrefs(context, "setting");
	}
	
	public static CommonPrefs getInstance(Context context)
	{
		if(mPrefs == null)
		{
			mPrefs = new CommonPrefs(context);
		}
		return mPrefs;
	}
	
	private void release()
	{
		mUserCache = null;
		mExSharedPrefs = null;
	}
	
	public static void releaseInstance()
	{
		if(mPrefs != null)
		{
			mPrefs.release();
			mPrefs = null;
		}
	}
	
	public void saveDeviceInfoSended(boolean sended)
	{
		mExSharedPrefs.putBoolean(KEY_DEVICE_INFO_SENDED, sended);
	}
	
	public boolean isDeviceInfoSended()
	{
		return mExSharedPrefs.getBoolean(KEY_DEVICE_INFO_SENDED, false);
	}
	
	/**
	 * A null argument is stored as an empty list.
	 */
	public void saveSearchHistory(LinkedList<String> data)
	{
		if(data == null)
		{
			data = new LinkedList<String>();
		}
		mExSharedPrefs.putSerializable(KEY_SEARCH_HISTORY, data);
	}
	
	public LinkedList<String> getSearchHistories()
	{
		// The cast expects the value that saveSearchHistory wrote; a null result becomes a new
		// empty list, so callers always get a list.
		LinkedList<String> result = (LinkedList<String>) mExSharedPrefs.getSerializable(KEY_SEARCH_HISTORY);
		if(result == null)
		{
			result = new LinkedList<String>();
		}
		return result;
	}

	public void saveSearchHot(List<String> data)
	{
		if(data == null)
		{
			data = new ArrayList<String>();
		}
		// The cast throws ClassCastException for a List type that is not Serializable; the
		// ArrayList made for null is Serializable.
		mExSharedPrefs.putSerializable(KEY_SEARCH_HOT, (Serializable) data);
	}
	
	public List<String> getSearchHots()
	{
		List<String> result = (List<String>) mExSharedPrefs.getSerializable(KEY_SEARCH_HOT);
		if(result == null)
		{
			result = new ArrayList<String>();
		}
		return result;
	}

	public User getUser()
	{
		// The store is read only while the cache is empty.
		if(mUserCache == null){
			mUserCache = (User)mExSharedPrefs.getSerializable(KEY_USER);
		}
		if(mUserCache == null){
			// With nothing stored, a fresh empty User is cached but not saved, so later calls
			// return that same object.
			mUserCache = new User();
		}
		return mUserCache;
	}
	
	/**
	 * 保存用户信息
	 */
	public boolean saveUser(User user){
		// The cache is set before the write, so getUser returns this user even if putSerializable
		// reports false.
		mUserCache = user;
		return mExSharedPrefs.putSerializable(KEY_USER, user);
	}
	
	/**
	 * 注销登录
	 */
	public void loginOut(){
		// Once the cache is cleared, the next getUser reads the store again and, if that gives
		// null, caches a new empty User.
		mUserCache = null;
		mExSharedPrefs.removeKey(KEY_USER);
	}

	/**
	 * 获取是否第三方登陆
	 */
	public boolean isThirdPartLogin(){
		return mExSharedPrefs.getBoolean(KEY_THIRD_PART_LOGIN, false);
	}

	/**
	 * 设置第三方登陆
	 */
	public boolean setThirdPartLogin(boolean thirdPart){
		return mExSharedPrefs.putBoolean(KEY_THIRD_PART_LOGIN, thirdPart);
	}
	
	/**
	 * 获取登陆类型
	 */
	public String getLoginType(){
		return mExSharedPrefs.getString(LOGIN_TYPE);
	}

	/**
	 * 设置登陆类型
	 * 
	 * @param type 登陆类型
	 */
	public boolean setLoginType(String type){
		return mExSharedPrefs.putString(LOGIN_TYPE, type);
	}
	
	/**
	 * 获取用户订阅列表
	 */
	public String getUserSubscribe(){
		return mExSharedPrefs.getString(KEY_USER_SUBSCRIBE);
	}
	
	/**
	 * 设置用户订阅列表
	 * 
	 * @param type 列表
	 */
	public boolean setUserSubscribe(String type){
		return mExSharedPrefs.putString(KEY_USER_SUBSCRIBE, type);
	}
	
	/**
	 * 是否第一次进入
	 */
	public boolean getFirstLaucher(){
		// Unlike getPushStatus, this passes no default, so the store's one-argument getBoolean
		// decides the value for an unset key.
		return mExSharedPrefs.getBoolean(FIRST_LAUNCHER);
	}
	
	/**
	 * 设置是否第一次进入
	 */
	public boolean setFirstLaucher(boolean type){
		return mExSharedPrefs.putBoolean(FIRST_LAUNCHER, type);
	}
	
	/**
	 * 是否开启推送
	 */
	public boolean getPushStatus(){
		// Push counts as on until it has been set.
		return mExSharedPrefs.getBoolean(KEY_PUSH_STATUS, true);
	}
	
	/**
	 * 设置推送开关
	 */
	public boolean setPushStatus(boolean type){
		return mExSharedPrefs.putBoolean(KEY_PUSH_STATUS, type);
	}
	
	// --------------------------------------------------------------- 引导页
	/**
	 * 是否弹出订阅引导
	 */
	public boolean getSubscribeGuide(){
		return mExSharedPrefs.getBoolean(SUBSCRIBE_GUIDE);
	}
	
	/**
	 * 设置是否弹出订阅引导
	 */
	public boolean setSubscribeGuide(boolean type){
		return mExSharedPrefs.putBoolean(SUBSCRIBE_GUIDE, type);
	}
	
	/**
	 * 是否启动取消喜欢引导
	 */
	public boolean getDelLikeGuide(){
		return mExSharedPrefs.getBoolean(DEL_LIKE_GUIDE);
	}
	
	/**
	 * 设置是否启动取消喜欢引导
	 */
	public boolean setDelLikeGuide(boolean type){
		return mExSharedPrefs.putBoolean(DEL_LIKE_GUIDE, type);
	}
	
	
	/**
	 * 是否启动详情页引导
	 */
	public boolean getTopicDetailGuide(){
		return mExSharedPrefs.getBoolean(TOPIC_DETAIL_GUIDE);
	}
	
	/**
	 * 设置是否启动详情页引导
	 */
	public boolean setTopicDetailGuide(boolean type){
		return mExSharedPrefs.putBoolean(TOPIC_DETAIL_GUIDE, type);
	}
	
	/**
	 * 是否弹出翻牌引导
	 */
	public boolean getCardGuide(){
		return mExSharedPrefs.getBoolean(CARD_MOVE);
	}
	
	/**
	 * 设置是否弹出翻牌引导
	 */
	public boolean setCardGuide(boolean type){
		return mExSharedPrefs.putBoolean(CARD_MOVE, type);
	}
	
	/**
	 * 是否弹出签到引导
	 */
	public boolean getSignInGuide(){
		return mExSharedPrefs.getBoolean(SIGN_IN_GUIDE);
	}
	
	/**
	 * 设置是否弹出签到引导
	 */
	public boolean setSignInGuide(boolean type){
		return mExSharedPrefs.putBoolean(SIGN_IN_GUIDE, type);
	}
	
	/**
	 * 是否弹出达人引导
	 */
	public boolean getDarenGuide(){
		return mExSharedPrefs.getBoolean(DAREN_GUIDE);
	}
	
	/**
	 * 设置是否弹出达人引导
	 */
	public boolean setDarenGuide(boolean type){
		return mExSharedPrefs.putBoolean(DAREN_GUIDE, type);
	}
	
	/**
	 * 是否弹出喜欢引导
	 */
	public boolean getLikeChangeGuide(){
		return mExSharedPrefs.getBoolean(TOPIC_LIKE_CHANGE_GUIDE);
	}
	
	/**
	 * 设置是否弹出喜欢引导
	 */
	public boolean setLikeChangeGuide(boolean type){
		return mExSharedPrefs.putBoolean(TOPIC_LIKE_CHANGE_GUIDE, type);
	}
	/**
	 * @return 获取版本号
	 */
	public String getConfigVersion()
	{
		return mExSharedPrefs.getString(KEY_VERSION);
	}
	
	/**
	 * @param code 设置版本号
	 */
	public boolean setConfigVersion(String code)
	{
		return mExSharedPrefs.putString(KEY_VERSION, code);
	}
	
	/**
	 * @return 获取首次进入时间
	 */
	public long getFirstOpenTime()
	{
		return mExSharedPrefs.getLong(KEY_FIRST_TIME);
	}
	
	/**
	 * 设置首次进入时间
	 */
	public boolean setFirstOpenTime(long firstTime)
	{
		return mExSharedPrefs.putLong(KEY_FIRST_TIME, firstTime);
	}
	
	/**
	 * 初次进入时，设置信息
	 */
	public void setFirstOpenInfo()
	{
		// Marks the first launch, stores the current version code as the config version and
		// records the open time, all through BanTangApp.getCommonPrefs().
		BanTangApp.getCommonPrefs().setFirstLaucher(true);
		BanTangApp.getCommonPrefs().setConfigVersion(AppInfoUtil.getVersionCode());
		// Milliseconds divided by 1000 give whole seconds: 1,700,000,000,123 ms becomes
		// 1,700,000,000.
		long time = System.currentTimeMillis() / 1000;
		BanTangApp.getCommonPrefs().setFirstOpenTime(time);
	}
	
	public boolean isOlderConfig()
	{
		boolean flag = false;
		try
		{
			// Compares both versions as integers: stored "12" and current "15" give true, and "15"
			// against "15" gives false. A null or non-numeric string throws NumberFormatException,
			// which is caught here so the method returns false.
			flag = Integer.parseInt(BanTangApp.getCommonPrefs().getConfigVersion()) < Integer.parseInt(AppInfoUtil.getVersionCode())?true:false;
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		
		return flag;
	}
}
