/*
 * Host activity with a search bar in the title and a container that switches between the invite
 * home fragment and a search-results fragment. Each fragment is created on first use and then
 * kept. switchFragment adds a fragment once and afterwards only shows and hides, so each one keeps
 * its state. currentFragment records which one is visible. A search action hides the keyboard
 * before searching, and clearing the text (including by pressing back) returns to the home
 * fragment.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewParams;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ImeHelper;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.widget.SearchTitleWidget;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 邀请好友/主页
 */
public class InviteFriendsMainAct extends JzydFragmentActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**searchbar*/
    SearchTitleWidget searchBar;
    /**输入法*/
    ImeHelper statusHelper;
    /**邀请好友首页*/
    private InviteFriendsHomeFra homeFragment;
    /**搜索结果*/
    private InviteFriendsSearchFra searchFragment;
    /**当前fra*/
    private Fragment currentFragment;

    public static void launch(Activity context) {
        Intent it = new Intent();
        it.setClass(context, InviteFriendsMainAct.class);
        context.startActivity(it);
    }

    @Override
    protected void initData() {
        // onEditorAction uses this helper to hide the keyboard before a search.
        statusHelper = new ImeHelper(this);
    }

    @Override
    protected void initTitleView() {
        //title
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //searchbar.
        searchBar = new SearchTitleWidget(this);
        searchBar.getEditText().setHint("搜索半糖用户");
        addTitleMiddleView(searchBar.getContentView(), ViewParams.createLinearParams());
    }

    @Override
    protected void initContentView() {
        // searchBar is built in initTitleView, which must run before these listeners are attached.
        searchBar.getEditText().setOnEditorActionListener(this);
        searchBar.getEditText().addTextChangedListener(this);
        showHomeFragment();
    }

    /**显示home fragment*/
    private boolean showHomeFragment() {
        if (!isCurrentFragment(homeFragment)) {
            if (homeFragment == null) {
                homeFragment = InviteFriendsHomeFra.newInstance(this);
                // The first show adds the fragment to the container; later shows reuse the added
                // instance.
                switchFragment(homeFragment, true);
            }
            else {
                switchFragment(homeFragment, false);
            }
            setCurrentFragment(homeFragment);

            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switchFragment adds fragments into this container id.
        setContentView(ViewUtils.createFrameLayout(this, R.id.container_view));
    }

    /**切换fragment.*/
    private void switchFragment(Fragment fragment, boolean isAdd) {
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        //如果是第一次加入这个fragment,则加入
        if (isAdd) {
            transaction.add(R.id.container_view, fragment);
        }
        // The previous fragment is read from currentFragment before callers update it, so
        // setCurrentFragment must come after this call.
        transaction.show(fragment);

        //把现在显示的fragment隐藏
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Allows the commit after state has been saved, for example from the keyboard callback, at
        // the cost of this transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearched = false;
        // Only the search action is consumed, even when the keyword is empty and a toast is shown;
        // other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String keyword = ViewUtils.getText(searchBar.getEditText());
            if (StringUtil.isEmpty((CharSequence) keyword)) {
                showToast("请输入搜索关键词");
            }
            else {
                // The search starts only after the keyboard has hidden; the keyword is captured
                // before that.
                statusHelper.hideSoftInput(searchBar.getEditText(), new ImeHelper.OnImeHiddenListener() {
                    @Override
                    public void onImeHidden() {
                        searchFriends(keyword);
                    }
                });
            }
            isSearched = true;
        }

        return isSearched;
    }

    private boolean searchFriends(String keyword) {
        // When search results are already visible, only the keyword changes and false is returned.
        // A fragment switch returns true.
        if (isCurrentFragment(searchFragment)) {
            searchFragment.searchKeyword(keyword);
            return false;
        }
        else {
            if (searchFragment == null) {
                searchFragment = InviteFriendsSearchFra.newInstance(this);
                switchFragment(searchFragment, true);
            }
            else {
                switchFragment(searchFragment, false);
            }
            setCurrentFragment(searchFragment);
            searchFragment.searchKeyword(keyword);
        }
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //关键词移除时,显示home fragment
        if (s.length() == 0) {
            showHomeFragment();
        }
    }

    private boolean isCurrentFragment(Fragment fragment) {
        // When currentFragment is null this returns false, so the first showHomeFragment call
        // proceeds while homeFragment is still null.
        return currentFragment != null && currentFragment == fragment;
    }

    private void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        //搜索中状态,点击返回退出搜索.
        if (searchBar.getEditText().getText().length() > 0) {
            searchBar.getEditText().setText("");
        }
        else {
            super.onBackPressed();
        }
    }
}
