/*
 * Helpers that copy a User's id, avatar and nickname into a new Author, and that read login state
 * from the app's user manager.
 */
package com.valrabex.bt.util;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.community.Author;

public class AuthorUtils {

    public static Author toAuthor(User user)
    {
        Author author = new Author();
        author.setUser_id(user.getUser_id());
        author.setAvatar(user.getAvatar());
        author.setNickname(user.getNickname());
        return author;
    }

    public static boolean isLogin()
    {
        return BtApp.getInstance().getUserManager().isLogin();
    }

    /**
     * Returns exactly what isLogin returns.
     */
    public static boolean isLogin2()
    {
        return isLogin();
    }
}
