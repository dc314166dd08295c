/*
 * Shows a fixed about screen inside BaseActivity's toolbar wrapper; setTitleString works only
 * after setContentView has built that wrapper.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.os.Bundle;

import com.fenrebex.shenghuoshangjia.R;

public class AboutMyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_my);
        setTitleString("关于我们");
    }
}
