package com.lanrilia.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Test helpers: the back-end stand-in on 127.0.0.1, starting activities, waiting for replies. */
public final class TestApp {
    private static BackendServer server;

    private TestApp() {
    }

    /** The back-end stand-in on the port that the qrcode.api.host setting names, started once. */
    public static synchronized BackendServer server() {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            server = BackendServer.start(URI.create(System.getProperty("qrcode.api.host", "http://127.0.0.1:8090/")).getPort());
        }
        return server;
    }

    /** Stops the stand-in; the next server() call starts a fresh one on the same port. */
    public static synchronized void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks the consent as given, as SplashActivity stores it. */
    public static void consented() {
        app().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", true).commit();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started by " + from);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Clicks and runs the main looper: ButterKnife's debouncing listeners enable clicks again
     * through a posted runnable, which a test that ends first would drop.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Text of the latest toast, also for toasts that carry their own view. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) text = findText(toast.getView());
        return text;
    }

    private static String findText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
