package com.valrabex.BanTang.util;

import com.rentalor.util.NumberUtils;

/**
 * The text of a place in a subject's contribution ranking.
 */
public class RankUtil {

	/**
	 * "第N名" for a place from 1 up; "未上榜" for anything else (the "-1" of an author without one).
	 */
	public static String getRankText(String rankNo) {
		int rank = NumberUtils.parseInt(rankNo, -1);
		return rank > 0 ? "第" + rank + "名" : "未上榜";
	}
}
