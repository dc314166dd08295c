/*
 * Wraps a screen's layout in a vertical LinearLayout that has the inflated toolbar first. The
 * caller uses getContentView as the screen and setTitle to write into the toolbar's tv_title.
 */
package com.fenrebex.shenghuoshangjia.utils;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrebex.shenghuoshangjia.R;

/**
 * Puts the toolbar above a screen's layout; the title stands centred in the toolbar.
 */
public class ToolBarHelper {
    private final LinearLayout mContentView;
    private final Toolbar mToolBar;
    private final TextView mTitle;

    public ToolBarHelper(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        // Inflating with the container as parent but without attaching keeps the XML layout
        // parameters; the view is then added explicitly.
        mToolBar = (Toolbar) inflater.inflate(R.layout.toolbar, mContentView, false);
        mTitle = (TextView) mToolBar.findViewById(R.id.tv_title);
        mContentView.addView(mToolBar);
        View userView = inflater.inflate(layoutId, mContentView, false);
        // A height of 0 with weight 1 makes the screen's layout take all the height left below the
        // toolbar.
        mContentView.addView(userView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public LinearLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
