/*
 * Converts RSASSA-PSS signature parameters between JCA PSSParameterSpec objects and Bouncy Castle
 * AlgorithmIdentifier structures, and picks default PSS settings for a digest. A static table maps
 * portable digest names to specs that use MGF1 over the same digest, a salt as long as the digest
 * output and trailer field 1. LP7AlgoUtils turns incoming OIDs or names into the table's keys.
 * Algorithms other than RSASSA-PSS produce null parameters or a DER NULL encoding.
 */
package com.tordafen.commons.algorithm;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;

public final class AlgorithmParametersUtils {

    private static final String MGF1 = "MGF1";
    /**
     * Keyed by the exact digest names in the static block. It must be declared before that block,
     * because static initializers run top to bottom and the puts would otherwise hit a null map.
     */
    private static final Map<String, PSSParameterSpec> PSS_SPECS = new HashMap<>();
    
    /**
     * Builds one default spec. For example, "SHA-256" with 32 gives MGF1 over SHA-256, a 32-byte
     * salt and trailer field 1.
     */
    private static void putPSSAlgorithmParameterSpec(String digestAlg, int saltLen) {
        PSS_SPECS.put(digestAlg, new PSSParameterSpec(digestAlg, MGF1, new MGF1ParameterSpec(digestAlg), saltLen, 1));
    }

    
    static {
        putPSSAlgorithmParameterSpec("SHA-1",        20); 
        putPSSAlgorithmParameterSpec("SHA-224",      28); 
        putPSSAlgorithmParameterSpec("SHA-256",      32); 
        putPSSAlgorithmParameterSpec("SHA-384",      48); 
        putPSSAlgorithmParameterSpec("SHA-512",      64); 
        putPSSAlgorithmParameterSpec("SHA-512/224",  28); 
        putPSSAlgorithmParameterSpec("SHA-512/256",  32); 
        putPSSAlgorithmParameterSpec("SHA3-224",     28); 
        putPSSAlgorithmParameterSpec("SHA3-256",     32); 
        putPSSAlgorithmParameterSpec("SHA3-384",     48); 
        putPSSAlgorithmParameterSpec("SHA3-512",     64); 
    }
    
    
    private AlgorithmParametersUtils() {
        super();
    }


