/*
 * Exercises HttpURLConnectionUtils and the header, response and form helpers against a loopback
 * server. For each request, the handler stores the method, three request headers and the body into
 * seen, then answers 200 "done" with a Server header. The tests open connections from
 * ServerParameters or from a URL with RuntimeNetworkParameters. They check the connection's own
 * settings first and then, from seen, what actually reached the server.
 */
package com.tordafen.commons.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.commons.net.parameters.ServerParameters;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpURLConnectionUtilsTest {

    /**
     * Written on the server thread and read by the test; each request overwrites the same keys, so
     * after two requests seen reflects the later one.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    private HttpServer server;

    @BeforeEach
    void start() throws IOException {
        server = Loopback.http(exchange -> {
            seen.put("method", exchange.getRequestMethod());
            for (String name : new String[] { "Content-Type", "X-Token", "Authorization" }) {
                // String.valueOf on the header list yields "[a, b]" for two values, and "null"
                // when the header is absent.
                seen.put(name, String.valueOf(exchange.getRequestHeaders().get(name)));
            }
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            exchange.getResponseHeaders().add("Server", "loopback");
            Loopback.reply(exchange, 200, "done");
        });
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    @Test
    void serverParametersCarryTimeoutsHeadersAndPostBody() throws Exception {
        ServerParameters params = new ServerParameters(Loopback.url(server, "/tsa").toString(),
                new RuntimeNetworkParameters(1500, 2500, new NullProxyResolver()));
        params.getRequestProperties().setContentType("application/x-www-form-urlencoded");
        // Both values go out as separate entries under one header name, which the server sees as
        // [a, b].
        params.getRequestProperties().addRequestProperty("X-Token", "a", "b");
        String authorization = NetUtils.createBasicHTTPAuthorizationHeaderValue("user", "pass".toCharArray());
        params.getRequestProperties().setRequestProperty(NetUtils.AUTHORIZATION_HEADER, authorization);
        assertEquals("Basic dXNlcjpwYXNz", authorization);

        Map<String, Object> form = new LinkedHashMap<>();
        form.put("name", "a b");
        form.put("city", "Orléans");
        // The space becomes "+" and the non-ASCII letter becomes percent-escaped UTF-8 bytes, and
        // the pairs keep the LinkedHashMap order.
        String body = POSTParametersFactory.create(form, "UTF-8");
        assertEquals("name=a+b&city=Orl%C3%A9ans", body);

        // The timeouts are checked before the body is written, because the caller supplies the
        // POST body on the opened connection.
        HttpURLConnection connection = HttpURLConnectionUtils.openPOSTConnection(params);
        try {
            assertEquals(1500, connection.getConnectTimeout());
            assertEquals(2500, connection.getReadTimeout());
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body.getBytes(UTF_8));
            }
            HttpResponse response = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(),
                    connection.getHeaderFields());
            assertTrue(HttpResponseUtils.isOK(response));
            assertEquals("HTTP status: code=200, message=OK", HttpResponseUtils.format(response));
            assertEquals("loopback", HttpHeadersUtils.getFirstHeaderValue(response.getHeaderFields(),
                    HttpHeadersUtils.SERVER));
            // A missing header gives an empty result, not null.
            assertTrue(HttpHeadersUtils.getHeader(response.getHeaderFields(), "X-Absent").isEmpty());
        } finally {
            HttpURLConnectionUtils.close(connection);
        }
        // The handler records everything before replying, so seen is complete once the response
        // code has been read.
        assertEquals("POST", seen.get("method"));
        assertEquals("[application/x-www-form-urlencoded]", seen.get("Content-Type"));
        assertEquals("[a, b]", seen.get("X-Token"));
        assertEquals("[" + authorization + "]", seen.get("Authorization"));
        assertEquals(body, seen.get("body"));
    }

    @Test
    void getAndHeadWithDefaultParameters() throws Exception {
        URL url = Loopback.url(server, "/crl");
        // Default parameters give no timeouts.
        HttpURLConnection get = HttpURLConnectionUtils.openGETConnection(url, new RuntimeNetworkParameters());
        // No timeouts given: the JDK's defaults (none) stay.
        assertEquals(0, get.getConnectTimeout());
        assertEquals(0, get.getReadTimeout());
        get.setRequestProperty("X-Token", "copied");
        HttpURLConnection head = HttpURLConnectionUtils.openHEADConnection(new ServerParameters(url.toString()));
        // The copy has to happen before either connection connects, since request properties can
        // no longer be set once a connection is open.
        HttpHeadersUtils.copyRequestProperties(get, head);
        try {
            assertEquals(200, get.getResponseCode());
            assertEquals("GET", seen.get("method"));
            assertEquals(200, head.getResponseCode());
            assertEquals("HEAD", seen.get("method"));
            // Read after the HEAD request, so this value comes from the headers copied onto head.
            assertEquals("[copied]", seen.get("X-Token"));
        } finally {
            HttpURLConnectionUtils.close(get);
            HttpURLConnectionUtils.close(head);
        }

        // A file: URL is not an HTTP connection, and a malformed address string also ends in
        // IOException.
        assertThrows(IOException.class, () -> HttpURLConnectionUtils.openGETConnection(
                new URL("file:///tmp/list.crl"), new RuntimeNetworkParameters()));
        assertThrows(IOException.class, () -> HttpURLConnectionUtils.openGETConnection(new ServerParameters("http://[bad")));
    }
}
