package com.valrabex.bt.core;

/**
 * Des: 网络接口
 */
public class ApiUrls
{

	/**
	 * Not final, so it can be reassigned at run time and readers see the current value.
	 */
	public static String baseUrl = "http://open4.example/";

}
