package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.security.Provider;
import java.security.Security;

import org.junit.jupiter.api.Test;

class SecurityUtilsTest {

    @Test
    void installsAndRemovesBouncyCastle() {
        Provider[] before = Security.getProviders();
        try {
            SecurityUtils.removeBCProvider();
            assertNull(Security.getProvider("BC"));
            SecurityUtils.installBCProviderIfNeeded();
            assertSame(SecurityUtils.getBouncyCastleProvider(), Security.getProvider(SecurityUtils.getProviderName()));
            SecurityUtils.installBCProvider();
            assertSame(SecurityUtils.getBouncyCastleProvider(), Security.getProvider("BC"));
            SecurityUtils.removeBCProvider();
            assertNull(Security.getProvider("BC"));
        } finally {
            TestPki.restoreProviders(before);
        }
    }
}
