/*
 * Subclasses override the three empty hooks. Post ties a request code to each asynchronous reply,
 * so one override of Getsuccess can serve several requests.
 */
package com.fenrebex.shenghuoshangjia.frgment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Base of the order lists. Once the activity exists it runs initView, then initData; each POST
 * result reaches Getsuccess with its request code, a network failure reaches GetFail.
 */
public class BaseFragment extends Fragment {
    /**
     * Each fragment owns its own client, so the five lists do not share one instance.
     */
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found before data is requested, so a reply handled in Getsuccess can rely on
        // them.
        initView();
        initData();
    }

    public void initView() {

    }

    public void initData() {

    }

    public void Post(String url, RequestParams params, final int what) {
        asyncHttpClient.post(url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                GetFail();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Every reply body is logged at error level before it is parsed.
                Log.e("====请求数据", responseString);
                Getsuccess(JSON.parseObject(responseString), what);
            }
        });
    }

    public void Getsuccess(JSONObject jsonObject, int what) {

    }

    public void GetFail() {
        // A reply can arrive after the fragment has left its activity; in that case no toast is
        // shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
        }
    }
}
