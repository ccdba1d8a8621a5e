package com.tordafen.commons.algorithm;

/**
 * Represents the composite signature algorithm and associated signature
 * value.
 * 
 */
public class SignatureAlgAndValue extends AlgorithmAndValue
{
    /**
     * Creates an instance of SignatureAlgAndValue.
     */
    public SignatureAlgAndValue ()
    {
        // Both fields start as null, with the algorithm type left to the two-argument parent
        // constructor.
        super (null, null);
    }

    /**
     * Constructor.
     * 
     * @param signatureAlgorithmOID
     *            The signature algorithm OID
     * @param signature
     *            The signature value.
     * 
     */
    public SignatureAlgAndValue (String signatureAlgorithmOID, byte[] signature)
    {
        // The algorithm string is tagged as an OID. Use the three-argument form for a name or URI.
        super (signatureAlgorithmOID, signature, AlgorithmType.OID);
    }

    /**
     * Constructor.
     * 
     * @param signatureAlgorithm
     *            The signature algorithm
     * @param signature
     *            The signature value.
     * @param algoType
     *            The type of the algorithm
     * 
     */
    public SignatureAlgAndValue (String signatureAlgorithm,
                                 byte[] signature,
                                 AlgorithmType algoType)
    {
        super (signatureAlgorithm, signature, algoType);
    }

}
