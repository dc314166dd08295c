/*
 * Adapts a list of OrderBean to rows inflated from item_order, filling the text fields and loading
 * each row's image with Glide.
 */
package com.fenrebex.shenghuoshangjia.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.bean.OrderBean;
import com.fenrebex.shenghuoshangjia.utils.Util;

import java.util.List;

/**
 * One row per order: the goods' picture and name, the order's price and the count.
 */
public class MyOrderAdapte extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so items added to the caller's list appear once the adapter
     * is notified that its data changed.
     */
    private final List<OrderBean> list;

    public MyOrderAdapte(Context context, List<OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; every field below is set on
        // each call, so a reused row shows nothing of its previous order.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        OrderBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getGood_name());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + bean.getOrder_price());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("x" + bean.getGood_sum());
        // good_img is appended to HOME_URL, so it is taken as a path under the server root.
        Glide.with(context)
                .load(Util.HOME_URL + bean.getGood_img())
                .centerCrop()
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
