/*
 * Picks a background color from an index in a cycle of eight, and sets a card status icon's image
 * and visibility from a status code string.
 */
package com.valrabex.bt.util;

import android.widget.ImageView;

import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;

public class ColorImageUtil {

    public static int getBgColor(int num) {
        // The values cycle every 8: 10 maps to case 2 and 16 to case 0. A negative num keeps a
        // negative remainder, such as -1, and falls to default.
        num %= 8;
        int temp;
        switch (num) {
            case 0:
                temp = 0xFFFF8309;
                break;
            case 1:
                temp = 0xFFC6DE00;
                break;
            case 2:
                temp = 0xFFB5B1A5;
                break;
            case 3:
                temp = 0xFFFFD800;
                break;
            case 4:
                temp = 0xFFAE63FD;
                break;
            case 5:
                temp = 0xFF01E1AA;
                break;
            case 6:
                temp = 0xFF7BA5F0;
                break;
            default:
                temp = 0xFFFFB876;
                break;
        }
        return temp;
    }

    public static void setStatusIcon(String status,ImageView iv_bt_card_status){
        // "0", "1" and "3" show the view with their icon and "2" hides it. Any other value,
        // including null, leaves the view as it was.
        if ("0".equals(status)) {
            iv_bt_card_status.setImageResource(DrawableIds.ic_bt_card_status_0);
            EditTextUtils.showView(iv_bt_card_status);
        } else if ("1".equals(status)) {
            EditTextUtils.showView(iv_bt_card_status);
            iv_bt_card_status.setImageResource(DrawableIds.ic_bt_card_status_1);
        }
        if ("3".equals(status)) {
            iv_bt_card_status.setImageResource(DrawableIds.ic_bt_card_status_3);
            EditTextUtils.showView(iv_bt_card_status);
        }
        if("2".equals(status)){
            EditTextUtils.hideView(iv_bt_card_status);
        }
    }
}
