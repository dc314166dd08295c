package com.fenrebex.shenghuoshangjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a person would (README, "Run"; not one of the tests): the manifest's launcher
 * screen, then each screen it opens, past the 3 s splash; prints the screen in front and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity front = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (Intent next; ; front = AppHost.launch(next)) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if ((next = AppHost.started()) == null) {
                break;
            }
        }
        System.out.println("In front: " + front.getLocalClassName() + "\n" + AppHost.texts(front.getWindow().getDecorView()));
    }
}
