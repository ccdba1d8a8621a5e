/*
 * Converts digest names between an unhyphenated form such as SHA256 and a hyphenated portable form
 * such as SHA-256, using two fixed tables filled at class load. Both lookups return the input
 * unchanged when it is not in the table, and return null only for null input.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

final class PortableNameMappings {
    private PortableNameMappings() {}

    private static final Map<String, String> NameToPortableNameAlgorithms = new HashMap<String, String>();

    private static final Map<String, String> PortableNameToNameAlgorithms = new HashMap<String, String>();

    static {
        NameToPortableNameAlgorithms.put("SHA1", "SHA-1");
        NameToPortableNameAlgorithms.put("SHA224", "SHA-224");
        NameToPortableNameAlgorithms.put("SHA256", "SHA-256");
        NameToPortableNameAlgorithms.put("SHA384", "SHA-384");
        NameToPortableNameAlgorithms.put("SHA512", "SHA-512");
        NameToPortableNameAlgorithms.put("SHA512/224", "SHA-512/224");
        NameToPortableNameAlgorithms.put("SHA512/256", "SHA-512/256");
    }

    static {
        PortableNameToNameAlgorithms.put("SHA-1", "SHA1");
        PortableNameToNameAlgorithms.put("SHA-224", "SHA224");
        PortableNameToNameAlgorithms.put("SHA-256", "SHA256");
        PortableNameToNameAlgorithms.put("SHA-384", "SHA384");
        PortableNameToNameAlgorithms.put("SHA-512", "SHA512");
        PortableNameToNameAlgorithms.put("SHA-512/224", "SHA512/224");
        PortableNameToNameAlgorithms.put("SHA-512/256", "SHA512/256");
    }

    static String getPortableAlgorithmNameFromName(String name) {
        if (name == null)
            return null;

        // Unknown names pass through unchanged: SHA256 becomes SHA-256, while SHA-256 and MD5 come
        // back as given.
        String portableName = NameToPortableNameAlgorithms.get(name);
        if (portableName == null) {
            portableName = name;
        }

        return portableName;
    }

    static String getAlgorithmNameFromPortableName(String portableName) {
        if (portableName == null)
            return null;

        // Reverses the forward table: SHA-512/224 becomes SHA512/224, and a name not listed, such
        // as SHA3-256, passes through unchanged.
        String name = PortableNameToNameAlgorithms.get(portableName);
        if (name == null) {
            name = portableName;
        }

        return name;
    }
}
