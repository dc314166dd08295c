/*
 * Base for the app's screens: it wraps layouts in a toolbar, posts requests whose JSON replies
 * come back through Getsuccess, and owns one reusable toast and one progress dialog. Each instance
 * registers with ActivityUtil's manager in onCreate and is passed back to it in onDestroy.
 * Subclasses call setContentView before setTitleString, pass Post a request code, and override
 * Getsuccess and onClick, both of which are empty here.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.utils.ActivityUtil;
import com.fenrebex.shenghuoshangjia.utils.ToolBarHelper;

import org.apache.http.Header;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    Activity mContext;
    public ProgressDialog dialog;
    private ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;
    private Toast mToast = null;
    /**
     * Each activity instance has its own client, so cancelAllRequests reaches only requests made
     * through this screen's client.
     */
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityUtil.getAppManager().addActivity(this);
        // The dialog is built here, so ShowDialog and DismissDialog need onCreate to have run
        // first.
        dialog = new ProgressDialog(mContext);
    }


    @Override
    public void setContentView(int layoutResID) {
        // MainActivity and StartActivity get their layout as is, with no toolbar, and
        // mToolBarHelper stays null for them, so setTitleString must not be called on those two.
        if(getLocalClassName().equals("activity.MainActivity")
                ||getLocalClassName().equals("activity.StartActivity")) {
                super.setContentView(layoutResID);
        }else{
        // Every other screen has its layout wrapped by ToolBarHelper, which supplies the toolbar
        // that becomes the support action bar.
        mToolBarHelper = new ToolBarHelper(this,layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        toolbar.setTitle("");
                if(getLocalClassName().equals("activity.MainActivity")) {
                    toolbar.setNavigationIcon(null);
                }else{
            toolbar.setNavigationIcon(R.drawable.sdfanhui);
            }
        // This calls the View overload, not the int overload overridden here, so the call does not
        // recurse.
        setContentView(mToolBarHelper.getContentView());
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
        }
        }

    /**
     * Runs once the toolbar is the support action bar; the default sets its relative start and end
     * insets to zero.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getAppManager().finishActivity(this);
    }

    public void setTitleString(String title) {
        mToolBarHelper.setTitle(title);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * On success the body is parsed as a JSON object and handed to Getsuccess along with what, so
     * overrides can tell replies apart; on failure only a 网络错误 toast appears and Getsuccess is not
     * called.
     */
    public void Post(String url, RequestParams params, final int what) {
        asyncHttpClient.post(mContext, url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ShowToast("网络错误");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("====请求数据", responseString);
                Getsuccess(JSON.parseObject(responseString),what);
            }
        });
    }

    public void Get(String url, RequestParams params, TextHttpResponseHandler Resp) {
        asyncHttpClient.get(mContext, url, params, Resp);
    }

    public void cancelRequests(boolean mayInterruptIfRunning){
        asyncHttpClient.cancelRequests(mContext,mayInterruptIfRunning);
    }

    public void cancelAllRequests(boolean mayInterruptIfRunning){
        asyncHttpClient.cancelAllRequests(mayInterruptIfRunning);
    }

    public void Getsuccess(JSONObject jsonObject,int what){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // The toolbar's navigation icon reports as android.R.id.home, so tapping it closes the
            // screen.
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * One Toast object is reused, and any toast already showing is cancelled, so a new message
     * replaces the old one at once.
     */
    public void ShowToast(String tx) {
        cancelToast();
        if (mToast == null) {
            mToast = Toast.makeText(mContext,tx,Toast.LENGTH_SHORT);
        } else {
            mToast.setText(tx);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Touching outside the dialog does not dismiss it; only DismissDialog does.
     */
    public void ShowDialog(String tx){
        dialog.setTitle("提示");
        dialog.setMessage(tx);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void DismissDialog(){
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
