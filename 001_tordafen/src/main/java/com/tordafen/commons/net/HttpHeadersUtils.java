/*
 * Names common HTTP headers and provides helpers that copy multi-valued request properties onto an
 * HttpURLConnection and read values from a header map. The readers give an empty list or null for
 * a missing header rather than throwing.
 */
package com.tordafen.commons.net;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpHeadersUtils {
    
    public static final String ACCEPT = "Accept";
    
    public static final String DATE = "Date";
    
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    
    public static final String CONTENT_LENGTH = "Content-Length";
    
    public static final String CONTENT_TYPE = "Content-Type";

    public static final String COOKIE = "Cookie";
    
    public static final String LAST_MODIFIED = "Last-Modified";
    
    public static final String SERVER = "Server";
    
    public static final String USER_AGENT = "User-Agent";
    
    private HttpHeadersUtils() {
    }
    
    public static void copyRequestProperties(HttpURLConnection source, HttpURLConnection destination) {
        applyRequestProperties(source.getRequestProperties(), destination);
    }
        
    /**
     * For each key the first value replaces any existing property and later values are appended.
     * For example, Accept=[a, b] ends up as exactly a then b. A key with an empty list is left
     * untouched. These setters throw IllegalStateException once the connection is connected.
     */
    public static void applyRequestProperties(Map<String, List<String>> properties, HttpURLConnection connection) {
        Set<String> keys = properties.keySet();
        for (String key : keys) {
            List<String> propertyParts = properties.get(key);
            for (int i = 0; i < propertyParts.size(); i++) {
                String value = propertyParts.get(i);
                if (i == 0) {
                    connection.setRequestProperty(key, value);
                } else {
                    connection.addRequestProperty(key, value);
                }
            }
        }
    }

    public static String getFirstHeaderValue(Map<String, List<String>> headers, String name) {
        String firstHeaderValue = null;
        List<String> header = getHeader(headers, name);
        // Returns null both when the header is absent and when it is present with an empty list.
        if(!header.isEmpty()) {
            firstHeaderValue = header.get(0);
        }
        return firstHeaderValue;        
    }
    
    public static List<String> getHeader(Map<String, List<String>> headers, String name) {
        List<String> header = null;
        // The match relies on the given map's containsKey, so whether the header name is compared
        // case-sensitively depends on that map.
        if(headers.containsKey(name)) {
            header = headers.get(name);
        } else {
            // unmodifiable empty
            header = Collections.emptyList();
        }
        return header;
    }
}
