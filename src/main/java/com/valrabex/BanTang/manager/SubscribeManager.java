/*
 * Reads the JSON array in the app asset "subscribe_tags" into a list of SubscribeItem objects with
 * fastjson when the shared instance is first built. getInstance creates that instance lazily from
 * the first Context it gets. releaseInstance clears the list and drops the instance, so a later
 * getInstance loads the asset again.
 */
package com.valrabex.BanTang.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.valrabex.BanTang.bean.SubscribeItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class SubscribeManager 
{
	private static SubscribeManager mManager;
	/**
	 * Holds subscribe items; null when the asset failed to open or parse.
	 */
	private List<SubscribeItem> mCourseList;
	
	private SubscribeManager(Context context)
	{
		initCourseList(context);
	}
	
	/**
	 * Later Context arguments are ignored while an instance exists.
	 */
	public static SubscribeManager getInstance(Context context)
	{
		if(mManager == null)
		{
			mManager = new SubscribeManager(context);
		}
		return mManager;
	}
	
	private void release()
	{
		if(mCourseList != null)
		{
			// Clearing empties the object callers got from getSubscribeList as well.
			mCourseList.clear();
			mCourseList = null;
		}
	}
	
	public static void releaseInstance()
	{
		if(mManager != null)
		{
			mManager.release();
			mManager = null;
		}
	}
	
	public List<SubscribeItem> getSubscribeList()
	{
		// Returns the held list itself, not a copy; may be null.
		return mCourseList;
	}
	
	private void initCourseList(Context context)
	{
		BufferedReader reader = null;
		try 
		{
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("subscribe_tags")));
			StringBuilder builder = new StringBuilder();
	        String line;

	        // Line breaks are dropped as the lines are joined for parsing.
	        while ((line = reader.readLine()) != null) 
	        {
	            builder.append(line);
	        }
	        mCourseList = JSON.parseArray(builder.toString(), SubscribeItem.class);
		} 
		catch(Exception e) 
		{
            // Any failure leaves mCourseList null; the trace is printed only in debug mode.
            if(LogMgr.isDebug())
            {
    			e.printStackTrace();
            }
		}
		finally
		{
			// reader is null here if opening the asset threw.
			IOUtil.closeReader(reader);
		}
	}
}
