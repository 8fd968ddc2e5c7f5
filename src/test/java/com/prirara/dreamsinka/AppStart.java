package com.prirara.dreamsinka;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * Starts the app as the README says: the backend stand-in, then MainActivity under Robolectric; prints
 * the texts that the screen shows once the home list has loaded. Not a test: surefire doesn't run it.
 */
public class AppStart extends Screens {
    public static void main(String[] args) {
        // Exits with 0 only when run passed, so a script can check the result.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        RecyclerView list = view(R.id.mRecyclerView_view);
        // Waits at most five seconds; if the list stays empty, whatever the screen shows then is
        // printed.
        waitFor(() -> list.getChildCount() > 0);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
