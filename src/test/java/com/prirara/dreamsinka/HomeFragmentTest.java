/*
 * Drives HomeFragment against the server from backend.Backend. Every test begins once the first
 * ten videos are in the list, then checks paging, refresh, how answers are applied, the
 * presenter's retry and what tapping a video does.
 */
package com.prirara.dreamsinka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirara.dreamsinka.fragment.HomeFragment;
import com.prirara.dreamsinka.model.PageHomeMember;
import com.prirara.dreamsinka.model.StatusModel;
import com.prirara.dreamsinka.model.VideoModel;
import com.prirara.dreamsinka.presenter.MainContract;
import com.prirara.dreamsinka.presenter.MainPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends Screens {
    private RecyclerView list;
    private ShadowAlarmManager alarms;

    @Before
    public void firstPage() throws InterruptedException {
        list = view(R.id.mRecyclerView_view);
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Waiting for exactly ten means each test starts after the first page and before any
        // further page arrives.
        waitFor(() -> count() == 10);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private String title(int position) {
        // Scrolling first matters: findViewHolderForAdapterPosition gives null for a row that
        // isn't laid out, and idle lets that layout run.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tittle_video)).getText().toString();
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void firstPageShowsInTwoColumns() {
        assertEquals(10, count());
        assertEquals("Rose live 1", title(0));
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndRefreshBringsPageZeroBack() throws Exception {
        // Showing row 9, the last position, makes the adapter ask for the next page, which the
        // test expects to add one video.
        list.scrollToPosition(9);
        idle();
        waitFor(() -> count() == 11);
        // Page 1 was short: reaching the end again asks for nothing more, so no placeholder comes.
        assertEquals("Rose live 11", title(10));
        assertEquals(11, count());

        // A swipe refresh starts at the top of the list.
        list.scrollToPosition(0);
        idle();
        // SwipeRefreshLayout has no public getter for its refresh listener, so the test reads the
        // private field by reflection and calls onRefresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(R.id.swipe_refresh))).onRefresh();
        waitFor(() -> count() == 10);
        assertEquals(10, count());
        assertEquals("Rose live 1", title(0));
        assertEquals("Rose live 10", title(9));
    }

    @Test
    public void aNon200AnswerOnAnEmptyListAddsNothing() {
        HomeFragment home = (HomeFragment) screen();
        // The test relies on this empty 200 answer leaving no rows, so the 404 that follows meets
        // an empty list.
        StatusModel empty = new StatusModel();
        empty.status_Model = 200;
        home.showData(empty);
        StatusModel failed = new StatusModel();
        failed.status_Model = 404;
        failed.video_Model.add(new VideoModel());
        home.showData(failed);
        idle();
        assertEquals(0, count());
    }

    @Test
    public void aFailedRequestShowsErrorConnectWhoseListenerAsksAgain() throws InterruptedException {
        List<DialogInterface.OnClickListener> errors = new ArrayList<>();
        MainPresenterImpl presenter = new MainPresenterImpl(activity);
        presenter.attachView(new MainContract.MainView() {
            @Override
            public void showData(StatusModel model) {
                throw new AssertionError("the backend can't read a page without a group");
            }

            @Override
            public void showErrorConnect(DialogInterface.OnClickListener listener) {
                errors.add(listener);
            }
        });
        // Gson leaves the null group out of the JSON. The server answers with an error status, and
        // getInputStream throws IOException for it, so the presenter takes its error path.
        presenter.requestDataMember(new PageHomeMember(0, null, "rose"));
        waitFor(() -> errors.size() == 1);
        // Acts as a dialog button would. The null dialog is fine because the retry listener
        // ignores both arguments and re-posts with the same callbacks.
        errors.get(0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> errors.size() == 2);
        assertEquals(2, errors.size());
    }

    @Test
    public void onlineVideoSchedulesTheCallAndTheAlarmOpensIt() throws Exception {
        long now = System.currentTimeMillis();
        tap(0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm is expected ten seconds after the tap, allowing two seconds either way because
        // now was read before the tap.
        assertEquals(now + 10_000, alarm.getTriggerAtMs(), 2_000);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().getStringExtra("EMP").contains("\"_id\":\"r1\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connecttingcall), shadowOf(dialog).getTitle());
        // Robolectric's paused main looper runs delayed posts only as its clock moves, so moving
        // it ten seconds runs whatever was posted to close the dialog within that time.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(dialog.isShowing());

        // Sending the PendingIntent plays the alarm going off; the receiver is expected to open
        // r1's video URL with ACTION_VIEW.
        alarm.operation.send();
        idle();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://video.example/r1.mp4", opened.getDataString());
    }

    @Test
    public void offlineVideoSaysSoAndSchedulesNothing() {
        tap(1);
        // Row 1's video is expected to be offline, so the tap only toasts and no alarm is set.
        assertEquals("Not Online Now! come back again!", ShadowToast.getTextOfLatestToast());
        assertNull(alarms.getNextScheduledAlarm());
    }
}
