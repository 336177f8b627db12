/*
 * Checks under Robolectric that calling a on a new t with a message map sends one GET request to
 * the URL stored under the "u" key, and sends nothing when that key is absent. Each test instance
 * runs its own loopback HTTP server on a free port; the server records every request line and
 * opens a latch.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ClickTest {

    /**
     * The server's handler thread writes this list and the test thread reads it, so it must be a
     * concurrent list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final CountDownLatch requested = new CountDownLatch(1);
    private final HttpServer server;
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());

    public ClickTest() throws Exception {
        // Port 0 lets the system pick a free port, which the first test reads back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body, so the exchange can be closed at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            // The latch opens only after the request is recorded, so once await returns true,
            // requests.get(0) is filled.
            requested.countDown();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server immediately, freeing its port after each test.
        server.stop(0);
    }

    @Test
    public void clickPingsTheUrlOfItsMessage() throws Exception {
        HashMap<String, String> message = new HashMap<>();
        message.put("u", "http://127.0.0.1:" + server.getAddress().getPort() + "/click?ad=1");

        new t().a(null, message, webView);

        assertTrue(requested.await(10, TimeUnit.SECONDS));
        assertEquals("GET /click?ad=1", requests.get(0));
    }

    @Test
    public void clickWithoutUrlRequestsNothing() throws Exception {
        new t().a(null, new HashMap<String, String>(), webView);

        // This waits the whole half second; a true result would mean some request still arrived.
        assertTrue(!requested.await(500, TimeUnit.MILLISECONDS));
        assertTrue(requests.isEmpty());
    }
}
