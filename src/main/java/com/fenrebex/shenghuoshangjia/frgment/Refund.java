/*
 * Shows the merchant's orders of order_type "4" as a paged list that grows as the user scrolls.
 * initView wires pull-to-refresh, end-of-list paging and row taps, and initData creates the list,
 * hands it to the adapter and requests page one. Every request goes through orderList, which posts
 * the current thisPage, and the reply lands in Getsuccess or GetFail. thisPage, maxPage and the
 * visibility of rl_jiazai together hold the paging state: a page-one reply replaces the list, a
 * later page is appended, and a failure rolls thisPage back.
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

/**
 * Order list for order_type "4"; registered with Util as its OnRefreshRefund callback.
 */
public class Refund extends BaseFragment implements Util.OnRefreshRefund {
    private RelativeLayout rl_jiazai;
    private SwipeRefreshLayout swipelayout;
    private SwipeListView lv_list;
    /**
     * Page count from the last reply; starting at 0 keeps thisPage < maxPage false, so scroll
     * paging cannot start before the first success.
     */
    private int maxPage = 0;
    /**
     * One-based page number sent by orderList; reset to 1 to reload and raised by one for each
     * next-page load.
     */
    private int thisPage = 1;
    private MyOrderAdapte myOrderAdapte;
    /**
     * Shared with myOrderAdapte as the same object, so it is only ever changed in place after
     * initData.
     */
    private List<OrderBean> orderBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgment_whole, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance so GetRefreshRefund can reload page one from outside the fragment.
        Util.setOnRefreshRefund(this);
    }

    @Override
    public void GetRefreshRefund() {
        // Page one makes Getsuccess empty the list first, so the list is rebuilt instead of
        // extended.
        thisPage = 1;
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
                // The spinner is stopped immediately, not when the reply comes; the reload runs as
                // a normal page-one request.
                swipelayout.setRefreshing(false);
                thisPage = 1;
                orderList();
            }
        });
        lv_list = (SwipeListView) getView().findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // load the next page once the last item is shown and no load is running
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (thisPage < maxPage) {
                        if (rl_jiazai.getVisibility() == View.GONE) {
                            // Example: thisPage 1 and maxPage 2 at the bottom asks for page 2;
                            // after that reply 2 < 2 is false, so paging ends.
                            thisPage++;
                            orderList();
                            // While rl_jiazai is visible the check above fails, so only one
                            // next-page request runs until a reply hides it.
                            rl_jiazai.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes orderBeans directly, so list rows must map one-to-one to
                // entries.
                startActivity(new Intent(getActivity(), OrderDetails.class).putExtra("id", orderBeans.get(position).getOrder_id()).
                        putExtra("order", orderBeans.get(position).getOrder_status()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // lv_list is read here, so initView must already have run; building the list before the
        // adapter lets both share it.
        orderBeans = new ArrayList<>();
        myOrderAdapte = new MyOrderAdapte(getActivity(), orderBeans);
        lv_list.setAdapter(myOrderAdapte);
        orderList();
    }

    private void orderList() {
        RequestParams params = new RequestParams();
        params.put("merchanter_id", Util.merchanter_id);
        params.put("order_type", "4");
        params.put("page", thisPage);
        // Request code 101 is passed through to Getsuccess as what.
        Post(Util.ORDERLIST, params, 101);
    }

    @Override
    public void GetFail() {
        super.GetFail();
        // Hiding the indicator re-enables paging; a failed next page is asked for again.
        if (thisPage > 1) {
            // Page one is left at 1, so thisPage never goes below the first page.
            thisPage--;
        }
        rl_jiazai.setVisibility(View.GONE);
    }

    @Override
    public void Getsuccess(JSONObject result, int what) {
        super.Getsuccess(result, what);
        rl_jiazai.setVisibility(View.GONE);
        if (thisPage == 1) {
            // Removing the list from itself empties it, so a page-one reply replaces all rows
            // loaded so far.
            orderBeans.removeAll(orderBeans);
        }
        // Replaced on each reply by the "page" field; getIntValue returns 0 if the field is
        // missing, which blocks further paging.
        maxPage = result.getIntValue("page");
        // order_list is re-serialised and parsed into OrderBean items, appended after the rows of
        // earlier pages.
        orderBeans.addAll(JSONArray.parseArray(result.getJSONArray("order_list").toJSONString(), OrderBean.class));
        // The adapter works on orderBeans itself, so the new rows show only after this notify.
        myOrderAdapte.notifyDataSetChanged();
    }
}
