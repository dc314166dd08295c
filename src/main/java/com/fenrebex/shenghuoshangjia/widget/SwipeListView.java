package com.fenrebex.shenghuoshangjia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The order lists' ListView, placed inside a SwipeRefreshLayout. */
public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
