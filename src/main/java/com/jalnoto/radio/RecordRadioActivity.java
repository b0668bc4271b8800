/*
 * Lists saved recordings read from the tbl_record table into Globalvar.recordList and plays the
 * chosen one in a player area with a seek bar. Tapping a row sets Globalvar.current_record, then
 * setup_player fills in the details and starts playback. The play, delete and share buttons all
 * act on that current record. A static MediaPlayer is released and rebuilt on each start. A
 * Runnable on mHandler refreshes elapsed time and progress every 100 ms until completion, a
 * seek-bar touch or destroy removes it.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import java.io.File;
import java.util.ArrayList;

public class RecordRadioActivity extends AppCompatActivity implements  MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    Context mContext = this;

    DataAdapter mDbHelper = null;

    private static String TAG = "RecordRadioActivity";

    /**
     * Static, so the play/stop toggle state is shared by every instance of this activity and
     * outlives a recreated one.
     */
    private static boolean is_play = false;

    TextView record_title;
    ImageView btnDelete, playicon, shareicon;
    LinearLayout player_area;

    RadioRecordListAdapter adapter;

    private SeekBar songProgressBar;
    private Handler mHandler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_radio);

        mDbHelper = new DataAdapter(mContext);

        // The database must be created before load_record opens it below.
        mDbHelper.createDatabase();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        final TextView toolbar_name = (TextView)toolbar.findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.show_record));

        record_title = (TextView) findViewById(R.id.record_title);
        record_size = (TextView) findViewById(R.id.record_size);
        record_date = (TextView) findViewById(R.id.record_date);
        btnDelete = (ImageView) findViewById(R.id.btnDelete);
        playicon = (ImageView) findViewById(R.id.playicon);


        shareicon = (ImageView) findViewById(R.id.shareicon);


        player_area = (LinearLayout) findViewById(R.id.player_area);


        songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);

        songProgressBar.setOnSeekBarChangeListener(this);

        Globalvar.current_recording_file = Environment.getExternalStorageDirectory().toString();
        ListView listView = (ListView)findViewById(R.id.listView);
        // The list is loaded before the adapter is attached, so the first getCount sees the fresh
        // list.
        load_record(mContext);
        adapter = new RadioRecordListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same shared list the adapter draws from, so the chosen
                // row and current_record match.
                Globalvar.current_record = Globalvar.recordList.get(position);
                setup_player();
            }
        });



        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle(RecordRadioActivity.this.getResources().getString(R.string.delete))
                        .setMessage(RecordRadioActivity.this.getResources().getString(R.string.are_you_sure_to_remove))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The audio file is deleted first, then its row by primary key,
                                // e.g. pkey 7 gives the where clause "pkey=7". The player is then
                                // hidden, the list reloaded and the adapter refreshed so the row
                                // disappears.
                                File file = new File(Globalvar.current_record.path);
                                file.delete();
                                mDbHelper.open("write");
                                mDbHelper.deleterecord("tbl_record", "pkey=" + Globalvar.current_record.pkey);
                                mDbHelper.close();
                                // Clearing current_channel removes the "***" marker from every row
                                // when the adapter redraws.
                                Globalvar.current_channel = null;
                                player_area.setVisibility(View.GONE);
                                load_record(mContext);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        playicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_play decides whether a tap stops the current playback or starts the current
                // record again.
                if (is_play) {
                    stop_play();
                } else {
                    start_play();
                }
            }
        });

        shareicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File sfile = new File(Globalvar.current_record.path);
                // Shares a file URI to the record's path with an audio MIME type, through the
                // system chooser.
                Uri uri = Uri.fromFile(sfile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_audio)));
            }
        });

    }

    public void load_record(Context context){
        // A new list object replaces the old one on each load; the adapter always reads
        // Globalvar.recordList, so it picks up the new list without being rebuilt.
        Globalvar.recordList = new ArrayList<Record>();

        mDbHelper.open("read");
        // Newest rows come first, ordered by the date column.
        Cursor row = mDbHelper.getrecord("select * from tbl_record order by date desc");

        while(row.moveToNext()){
            Record record_item = new Record();
            record_item.pkey = GlobalFunction.GetColumnInt(row, "pkey");
            record_item.title = GlobalFunction.GetColumnValue(row, "title");
            record_item.pic = GlobalFunction.GetColumnValue(row, "pic");
            record_item.path = GlobalFunction.GetColumnValue(row, "path");
            record_item.date = GlobalFunction.GetColumnValue(row, "date");
            record_item.size = GlobalFunction.GetColumnInt(row, "size");
            record_item.duration = GlobalFunction.GetColumnInt(row, "duration");
            Globalvar.recordList.add(record_item);
        }
        mDbHelper.close();
    }

    public void setup_player(){
        player_area.setVisibility(View.VISIBLE);
        record_title.setText(Globalvar.current_record.title);
        // The size shows here only until the progress task starts; that task writes elapsed/total
        // time into this same view.
        record_size.setText(GlobalFunction.toMB(Globalvar.current_record.size));

        record_date.setText(
                Globalvar.current_record.date + "      " +
                getResources().getString(R.string.duration) + ": "  +
                GlobalFunction.timeFormat(Globalvar.current_record.duration/10)
        );
        start_play();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the periodic refresh so it does not keep polling a finished player.
        mHandler.removeCallbacks(mUpdateTimeTask);

        playicon.setImageDrawable(ContextCompat.getDrawable(mContext , R.drawable.play));
        is_play = false;
        songProgressBar.setProgress(0);

    }

    public void start_play() {
        String OUTPUT_FILE = Globalvar.current_record.path;

        // is_play and the pause icon are set even if the try block throws, so the next tap goes to
        // stop_play.
        is_play = true;
        // The previous player is released before a new one is built, so only one holds the audio
        // file.
        closeMediaPlayer();
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setOnCompletionListener(this);
            audioPlayer.setDataSource(OUTPUT_FILE);
            // prepare is synchronous, so loading happens on the calling thread before start.
            audioPlayer.prepare();
            audioPlayer.start();
            songProgressBar.setProgress(0);
            // A maximum of 100 makes the bar's progress a percentage of the total duration.
            songProgressBar.setMax(100);
            updateProgressBar();

        } catch (Exception e) {
        }
        playicon.setImageDrawable(ContextCompat.getDrawable(mContext , R.drawable.pause));
    }

    public void stop_play() {
        is_play = false;

        try {
            // The player is stopped, not paused; the next start_play builds a new player, so
            // playback restarts from the beginning.
            audioPlayer.stop();
        } catch (Exception e) {
        }

        playicon.setImageDrawable(ContextCompat.getDrawable(mContext , R.drawable.play));
    }

    public static void closeMediaPlayer() {
        if (audioPlayer != null) {
            try {
                audioPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so the player is shared by all instances of this activity and closeMediaPlayer can
     * be static.
     */
    private static MediaPlayer audioPlayer;
    TextView record_size;
    TextView record_date;
    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // The first refresh runs 100 ms after this call; the task then schedules itself again.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Refreshes playback time and progress on the handler every 100 ms
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = audioPlayer.getDuration();
            long currentDuration = audioPlayer.getCurrentPosition();

            // The elapsed/total time replaces the size shown in record_size by setup_player.
            record_size.setText(GlobalFunction.milliSecondsToTimer(currentDuration) + "/" + GlobalFunction.milliSecondsToTimer(totalDuration));

            // Updating progress bar
            int progress = GlobalFunction.getProgressPercentage(currentDuration, totalDuration);
            songProgressBar.setProgress(progress);

            // Running again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Polling stops while the bar position is converted to milliseconds against the total
        // duration, then resumes after the seek.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = audioPlayer.getDuration();
        int currentPosition = GlobalFunction.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        audioPlayer.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the screen with the same slide animation as back.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before the player is released, so the task cannot call getDuration
        // on a released player and throw.
        mHandler.removeCallbacks(mUpdateTimeTask);
        closeMediaPlayer();
        super.onDestroy();
    }
}
