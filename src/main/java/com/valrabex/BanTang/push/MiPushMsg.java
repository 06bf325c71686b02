/*
 * Plain serializable holder for a push message's type, extend and title strings. Each field starts
 * as an empty string, and each setter passes its argument through StringUtil.nullToEmpty before
 * storing it. toString lists all three fields on separate lines.
 */
package com.valrabex.BanTang.push;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.bean.common.ActivityLaunchType;

import java.io.Serializable;

public class MiPushMsg implements ActivityLaunchType, Serializable {

    private String type = "";
    private String extend = "";
    private String title = "";// 显示标题

    public String getExtend() {
        return extend;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExtend(String s) {
        this.extend = StringUtil.nullToEmpty(s);
    }

    public void setTitle(String title) {
        this.title = StringUtil.nullToEmpty(title);
    }

    public void setType(String t) {
        this.type = StringUtil.nullToEmpty(t);
    }

    @Override
    public String toString() {
        return "pus msg type=" + type + ", \n extend=" + extend + ", \n title=" + title;
    }

}
