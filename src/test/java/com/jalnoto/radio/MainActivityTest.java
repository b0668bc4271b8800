/*
 * Robolectric tests that start MainActivity against LocalHttpServer, which serves a two-channel
 * list with a channel_banner. They check the rows, the favourite icon, play and stop, the kept
 * list when the server is gone, and the menu. Globalvar fields are static and survive between
 * tests, so setUp resets the ones MainActivity reads and points JSON_URL at the server before each
 * start.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.forevertoy.singaporeradio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LocalHttpServer server;
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Fixes the default locale so text checks do not depend on the machine running them.
        Locale.setDefault(Locale.US);
        Globalvar.JSON_string = "";
        Globalvar.banner_item = null;
        Globalvar.current_index = -1;
        Globalvar.play_status = 0;
        PaymentFunction.mHelper = new IabHelper();
        server = new LocalHttpServer();
        // The first channel's pic points at this served image; the second channel has no pic key.
        String pic = server.serve("/logo.png", 200, Files.readAllBytes(Paths.get("stubs/channel-server/logo.png")));
        // Two channels plus a channel_banner give three rows. The second channel has an empty desc
        // and a local_title equal to its title, which exercises the hidden description.
        String channels = "{\"channels\":["
                + "{\"pkey\":1,\"title\":\"Metro Classics\",\"local_title\":\"Metro 经典\",\"desc\":\"Hits\",\"url\":\"http://localhost/1\",\"pic\":\"" + pic + "\"},"
                + "{\"pkey\":2,\"title\":\"City News\",\"local_title\":\"City News\",\"desc\":\"\",\"url\":\"http://localhost/2\"}],"
                + "\"banner\":{\"type\":\"channel_banner\"}}";
        Globalvar.JSON_URL = server.serve("/channels.json", 200, channels.getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listView);
        // onCreate downloads on a background thread, so the list stays empty until the looper
        // delivers the result.
        LocalHttpServer.idleUntilListed(list);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheServersChannels() throws InterruptedException {
        start();
        assertEquals(3, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("Metro Classics", text(first, R.id.title));
        // The first row's description joins local_title and desc with a line break.
        assertEquals("Metro 经典\nHits", text(first, R.id.desc));
        assertEquals(View.GONE, first.findViewById(R.id.favour_ico).getVisibility());
        assertEquals("City News", text(row(1), R.id.title));
        assertEquals(View.GONE, row(1).findViewById(R.id.desc).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.adlayout).getVisibility()); // the channel banner row

        ImageView pic = (ImageView) first.findViewById(R.id.pic);
        // The picture loads on its own after the row is built, so this polls up to 250 times at 20
        // ms, about 5 seconds.
        for (int i = 0; i < 250 && pic.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(pic.getDrawable());
    }

    @Test
    public void favouriteShowsItsIcon() throws InterruptedException {
        DataAdapter db = new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase().open("write");
        db.getsetting();
        Channel favourite = new Channel();
        favourite.pkey = 2;
        favourite.title = favourite.desc = favourite.pic = favourite.url = "";
        // Saved before start, so load_channels finds pkey 2 among the favourites and marks the
        // second row.
        db.save_default(favourite);
        start();
        assertEquals(View.GONE, row(0).findViewById(R.id.favour_ico).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.favour_ico).getVisibility());
    }

    @Test
    public void tapPlaysAndSecondTapStops() throws InterruptedException {
        // Registers the first channel's url with the MediaPlayer shadow, with a one-hour duration
        // and no preparation delay, so prepareAsync can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/1"), new MediaInfo(3600000, 0));
        start();
        shadowOf(list).performItemClick(0);
        // Idling runs onPrepared, which starts the player.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainActivity.radioPlayer).getState());
        assertEquals("broadcasting", text(row(0), R.id.stoptime));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.stoptime).getVisibility());

        // A second tap on the playing row stops it: no player is left and the stop time is hidden.
        shadowOf(list).performItemClick(0);
        assertEquals(View.GONE, row(0).findViewById(R.id.stoptime).getVisibility());
        assertEquals(null, MainActivity.radioPlayer);
    }

    @Test
    public void unreachableServerShowsTheKeptList() throws InterruptedException {
        start();
        // The first start stored the list in the database. With the server stopped and JSON_string
        // cleared, the second start can only show that kept copy.
        server.stop();
        Globalvar.JSON_string = "";
        start();
        assertEquals("Metro Classics", text(row(0), R.id.title));
    }

    @Test
    public void menuOpensEachScreen() throws InterruptedException {
        start();
        // The two arrays pair up by index, so each item must open the screen at the same position.
        int[] items = {R.id.menuAbout, R.id.menuTerms, R.id.menuSupport, R.id.menuRecord};
        Class<?>[] screens = {AboutAppActivity.class, TermsAndCondActivity.class, SupportUsActivity.class, RecordRadioActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
