/*
 * Drives the wallet screen, the withdrawal form and the verification screen under Robolectric,
 * using launch, waitUntil, started and texts from AppHost. wallet() sets the static
 * Util.merchanter_id and waits until the balance is shown. fill() types amount, account and name
 * and presses bt_xyb. verify() opens the verification screen with fixed extras and submits a
 * password. Each test then checks the latest toast, the Intent that AppHost.started() reports, or
 * whether the screen is finishing.
 */
package com.fenrebex.shenghuoshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.shenghuoshangjia.activity.WalletActivity;
import com.fenrebex.shenghuoshangjia.activity.WithdrawalsActivity;
import com.fenrebex.shenghuoshangjia.activity.verificationActivity;
import com.fenrebex.shenghuoshangjia.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet, withdrawal form and withdrawal verification, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppHost {
    private WalletActivity wallet(String merchant, String balance) throws Exception {
        // Util.merchanter_id is static and shared by every screen, so it must be set before
        // launching for the wallet to show this merchant.
        Util.merchanter_id = merchant;
        WalletActivity wallet = AppHost.launch(new Intent(app, WalletActivity.class));
        TextView money = wallet.findViewById(R.id.tv_money);
        // The balance is filled in after launch, so this polls until the text matches exactly,
        // including the ￥ sign and two decimals.
        AppHost.waitUntil(() -> money.getText().toString().equals(balance));
        return wallet;
    }

    @Test
    public void walletShowsTheBalanceAndAlipayOpensTheForm() throws Exception {
        // Merchant 2 shows ￥80.00, and the form it opens must get "80.00", which is the balance
        // without the ￥ sign.
        wallet("2", "￥80.00").findViewById(R.id.rl_zhiufbo_bg).performClick();
        Intent form = AppHost.started();
        assertEquals(WithdrawalsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("80.00", form.getStringExtra("money"));
    }

    private static void fill(Activity form, String money, String account, String name) {
        ((EditText) form.findViewById(R.id.ed_money)).setText(money);
        ((EditText) form.findViewById(R.id.ed_zhanghu)).setText(account);
        ((EditText) form.findViewById(R.id.ed_name)).setText(name);
        form.findViewById(R.id.bt_xyb).performClick();
    }

    @Test
    public void formRefusesBadInputAndOpensVerification() throws Exception {
        // There is no "money" extra here, so the form refuses even a valid amount with the balance
        // toast.
        WithdrawalsActivity noBalance = AppHost.launch(new Intent(app, WithdrawalsActivity.class));
        fill(noBalance, "10", "13800000001", "张三");
        assertEquals("输入正确的余额", ShadowToast.getTextOfLatestToast());
        WithdrawalsActivity form = AppHost.launch(new Intent(app, WithdrawalsActivity.class).putExtra("money", "80.00"));
        // Each row holds the amount, account, name and expected toast, and breaks one rule at a
        // time: "1.25" has two decimals, "80.1" exceeds 80.00, and the ten-digit "1380000000" is
        // refused as an account.
        String[][] refused = {
                {"", "13800000001", "张三", "余额不能为空"},
                {"0", "13800000001", "张三", "提现金额不能为0"},
                {".", "13800000001", "张三", "请输入正确的金额"},
                {"1.25", "13800000001", "张三", "提现金额的单位不能到分"},
                {"80.1", "13800000001", "张三", "提现金额不能大于可体现金额"},
                {"10", "", "张三", "账户不能为空"},
                {"10", "13800000001", "", "姓名不能为空"},
                {"10", "1380000000", "张三", "请输入正确的账户"},
        };
        for (String[] input : refused) {
            fill(form, input[0], input[1], input[2]);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
            // A refused submission must start no screen.
            assertNull(AppHost.started());
        }
        // An eleven-digit mobile number passes as the account.
        fill(form, "10", "13912345678", "张三");
        assertEquals(verificationActivity.class.getName(), AppHost.started().getComponent().getClassName());
        // An email also passes as the account, and one decimal place is allowed; the verification
        // screen receives the account under the "phone" key.
        fill(form, "10.5", "shop@example.com", "张三");
        Intent verification = AppHost.started();
        assertEquals("shop@example.com|张三|10.5", String.join("|", verification.getStringExtra("phone"),
                verification.getStringExtra("name"), verification.getStringExtra("money")));
    }

    private verificationActivity verify(String password) throws Exception {
        Util.merchanter_id = "1";
        // The amount 20.5 is what the withdrawal test expects to come off merchant 1's balance.
        verificationActivity screen = AppHost.launch(new Intent(app, verificationActivity.class)
                .putExtra("phone", "shop@example.com").putExtra("name", "张三").putExtra("money", "20.5"));
        ((EditText) screen.findViewById(R.id.ed_password)).setText(password);
        screen.findViewById(R.id.bt_confirm).performClick();
        return screen;
    }

    @Test
    public void withdrawalWithThePasswordLowersTheBalance() throws Exception {
        verificationActivity screen = verify("123456");
        assertTrue(AppHost.texts(screen.findViewById(android.R.id.content)).contains("shop@example.com"));
        // The confirmation is answered later, so this waits until the screen closes itself on
        // success.
        AppHost.waitUntil(screen::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Reopening merchant 1's wallet and waiting for ￥500.00 proves that the withdrawal lowered
        // the stored balance.
        wallet("1", "￥500.00");
    }

    @Test
    public void wrongOrEmptyPasswordKeepsTheScreen() throws Exception {
        verificationActivity empty = verify("");
        // An empty password is refused at once with no request, so the toast can be read without
        // waiting.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        verificationActivity wrong = verify("000000");
        // A wrong password is rejected only when the reply arrives, so this waits for its toast.
        AppHost.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }
}
