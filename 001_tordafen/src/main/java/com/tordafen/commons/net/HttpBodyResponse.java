/*
 * Adds a byte array to an HttpResponse, filled after construction with either a downloaded body or
 * a digest. It is null until setData is called, and the array is stored and returned as is.
 */
package com.tordafen.commons.net;

import java.util.List;
import java.util.Map;

public class HttpBodyResponse extends HttpResponse {
    
    private byte data[];

    public HttpBodyResponse(HttpResponse response) {
        this(response.getCode(), response.getMessage(), response.getHeaderFields());
    }
    
    public HttpBodyResponse(int code, String message, Map<String, List<String>> headerFields) {
         super(code, message, headerFields);
    }

    public byte[] getData() {
        return data;
    }
    
    public void setData(byte[] data) {
        this.data = data;
    }
}
