/*
 * Callbacks a screen implements to receive taps on a notice row, a user, or an action link, each
 * identified by list position.
 */
package com.valrabex.bt.adapter.message;

import com.valrabex.bt.bean.common.CUser;

public interface NoticeActionListener {
    void onItemClick(int position);
    void onUserClick(int position,CUser user);
    void onActionClick(int position);
}
