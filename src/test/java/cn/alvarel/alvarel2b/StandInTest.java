package cn.alvarel.alvarel2b;

import android.app.Activity;
import android.content.Intent;

import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests that drive the app's screens against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;

    /**
     * Each test gets its own server and freshly cleared preferences, so nothing carries over from
     * the previous test.
     */
    @Before
    public void startServer() throws Exception {
        // SharedPrefsUtils keeps one preferences object across tests
        SharedPrefsUtils.clearAll(RuntimeEnvironment.getApplication());
        server = StandInServer.start(0);
        // These are set only after start, because the base URL and port exist only once the server
        // is up. The upload entry takes host:port without a scheme.
        System.setProperty("k12.portal", server.baseUrl());
        System.setProperty("k12.qiniu.up", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s bound. The condition is checked before each round, so
        // a condition that already holds costs no sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle runs callbacks posted during the final sleep before the check.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next activity the app started, created from its intent. */
    protected static Activity nextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            // asSubclass throws ClassCastException for a non-Activity class. A missing class is
            // turned into an AssertionError so it fails the test.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
