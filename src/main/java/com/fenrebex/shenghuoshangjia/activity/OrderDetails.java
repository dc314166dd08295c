/*
 * Shows one order and lets the merchant ask for a refund or a cancellation. The launching intent
 * must carry two string extras: order, whose value decides which action button is made visible,
 * and id, which is sent as order_id with each request. Loading posts to ORDERDETAIL under code 101
 * and fills the views from the first entry of order_detail. Both buttons post to REFUND under code
 * 102, and a status of 1 sets MainActivity.count to 1 and closes the screen.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.bean.OrderDetailsBean;
import com.fenrebex.shenghuoshangjia.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetails extends BaseActivity {
    private ImageView iv_submit_img;
    private TextView tv_submit_title;
    private TextView tv_submit_type;
    private TextView tv_submit_num;
    private TextView tv_submit_money, tv_submit_money_guoqu;
    private TextView tv_shouhuo;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_dingdna;
    private TextView tv_dingdnatime;
    private TextView tv_money;
    private TextView tv_num;
    private Button tuikuan;
    private Button quxiao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setTitleString("订单详情");
        initView();
        initData();
    }

    private void initView() {
        iv_submit_img = (ImageView) findViewById(R.id.iv_submit_img);
        tv_submit_title = (TextView) findViewById(R.id.tv_submit_title);
        tv_submit_type = (TextView) findViewById(R.id.tv_submit_type);
        tv_submit_num = (TextView) findViewById(R.id.tv_submit_num);
        tv_submit_money = (TextView) findViewById(R.id.tv_submit_money);
        tv_submit_money_guoqu = (TextView) findViewById(R.id.tv_submit_money_guoqu);
        tv_shouhuo = (TextView) findViewById(R.id.tv_shouhuo);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_dingdna = (TextView) findViewById(R.id.tv_dingdna);
        tv_dingdnatime = (TextView) findViewById(R.id.tv_dingdnatime);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_num = (TextView) findViewById(R.id.tv_num);
        // Draws the original price struck through beside the current price.
        tv_submit_money_guoqu.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        quxiao = (Button) findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
        tuikuan = (Button) findViewById(R.id.tuikuan);
        tuikuan.setOnClickListener(this);
        // getStringExtra returns null when order is missing, so these equals calls need the extra
        // to be present. quxiao is shown for 3 or 4 and tuikuan for 6, 9 or 10; this code never
        // hides either button.
        if (getIntent().getStringExtra("order").equals("3") || getIntent().getStringExtra("order").equals("4")) {
            quxiao.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("order").equals("9") || getIntent().getStringExtra("order").equals("10")
                ||getIntent().getStringExtra("order").equals("6")) {
            tuikuan.setVisibility(View.VISIBLE);
        }
    }


    public void initData() {
        orderdetail();
    }

    /**
     * Sends the id extra as order_id; the reply arrives in Getsuccess under code 101.
     */
    private void orderdetail() {
        RequestParams params = new RequestParams();
        params.put("order_id", getIntent().getStringExtra("id"));
        Post(Util.ORDERDETAIL, params, 101);
    }

    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        if (what == 101) {
            List<OrderDetailsBean> dataList = new ArrayList<OrderDetailsBean>();
            // Only the first element of order_detail is displayed; an order the server refuses
            // comes without one, and its msg is shown instead.
            if (jsonObject.getJSONArray("order_detail") == null || jsonObject.getJSONArray("order_detail").isEmpty()) {
                ShowToast(jsonObject.getString("msg"));
                return;
            }
            // The beans are built by writing the array back to JSON text and parsing that into
            // OrderDetailsBean, so their fields follow the server's key names.
            dataList.addAll(JSONArray.parseArray(jsonObject.getJSONArray("order_detail").toJSONString(), OrderDetailsBean.class));
            // Image paths in the reply are relative and are joined to Util.HOME_URL.
            Glide.with(mContext)
                    .load(Util.HOME_URL + dataList.get(0).getGood_img())
                    .centerCrop()
                    .into(iv_submit_img);
            tv_submit_title.setText(dataList.get(0).getGood_name());
            tv_submit_type.setText(dataList.get(0).getMerchant_name());
            tv_submit_money.setText(dataList.get(0).getGood_now_price());
            tv_submit_money_guoqu.setText(dataList.get(0).getGood_original_price());
            tv_shouhuo.setText("收货人:" + dataList.get(0).getReceiver_name());
            tv_phone.setText("电话:" + dataList.get(0).getReceiver_mobile());
            tv_address.setText("收货地址:" + dataList.get(0).getReceiver_address());
            // tv_dingdna repeats the goods name, and the quantity appears twice: with good_sum 2
            // the views read 数量:2 and x2.
            tv_dingdna.setText(dataList.get(0).getGood_name());
            tv_dingdnatime.setText("下单时间:" + dataList.get(0).getCreate_time());
            tv_money.setText("总价:" + dataList.get(0).getOrder_price());
            tv_num.setText("数量:" + dataList.get(0).getGood_sum());
            tv_submit_num.setText("x" + dataList.get(0).getGood_sum());
        } else {
            // Reached for code 102, the reply to reFund; on failure the screen stays open with the
            // server's msg shown.
            if (jsonObject.getIntValue("status") == 1) {
                ShowToast(jsonObject.getString("msg"));
                MainActivity.count = 1;
                finish();
            } else {
                ShowToast(jsonObject.getString("msg"));
            }
        }
    }

    /**
     * Posts the same order_id to REFUND under code 102, whichever button was tapped.
     */
    private void reFund() {
        RequestParams params = new RequestParams();
        params.put("order_id", getIntent().getStringExtra("id"));
        Post(Util.REFUND, params, 102);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Example: with order 9 only tuikuan is shown; tapping it calls reFund, and the reply
        // lands in the 102 branch of Getsuccess.
        switch (view.getId()) {
            case R.id.quxiao:
                reFund();
                break;
            case R.id.tuikuan:
                reFund();
                break;
        }
    }
}
