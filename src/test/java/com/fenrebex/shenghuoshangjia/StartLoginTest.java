/*
 * Covers the splash, login, the main screen's tabs and entries, and the toolbar screens under
 * Robolectric against AppHost's server. Screens are launched from intents, and what they start is
 * read from AppHost.started instead of being opened, so each test checks one hop. The screen that
 * login starts is launched by hand.
 */
package com.fenrebex.shenghuoshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fenrebex.shenghuoshangjia.activity.AboutMyActivity;
import com.fenrebex.shenghuoshangjia.activity.BaseActivity;
import com.fenrebex.shenghuoshangjia.activity.CommonActivity;
import com.fenrebex.shenghuoshangjia.activity.LogInActivity;
import com.fenrebex.shenghuoshangjia.activity.MainActivity;
import com.fenrebex.shenghuoshangjia.activity.StartActivity;
import com.fenrebex.shenghuoshangjia.activity.WalletActivity;
import com.fenrebex.shenghuoshangjia.frgment.BaseFragment;
import com.fenrebex.shenghuoshangjia.frgment.Refund;
import com.fenrebex.shenghuoshangjia.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash, log in, main screen, about and FAQ, and the toolbar, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends AppHost {
    @Test
    public void splashShowsStartImageThenOpensMainScreen() throws Exception {
        StartActivity start = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ImageView bg = start.findViewById(R.id.iv_bg);
        // Waits for Glide to deliver the start image, then checks that nothing was started before
        // the 3 s delay.
        AppHost.waitUntil(() -> bg.getDrawable() instanceof GlideBitmapDrawable);
        assertNull(AppHost.started());
        // Advancing the main looper 3 s fires the delayed start of MainActivity, after which the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainScreenWithoutMerchantOpensLogin() throws Exception {
        // With no merchant, MainActivity's onCreate starts the login screen and finishes before
        // setting its layout.
        Util.merchanter_id = null;
        MainActivity main = AppHost.launch(new Intent(app, MainActivity.class));
        assertEquals(LogInActivity.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginOpensMainScreenWithMerchantName() throws Exception {
        LogInActivity login = logIn("123456");
        // Finishing marks a successful login; launching the intent it started then shows the
        // merchant name that MainActivity reads from Util.merchanter_name.
        AppHost.waitUntil(login::isFinishing);
        MainActivity main = AppHost.launch(AppHost.started());
        assertEquals("城南生活超市", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LogInActivity login = logIn("wrong");
        // The toast carries the server's message; the screen stays and nothing is started.
        AppHost.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppHost.started());
    }

    /**
     * Fills both fields and taps the button without waiting; callers wait for the reply
     * themselves.
     */
    private LogInActivity logIn(String password) throws Exception {
        LogInActivity login = AppHost.launch(new Intent(app, LogInActivity.class));
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login_log).performClick();
        return login;
    }

    @Test
    public void mainScreenTabShowsItsListAndEntriesOpenScreens() throws Exception {
        // Set here because this class has no @Before, and without a merchant MainActivity would
        // open login instead.
        Util.merchanter_id = "1";
        MainActivity main = AppHost.launch(new Intent(app, MainActivity.class));
        main.findViewById(R.id.tv_refund).performClick();
        // The tab's show and hide transaction is committed asynchronously, so the looper runs
        // before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                lists++;
                // Of the five list fragments, only Refund may be visible after its tab is tapped.
                assertEquals(fragment instanceof Refund, !fragment.isHidden());
            }
        }
        // Exactly five BaseFragment instances, one per tab, must be attached.
        assertEquals(5, lists);
        int[] entries = {R.id.tv_wallet, R.id.tv_about, R.id.tv_common};
        // entries[i] must start screens[i]; each click is checked against the intent started last.
        Class<?>[] screens = {WalletActivity.class, AboutMyActivity.class, CommonActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), AppHost.started().getComponent().getClassName());
        }
    }

    @Test
    public void toolbarScreensShowTitleAndBackArrowCloses() throws Exception {
        Class<?>[] screens = {AboutMyActivity.class, CommonActivity.class};
        String[] titles = {"关于我们", "常见问题"};
        for (int i = 0; i < screens.length; i++) {
            BaseActivity screen = AppHost.launch(new Intent(app, screens[i]));
            // toolbar is BaseActivity's field; its title is read from tv_title rather than from
            // the Toolbar's own title.
            Toolbar toolbar = screen.toolbar;
            assertEquals(titles[i], ((TextView) toolbar.findViewById(R.id.tv_title)).getText().toString());
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                // The back arrow is the toolbar's ImageButton child, and clicking it must finish
                // the screen.
                if (toolbar.getChildAt(c) instanceof ImageButton) {
                    toolbar.getChildAt(c).performClick();
                }
            }
            assertTrue(screen.isFinishing());
        }
    }
}
