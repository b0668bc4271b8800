/*
 * Static helpers that read cursor columns, format sizes and times, read a stream into text, and
 * convert between playback positions and seek-bar percentages.
 */
package com.jalnoto.radio;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class GlobalFunction {

    public static int GetColumnInt(Cursor cursor, String column) {
        // getColumnIndex gives -1 for an unknown column, and the cursor then throws rather than
        // returning a default.
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public static String GetColumnValue(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    // a size in bytes as megabytes, e.g. "1.50 MB"
    public static String toMB(int size) {
        // Locale.US keeps the decimal point a dot; 1572864 bytes gives "1.50 MB".
        return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024.0));
    }

    // seconds as m:ss, or h:mm:ss from an hour up
    public static String timeFormat(int seconds) {
        // 3725 seconds gives hours 1, minutes 2 and seconds 5, so "1:02:05"; 125 gives "2:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    public static String milliSecondsToTimer(long milliseconds) {
        // Milliseconds are truncated to whole seconds, so 125999 shows as "2:05".
        return timeFormat((int) (milliseconds / 1000));
    }

    // all of a stream as UTF-8 text; closes it
    public static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    // 0 to 100
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        // 30000 of 120000 gives 25; a total of zero gives NaN or Infinity, which the int cast
        // turns into 0 or Integer.MAX_VALUE.
        return (int) ((double) currentDuration / totalDuration * 100);
    }

    // the position in ms for a seek bar percentage
    public static int progressToTimer(int progress, int totalDuration) {
        // The inverse of the percentage: 25 of 120000 ms gives 30000.
        return (int) ((double) progress / 100 * totalDuration);
    }
}
