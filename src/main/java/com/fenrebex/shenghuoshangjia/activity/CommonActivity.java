/*
 * Shows a fixed common-questions screen under the shared toolbar, titled only after setContentView
 * has created the toolbar helper.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.os.Bundle;

import com.fenrebex.shenghuoshangjia.R;

public class CommonActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setTitleString("常见问题");
    }
}
