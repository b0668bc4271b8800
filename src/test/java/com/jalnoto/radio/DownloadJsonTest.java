/*
 * Tests downloadJson against LocalHttpServer. A JSON body reaches the listener as a JSONObject. A
 * non-JSON body, an error status or a refused connection each reaches it as an exception, with a
 * null result.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadJsonTest {
    private LocalHttpServer server;
    private JSONObject json;
    private Exception exception;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * get() waits for the background work, and idling the main looper then delivers the listener
     * call, so json and exception are set when this returns.
     */
    private void download(String url) throws Exception {
        downloadJson task = new downloadJson(RuntimeEnvironment.getApplication(), new downloadJson.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(JSONObject result, Exception error) {
                json = result;
                exception = error;
            }
        }, url);
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handsTheListenerTheServersJson() throws Exception {
        download(server.serve("/channels.json", 200, "{\"channels\":[{\"title\":\"One\"}]}".getBytes("UTF-8")));
        assertNull(exception);
        assertEquals("One", json.getJSONArray("channels").getJSONObject(0).getString("title"));
    }

    @Test
    public void failuresReachTheListenerAsExceptions() throws Exception {
        String[] urls = {
            server.serve("/text", 200, "not json".getBytes("UTF-8")),
            server.serve("/missing", 404, "{}".getBytes("UTF-8")),
            "http://localhost:1/unreachable.json",
        };
        for (String url : urls) {
            // Reset on each pass, so a value left by the previous URL cannot satisfy the checks.
            json = null;
            exception = null;
            download(url);
            assertNotNull(url, exception);
            assertNull(url, json);
        }
    }
}
