/*
 * Drives the recordings screen under Robolectric against a seeded database. Each test starts from
 * two rows inserted in setUp, each backed by an empty file that the shadow media player is told
 * lasts one minute. Most tests tap the first list row to start playback, then read the activity's
 * static player by reflection and check its shadow state. They cover the row texts, the progress
 * text, seeking, pausing, deleting, sharing and the cleanup when the screen is left.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordRadioActivityTest {
    /**
     * File behind the row with the later date, which the tests expect as the first list item; the
     * delete and share tests check against it.
     */
    private File newer;
    private File older;
    private ActivityController<RecordRadioActivity> controller;
    private RecordRadioActivity activity;

    @Before
    public void setUp() throws Exception {
        // Rows are seeded through the app's own adapter opened for writing, and the connection is
        // closed before the activity is built.
        DataAdapter db = new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase().open("write");
        db.getsetting();
        newer = record(db, "Morning show", "2026-12-02", 1234, 1572864);
        older = record(db, "Night show", "2026-12-01", 36000, 524288);
        db.close();
        // Globalvar fields are static and outlive each test, so the current channel is cleared
        // before the activity is created.
        Globalvar.current_channel = null;
        controller = Robolectric.buildActivity(RecordRadioActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Creates an empty .3gp file named after the title in the app's files directory, registers it
     * with the media player shadow and inserts its tbl_record row; duration and size go only into
     * the row, not into the file.
     */
    private static File record(DataAdapter db, String title, String date, int duration, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".3gp");
        new FileOutputStream(file).close();
        // The shadow player needs media info for a data source before it can play it: here 60000
        // ms long with no preparation delay, which gives the 1:00 total in the progress text.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new MediaInfo(60000, 0));
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("pic", "");
        cv.put("path", file.getPath());
        cv.put("date", date);
        cv.put("duration", duration);
        cv.put("size", size);
        db.addnew("tbl_record", cv);
        return file;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicks list position 0 and returns the player that the activity keeps in its static
     * audioPlayer field, read by reflection.
     */
    private MediaPlayer tapFirst() {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        return ReflectionHelpers.getStaticField(RecordRadioActivity.class, "audioPlayer");
    }

    @Test
    public void listsEachRecordWithSizeAndDuration() {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Morning show", text(first, R.id.title));
        // 1572864 bytes is 1.5 × 1048576, shown with two decimals as 1.50 MB.
        assertEquals("1.50 MB", text(first, R.id.record_size));
        // The expected strings treat the stored duration as tenths of a second: 1234 is 123.4 s,
        // shown as 2:03, and 36000 below is 3600 s, shown as 1:00:00 with an hours field.
        assertEquals("2:03", text(first, R.id.duration));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Night show", text(second, R.id.title));
        assertEquals("1:00:00", text(second, R.id.duration));
    }

    @Test
    public void tapPlaysWithProgressPauseAndSeeking() {
        MediaPlayer player = tapFirst();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_area).getVisibility());
        assertEquals("Morning show", activity.record_title.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Advancing the main looper 100 ms lets the scheduled progress update run; it writes
        // position and total into the record_size view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("0:00/1:00", activity.record_size.getText().toString());
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.songProgressBar);
        // Progress 50 on the bar maps to 30000 ms of the 60000 ms media, as asserted after the
        // looper runs the seek.
        seekBar.setProgress(50);
        activity.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPosition());

        // The first click pauses and leaves the player STOPPED. The second starts playback again,
        // and the static field is read anew because the player that starts may be a different
        // object.
        activity.findViewById(R.id.playicon).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        activity.findViewById(R.id.playicon).performClick();
        MediaPlayer again = ReflectionHelpers.getStaticField(RecordRadioActivity.class, "audioPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(again).getState());
    }

    @Test
    public void leavingWhilePlayingReleasesThePlayerAndStopsTheUpdates() {
        MediaPlayer player = tapFirst();
        // Back is pressed while playing, then the lifecycle is run to its end: the player must
        // reach END and no update task may stay queued on the handler.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(activity, "mUpdateTimeTask")));
    }

    @Test
    public void deleteRemovesFileRowAndPlayer() {
        // Deleting is confirmed through the dialog's positive button. Idling the looper lets work
        // posted from the click finish before the file, the shared record list and the hidden
        // player area are checked.
        tapFirst();
        activity.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(1, Globalvar.recordList.size());
        assertEquals("Night show", Globalvar.recordList.get(0).title);
        assertEquals(View.GONE, activity.findViewById(R.id.player_area).getVisibility());
    }

    @Test
    public void shareSendsTheFile() {
        tapFirst();
        // Sharing starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the recording's
        // file URI as EXTRA_STREAM.
        activity.findViewById(R.id.shareicon).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
