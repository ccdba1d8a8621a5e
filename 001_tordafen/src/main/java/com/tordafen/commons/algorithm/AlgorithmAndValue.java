package com.tordafen.commons.algorithm;

/**
 * Holds an algorithm identifier together with a value; algorithmType says whether the algorithm
 * string is a name, an OID or a URI, and the getters below convert through it.
 */
public class AlgorithmAndValue {
    
    private AlgorithmType algorithmType;
    
    /** Algorithm name, OID or URI, depending on algorithmType. */
    private String algorithm;
    
    private byte[] value;
    

    public AlgorithmAndValue() {
        this(null, null);
    }
    
    
    /**
     * Construtor com valor padrão para algorithmType
     * 
     * @param algorithm
     * @param value
     */
    public AlgorithmAndValue(String algorithm, byte[] value) {
        // Without an explicit type the algorithm string is taken to be an OID.
        this(algorithm, value, AlgorithmType.OID);
    }

    
    /**
     * Construtor
     * 
     * @param algorithm
     * @param value
     * @param algorithmType
     */
    public AlgorithmAndValue(String algorithm, byte[] value, AlgorithmType algorithmType) {
        // A null type falls back to OID, so the getters below never dereference a null type after
        // construction.
        this.algorithmType = (algorithmType == null ? AlgorithmType.OID : algorithmType);
        this.algorithm = algorithm;
        this.value = value;
    }


    /**
     * Obtém o nome do algoritmo (ex. "SHA256").
     * 
     * @return
     */
    public String getAlgorithmName() {
        // Conversion goes through algorithmType, so a wrong type for the stored string gives a
        // wrong or failed lookup.
        return algorithmType.toName(algorithm);
    }
    
    
    /**
     * Obtém a OID do algoritmo (ex. "2.16.840.1.101.3.4.2.1").
     * 
     * @return
     */
    public String getAlgorithmOID() {
        return algorithmType.toOID(algorithm);
    }
    
    
    /**
     * Obtém a URI do algoritmo (ex. "http://www.w3.org/2001/04/xmlenc#sha256").
     * 
     * @return
     */
    public String getAlgorithmURI() {
        return algorithmType.toURI(algorithm);
    }
    
    
    public AlgorithmType getAlgorithmType() {
        return algorithmType;
    }
    

    /**
     * Unlike the constructor, this setter does not replace null with OID, so a null here makes the
     * conversion getters throw.
     */
    public void setAlgorithmType(AlgorithmType algorithmType) {
        this.algorithmType = algorithmType;
    }
    

    public String getAlgorithm() {
        return algorithm;
    }
    

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
    

    public byte[] getValue() {
        return value;
    }
    

    public void setValue(byte[] value) {
        this.value = value;
    }
    
    
}
