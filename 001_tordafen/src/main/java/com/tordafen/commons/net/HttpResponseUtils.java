/*
 * Compares the status code of an HttpResponse with values such as 200 or 407, and formats code and
 * message into one line for errors.
 */
package com.tordafen.commons.net;

public final class HttpResponseUtils {

    private HttpResponseUtils() {
    }
    
    public static boolean isOK(HttpResponse response) {
        return isHttpStatus(response, 200);
    }
    
    public static boolean isProxyAuthenticationFailed(HttpResponse response) {
        return isHttpStatus(response, 407);
    }
    
    public static boolean isHttpStatus(HttpResponse response, int code) {
        return response.getCode() == code;
    }
    
    public static Exception createErrorFromFormat(HttpResponse response) {
        return new Exception(format(response));
    }
    
    public static String format(HttpResponse response) {
        // For example, code 404 with message Not Found gives "HTTP status: code=404, message=Not
        // Found".
        return "HTTP status: code=" + response.getCode() + ", message=" + response.getMessage();
    }
}
