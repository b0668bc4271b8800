/*
 * Robolectric tests of DataAdapter against a real SQLite database: schema version and launch
 * count, favourites, the kept channel JSON, and settings writes. Each test opens the database for
 * writing and calls getsetting first, as MainActivity does, so Globalvar.version and ad_time are
 * loaded.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {
    private DataAdapter db;

    @Before
    public void setUp() {
        // -1 makes save insert rather than update, so a value left by another test cannot turn an
        // insert into an edit.
        Globalvar.edit_favour_pkey = -1;
        db = new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase().open("write");
        db.getsetting();
    }

    /**
     * Returns the first column of the first row as text; a count comes back as "2".
     */
    private String value(String sql) {
        Cursor cursor = db.getrecord(sql);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    private static Channel channel(int pkey) {
        Channel channel = new Channel();
        channel.pkey = pkey;
        channel.title = "Channel " + pkey;
        channel.url = "http://localhost/" + pkey;
        channel.desc = "";
        channel.pic = "";
        return channel;
    }

    @Test
    public void newDatabaseIsUpgradedTo21() {
        assertEquals(21, Globalvar.version);
        assertEquals("2", value("SELECT count(*) FROM sqlite_master WHERE name IN ('tbl_favour', 'tbl_record')"));
        ContentValues cv = new ContentValues();
        cv.put("exec_time", 4);
        db.updaterow("tbl_setting", "1=1", cv);
        db.getsetting();
        assertEquals(4, Globalvar.ad_time);
        assertEquals(21, Globalvar.version);
    }

    @Test
    public void favourites() {
        db.save_default(channel(7));
        // get_default matches by pkey: 7 was saved and 8 was not.
        assertTrue(db.get_default(channel(7)));
        assertFalse(db.get_default(channel(8)));

        long pkey = db.save("Mine", "http://localhost/mine");
        // Two rows: the default favourite for channel 7 and the one just inserted.
        assertEquals("2", value("SELECT count(*) FROM tbl_favour"));
        Globalvar.edit_favour_pkey = (int) pkey;
        // With edit_favour_pkey set to the new row, save updates that row in place, so the count
        // stays at 2.
        db.save("Renamed", "http://localhost/renamed");
        assertEquals("2", value("SELECT count(*) FROM tbl_favour"));
        db.get_favour_record();
        assertEquals("Renamed", Globalvar.edit_favour_title);
        assertEquals("http://localhost/renamed", Globalvar.edit_favour_url);

        // edit takes the pkey as a string.
        db.edit(String.valueOf(pkey), "Edited", "http://localhost/edited");
        assertEquals("Edited", value("SELECT title FROM tbl_favour WHERE pkey=" + pkey));
        db.remove_fav_default((int) pkey);
        assertEquals("0", value("SELECT count(*) FROM tbl_favour WHERE pkey=" + pkey));
    }

    @Test
    public void jsonCache() {
        Globalvar.JSON_string = "{\"channels\":[]}";
        db.putjson();
        Globalvar.JSON_string = "";
        db.getjson();
        assertEquals("{\"channels\":[]}", Globalvar.JSON_string);
    }

    @Test
    public void settingsAndOtherRows() {
        db.agree();
        assertEquals("1", value("SELECT terms FROM tbl_setting"));
        db.save_service("/sdcard/radio", true, false, 3, true, 1, 5, 6);
        // Flags are stored as 1 for true and 2 for false, and format 1 is stored as wav: true,
        // false, 3, true, 1 become 1, 2, 3, 1, wav.
        assertEquals("/sdcard/radio|1|2|3|1|wav|5|6", value("SELECT sdcardpath||'|'||service_start||'|'||notifcation||'|'||delete3days||'|'"
                + "||savetosdcard||'|'||sound_format||'|'||audio_source||'|'||audio_speed FROM tbl_setting"));
        db.save_service("/sdcard/radio", false, true, 0, false, 0, 1, 1);
        // The reversed flags give service_start 2, notifcation 1 and savetosdcard 2, and format 0
        // gives 3gp.
        assertEquals("2|1|2|3gp", value("SELECT service_start||'|'||notifcation||'|'||savetosdcard||'|'||sound_format FROM tbl_setting"));

        assertTrue(db.SaveEmployee("Ann", "ann@mail.example"));
        assertEquals("ann@mail.example", value("SELECT Email FROM Employees WHERE Name='Ann'"));
        // UpdateSetting takes a raw SQL assignment and applies it to the Z_SETTING row whose Z_PK
        // is 1.
        db.UpdateSetting("sound_format='wav'");
        assertEquals("wav", value("SELECT sound_format FROM Z_SETTING WHERE Z_PK=1"));
    }
}
