/*
 * Shows the withdrawal details passed in the intent. Once a password is typed, it posts them with
 * the merchant id to the withdraw address, and the server's reply decides whether the screen
 * closes.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.Util;

/**
 * Confirms the withdrawal that WithdrawalsActivity checked: shows the "phone" (Alipay account),
 * "name" and "money" extras and sends them with the merchant's login password.
 */
public class verificationActivity extends BaseActivity {
    private EditText ed_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        setTitleString("提现验证");
        ((TextView) findViewById(R.id.tv_phone)).setText("支付宝账户:" + getIntent().getStringExtra("phone"));
        ((TextView) findViewById(R.id.tv_name)).setText("姓名:" + getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_money)).setText("提现金额:￥" + getIntent().getStringExtra("money"));
        ed_password = (EditText) findViewById(R.id.ed_password);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    /**
     * The extras are read again from the intent rather than from the views, so what is sent
     * matches what was passed in; request code 101 comes back in Getsuccess.
     */
    private void withdraw() {
        RequestParams params = new RequestParams();
        params.put("merchanter_id", Util.merchanter_id);
        params.put("account", getIntent().getStringExtra("phone"));
        params.put("name", getIntent().getStringExtra("name"));
        params.put("money", getIntent().getStringExtra("money"));
        params.put("merchanter_password", ed_password.getText().toString());
        Post(Util.WITHDRAW, params, 101);
    }

    /**
     * The server's msg is shown for every reply; only status 1 closes the screen, and any other
     * status leaves the password field for another try.
     */
    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        ShowToast(jsonObject.getString("msg"));
        if (jsonObject.getIntValue("status") == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // An empty field is caught here and no request is sent; spaces alone still count
                // as a password.
                if (ed_password.getText().toString().equals("")) {
                    ShowToast("密码不能为空");
                } else {
                    withdraw();
                }
                break;
        }
    }
}
