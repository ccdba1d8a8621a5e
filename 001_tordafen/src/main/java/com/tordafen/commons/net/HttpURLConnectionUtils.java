/*
 * Creates HttpURLConnection objects for a URL or for ServerParameters, choosing proxy, timeouts,
 * TLS socket factory and request method, and follows 301/302 redirections itself.
 * openConnection(URL, ...) is where connections are configured. The GET, HEAD and POST openers
 * wrap it, and followRedirect calls it again for each hop, copying headers, doInput, doOutput and
 * method from the first connection. Callers must finish configuring a request before calling
 * followRedirect, because reading the response code there sends the request.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.commons.net.parameters.ServerParameters;
import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpURLConnectionUtils {

    private static final LPLogger logger = LPLogger.getLogger(HttpURLConnectionUtils.class);

    /**
     * The hop limit used when no count is given. With 3, a fourth consecutive redirect response is
     * returned without being followed.
     */
    private static final int DEFAULT_MAX_REDIRECTIONS = 3;
    
    private HttpURLConnectionUtils() {
    }

    public static HttpURLConnection followRedirect(HttpURLConnection connection, RuntimeNetworkParameters networkOptions) throws IOException {

        return followRedirect(connection, networkOptions, DEFAULT_MAX_REDIRECTIONS);
    }

    public static HttpURLConnection followRedirect(HttpURLConnection connection, RuntimeNetworkParameters networkOptions,
            int maxNumberFollowRedirects) throws IOException {

        // Headers, doInput, doOutput and method are read before the loop because
        // getRequestProperties throws once the first getResponseCode has connected. If reading
        // them still fails, the helper below returns an empty map and hops go out without the
        // original headers.
        HttpURLConnection currentConnection = connection;

        // Sauvegarde de toutes les paramètres positionnés à l'origine
        Map<String, List<String>> requestProperties = tryToGetRequestProperties(connection);

        boolean doInput = connection.getDoInput();

        boolean doOutput = connection.getDoOutput();

        String requestMethod = connection.getRequestMethod();

        // Counts down per hop: 3, 2, 1, 0. The next 301/302 seen at 0 ends the loop without
        // following it.
        int currentRedirection = maxNumberFollowRedirects;

        URL url = currentConnection.getURL();
        try {
            // Only 301 and 302 are handled, so 303, 307 and other codes end the loop. Instance
            // redirect following is on, so the JDK already follows same-protocol redirects, and
            // this loop mostly sees the ones it declines, such as http to https.
            while (currentConnection.getResponseCode() == 302 || currentConnection.getResponseCode() == 301) {
                // On récupère l'adresse de redirection
                String redirectLocation = currentConnection.getHeaderField("Location");
                
                // At the limit, the still-open connection is returned with its 301/302 status for
                // the caller to inspect.
                if (currentRedirection == 0) {
                    logger.info("Do not follow HTTP redirection from " + url.toString() + " to " + redirectLocation
                            + " because the maximum number of redirection has been done");
                    return currentConnection;
                }
                --currentRedirection;

                // On construit l'url finale en utilisant l'ancienne url et l'adresse de redirection
                logger.info("Following HTTP redirection from " + url.toString() + " to " + redirectLocation );
                url = url.toURI().resolve(redirectLocation).toURL();

                // Each superseded connection is disconnected before the next one is opened, so
                // only the returned connection stays open.
                currentConnection.disconnect();

                // On réalise une nouvelle requête vers l'adresse de redirection

                currentConnection = openConnection(url, networkOptions);
                    
                // On copie tout les parametres de la requete initiale sur la nouvelle requête
                HttpHeadersUtils.applyRequestProperties(requestProperties, currentConnection);

                currentConnection.setDoInput(doInput);

                currentConnection.setDoOutput(doOutput);

                // The method is restored because openConnection leaves the JDK default of GET, so
                // POST or HEAD would otherwise become GET after a hop.
                currentConnection.setRequestMethod(requestMethod);

            }

            return currentConnection;

        } catch (Exception e) {
            // On any failure the current connection is disconnected and the error is wrapped, so
            // the caller never receives a half-followed connection. This can be the caller's own
            // first connection.
            currentConnection.disconnect();
            throw new IOException(e.getMessage(), e);
        }

    }
    
    private static Map<String, List<String>> tryToGetRequestProperties(HttpURLConnection connection) {
        Map<String, List<String>> requestProperties = null;
        try {
            requestProperties = connection.getRequestProperties();
        } catch(Exception e) {
            logger.warn(e.getMessage(), e);
            requestProperties = Collections.emptyMap();
        }
        return requestProperties;
    }

    public static HttpURLConnection openHEADConnection(ServerParameters params) throws IOException {
        
        HttpURLConnection connection = openConnection(params);
        
        configureAsHEADMethod(connection);
        
        return connection;
    }
    
    public static HttpURLConnection openGETConnection(ServerParameters params) throws IOException {
        
        HttpURLConnection connection = openConnection(params);
        
        configureAsGETMethod(connection);
        
        return connection;
    }

    public static HttpURLConnection openPOSTConnection(ServerParameters params) throws IOException {
        
        HttpURLConnection connection = openConnection(params);
        
        configureAsPOSTMethod(connection);
        
        return connection;
    }
    
    /**
     * Parsing through URI reports bad characters as URISyntaxException, and both parse errors
     * become IOException. params then doubles as the network options, which is how its headers and
     * socket factory reach the connection.
     */
    public static HttpURLConnection openConnection(ServerParameters params) throws IOException {
        URL url = null;
        try {
            url = new URI(params.getRessourceURL()).toURL();
        } catch (MalformedURLException | URISyntaxException e) {
            throw new IOException(e.getMessage(), e);
        }
        return openConnection(url, params);
    }
    
    public static HttpURLConnection openHEADConnection(URL url, RuntimeNetworkParameters networkOptions) throws IOException {
        
        HttpURLConnection connection = openConnection(url, networkOptions);
        
        configureAsHEADMethod(connection);
        
        return connection;
    }
    
    public static HttpURLConnection openGETConnection(URL url, RuntimeNetworkParameters networkOptions) throws IOException {
        
        HttpURLConnection connection = openConnection(url, networkOptions);
        
        configureAsGETMethod(connection);
        
        return connection;
    }

    public static HttpURLConnection openPOSTConnection(URL url, RuntimeNetworkParameters networkOptions) throws IOException {
        
        HttpURLConnection connection = openConnection(url, networkOptions);
        
        configureAsPOSTMethod(connection);
        
        return connection;
    }
    
    private static void configureAsHEADMethod(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("HEAD");
        connection.setDoInput(true);
        connection.setDoOutput(false);
    }

    private static void configureAsGETMethod(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.setDoOutput(false);
    }

    /**
     * HEAD and GET only read. POST also enables output so the caller can write a body before
     * reading the response.
     */
    private static void configureAsPOSTMethod(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
    }
    
    public static HttpURLConnection openConnection(URL url, RuntimeNetworkParameters networkOptions) throws IOException {
        
        HttpURLConnection connection = null;
        // A null proxy falls back to the no-argument openConnection, which lets the JDK's default
        // proxy selection decide.
        Proxy proxy = ProxyResolving.resolve(networkOptions, url);
        
        URLConnection urlConnection = null;
        if (proxy == null) {
            urlConnection = url.openConnection();
        } else {
            urlConnection = url.openConnection(proxy);
        }
        // Schemes such as file or ftp yield other URLConnection types and are rejected with
        // IOException.
        if (urlConnection instanceof HttpURLConnection) {
            
            connection = (HttpURLConnection) urlConnection;
            
            connection.setUseCaches(false);
            // setDefaultUseCaches changes the JVM-wide default for URLConnections created later,
            // not just this one.
            connection.setDefaultUseCaches(false);
            
            connection.setInstanceFollowRedirects(true);
            // Timeouts are in milliseconds, and 0 means wait indefinitely.
            connection.setConnectTimeout(networkOptions.getConnectionTimeout());
            connection.setReadTimeout(networkOptions.getReadTimeout());

            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection securedConnection = (HttpsURLConnection) connection;
                // Each HTTPS connection first receives a socket factory from
                // HttpsURLConnectionUtils, chosen by the trust-any system property. A failure
                // building it becomes IOException.
                connection = trustAnyServerIfPossible(securedConnection);
            }
            
            if (networkOptions instanceof ServerParameters) {
                ServerParameters serverParameters = (ServerParameters) networkOptions;
                HttpHeadersUtils.applyRequestProperties(serverParameters.getRequestProperties(), connection);
                
                // A non-null factory from ServerParameters replaces the one installed just above,
                // so an explicitly configured factory takes precedence.
                if (connection instanceof HttpsURLConnection) {
                    HttpsURLConnection securedConnection = (HttpsURLConnection) connection;
                    SSLSocketFactory sslSocketFactory = serverParameters.getSslSocketFactory();
                    if (sslSocketFactory != null) {
                        securedConnection.setSSLSocketFactory(serverParameters.getSslSocketFactory());
                    }
                }
                
            }
            
            return connection;
        } else {
            throw new IOException("Not an HTTP/HTTPS URL: " + url.toString());
        }
    }

    private static HttpsURLConnection trustAnyServerIfPossible(HttpsURLConnection securedConnection) throws IOException  {
        try {
            return HttpsURLConnectionUtils.trustAnyServerIfPossible(securedConnection);
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }
    
    /**
     * Accepts null, so callers can use it in finally blocks before a connection was opened.
     */
    public static void close(HttpURLConnection connection) {
        if(connection != null) {
            connection.disconnect();
        }
    }
}
