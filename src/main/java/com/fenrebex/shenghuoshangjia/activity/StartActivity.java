/*
 * Splash screen that asks the server for a start image and, whatever the reply, opens MainActivity
 * and closes itself 3000 ms later. BaseActivity gives it its layout without a toolbar.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.Util;

public class StartActivity extends BaseActivity {

    private ImageView iv_bg;
    private RelativeLayout rl_aa;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        iv_bg=(ImageView)findViewById(R.id.iv_bg);
        rl_aa=(RelativeLayout)findViewById(R.id.rl_aa);
        // If starting the request or scheduling the timer throws, MainActivity opens at once
        // instead of after the delay.
        try {
            startImg();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            }, 3000);
        }catch (Exception e){
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }

    }

    private void startImg() {
        // Posted with null params; the reply comes back to Getsuccess under code 101.
        Post(Util.HOME_URL + "index.php/Home/User/StartImg",null,101);
    }

    @Override
    public void Getsuccess(JSONObject jsonObject, int what) {
        super.Getsuccess(jsonObject, what);
        // what is not checked because this screen makes only one request. A failure in this block
        // leaves the splash as it is, and the timer still opens MainActivity; if the image itself
        // fails to load, Glide shows shenghuofuwu instead.
        try {
            rl_aa.setBackgroundColor(getResources().getColor(R.color.white));
            Glide.with(mContext)
                    .load(Util.HOME_URL + jsonObject.getString("img"))
                    .error(R.mipmap.shenghuofuwu)
                    .centerCrop()
                    .into(iv_bg);
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a splash left before its time opens no main screen
        handler.removeCallbacksAndMessages(null);
    }
}
