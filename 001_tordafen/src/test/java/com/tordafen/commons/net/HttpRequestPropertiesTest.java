/*
 * Checks that HttpRequestProperties keeps several values per header in insertion order. It also
 * checks that the ServerParameters copy constructor gives the copy its own header values.
 */
package com.tordafen.commons.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.commons.net.parameters.ServerParameters;

import java.util.List;

import org.junit.jupiter.api.Test;

class HttpRequestPropertiesTest {

    @Test
    void valuesAddedAfterSetAccept() {
        HttpRequestProperties properties = new HttpRequestProperties();
        properties.setAccept("application/pkix-crl");
        properties.addRequestProperty(HttpHeadersUtils.ACCEPT, "application/ocsp-response");
        // setAccept fills the Accept slot first and addRequestProperty appends after it rather
        // than replacing it.
        assertEquals(List.of("application/pkix-crl", "application/ocsp-response"), properties.get(HttpHeadersUtils.ACCEPT));
    }

    @Test
    void headerAddedOnCopyStaysOffOriginal() {
        ServerParameters original = new ServerParameters("http://127.0.0.1/tsa");
        original.getRequestProperties().addRequestProperty("X-Token", "a");
        ServerParameters copy = new ServerParameters(original);
        copy.getRequestProperties().addRequestProperty("X-Token", "b");
        // The original still holds only "a", so the copy's property list is not shared with it.
        assertEquals(List.of("a"), original.getRequestProperties().get("X-Token"));
        assertEquals(List.of("a", "b"), copy.getRequestProperties().get("X-Token"));
    }
}
