/*
 * Drives the app from its launcher intent inside Robolectric, printing what it shows instead of
 * asserting anything. main starts the local back-end server, runs the single launch method through
 * JUnitCore, prints failure traces, stops the server and exits with the result. launch builds each
 * activity that the previous one started, letting the main looper run in between through settle.
 * It then walks the view tree of the last activity, and of a dialog if one is showing, to print
 * texts, and renders both into one PNG.
 */
package com.lanrilia.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app as the README says (mvn -q test-compile exec:java): the back-end stand-in on
 * 127.0.0.1, then the manifest's launcher activity under Robolectric. It follows the activities the
 * app starts by itself, prints the top one and the texts on screen (an open dialog's too) and saves
 * a PNG of the top window. It clicks nothing. Not a surefire test (the name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // At most five activity hops are followed, so activities that keep starting each other
        // cannot loop forever. The loop ends early when nothing new is started.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            intent = shadowOf(top).getNextStartedActivity();
            // An intent without a component, such as an implicit share or view action, names no
            // class to build, so the chain stops at the current activity.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        System.out.println("TOP ACTIVITY " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that is already dismissed, so only a showing dialog
        // is printed and drawn.
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("DIALOG");
            printTexts(dialogRoot);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            // The dialog's decor view is drawn centred over the activity's view. For example, a
            // 300×200 dialog over a 1080×1920 root is offset by (390, 860).
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // The launcher.screenshot system property overrides the output path. A relative path
        // resolves against the working directory.
        File out = new File(System.getProperty("launcher.screenshot", "target/launcher.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("SCREENSHOT " + out);
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of 200 ms simulated looper time plus 50 ms real sleep give about 6 s of
        // looper time and 1.5 s of wall time. This lets delayed posts fire and lets replies from
        // background threads arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Only the port of the qrcode.api.host URL is used; with the default URL that port is
        // 8090.
        BackendServer server = BackendServer.start(URI.create(System.getProperty("qrcode.api.host", "http://127.0.0.1:8090/")).getPort());
        Result r = new JUnitCore().run(Request.method(Launcher.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        server.stop();
        // The exit code follows the JUnit result, so a calling script can tell whether the launch
        // failed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
