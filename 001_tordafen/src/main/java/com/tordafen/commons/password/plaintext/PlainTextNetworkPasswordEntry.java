/*
 * Holds the connection details of a network credential (host, port, proxy flag, scheme, username,
 * and optional realm and domain) and turns them into and out of a one-line text form. toString
 * writes labelled fields joined by " , ", escaping "/" as "//" and then "," as "/,", so that no
 * value can contain the separator. getInstance splits on that separator, strips each label by its
 * length and reverses the escaping.
 */
package com.tordafen.commons.password.plaintext;

public class PlainTextNetworkPasswordEntry {

    private String host;
    private Integer port;

    private boolean isProxy;

    private String scheme;
    private String realm;
    private String domain;

    private String username;

    public PlainTextNetworkPasswordEntry(String host, Integer port, boolean isProxy, String scheme, String username) {
        this(host, port, isProxy, scheme, username, null, null);
    }

    public PlainTextNetworkPasswordEntry(String host, Integer port, boolean isProxy, String scheme, String username, String realm, String domain) {

        this.isProxy = isProxy;
        this.host = host;
        this.port = port;
        this.scheme = scheme;
        this.username = username;
        this.realm = realm;
        this.domain = domain;
    }

    /**
     * The label lengths fix the offsets: "proxy:" is 6, "host:" and "port:" are 5, "scheme:" is 7,
     * "username:" is 9, "realm:" is 6 and "domain:" is 7. Any malformed input, including a port
     * written as "null", ends as IllegalArgumentException.
     */
    public static PlainTextNetworkPasswordEntry getInstance(String data) {

        try {

            String[] elts = data.split(" , ");

            // Undo the escaping done in toString(): "/," stands for "," and "//" for "/"
            boolean proxy = "true".equals(elts[0].substring(6));
            String host = replace(replace(elts[1].substring(5), "/,", ","), "//", "/");
            Integer port = Integer.valueOf(elts[2].substring(5));
            String scheme = replace(replace(elts[3].substring(7), "/,", ","), "//", "/");
            String username = replace(replace(elts[4].substring(9), "/,", ","), "//", "/");
            String realm = replace(replace(elts[5].substring(6), "/,", ","), "//", "/");
            String domain = replace(replace(elts[6].substring(7, elts[6].length()), "/,", ","), "//", "/");

            // toString writes a missing realm or domain as the word null, so that word is turned
            // back into null here. A missing host, scheme or username was written as an empty
            // string and comes back empty.
            if ("null".equals(realm)) {
                realm = null;
            }

            if ("null".equals(domain)) {
                domain = null;
            }

            return new PlainTextNetworkPasswordEntry(host, port, proxy, scheme, username, realm, domain);

        } catch (Exception e) {
            throw new IllegalArgumentException("Unknown object in 'ProxyPasswordEntry' factory. " + e.getMessage(), e);
        }
    }

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUsername() {
        return username;
    }

    public String getRealm() {
        return realm;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("proxy:" + isProxy + " , ");
        sb.append("host:" + replace(replace(host, "/", "//"), ",", "/,") + " , ");
        sb.append("port:" + port + " , ");
        sb.append("scheme:" + replace(replace(scheme, "/", "//"), ",", "/,") + " , ");
        sb.append("username:" + replace(replace(username, "/", "//"), ",", "/,") + " , ");

        if (realm == null) {
            sb.append("realm:null , ");
        } else {
            sb.append("realm:" + replace(replace(realm, "/", "//"), ",", "/,") + " , ");
        }

        // With no domain the text ends in a trailing separator, which String.split drops, so the
        // element count stays seven.
        if (domain == null) {
            sb.append("domain:null , ");
        } else {
            sb.append("domain:" + replace(replace(domain, "/", "//"), ",", "/,"));
        }

        return sb.toString();
    }

    /**
     * Replaces every non-overlapping occurrence of pattern, scanning left to right; for example,
     * replace("a/b", "/", "//") gives "a//b". A null source yields an empty string. The pattern
     * must be non-empty, because an empty one would match again at the same start.
     */
    public static String replace(String source, String pattern, String replace) {

        if (source != null) {
            final int len = pattern.length();
            StringBuilder sb = new StringBuilder();
            int found = -1;
            int start = 0;

            while ((found = source.indexOf(pattern, start)) != -1) {
                sb.append(source.substring(start, found));
                sb.append(replace);
                start = found + len;
            }

            sb.append(source.substring(start));

            return sb.toString();
        } else {
            return "";
        }
    }
}
