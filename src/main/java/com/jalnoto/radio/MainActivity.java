/*
 * Shows the radio channel list, plays a tapped channel and opens the app's other screens from the
 * menu. onCreate opens the database, counts the launch and loads the kept channel JSON into
 * Globalvar.JSON_string. It then sets up ads and starts downloadJson. Its callback stores the new
 * JSON on success, and in either case calls load_channels, which fills channel_list from whatever
 * JSON_string holds, so a failed download still shows the kept list. play_radio keeps the playing
 * row in Globalvar.current_index, current_channel and play_status, with the one MediaPlayer held
 * in the static radioPlayer.
 */
package com.jalnoto.radio;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;
import com.jalnoto.radio.Ads.Ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private static String TAG = "MainActivity";
    private Context mContext = this;

    /**
     * Opened for writing in onCreate and kept open, since load_channels uses it to mark
     * favourites.
     */
    DataAdapter mDbHelper = null;
    /**
     * The same list object is handed to the adapter, so load_channels clears and refills it in
     * place and then notifies the adapter.
     */
    ArrayList<Channel> channel_list = new ArrayList<Channel>();
    RadioListAdapter adapter;
    /**
     * Static, so it is shared by every MainActivity instance; play_radio releases it before making
     * a new player.
     */
    static MediaPlayer radioPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        TextView toolbar_name = (TextView) toolbar.findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.app_name));

        PermissionRequest.checkPermissions(this);

        mDbHelper = new DataAdapter(mContext);
        mDbHelper.createDatabase();
        mDbHelper.open("write");
        // getsetting must run before the launch count below, because it reads exec_time into
        // Globalvar.ad_time; for example, a stored 3 is written back as 4.
        mDbHelper.getsetting();
        // count this launch
        ContentValues cv = new ContentValues();
        cv.put("exec_time", Globalvar.ad_time + 1);
        mDbHelper.updaterow("tbl_setting", "1=1", cv);
        // Puts the JSON kept from an earlier successful download into Globalvar.JSON_string, which
        // load_channels falls back on when the download fails.
        mDbHelper.getjson();

        PaymentFunction.checkPayment();
        // These ad calls add nothing unless checked_payment is true and purchased_removal_ad is
        // false, as AdTest shows.
        Ad.createAdmobBanner(mContext, (LinearLayout) findViewById(R.id.adlayout));
        Ad.createAdmobFullPage(mContext);

        adapter = new RadioListAdapter(mContext, channel_list);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra row that load_channels appends for a channel banner has no fields
                // filled, so taps on it are ignored.
                if (!channel_list.get(position).is_local_banner) {
                    Ad.createAdmobFullPage_random(mContext, 5);
                    play_radio(position);
                }
            }
        });

        // The listener runs on the main thread after the download, on success and on failure, and
        // load_channels is called in both cases.
        new downloadJson(mContext, new downloadJson.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(JSONObject json, Exception exception) {
                if (json != null) {
                    Globalvar.JSON_string = json.toString();
                    // putjson writes JSON_string to the database, and getjson reads it back on the
                    // next launch.
                    mDbHelper.putjson();
                } else {
                    Log.d(TAG, "channel list not loaded, the last kept list is shown: " + exception);
                }
                load_channels();
            }
        }, Globalvar.JSON_URL).execute();
    }

    // the channels and the banner of Globalvar.JSON_string
    void load_channels() {
        // Cleared first, so a parse failure leaves only the channels read before it; an empty
        // JSON_string throws at once and leaves the list empty.
        channel_list.clear();
        try {
            JSONObject json = new JSONObject(Globalvar.JSON_string);
            JSONObject banner = json.optJSONObject("banner");
            if (banner != null) {
                Globalvar.banner_item = new Banner();
                fill(Globalvar.banner_item, banner);
            }
            // The banner is optional, but channels is required: getJSONArray throws when it is
            // missing.
            JSONArray channels = json.getJSONArray("channels");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject item = channels.getJSONObject(i);
                Channel channel = new Channel();
                fill(channel, item);
                // pkey is read separately because fill sets only String fields; optInt gives 0
                // when it is missing.
                channel.pkey = item.optInt("pkey");
                channel.is_favour = mDbHelper.get_default(channel);
                channel_list.add(channel);
            }
            // Only a banner of type channel_banner, in any letter case, adds a row, and it goes
            // after the channels; for example, two channels give three rows.
            if (Globalvar.banner_item != null && Globalvar.banner_item.type.equalsIgnoreCase("channel_banner")) {
                Channel banner_row = new Channel();
                banner_row.is_local_banner = true;
                channel_list.add(banner_row);
            }
        } catch (JSONException e) {
            Log.d(TAG, "no channel list: " + e);
        }
        // Also runs after a JSONException, so the cleared or partly filled list is redrawn.
        adapter.notifyDataSetChanged();
    }

    // each String field of item from the field of the same name, "" when missing
    private static void fill(Object item, JSONObject json) {
        // getFields returns public fields, inherited ones included, and any field of another type,
        // such as the int pkey, is skipped.
        for (Field field : item.getClass().getFields()) {
            if (field.getType() == String.class) {
                try {
                    field.set(item, json.optString(field.getName()));
                } catch (IllegalAccessException e) {
                    Log.d(TAG, e.toString());
                }
            }
        }
    }

    // plays the channel at position, or stops it when it is the one playing
    void play_radio(int position) {
        // Worked out before the state below is reset. If row 0 is playing and row 0 is tapped, the
        // player is released and current_index ends -1 with last_index 0. If row 1 is tapped
        // instead, row 0's player is released and row 1 starts.
        boolean was_playing = Globalvar.play_status != 0 && Globalvar.current_index == position;
        if (radioPlayer != null) {
            radioPlayer.release();
            radioPlayer = null;
        }
        Globalvar.last_index = Globalvar.current_index;
        Globalvar.current_index = -1;
        Globalvar.current_channel = null;
        Globalvar.play_status = 0;
        if (!was_playing) {
            Channel channel = channel_list.get(position);
            try {
                radioPlayer = new MediaPlayer();
                radioPlayer.setDataSource(channel.url);
                radioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                radioPlayer.prepareAsync();
                // The globals are set only when setDataSource and prepareAsync did not throw; on
                // an exception they stay reset.
                Globalvar.current_channel = channel;
                Globalvar.current_index = position;
                Globalvar.play_status = 1;
            } catch (Exception e) {
                Log.d(TAG, "cannot play " + channel.url + ": " + e);
            }
        }
        // Redraws the rows so the playing row shows its state and a stopped row clears it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four items opens its screen and reports the item handled; other items go to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.menuAbout:
                startActivity(new Intent(mContext, AboutAppActivity.class));
                return true;
            case R.id.menuTerms:
                startActivity(new Intent(mContext, TermsAndCondActivity.class));
                return true;
            case R.id.menuSupport:
                startActivity(new Intent(mContext, SupportUsActivity.class));
                return true;
            case R.id.menuRecord:
                startActivity(new Intent(mContext, RecordRadioActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
