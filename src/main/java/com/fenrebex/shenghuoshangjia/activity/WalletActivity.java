/*
 * Shows the merchant's balance and opens WithdrawalsActivity with it. The balance is fetched for
 * Util.merchanter_id, which login sets, and is shown with a ￥ prefix. The withdraw screen receives
 * that text, minus its first character, as its money extra.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.Util;

public class WalletActivity extends BaseActivity implements View.OnClickListener{


    TextView tv_money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitleString("我的钱包");
        initView();
        returnMyBalance();
    }

    private void initView() {
        findViewById(R.id.rl_zhiufbo_bg).setOnClickListener(this);
        tv_money=(TextView)findViewById(R.id.tv_money);
    }

    private void returnMyBalance(){
        RequestParams params = new RequestParams();
        params.put("merchanter_id", Util.merchanter_id);
        Post(Util.RETURNMYBALANCE,params,101);
    }

    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        // Every reply is treated as the balance reply, with neither what nor status checked.
        tv_money.setText("￥"+jsonObject.getString("merchanter_balance"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_zhiufbo_bg:
                // Empty text means no balance reply has arrived yet. Example: ￥120.5 is passed on
                // as 120.5.
                if(!tv_money.getText().toString().equals("")){
                    startActivity(new Intent(mContext, WithdrawalsActivity.class).putExtra("money",tv_money.getText().toString().substring(1,tv_money.getText().toString().length())));
                }else{
                    ShowToast("金额加载失败");
                }
                break;
        }
    }
}
