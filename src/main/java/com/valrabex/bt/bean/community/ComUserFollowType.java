package com.valrabex.bt.bean.community;

import com.valrabex.bt.observer.follow.FollowEvent;

/**
 * The follow attributes of a user bean; the same contract as FollowEvent.
 */
public interface ComUserFollowType extends FollowEvent {
}
