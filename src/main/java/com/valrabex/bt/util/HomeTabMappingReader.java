/*
 * Reads key=value pairs from the first entry in the installed package whose name starts with
 * META-INF/home_tab_mapping, and returns them as a map. One static method opens the package as a
 * zip, scans its entries, parses lines, and closes the reader and the zip in finally. Any
 * exception stops the read and returns whatever was stored so far, possibly an empty map.
 */
package com.valrabex.bt.util;

import com.rentalor.util.ApkUtils;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.IOUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HomeTabMappingReader extends ApkUtils
{

	// 从安装包 META-INF 中读取 key=value 形式的首页 tab 映射
	public static HashMap<String, String> readHomeTabMapping()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		ZipFile zipFile = null;
		BufferedReader reader = null;
		try
		{
			String apkFilePath = BtApp.getContext().getApplicationInfo().sourceDir;
			zipFile = new ZipFile(apkFilePath);
			Enumeration<?> enumeration = zipFile.entries();
			while (enumeration.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry) enumeration.nextElement();
				String zipEntryName = entry.getName();
				if (zipEntryName.startsWith("META-INF/home_tab_mapping"))
				{
					reader = new BufferedReader(
							new InputStreamReader(zipFile.getInputStream(entry)));
					String line = "";
					while ((line = reader.readLine()) != null)
					{
						// "a=b=c" keeps only a and b, "a=" splits to one part and is skipped, and
						// a repeated key keeps its last value.
						String[] kv = line.split("=");
						if (CollectionUtils.size(kv) >= 2)
						{
							map.put(StringUtils.nullToEmpty(kv[0]), StringUtils.nullToEmpty(kv[1]));
						}
					}
					// Only the first matching entry is read.
					break;
				}
			}
		}
		catch (Exception e)
		{
			if (LogUtils.isDebug())
			{
				e.printStackTrace();
			}
		}
		finally
		{
			IOUtils.closeSilently(reader);
			if (zipFile != null)
			{
				try
				{
					zipFile.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
		return map;
	}
}
