package com.fenrebex.shenghuoshangjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The host's part: the lifeService stand-in, and Android's starting of the screens asked for. The
 * tests extend it, and each test class gets a fresh stand-in.
 */
public abstract class AppHost {
    private static Process server;
    protected final Context app = RuntimeEnvironment.getApplication();

    /** Starts a fresh stand-in on the port of home.url, which is set to a free port if unset. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("home.url") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("home.url", "http://127.0.0.1:" + socket.getLocalPort() + "/lifeService/");
            }
        }
        String port = String.valueOf(URI.create(System.getProperty("home.url")).getPort());
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/lifeservice/LifeService.java", port).redirectErrorStream(true).start();
        // its first line says that it listens
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    /** Creates, starts and resumes the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until done holds, as the server's answers come in. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown views, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).length() == 0 ? "" : ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
