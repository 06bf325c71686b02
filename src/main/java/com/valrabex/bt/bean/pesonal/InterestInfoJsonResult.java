/*
 * Carries a user's id, hobby, gender code and birth value, and implements the common Gender
 * interface; gender starts as "0" and passes through nullToEmpty when set.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Gender;

public class InterestInfoJsonResult implements Gender {
    private String user_id = "";
    private String hobby = "";
    private String gender = "0";
    private long birth;

    public long getBirth() {
        return birth;
    }

    public String getGender() {
        return gender;
    }

    public String getHobby() {
        return hobby;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Only the exact code "1" counts as male, so "0", an empty string or any other value returns
     * false.
     */
    public boolean isGenderMan() {
        return "1".equals(gender);
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setGender(String gender) {
        this.gender = StringUtils.nullToEmpty(gender);
    }

    public void setHobby(String hobby) {
        this.hobby = StringUtils.nullToEmpty(hobby);
    }

    public void setUser_id(String user_id) {
        this.user_id = StringUtils.nullToEmpty(user_id);
    }


}
