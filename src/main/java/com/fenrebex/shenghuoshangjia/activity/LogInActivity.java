/*
 * Logs a merchant in by posting the typed mobile number, password and JPush registration id. When
 * status is 1, merchanter_id and merchanter_name are kept in Util's static fields, which later
 * screens such as the wallet read; MainActivity is then opened and the tracked activities are
 * finished. Any other status shows the server's msg, and a missing registration id stops the
 * attempt before a request is sent.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.ActivityUtil;
import com.fenrebex.shenghuoshangjia.utils.Util;

public class LogInActivity extends BaseActivity {
    private Button bt_login_log;
    private EditText et_login_name;
    private EditText et_login_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in_main);
        setTitleString("登录");
        initView();
    }

    private void initView() {
        bt_login_log = (Button) findViewById(R.id.bt_login_log);
        // This is the only view wired to onClick, so its switch has a single case.
        bt_login_log.setOnClickListener(this);
        et_login_name = (EditText) findViewById(R.id.et_login_name);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
    }

    private void login() {
        RequestParams  params=new RequestParams ();
        params.put("merchanter_mobile",et_login_name.getText().toString());
        params.put("merchanter_password",et_login_password.getText().toString());
        // JPush may not have handed out a registration id yet; rather than hold up the main
        // thread until it has, the user is asked to tap again.
        if (JPushInterface.getRegistrationID(this).equals("")) {
            ShowToast("推送服务尚未就绪，请稍后再登录");
            return;
        }
        params.put("registration_id",JPushInterface.getRegistrationID(this));
        Post(Util.LOGIN,params,101);
    }

    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        // 101 is the code that login passes to Post; replies under any other code are ignored.
        if(what==101){
            // getIntValue gives 0 when status is absent, so a reply without status counts as a
            // failure.
            if(jsonObject.getIntValue("status")==1){
                Util.merchanter_id=jsonObject.getString("merchanter_id");
                Util.merchanter_name=jsonObject.getString("merchanter_name");
                startActivity(new Intent(mContext, MainActivity.class));
                // Clears every activity that ActivityUtil is tracking, this login screen among
                // them.
                ActivityUtil.finishAllActivity();
            }else{
                ShowToast(jsonObject.getString("msg"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_login_log:
                login();
                break;
        }
    }
}
