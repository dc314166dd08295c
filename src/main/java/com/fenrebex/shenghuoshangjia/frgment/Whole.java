/*
 * Shows a paged list of all the merchant's orders, sent with order_type "-1", and opens the
 * details screen for a tapped row. initView sets up pull-to-refresh, loading more rows at the
 * bottom of the list and item taps. initData attaches the adapter to orderBeans and loads page 1.
 * Each load posts the current thisPage through orderList. Getsuccess then replaces the rows for
 * page 1 or appends them for later pages. rl_jiazai's visibility doubles as an in-flight flag, so
 * that only one next-page request runs at a time.
 */
package com.fenrebex.shenghuoshangjia.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.activity.OrderDetails;
import com.fenrebex.shenghuoshangjia.adapte.MyOrderAdapte;
import com.fenrebex.shenghuoshangjia.bean.OrderBean;
import com.fenrebex.shenghuoshangjia.utils.Util;
import com.fenrebex.shenghuoshangjia.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class Whole extends BaseFragment implements Util.OnRefreshWhole {

    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.frgment_whole, null);
    }

    private SwipeListView lv_list;
    private List<OrderBean> orderBeans;
    private MyOrderAdapte myOrderAdapte;
    private SwipeRefreshLayout swipelayout;
    private RelativeLayout rl_jiazai;
    /**
     * Last known page count; it is 0 until a reply arrives, which keeps scrolling from paging
     * early.
     */
    private int maxPage = 0;
    /**
     * 1-based page number sent by the next orderList call.
     */
    private int thisPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets code elsewhere call GetRefreshWhole through Util to reload this list.
        Util.setOnRefreshWhole(this);//注册监听器
    }

    @Override
    public void GetRefreshWhole() {
        // Resetting to page 1 makes Getsuccess discard the old rows before adding the new ones.
        thisPage=1;
        orderList();
    }

    @Override
    public void initView() {
        super.initView();
        swipelayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipelayout);
        rl_jiazai = (RelativeLayout) getView().findViewById(R.id.rl_jiazai);
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed immediately and is not shown during the request.
                swipelayout.setRefreshing(false);
                thisPage = 1;
                orderList();
            }
        });
        lv_list = (SwipeListView) getView().findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only reacts when the final row is visible.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // 判断滚动到底部
                    if (thisPage < maxPage && rl_jiazai.getVisibility() == View.GONE) {
                        // Example: with maxPage 4 and thisPage 3, page 4 is loaded; when thisPage
                        // reaches 4, scrolling asks for nothing. A GONE rl_jiazai means no request
                        // is outstanding.
                        thisPage++;
                        orderList();
                        // While rl_jiazai is visible, further scrolls are ignored until the reply
                        // or the failure hides it.
                        rl_jiazai.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The order id goes out as "id" and the status as "order"; the row position
                // indexes orderBeans directly.
                startActivity(new Intent(getActivity(), OrderDetails.class)
                        .putExtra("id", orderBeans.get(position).getOrder_id())
                        .putExtra("order", orderBeans.get(position).getOrder_status()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter shares this list object, so rows added later appear once
        // notifyDataSetChanged runs. initView must have set lv_list first.
        orderBeans = new ArrayList<>();
        myOrderAdapte = new MyOrderAdapte(getActivity(), orderBeans);
        lv_list.setAdapter(myOrderAdapte);
        orderList();
    }

    private void orderList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("merchanter_id", Util.merchanter_id);
        // order_type "-1" is sent for this tab; the request code is 101.
        requestParams.put("order_type", "-1");
        requestParams.put("page", thisPage);
        Post(Util.ORDERLIST, requestParams, 101);
    }

    @Override
    public void GetFail() {
        super.GetFail();
        // a failed next page is asked for again
        if (thisPage > 1) {
            // Example: if page 2 fails, thisPage goes back to 1, so the next scroll to the bottom
            // requests page 2 again. A failure on page 1 leaves it at 1.
            thisPage--;
        }
        // Hiding rl_jiazai lets paging start again.
        rl_jiazai.setVisibility(View.GONE);
    }

    @Override
    public void Getsuccess(JSONObject object, int what) {
        super.Getsuccess(object, what);
        rl_jiazai.setVisibility(View.GONE);
        // A page-1 reply replaces the rows, and any later page adds to them.
        if (thisPage == 1) {
            orderBeans.removeAll(orderBeans);
        }
        // Each reply replaces maxPage with its "page" value.
        maxPage = object.getIntValue("page");
        orderBeans.addAll(JSONArray.parseArray(object.getJSONArray("order_list").toJSONString(), OrderBean.class));
        myOrderAdapte.notifyDataSetChanged();
    }
}
