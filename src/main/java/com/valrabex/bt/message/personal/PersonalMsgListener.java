package com.valrabex.bt.message.personal;

import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;

/**
 * Told by PersonalMsgManager when fresh personal message counts arrive.
 */
public interface PersonalMsgListener {

    void onPersonalMsg(PersonalMsgPkg personalMsgPkg);
}
