package com.rentalor.activity;

/** The FragmentActivity name of ExActivity, which already is a FragmentActivity. */
public class ExFragmentActivity extends ExActivity {
}
