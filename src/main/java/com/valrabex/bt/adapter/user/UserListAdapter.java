package com.valrabex.bt.adapter.user;

/**
 * The name the user search results use for UserAdapter.
 */
public class UserListAdapter extends UserAdapter {
}
