/*
 * Shows a phone-contacts invite screen: a back button and a search field sit in the title bar, and
 * InviteFriendsRelationPhoneContactFra holds the contact list. Each edit in the search field
 * passes the full text straight to that fragment's searchContacts. initContentView needs the
 * search bar built in initTitleView and the fragment set in onCreate to exist already.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.view.ImeHelper;
import com.valrabex.BanTang.widget.SearchTitleWidget;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 邀请好友/手机联系人
 */
public class InviteFriendsRelationPhoneContactAct extends JzydFragmentActivity implements TextWatcher {

    /**contact fra.*/
    private InviteFriendsRelationPhoneContactFra contactFragment;
    /**searchbar*/
    SearchTitleWidget searchBar;
    /**输入法*/
    ImeHelper statusHelper;

    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void start(Activity context) {
        Intent it = new Intent();
        it.setClass(context, InviteFriendsRelationPhoneContactAct.class);
        context.startActivity(it);
    }

    @Override
    protected void initData() {
        statusHelper = new ImeHelper(this);
    }

    @Override
    protected void initTitleView() {
        //title
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the activity at once, whatever is typed in the search
                // field.
                finish();
            }
        });
        //searchbar.
        searchBar = new SearchTitleWidget(this);
        // The search bar fills the middle of the title bar.
        addTitleMiddleView(searchBar.getContentView(),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is set here, and initContentView fetches it with getFragment.
        setFragmentView(InviteFriendsRelationPhoneContactFra.class.getName());
    }

    @Override
    protected void initContentView() {
        // The cast expects the fragment class set in onCreate.
        contactFragment = (InviteFriendsRelationPhoneContactFra) getFragment();
        // The watcher is attached only after contactFragment is assigned, so afterTextChanged
        // never sees it null.
        searchBar.getEditText().addTextChangedListener(this);
        searchBar.getEditText().setHint("搜索通讯录好友");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters on every edit. An empty or blank keyword shows all contacts again.
        contactFragment.searchContacts(s.toString());
    }
}
