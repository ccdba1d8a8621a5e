package com.tordafen.commons.net.parameters;

/**
 * Connection and read timeouts, in milliseconds; 0 keeps the JDK's default (no timeout).
 */
public class TimeoutParameters {

    private int connectionTimeout;

    private int readTimeout;

    public TimeoutParameters() {
        this(0, 0);
    }

    /**
     * Values are kept as given; negative values are not rejected here.
     */
    public TimeoutParameters(int connectionTimeout, int readTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }
}
