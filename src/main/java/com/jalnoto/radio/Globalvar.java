package com.jalnoto.radio;

import java.util.ArrayList;

public class Globalvar {
    // where the channel list is read from: the channel-list server on this machine
    public static String JSON_URL = "http://localhost:8000/channels.json";

    /**
     * Ads are created only while this is false and checked_payment is true.
     */
    public static boolean purchased_removal_ad = false;
    public static boolean checked_payment = false; // true once the payment check has run
    public static Banner banner_item = null;
    public static int ad_time = 0; // launches counted in tbl_setting.exec_time
    /**
     * The About screen shows its ad layout only when ad_time has reached this count; one launch
     * fewer keeps it hidden.
     */
    public static final int SHOW_LOCAL_BANNER_THRESHOLD = 3;
    public static String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
    public static String Full_page_ADMOB_ID = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Set by DataAdapter.getsetting; a new database reads 21 after its upgrade.
     */
    public static int version = 0;
    /**
     * The channel-list JSON: putjson keeps it in the database, and getjson restores it.
     */
    public static String JSON_string = "";
    public static int edit_favour_pkey = -1; // -1: DataAdapter.save inserts a new favourite
    public static String edit_favour_title = "";
    public static String edit_favour_url = "";

    public static int adPosition = -1;
    public static boolean search_status = false;
    public static int search_current_index = -1;
    public static int last_search_index = -1;
    public static int current_index = -1; // -1: no row is current
    public static int last_index = -1;
    public static int play_status = 0; // 0: nothing plays
    public static int dl_rate = 0;
    public static Channel current_channel = null;

    public static ArrayList<Record> recordList = new ArrayList<Record>();
    public static String current_recording_file = "";
    public static Record current_record = null;
}
