/*
 * Holds the status code, status message and header map read from an HTTP reply. The values are set
 * once in the constructor, exposed only through getters, and the map is kept as the reference
 * passed in.
 */
package com.tordafen.commons.net;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    
    private int code;
    
    private String message;
    
    private Map<String, List<String>> headerFields;
    
    public HttpResponse(int code, String message, Map<String, List<String>> headerFields) {
        this.code = code;
        this.message = message;
        this.headerFields = headerFields;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

}
