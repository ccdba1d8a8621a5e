/*
 * Builds an X500Principal from a distinguished-name string. If the parsed name has the attribute
 * X509NameUtils.OI_OID, its value in the original string is replaced by '#' followed by the hex of
 * its DER UTF8String encoding, and the string is parsed again. Failures during this rewrite are
 * wrapped in IOException.
 */
package com.tordafen.commons.cert;

import com.tordafen.commons.cert.util.X509NameUtils;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERUTF8String;

/**
 * Factory for initialize {@link javax.security.auth.x500.X500Principal}. The value of the 2.5.4.97 attribute is
 * written as a hex-encoded UTF8String.
 */
public final class X500PrincipalFactory {
    private static final String PREFIX = "#";

    private X500PrincipalFactory() {
    }

    /**
     * @return {@link X500Principal} instance.
     */
    public static X500Principal getInstance(String name) throws IOException {

        // Parsed first so that X509NameUtils can read attribute values. A malformed name fails
        // here, outside the try, and is not wrapped.
        X500Principal principal = new X500Principal(name);

        try {

            // Override the UTF8 value of the 2.5.4.97 attribute
            Map<String, Set<String>> props = X509NameUtils.convertPrincipalToMap(principal);
            if (props.containsKey(X509NameUtils.OI_OID)) {
                Set<String> values = props.get(X509NameUtils.OI_OID);
                // Only the first value in the set is rewritten.
                if (!values.isEmpty()) {
                    // Should only contains one
                    String value = values.iterator().next();
                    int attrIndex = name.indexOf(X509NameUtils.OI_OID);
                    // The search starts after the OID text when that text occurs in name, so an
                    // equal string in an earlier attribute is skipped. If the value is not found
                    // verbatim, the first principal is kept unchanged.
                    int valueIndex = name.indexOf(value, attrIndex < 0 ? 0 : attrIndex + X509NameUtils.OI_OID.length());
                    if (valueIndex >= 0) {
                        // Create encoded
                        DERUTF8String utf8String = new DERUTF8String(value);

                        // Escape with '#' character and HEX
                        String prefixedValue = PREFIX + BinaryCodecs.HEX.encode(utf8String.getEncoded());

                        // Replace
                        String newSubjectDN = name.substring(0, valueIndex) + prefixedValue
                                + name.substring(valueIndex + value.length());

                        // Override
                        principal = new X500Principal(newSubjectDN);
                    }
                }
            }

        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }

        return principal;
    }
}
