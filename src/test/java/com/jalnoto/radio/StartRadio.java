package com.jalnoto.radio;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as the launcher does, and prints the
 * rows that the channel list shows. Run with `mvn -q test-compile exec:java` while the
 * channel-list server of stubs/channel-server answers (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRadio {

    /**
     * Runs this test class through JUnitCore so the app can be started as a plain program.
     */
    public static void main(String[] args) {
        // Only set when absent, so a -D on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        org.junit.runner.Result result = JUnitCore.runClasses(StartRadio.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a thread running that would keep exec:java waiting
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        LocalHttpServer.idleUntilListed(list);
        System.out.println("Channel list from " + Globalvar.JSON_URL + ":");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.title);
            TextView desc = (TextView) row.findViewById(R.id.desc);
            // A row whose title is hidden is the banner row, not a channel.
            if (title.getVisibility() != View.VISIBLE) {
                System.out.println("  [channel banner row]");
            } else {
                // Newlines in the description become " / " to keep one printed line per row.
                System.out.println("  " + title.getText() + (desc.getVisibility() == View.VISIBLE ? "  (" + desc.getText().toString().replace("\n", " / ") + ")" : ""));
            }
        }
        // An empty list fails the run, and main then exits with 1.
        assertTrue("no channels listed", list.getAdapter().getCount() > 0);
    }
}
