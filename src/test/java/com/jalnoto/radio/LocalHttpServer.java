package com.jalnoto.radio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** A small HTTP server on this machine for the tests: a fixed answer for each path. */
class LocalHttpServer {
    private final HttpServer server;

    LocalHttpServer() throws IOException {
        // Port 0 lets the system pick a free port; serve reads the real one.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.start();
    }

    String serve(String path, final int status, final byte[] body) {
        // createContext throws IllegalArgumentException for a path already served, so each path
        // can be served once.
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body length goes in the header. An empty body gives 0, which HttpServer
                // takes as chunked encoding.
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper while the channel list downloads, until it shows rows. */
    static void idleUntilListed(ListView list) throws InterruptedException {
        // Polls at most 500 times, 20 ms apart (about 10 s), and then returns even if the list is
        // still empty.
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
