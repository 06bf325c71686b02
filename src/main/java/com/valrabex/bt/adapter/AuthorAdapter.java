package com.valrabex.bt.adapter;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.community.Author;

/**
 * Rows of users (avatar, nickname, action); avatarBaseUrl, when not empty, is put before each
 * avatar path.
 */
public class AuthorAdapter extends BaseListAdapter<Author> {

    final String avatarBaseUrl;

    public AuthorAdapter(String avatarBaseUrl) {
        this.avatarBaseUrl = avatarBaseUrl;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new AuthorHolder(this);
    }
}
