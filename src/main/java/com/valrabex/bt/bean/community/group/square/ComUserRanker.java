package com.valrabex.bt.bean.community.group.square;

import com.valrabex.bt.bean.community.ComUser;

/**
 * 贡献榜上的用户 (an entry of a group's contribution list in Dynamic.rank_list).
 */
public class ComUserRanker extends ComUser {
}