    /**
     * Parameters default to DER NULL. Only a PSSParameterSpec is encoded in full, so any other
     * spec, or null, yields an identifier with NULL parameters for the given OID.
     */
    public static final AlgorithmIdentifier createAlgorithmIdentifier(AlgorithmParameterSpec signatureAlgorithmParameterSpec, String signatureAlgorithmOID){
        
        ASN1Encodable signatureAlgorithmParametersEncodable = DERNull.INSTANCE;
        
        if (signatureAlgorithmParameterSpec instanceof PSSParameterSpec) {
            signatureAlgorithmParametersEncodable = createPSSParams((PSSParameterSpec) signatureAlgorithmParameterSpec);
        }

        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(signatureAlgorithmOID), signatureAlgorithmParametersEncodable);
    }
    
    
    /**
     * Requires the MGF parameters to be an MGF1ParameterSpec; anything else makes the cast throw
     * ClassCastException. Bouncy Castle's default finder resolves both digest names to
     * identifiers, and the salt length and trailer field are copied as ASN.1 integers.
     */
    public static ASN1Encodable createPSSParams(PSSParameterSpec pssSpec) {
        DigestAlgorithmIdentifierFinder finder = new DefaultDigestAlgorithmIdentifierFinder();
        
        AlgorithmIdentifier digestAlgorithmIdentifier = finder.find(pssSpec.getDigestAlgorithm());
        
        AlgorithmIdentifier mgfDigestAlgorithmIdentifier = finder.find(((MGF1ParameterSpec)pssSpec.getMGFParameters()).getDigestAlgorithm());
        AlgorithmIdentifier maskGenAlgorithmIdentifier = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1, mgfDigestAlgorithmIdentifier);
        
        return new RSASSAPSSparams(
                digestAlgorithmIdentifier,
                maskGenAlgorithmIdentifier,
                new ASN1Integer(pssSpec.getSaltLength()),
                new ASN1Integer(pssSpec.getTrailerField()));
    }
    
    
    /**
     * Decodes only the RSASSA-PSS OID. It DER-encodes the identifier's parameters, feeds them to
     * an RSASSA-PSS AlgorithmParameters, and reads them back as a PSSParameterSpec. A PSS
     * identifier must carry parameters, and every other OID returns null.
     */
    public static AlgorithmParameterSpec createSignatureAlgorithmParameters(final AlgorithmIdentifier algorithmIdentifier)
    throws GeneralSecurityException, IOException 
    {
        AlgorithmParameterSpec algorithmParametersSpec = null; 
        if (AlgorithmOIDs.Signature.RSASSA_PSS.equals(algorithmIdentifier.getAlgorithm().getId())) {
            AlgorithmParameters algorithmParameters = SecurityServiceFactory.createAlgorithmParameters("RSASSA-PSS");
            algorithmParameters.init(algorithmIdentifier.getParameters().toASN1Primitive().getEncoded());
            algorithmParametersSpec = algorithmParameters.getParameterSpec(PSSParameterSpec.class);
        }
        return algorithmParametersSpec;
    }
    
    
    /**
     * Passes the encryption-algorithm OID derived from the signature OID, not the signature OID
     * itself. A PSS result therefore depends on that derivation yielding the RSASSA_PSS string.
     */
    public static AlgorithmParameterSpec createSignatureAlgorithmParameters(final String signatureAlgorithmName)
    {
        final String signatureAlgorithmOID = LP7AlgoUtils.getAlgorithmOID(signatureAlgorithmName);
        final String encryptionAlgorithmOID = LP7AlgoUtils.getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(signatureAlgorithmOID);
        final String messageDigestAlgorithmOID = LP7AlgoUtils.getDigestAlgorithmOID(signatureAlgorithmName);
        
        return createSignatureAlgorithmParameters(encryptionAlgorithmOID, messageDigestAlgorithmOID);
    }
    
    
    public static AlgorithmParameterSpec createSignatureAlgorithmParameters(final String signatureAlgorithmOID, 
            final String messageDigestAlgorithmOID) 
    {
        AlgorithmParameterSpec signatureAlgorithmParameterSpec = null;
        // Every algorithm other than RSASSA-PSS gets null here.
        if (AlgorithmOIDs.Signature.RSASSA_PSS.equals(signatureAlgorithmOID)) {
            signatureAlgorithmParameterSpec = createPSSAlgorithmParameterSpec(messageDigestAlgorithmOID);
        } 
        return signatureAlgorithmParameterSpec;
    }

    
    public static AlgorithmParameterSpec createPSSAlgorithmParameterSpec(
            final String messageDigestAlgorithmOID) 
    {
        // A null digest falls back to the SHA-1 entry, with a salt of 20.
        if (messageDigestAlgorithmOID == null) {
            return PSS_SPECS.get("SHA-1");
        }

        String portableAlgorithmNameFromName = null;
        // The argument may be an OID or a name. A known digest OID is converted to a name,
        // anything else is normalised as a name, and either result is then looked up in PSS_SPECS.
        if (AlgorithmOIDs.MessageDigest.isSupported(messageDigestAlgorithmOID)) {
            portableAlgorithmNameFromName = LP7AlgoUtils.getAlgorithmNameFromOID(messageDigestAlgorithmOID);
        } else {
            portableAlgorithmNameFromName = LP7AlgoUtils.getPortableAlgorithmNameFromName(messageDigestAlgorithmOID); // messageDigestAlgorithmOID is a name.
        }

        AlgorithmParameterSpec algorithmParameterSpec = PSS_SPECS.get(portableAlgorithmNameFromName);
        if (algorithmParameterSpec == null) { // algoritmo pouco conhecido
            // When the digest is not in the table, the original argument string is used as both
            // the digest and the MGF1 digest, with a 64-byte salt.
            algorithmParameterSpec = new PSSParameterSpec(messageDigestAlgorithmOID, MGF1, new MGF1ParameterSpec(messageDigestAlgorithmOID), 64, 1);
        }
        
        return algorithmParameterSpec;
    }
    
    
    /**
     * Digests that do not resolve to a table key return 20. Listed ones return their table salt;
     * for example, a name that resolves to "SHA-512" gives 64.
     */
    public static int getMinimalSaltLength(final String digestAlgorithmName) {
        final String portableAlgorithmName = LP7AlgoUtils.getPortableAlgorithmNameFromName(digestAlgorithmName);
        final PSSParameterSpec parameterSpec = PSS_SPECS.get(portableAlgorithmName);
        if (parameterSpec == null) {
            return 20;
        } else {
            return parameterSpec.getSaltLength();
        }
    }
    
}
