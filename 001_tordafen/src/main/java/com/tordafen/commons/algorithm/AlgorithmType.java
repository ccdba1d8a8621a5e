/*
 * Interprets an algorithm string as an OID, a URI or a name and converts it to each of the three
 * forms. Each constant returns its own form unchanged and delegates the other conversions to
 * LP7AlgoUtils. AlgorithmAndValue's getters call these methods.
 */
package com.tordafen.commons.algorithm;

public enum AlgorithmType {
    
    OID {

        @Override
        public String toOID(String algorithm) {
            return algorithm;
        }

        @Override
        public String toName(String algorithm) {
            return LP7AlgoUtils.getAlgorithmNameFromOID(algorithm);
        }

        @Override
        public String toURI(String algorithm) {
            // There is no direct OID-to-URI lookup: the OID is mapped to a name first, so a URI
            // comes back only when both steps succeed.
            return LP7AlgoUtils.getAlgorithmURI(LP7AlgoUtils.getAlgorithmNameFromOID(algorithm));
        }
        
    }, 
    
    URI {

        @Override
        public String toOID(String algorithm) {
            // Takes the same two-step route as OID.toURI in reverse, going from URI to name and
            // then from name to OID.
            return LP7AlgoUtils.getAlgorithmOID(LP7AlgoUtils.getAlgorithmNameFromURI(algorithm));
        }

        @Override
        public String toName(String algorithm) {
            return LP7AlgoUtils.getAlgorithmNameFromURI(algorithm);
        }

        @Override
        public String toURI(String algorithm) {
            return algorithm;
        }
        
    },
    
    NAME {

        @Override
        public String toOID(String algorithm) {
            return LP7AlgoUtils.getAlgorithmOID(algorithm);
        }

        @Override
        public String toName(String algorithm) {
            return algorithm;
        }

        @Override
        public String toURI(String algorithm) {
            return LP7AlgoUtils.getAlgorithmURI(algorithm);
        }
        
    };
    
    
    public abstract String toOID(String algorithm);
    
    public abstract String toName(String algorithm);
    
    public abstract String toURI(String algorithm);
    
}
