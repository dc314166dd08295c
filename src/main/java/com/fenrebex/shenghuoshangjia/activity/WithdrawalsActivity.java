/*
 * Checks a withdrawal form and, when every check passes, opens verificationActivity with three
 * extras: the account under phone, the name, and the amount. This screen sends no request itself.
 * The highest allowed amount comes from the money extra that WalletActivity sets.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.ToolClass;

public class WithdrawalsActivity extends BaseActivity {
    EditText ed_money, ed_zhanghu, ed_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        setTitleString("支付宝提现");
        initView();
    }

    private void initView() {
        ed_money = (EditText) findViewById(R.id.ed_money);
        ed_zhanghu = (EditText) findViewById(R.id.ed_zhanghu);
        ed_name = (EditText) findViewById(R.id.ed_name);
        findViewById(R.id.bt_xyb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw();
            }
        });
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops. The amount
     * must be present, numeric and non-zero; the money extra must be usable; the amount may have
     * at most one decimal and must not exceed that extra; the account and name must be present;
     * and the account must be a mobile number or an email.
     */
    private void withdraw() {
        if (ed_money.getText().toString().equals("")) {
            ShowToast("余额不能为空");
        } else if (!ed_money.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            ShowToast("请输入正确的金额");
        } else if (Float.parseFloat(ed_money.getText().toString()) == 0) {
            ShowToast("提现金额不能为0");
        } else {
            if (getIntent().getStringExtra("money") != null) {
                if (!getIntent().getStringExtra("money").equals("")) {
                    // at most one decimal place is allowed
                    if (ed_money.getText().toString().contains(".")) {
                        int len = ed_money.getText().toString().length();
                        int dotIndex = ed_money.getText().toString().lastIndexOf(".");
                        // Example: 12.34 has length 5 with its dot at index 2, so 5-2-1 gives 2
                        // decimals and the amount is refused; 12.3 gives 1 and passes.
                        int decimals = len - dotIndex - 1;
                        if (decimals > 1) {
                            ShowToast("提现金额的单位不能到分");
                            return;
                        }
                    }
                    // The amounts are compared as floats: with 50 available, 50 passes and 50.5 is
                    // refused.
                    if (Float.parseFloat(getIntent().getStringExtra("money")) < Float.parseFloat(ed_money.getText().toString())) {
                        ShowToast("提现金额不能大于可体现金额");
                    } else {
                        if (ed_zhanghu.getText().toString().equals("")) {
                            ShowToast("账户不能为空");
                        } else if (ed_name.getText().toString().equals("")) {
                            ShowToast("姓名不能为空");
                        } else {
                            // Either a mobile number or an email is accepted, but both are passed
                            // on under the phone key.
                            if (ToolClass.isMobileNO(ed_zhanghu.getText().toString()) || ToolClass.isEmail(ed_zhanghu.getText().toString())) {
                                startActivity(new Intent(mContext, verificationActivity.class)
                                        .putExtra("phone", ed_zhanghu.getText().toString())
                                        .putExtra("name", ed_name.getText().toString())
                                        .putExtra("money", ed_money.getText().toString()));
                            } else {
                                ShowToast("请输入正确的账户");
                            }
                        }
                    }
                } else {
                    ShowToast("输入正确的余额");
                }
            } else {
                ShowToast("输入正确的余额");
            }
        }
    }


    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        // Status 1 opens verificationActivity with the same three extras that withdraw sends; any
        // other status shows msg.
        if (jsonObject.getIntValue("status") == 1) {
            startActivity(new Intent(mContext, verificationActivity.class)
                    .putExtra("phone", ed_zhanghu.getText().toString())
                    .putExtra("name", ed_name.getText().toString())
                    .putExtra("money", ed_money.getText().toString()));
        } else {
            ShowToast(jsonObject.getString("msg"));
        }
    }
}
