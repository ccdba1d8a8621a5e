package com.tordafen.commons.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper around HTTP request property.
 *
 */
public class HttpRequestProperties extends LinkedHashMap<String, List<String>> {
    
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor that builds an empty HTTP request properties list.
     */
    public HttpRequestProperties() {
    }
    
    /**
     * Builds an HTTP request properties list.
     */
    public HttpRequestProperties(Map<? extends String, ? extends List<String>> m) {
        super(m);
        // Each list is copied, so later appends never touch the caller's lists. This also keeps
        // working when the source lists are unmodifiable.
        replaceAll((key, values) -> new ArrayList<>(values));
    }
    
    /**
     * Add or replace an "Accept" request property.
     */
    public void setAccept(String ...values) {
    	// A null array leaves any existing value untouched. A call with no arguments stores an
    	// empty list, which later sets nothing on a connection.
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.ACCEPT, values);
    	}
    }

    /**
     * Add or replace an "Content-Disposition" request property.
     */
    public void setContentDisposition(String ...values) {
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.CONTENT_DISPOSITION, values);
    	}
    }
    
    /**
     * Add or replace an "Content-Length" request property.
     */
    public void setContentLength(String ...values) {
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.CONTENT_LENGTH, values);
    	}
    }
    
    /**
     * Add or replace an "Content-Type" request property.
     */
    public void setContentType(String ...values) {
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.CONTENT_TYPE, values);
    	}
    }
    
    /**
     * Add or replace an "Cookie" request property.
     */
    public void setCookie(String ...values) {
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.COOKIE, values);
    	}
    }
    
    /**
     * Add or replace an "User-Agent" request property.
     */
    public void setUserAgent(String ...values) {
    	if(values != null) {
            setRequestProperty(HttpHeadersUtils.USER_AGENT, values);
    	}
    }
    
    /**
     * Set a request property.
     */
    public void setRequestProperty(String key, String ...values) {
        if(values != null) {
            // Replaces all earlier values for the key.
            put(key, new ArrayList<>(Arrays.asList(values)));
        }
    }

    /**
     * Add a new request property.
     */
    public void addRequestProperty(String key, String ...values) {
        if(values != null) {
            // Appends to existing values. For example, setRequestProperty("A", "x") followed by
            // addRequestProperty("A", "y") gives [x, y].
            List<String> propertyList = computeIfAbsent(key, k -> new ArrayList<>());
            propertyList.addAll(Arrays.asList(values));
        }
    }
}
