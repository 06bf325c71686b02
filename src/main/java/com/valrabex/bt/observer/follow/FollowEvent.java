package com.valrabex.bt.observer.follow;

/**
 * A user whose follow state changed: the user beans carry it, and FollowManager hands the bean to
 * its listeners. The type is the relation code the server uses ("0" none, "1" following,
 * "3" mutual).
 */
public interface FollowEvent {

    String getAttrUserId();

    String getAttrFollowType();

    void setAttrFollowType(String followType);
}
