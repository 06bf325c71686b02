package com.valrabex.bt.activity.community.group;

import com.valrabex.bt.bean.community.group.GroupDetailResult;

/**
 * A loaded page of the group screen: the answer and the tab it belongs to, kept until the tab's
 * list asks for it.
 */
class GroupDetailHolder {

    GroupDetailResult result;
    int position;
}
