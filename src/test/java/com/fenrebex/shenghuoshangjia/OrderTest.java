/*
 * Drives the order screens under Robolectric against the server that AppHost starts. Each test
 * picks a merchant through the static Util.merchanter_id, launches a screen, waits with waitUntil
 * for the asynchronous replies, then checks list ids, started intents, view texts and toasts. The
 * refund test also follows the path from OrderDetails back to MainActivity through the static
 * count and the refresh callbacks.
 */
package com.fenrebex.shenghuoshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrebex.shenghuoshangjia.activity.MainActivity;
import com.fenrebex.shenghuoshangjia.activity.OrderDetails;
import com.fenrebex.shenghuoshangjia.bean.OrderBean;
import com.fenrebex.shenghuoshangjia.frgment.NotYetShipped;
import com.fenrebex.shenghuoshangjia.frgment.Refund;
import com.fenrebex.shenghuoshangjia.frgment.Shipped;
import com.fenrebex.shenghuoshangjia.frgment.ToEvaluate;
import com.fenrebex.shenghuoshangjia.frgment.Whole;
import com.fenrebex.shenghuoshangjia.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Order lists, order details, cancel and refund, against the stand-in's merchants 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppHost {
    /**
     * Both statics are set before every test because MainActivity reads merchanter_id on create
     * and count on resume.
     */
    @Before
    public void logIn() {
        Util.merchanter_id = "1";
        MainActivity.count = 0;
    }

    /**
     * get() throws if no fragment of that class is attached, which fails the test at once.
     */
    private static ListView list(MainActivity main, Class<?> fragment) {
        return main.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance)
                .findFirst().get().getView().findViewById(R.id.lv_list);
    }

    /**
     * Reads the adapter's items, so rows not laid out on screen still count.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((OrderBean) list.getItemAtPosition(i)).getOrder_id());
        }
        return ids;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheOrdersOfItsTypeAndTapOpensDetails() throws Exception {
        MainActivity main = AppHost.launch(new Intent(app, MainActivity.class));
        ListView notShipped = list(main, NotYetShipped.class);
        // The lists load asynchronously, so the test waits for the first rows before comparing.
        AppHost.waitUntil(() -> notShipped.getCount() > 0);
        assertEquals(List.of("1001", "1002", "1009", "1012"), ids(notShipped));
        ListView whole = list(main, Whole.class);
        // getChildCount counts rows actually laid out; more than one means row 1 exists to be
        // clicked.
        AppHost.waitUntil(() -> whole.getChildCount() > 1);
        assertEquals("花生油5L", ((TextView) whole.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        whole.performItemClick(whole.getChildAt(1), 1, 1);
        // The click only records the started intent; the test reads its target and extras rather
        // than opening it.
        Intent details = AppHost.started();
        assertEquals(OrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1002", details.getStringExtra("id"));
        assertEquals("4", details.getStringExtra("order"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesOfEachList() throws Exception {
        // Merchant 2 is expected to have 24 orders in the all list and 6 in each other list.
        Util.merchanter_id = "2";
        MainActivity main = AppHost.launch(new Intent(app, MainActivity.class));
        Class<?>[] fragments = {Whole.class, NotYetShipped.class, Shipped.class, ToEvaluate.class, Refund.class};
        int[] tabs = {R.id.tv_whole, R.id.tv_not_yet_shipped, R.id.tv_shipped, R.id.tv_to_evaluate, R.id.tv_refund};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ListView list = list(main, fragments[i]);
            int total = i == 0 ? 24 : 6;
            AppHost.waitUntil(() -> list.getCount() == 5);
            while (list.getCount() < total) {
                // Pages hold 5 orders: the all list grows 5, 10, 15, 20, 24 and the others grow 5,
                // 6, as min(total, current + 5) gives.
                int count = Math.min(total, list.getCount() + 5);
                list.smoothScrollToPosition(list.getCount() - 1);
                // Two seconds of looper time let the scroll finish and its page request go out
                // before the wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                AppHost.waitUntil(() -> list.getCount() == count);
            }
            // A count of distinct ids equal to the total means no page was repeated or skipped.
            assertEquals(total, new HashSet<>(ids(list)).size());
            // rl_jiazai is searched for from the list's grandparent and must be gone after the
            // last page.
            assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.rl_jiazai).getVisibility());
        }
    }

    @Test
    public void detailsShowTheOrderAndTheButtonOfItsStatus() throws Exception {
        OrderDetails details = AppHost.launch(new Intent(app, OrderDetails.class).putExtra("id", "1004").putExtra("order", "6"));
        AppHost.waitUntil(() -> !text(details, R.id.tv_submit_title).isEmpty());
        // The fields are joined with | so one assertion reports them all; the total 57.00 equals 2
        // times 28.50.
        assertEquals("土鸡蛋30枚|城南生活超市|28.50|32.00|x2|收货人:赵六|电话:13700000004|收货地址:建设路3号|"
                        + "下单时间:2026-12-02 11:40|总价:57.00|数量:2",
                String.join("|", text(details, R.id.tv_submit_title), text(details, R.id.tv_submit_type),
                        text(details, R.id.tv_submit_money), text(details, R.id.tv_submit_money_guoqu),
                        text(details, R.id.tv_submit_num), text(details, R.id.tv_shouhuo), text(details, R.id.tv_phone),
                        text(details, R.id.tv_address), text(details, R.id.tv_dingdnatime), text(details, R.id.tv_money),
                        text(details, R.id.tv_num)));
        String[] statuses = {"6", "3", "1"};
        // Row i gives whether quxiao and tuikuan are visible for status i: 6 shows only tuikuan, 3
        // shows only quxiao, and 1 shows neither.
        boolean[][] shown = {{false, true}, {true, false}, {false, false}};
        for (int i = 0; i < statuses.length; i++) {
            OrderDetails screen = AppHost.launch(new Intent(app, OrderDetails.class).putExtra("id", "1004").putExtra("order", statuses[i]));
            assertEquals(shown[i][0], screen.findViewById(R.id.quxiao).getVisibility() == View.VISIBLE);
            assertEquals(shown[i][1], screen.findViewById(R.id.tuikuan).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void unknownOrderShowsTheServerMessage() throws Exception {
        OrderDetails details = AppHost.launch(new Intent(app, OrderDetails.class).putExtra("id", "9999").putExtra("order", "6"));
        // The toast text comes from the server, and the empty title shows that nothing was filled
        // in.
        AppHost.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(details, R.id.tv_submit_title));
    }

    @Test
    public void refundMovesTheOrderToTheRefundListWhenTheMainScreenResumes() throws Exception {
        // A controller, unlike launch, lets the test pause and later resume the same MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView refund = list(controller.get(), Refund.class);
        ListView shipped = list(controller.get(), Shipped.class);
        AppHost.waitUntil(() -> refund.getCount() == 1 && shipped.getCount() == 3);
        // Pausing first means the later resume runs onResume, where count is checked.
        controller.pause();
        OrderDetails details = AppHost.launch(new Intent(app, OrderDetails.class).putExtra("id", "1010").putExtra("order", "6"));
        details.findViewById(R.id.tuikuan).performClick();
        AppHost.waitUntil(details::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        controller.resume();
        // Order 1010 must move from the shipped list to the refund list, and count must be back at
        // 0.
        AppHost.waitUntil(() -> ids(refund).contains("1010") && !ids(shipped).contains("1010"));
        assertEquals(0, MainActivity.count);
    }

    @Test
    public void refusedRefundShowsTheServerMessageAndStays() throws Exception {
        OrderDetails details = AppHost.launch(new Intent(app, OrderDetails.class).putExtra("id", "1007").putExtra("order", "6"));
        details.findViewById(R.id.tuikuan).performClick();
        AppHost.waitUntil(() -> "该订单不能退款".equals(ShadowToast.getTextOfLatestToast()));
        // A refused refund keeps the screen open and leaves count at 0, so no reload is triggered.
        assertFalse(details.isFinishing());
        assertEquals(0, MainActivity.count);
    }
}
