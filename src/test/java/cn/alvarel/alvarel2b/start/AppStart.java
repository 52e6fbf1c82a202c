/*
 * Starts StandInServer on the port given as the first argument (0 when none), publishes its
 * address in two system properties, runs the start test through JUnit, prints any failure traces,
 * stops the server and exits with 0 on success or 1. The test launches the launcher activity under
 * Robolectric, lets four seconds of main-looper time pass, then builds whichever activity that
 * launch started, and renders both screens at 480x800.
 */
package cn.alvarel.alvarel2b.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the stand-in server on loopback, then the app in Robolectric as Android runs it
 * (the manifest's Application and launcher activity). Prints each screen that shows and writes it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        StandInServer server;
        try {
            // A non-numeric first argument makes parseInt throw inside the try, so it surfaces as
            // an IllegalStateException, just like a failed server start.
            server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("k12.portal", server.baseUrl());
        System.setProperty("k12.qiniu.up", "127.0.0.1:" + server.port());
        System.out.println("stand-in server: " + server.baseUrl());
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(launch, "launch");
        // Runs the main-looper tasks due within four seconds, so a delayed start of the next
        // screen takes place; if no activity was started, getNextStartedActivity returns null and
        // the next line fails.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Passing the recorded intent to buildActivity hands its extras to the new activity, as if
        // Android had started it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        show(screen, "login");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 480x800 whatever size its content asks for, which
        // matches the bitmap it is drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen: " + activity.getClass().getName() + " texts:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("written: target/screen-" + name + ".png");
    }

    /**
     * Walks the tree depth-first in child order and skips a non-visible view together with its
     * whole subtree; a visible TextView showing "OK" adds " [OK]", and an empty one adds nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
