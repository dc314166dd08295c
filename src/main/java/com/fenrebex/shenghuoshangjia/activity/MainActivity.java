/*
 * Builds the merchant's home screen around two parallel arrays, one of list fragments and one of
 * tab labels, whose shared index ties each tab to its list. All five lists are attached once in
 * onCreate and afterwards only shown or hidden, so each keeps its view while another tab is in
 * front. On resume, the static count is turned into calls on the refresh callbacks that the lists
 * register in Util.
 */
package com.fenrebex.shenghuoshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fenrebex.shenghuoshangjia.R;
import com.fenrebex.shenghuoshangjia.frgment.NotYetShipped;
import com.fenrebex.shenghuoshangjia.frgment.Refund;
import com.fenrebex.shenghuoshangjia.frgment.Shipped;
import com.fenrebex.shenghuoshangjia.frgment.ToEvaluate;
import com.fenrebex.shenghuoshangjia.frgment.Whole;
import com.fenrebex.shenghuoshangjia.utils.Util;

/**
 * The merchant's main screen: five tabs of orders, and the way to the wallet, about and FAQ.
 * Without a logged-in merchant it opens the login screen instead.
 */
public class MainActivity extends BaseActivity {
    /** Set to 1 by OrderDetails after a refund, so the lists reload when this screen is back. */
    public static int count = 0;

    /**
     * Index i here must match index i in tabs, because showTab relies on that pairing; reordering
     * one array without the other would show the wrong list for a tab.
     */
    private final Fragment[] fragments = {new Whole(), new NotYetShipped(), new Shipped(), new ToEvaluate(), new Refund()};
    private final int[] tabs = {R.id.tv_whole, R.id.tv_not_yet_shipped, R.id.tv_shipped, R.id.tv_to_evaluate, R.id.tv_refund};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return matters: without it the code below would look up views before any layout is
        // set.
        if (Util.merchanter_id == null) {
            startActivity(new Intent(mContext, LogInActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.tv_name)).setText(Util.merchanter_name);
        // One transaction adds every fragment to the same container; showTab then decides which
        // one is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.tv_wallet).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_common).setOnClickListener(this);
        showTab(R.id.tv_whole);
    }

    /**
     * For tabId tv_refund, index 4 is selected and shown while indexes 0 to 3 are deselected and
     * hidden; an id found in neither array would leave every list hidden.
     */
    private void showTab(int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(tabs[i] == tabId);
            if (tabs[i] == tabId) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // count is cleared before the callbacks run, so a single refund causes one reload; a list
        // whose callback is still null is skipped.
        if (count == 1) {
            count = 0;
            if (Util.onRefreshWhole != null) Util.onRefreshWhole.GetRefreshWhole();
            if (Util.onRefreshToEvaluate != null) Util.onRefreshToEvaluate.GetRefreshToEvaluate();
            if (Util.onRefreshShipped != null) Util.onRefreshShipped.GetRefreshShipped();
            if (Util.onRefreshRefund != null) Util.onRefreshRefund.GetRefreshRefund();
            if (Util.onRefreshNotYetShipped != null) Util.onRefreshNotYetShipped.GetRefreshNotYetShipped();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the five tabs and the three entries get this listener, so the default branch
        // receives tab ids alone.
        switch (view.getId()) {
            case R.id.tv_wallet:
                startActivity(new Intent(mContext, WalletActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(mContext, AboutMyActivity.class));
                break;
            case R.id.tv_common:
                startActivity(new Intent(mContext, CommonActivity.class));
                break;
            default:
                showTab(view.getId());
        }
    }
}
