/*
 * Each test gets a new, fully set-up MainActivity. The helpers idle Robolectric's main looper
 * after each action because posted work, fragment commits and presenter answers alike, runs only
 * when the looper is idled.
 */
package com.prirara.dreamsinka;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * MainActivity started against the backend stand-in, for the tests and the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        // Runs once per test class; Backend.start returns at once if a server is already up, so
        // the whole process shares one.
        backend.Backend.start();
    }

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (or five seconds pass), as answers arrive. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // When time runs out it returns quietly, leaving the failure to the assertion that
        // follows.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
