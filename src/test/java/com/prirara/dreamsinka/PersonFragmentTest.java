/*
 * Drives the profile screen after opening it from Home. signIn answers the Intent that the sign-in
 * button starts, and the tests check the user shown, what SessionManager keeps and where the menu
 * rows lead.
 */
package com.prirara.dreamsinka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.prirara.dreamsinka.Utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonFragmentTest extends Screens {
    private SessionManager session;

    @Before
    public void openProfile() {
        // This SessionManager opens the same preferences file the screen writes to, so the test
        // can seed the session and read it back.
        session = new SessionManager(activity);
        click(R.id.btn_profile);
    }

    /** Plays the sign-in screen's part: answers with the account, or with none when cancelled. */
    private void signIn(GoogleSignInAccount account) {
        click(R.id.btn_sign_in);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK is sent even for a cancel: with a null account extra,
        // getSignedInAccountFromIntent gives a failed task, which the screen treats as cancelled.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("account", account));
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void signInShowsTheBackendsUserUntilSignOutWhichKeepsTheDeviceToken() throws InterruptedException {
        // A token stored first must survive both the sign-in's update and the sign-out.
        session.update_user(null, null, null, null, "device-token");
        signIn(new GoogleSignInAccount("u1", "Rosie", "rosie@mail.example", null));
        // The name comes with the users answer, which is fetched on a background thread, hence the
        // wait.
        waitFor(() -> text(R.id.txtName).equals("Rosie"));
        // The email line is prefixed with a space and "@:".
        assertEquals(" @:rosie@mail.example", text(R.id.txtEmail));
        assertEquals(View.VISIBLE, view(R.id.llProfile).getVisibility());
        assertEquals("rosie@mail.example", session.getEmailUser());
        assertEquals("device-token", session.getTokenUser());

        // Each button press builds a new PersonFragment, so the name shown here comes from kept
        // state, not from the old screen.
        click(R.id.btn_home);
        click(R.id.btn_profile);
        assertEquals("Rosie", text(R.id.txtName));

        click(R.id.btn_sign_out);
        assertEquals(View.VISIBLE, view(R.id.LinearLayout_login).getVisibility());
        assertEquals(View.GONE, view(R.id.llProfile).getVisibility());
        assertNull(session.getNameUser());
        assertNull(session.getEmailUser());
        assertEquals("device-token", session.getTokenUser());
    }

    @Test
    public void cancelledSignInLeavesTheLoginLayout() {
        signIn(null);
        assertEquals(View.VISIBLE, view(R.id.LinearLayout_login).getVisibility());
        assertEquals(View.GONE, view(R.id.llProfile).getVisibility());
    }

    @Test
    public void menuRowsRateOpenTheirPagesAndSetting() {
        click(R.id.RelativeLayout_rate);
        assertEquals(activity.getString(R.string.my_own_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertPage(R.id.RelativeLayout_feedback, "Install Game", "https://apps-one.example/main");
        assertPage(R.id.RelativeLayout_moreapp, "More", "https://apps-two.example/main");
        assertPage(R.id.RelativeLayout_policy, activity.getString(R.string.app_bts) + " Policy", "https://privacy.example/main");
        click(R.id.RelativeLayout_setting);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }

    private void assertPage(int row, String title, String url) {
        click(row);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The explicit <Intent> sets the return type of the generic getParcelableExtra; the
        // chooser's wrapped Intent carries the page URL.
        assertEquals(url, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }
}
