package com.tordafen.commons.algorithm;

/**
 * Provides various modes for choosing between RSA PKCS1 1.5 (RSASSA_V1_5) and 2.1 (RSASSA-PSS) versions
 * (see fields for details).
 */
public enum  RSAVersionSelectionMode {
    /**
     * Mode prefers RSA 1.5 but uses 2.1 when the key is an RSASSA-PSS key supported by chosen provider,
     * or when (1.5 version not supported by chosen provider) and (2.1 version supported by chosen provider)
     */
    AUTO_PREFER_1_5,


    /**
     * Mode prefers RSA 2.1 but uses 1.5 when 2.1 version not supported by chosen provider
     */
    AUTO_PREFER_2_1,


    /**
     * Mode forces usage of RSA 1.5 version without any further provider checks.
     */
    FORCE_1_5,


    /**
     * Mode forces usage of RSA 2.1 version without any further provider checks.
     */
    FORCE_2_1
}
