package com.quarania.streamview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarania.streamview.views.activities.LoginNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fj.com.walesi.cmsapp.R;
import stubserver.BackendServer;

/** Runs the app under Robolectric against a fresh backend stand-in, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Host.prepare();
        backend = BackendServer.start(0);
        System.setProperty("streamview.backend", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("streamview.backend");
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("remoteconfig."))
                .forEach(System::clearProperty);
    }

    /**
     * Runs the main looper, its clock moving on in small steps, until the condition holds (network replies arrive on
     * other threads first).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's login screen, as a user does; the session is then in the app's preferences. */
    protected static void login(String email, String password) {
        LoginNewActivity screen = start(LoginNewActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.ed_username_or_email)).setText(email);
        ((EditText) screen.findViewById(R.id.ed_password)).setText(password);
        screen.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> nextStarted() != null);
    }

    /** The seed account of the backend stand-in. */
    protected static void login() {
        login("demo@example.com", "secret123");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next screen of the app that it asked to start (system intents such as a permission request are passed), or null. */
    protected static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }
}
