/*
 * Tests FileDownloader against a loopback HTTP server started before each test and stopped after
 * it. The server's handler records every request as "METHOD path" in requests. It answers /hop/N
 * with a chain of 302s that counts down to /file, serves BODY at /file and returns 404 for
 * anything else. The tests cover each download target, redirect following, HEAD-based checks and
 * digests. The exact-list asserts on requests only hold if the list is empty when each test
 * starts.
 */
package com.tordafen.commons.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.fileutils.io.OutputMemoryDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileDownloaderTest {

    /**
     * The handler turns these bytes into a String and replies with UTF-8, and the asserts compare
     * raw bytes, so the text must round-trip through UTF-8 unchanged.
     */
    private static final byte[] BODY = "certificate revocation list".getBytes(UTF_8);

    /**
     * The server's dispatcher thread appends to this list while the test thread reads it, hence a
     * thread-safe list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private HttpServer server;

    /**
     * The arguments are the connect and read timeouts in milliseconds, as the 1500/2500 asserts in
     * HttpURLConnectionUtilsTest show, so a stalled loopback call fails within seconds.
     */
    private final FileDownloader downloader = new FileDownloader(new RuntimeNetworkParameters(2000, 2000));

    @BeforeEach
    void start() throws IOException {
        server = Loopback.http(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            if (path.startsWith("/hop/")) {
                // substring(5) drops the "/hop/" prefix, leaving the remaining hop count; a
                // non-numeric tail makes the handler throw.
                int left = Integer.parseInt(path.substring(5));
                // Each hop points one step lower until 0 points at /file, so /hop/2 gives /hop/1,
                // /hop/0 and then /file, four requests in all.
                exchange.getResponseHeaders().add("Location", left == 0 ? "/file" : "/hop/" + (left - 1));
                Loopback.reply(exchange, 302, "");
            } else if (path.equals("/file")) {
                Loopback.reply(exchange, 200, new String(BODY, UTF_8));
            } else {
                Loopback.reply(exchange, 404, "missing");
            }
        });
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    @Test
    void downloadsToFileStreamDestinationAndMemory(@TempDir Path dir) throws Exception {
        URL url = Loopback.url(server, "/file");

        File file = dir.resolve("list.crl").toFile();
        // The same URL is fetched four ways (file, stream, OutputMemoryDestination, in-memory
        // response), and each must deliver exactly BODY.
        assertEquals(200, downloader.download(url, file).getCode());
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        downloader.download(url, stream);
        assertArrayEquals(BODY, stream.toByteArray());

        OutputMemoryDestination destination = new OutputMemoryDestination();
        downloader.download(url, destination);
        assertArrayEquals(BODY, destination.getData());

        // Built with the no-argument constructor, so the default network parameters are exercised
        // as well.
        HttpBodyResponse response = new FileDownloader().download(url);
        assertEquals(200, response.getCode());
        assertArrayEquals(BODY, response.getData());
    }

    @Test
    void followsRedirectsAndReportsTheStatus() throws Exception {
        HttpBodyResponse response = downloader.download(Loopback.url(server, "/hop/2"));
        assertEquals(200, response.getCode());
        assertArrayEquals(BODY, response.getData());
        // The recorded order shows that each Location was fetched by GET, one hop after another,
        // before the final 200.
        assertEquals(List.of("GET /hop/2", "GET /hop/1", "GET /hop/0", "GET /file"), requests);

        URL missing = Loopback.url(server, "/missing");
        assertEquals(404, downloader.check(missing).getCode());
        // check only reports the 404 status, whereas download surfaces the same 404 as
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> downloader.download(missing));
    }

    @Test
    void checkSendsHeadAndDigestHashesTheBody() throws Exception {
        URL url = Loopback.url(server, "/file");
        assertEquals(200, downloader.check(url).getCode());
        // A single HEAD request proves that check never issues a GET.
        assertEquals(List.of("HEAD /file"), requests);

        HttpBodyResponse digest = downloader.digest(url, "SHA-256");
        assertEquals(200, digest.getCode());
        // The response data is the SHA-256 hash of the body, not the body itself.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(BODY), digest.getData());
        // An unknown algorithm name comes out as an IOException rather than
        // NoSuchAlgorithmException.
        assertThrows(IOException.class, () -> downloader.digest(url, "NO-SUCH-DIGEST"));
    }
}
