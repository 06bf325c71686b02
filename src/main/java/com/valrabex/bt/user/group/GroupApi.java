package com.valrabex.bt.user.group;

import com.valrabex.bt.api.CommunityApi;

/** The group screen's name of bt.api.CommunityApi. */
public class GroupApi extends CommunityApi {
}
