/*
 * Holds one page of an expert's page: user is the expert header and product the products of that
 * page. user and product have no default and stay null until set, while every field of DarenInfo
 * starts as an empty string, or "0" for likes, so a field never set reads as that value rather
 * than null.
 */
package com.valrabex.BanTang.bean;

import java.util.List;

/**
 * One page of an expert's page: the expert (only with the first page) and products.
 */
public class Daren {

    private DarenInfo user;
    private List<DarenProduct> product;

    public DarenInfo getUser() {
        return user;
    }

    public void setUser(DarenInfo user) {
        this.user = user;
    }

    public List<DarenProduct> getProduct() {
        return product;
    }

    public void setProduct(List<DarenProduct> product) {
        this.product = product;
    }

    /** The expert shown in the page header; likes is the count of likes on the expert's products. */
    public static class DarenInfo {
        /**
         * With every text field starting empty, a header filled from a DarenInfo whose fields were
         * never set shows blanks, not null.
         */
        private String user_id = "";
        private String nickname = "";
        private String avatar = "";
        private String cover = "";
        private String label = "";
        private String label_id = "";
        private String introduction = "";
        private String sign = "";
        /**
         * likes is a count held as text, starting at "0", not a number.
         */
        private String likes = "0";

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }
    }
}
