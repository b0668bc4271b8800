/*
 * Fetches a URL and parses the response body as one JSON object, turning HTTP error statuses into
 * an IOException.
 */
package com.jalnoto.radio;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {
    public JSONParser(Context context) {
    }

    // an HTTP GET of url, its body parsed as a JSONObject
    public JSONObject getJSONFromUrl(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getResponseCode sends the request; a 404 throws with the code and url, and the
            // finally block still disconnects.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            return new JSONObject(GlobalFunction.readText(connection.getInputStream()));
        } finally {
            connection.disconnect();
        }
    }
}
