/*
 * Loads the JSON array in the app asset "category" into a list of Category objects with fastjson,
 * once, when the shared instance is created. getInstance builds that instance lazily from the
 * first Context it gets. releaseInstance empties the list and drops the instance, so the next
 * getInstance reads the asset again.
 */
package com.valrabex.BanTang.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.valrabex.bt.bean.common.Category;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class CategoryManager 
{
	private static CategoryManager mManager;
	/**
	 * Stays null when the asset cannot be opened or parsed.
	 */
	private List<Category> mCourseList;
	
	private CategoryManager(Context context)
	{
		initCourseList(context);
	}
	
	/**
	 * Only the Context of the call that creates the instance is used; later arguments are ignored
	 * until releaseInstance.
	 */
	public static CategoryManager getInstance(Context context)
	{
		if(mManager == null)
		{
			mManager = new CategoryManager(context);
		}
		return mManager;
	}
	
	private void release()
	{
		if(mCourseList != null)
		{
			// Clearing empties the list object itself, so a caller still holding it from
			// getCourseList sees it empty.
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
	
	public List<Category> getCourseList()
	{
		// Returns the held list itself, not a copy; null if loading failed.
		return mCourseList;
	}
	
	private void initCourseList(Context context)
	{
		BufferedReader reader = null;
		try 
		{
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("category")));
			StringBuilder builder = new StringBuilder();
	        String line;

	        // readLine drops line breaks, so the lines are joined with no separator before
	        // parsing.
	        while ((line = reader.readLine()) != null) 
	        {
	            builder.append(line);
	        }
	        mCourseList = JSON.parseArray(builder.toString(), Category.class);
		} 
		catch(Exception e) 
		{
            // Any failure, such as a missing asset or malformed JSON, leaves mCourseList null; the
            // trace is printed only in debug mode.
            if(LogMgr.isDebug())
            {
    			e.printStackTrace();
            }
		}
		finally
		{
			// Runs on success and failure; reader is still null here if opening the asset threw.
			IOUtil.closeReader(reader);
		}
	}
}
