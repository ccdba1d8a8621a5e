package com.tordafen.commons.algorithm;

/**
 * URIs of algorithms, grouped by type of algorithm.
 */
public final class AlgorithmURIs {

	/**
	 * Not instantiable: the class only groups the nested constant holders, and every member is a
	 * static String compared by exact value.
	 */
	private AlgorithmURIs() {
	}

	/**
	 * URIs of MACs.
	 */
	public static final class Mac {

		/**
		 * URI of the HMAC using the MD5 message digest.
		 */
		public static final String HMACMD5 = "http://www.w3.org/2001/04/xmldsig-more#hmac-md5";

		/**
		 * URI of the HMAC using the SHA1 message digest.
		 */
		public static final String HMACSHA1 = "http://www.w3.org/2000/09/xmldsig#hmac-sha1";

		/**
		 * URI of the HMAC using the SHA224 message digest.
		 */
		public static final String HMACSHA224 = "http://www.w3.org/2001/04/xmldsig-more#hmac-sha224";

		/**
		 * URI of the HMAC using the SHA256 message digest.
		 */
		public static final String HMACSHA256 = "http://www.w3.org/2001/04/xmldsig-more#hmac-sha256";

		/**
		 * URI of the HMAC using the SHA384 message digest.
		 */
		public static final String HMACSHA384 = "http://www.w3.org/2001/04/xmldsig-more#hmac-sha384";

		/**
		 * URI of the HMAC using the SHA512 message digest.
		 */
		public static final String HMACSHA512 = "http://www.w3.org/2001/04/xmldsig-more#hmac-sha512";

		/**
		 * URI of the HMAC using the RIPEMD160 message digest.
		 */
		public static final String HMACRIPEMD160 = "http://www.w3.org/2001/04/xmldsig-more#hmac-ripemd160";

		/**
		 * Not instantiable; the HMAC URIs here mix the xmldsig and xmldsig-more namespaces, so
		 * matching must use the full string and not a shared prefix or fragment.
		 */
		private Mac() {
		}
	}

	/**
	 * URIs of message digests.
	 */
	public static final class MessageDigest {

		/**
		 * URI of the MD2 message digest.
		 */
		public static final String MD2 = "http://www.w3.org/2001/04/xmldsig-more#md2";

		/**
		 * URI of the MD5 message digest.
		 */
		public static final String MD5 = "http://www.w3.org/2001/04/xmldsig-more#md5";

		/**
		 * URI of the SHA1 message digest.
		 */
		public static final String SHA1 = "http://www.w3.org/2000/09/xmldsig#sha1";

		/**
		 * URI of the SHA224 message digest.
		 */
		public static final String SHA224 = "http://www.w3.org/2001/04/xmldsig-more#sha224";

		/**
		 * URI of the SHA256 message digest.
		 */
		public static final String SHA256 = "http://www.w3.org/2001/04/xmlenc#sha256";

		/**
		 * URI of the SHA384 message digest.
		 */
		public static final String SHA384 = "http://www.w3.org/2001/04/xmldsig-more#sha384";

		/**
		 * URI of the SHA512 message digest.
		 */
		public static final String SHA512 = "http://www.w3.org/2001/04/xmlenc#sha512";

		/**
		 * URI of the SHA3-224 message digest.
		 */
		public static final String SHA3_224 = "http://www.w3.org/2007/05/xmldsig-more#sha3-224";

		/**
		 * URI of the SHA3-256 message digest.
		 */
		public static final String SHA3_256 = "http://www.w3.org/2007/05/xmldsig-more#sha3-256";

		/**
		 * URI of the SHA3-384 message digest.
		 */
		public static final String SHA3_384 = "http://www.w3.org/2007/05/xmldsig-more#sha3-384";

		/**
		 * URI of the SHA3-512 message digest.
		 */
		public static final String SHA3_512 = "http://www.w3.org/2007/05/xmldsig-more#sha3-512";

		/**
		 * URI of the RIPEMD128 message digest.
		 */
		public static final String RIPEMD128 = "http://www.w3.org/2001/04/xmlenc#ripemd128";

		/**
		 * URI of the RIPEMD160 message digest.
		 */
		public static final String RIPEMD160 = "http://www.w3.org/2001/04/xmlenc#ripemd160";

		/**
		 * URI of the RIPEMD256 message digest.
		 */
		public static final String RIPEMD256 = "http://www.w3.org/2001/04/xmlenc#ripemd256";

		/**
		 * Not instantiable; SHA256, SHA512 and the RIPEMD digests use the xmlenc namespace while
		 * others use xmldsig or xmldsig-more, so a URI built from a common prefix would not equal
		 * these constants.
		 */
		private MessageDigest() {
		}
	}

	/**
	 * URIs of signatures.
	 */
	public static final class Signature {

		/**
		 * Mask Generation Function (MGF1).
		 */
		public static final String MGF1 = "http://www.w3.org/2007/05/xmldsig-more#MGF1";

		/**
		 * URI of the Signature Algorithm MD2 with RSA Cryptography and MGF1.
		 */
		public static final String MD2_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#md2-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm MD5 with RSA Cryptography.
		 */
		public static final String MD5_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-md5";

		/**
		 * URI of the Signature Algorithm MD5 with RSA Cryptography and MGF1.
		 */
		public static final String MD5_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#md5-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA1 with RSA Cryptography.
		 */
		public static final String SHA1_WITH_RSA = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";

		/**
		 * URI of the Signature Algorithm SHA1 with RSA Cryptography and MGF1.
		 */
		public static final String SHA1_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha1-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA224 with RSA Cryptography.
		 */
		public static final String SHA224_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha224";

		/**
		 * URI of the Signature Algorithm SHA224 with RSA Cryptography and MGF1.
		 */
		public static final String SHA224_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha224-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA256 with RSA Cryptography.
		 */
		public static final String SHA256_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";

		/**
		 * URI of the Signature Algorithm SHA256 with RSA Cryptography and MGF1.
		 */
		public static final String SHA256_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA384 with RSA Cryptography.
		 */
		public static final String SHA384_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384";

		/**
		 * URI of the Signature Algorithm SHA384 with RSA Cryptography and MGF1.
		 */
		public static final String SHA384_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha384-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA512 with RSA Cryptography.
		 */
		public static final String SHA512_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512";

		/**
		 * URI of the Signature Algorithm SHA512 with RSA Cryptography and MGF1.
		 */
		public static final String SHA512_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha512-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm RIPEMD128 with RSA Cryptography and
		 * MGF1.
		 */
		public static final String RIPEMD128_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#ripemd128-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm RIPEMD160 with RSA Cryptography and
		 * MGF1.
		 */
		public static final String RIPEMD160_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#ripemd160-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm RIPEMD160 with RSA Cryptography.
		 */
		public static final String RIPEMD160_WITH_RSA = "http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160";

		/**
		 * URI of the Signature Algorithm SHA3_224 with RSA Cryptography and MGF1.
		 */
		public static final String SHA3_224_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha3-224-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA3_256 with RSA Cryptography and MGF1.
		 */
		public static final String SHA3_256_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha3-256-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA3_384 with RSA Cryptography and MGF1.
		 */
		public static final String SHA3_384_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha3-384-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm SHA3_512 with RSA Cryptography and MGF1.
		 */
		public static final String SHA3_512_WITH_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#sha3-512-rsa-MGF1";

		/**
		 * URI of the Signature Algorithm RSASSA-PSS.
		 */
		public static final String RSASSA_PSS = "http://www.w3.org/2007/05/xmldsig-more#rsa-pss";

		/**
		 * URI of the Signature Algorithm WHIRLPOOL with RSA Cryptography.
		 */
		public static final String RSA_WHIRLPOOL = "http://www.w3.org/2007/05/xmldsig-more#rsa-whirlpool";

		/**
		 * URI of the Signature Algorithm WHIRLPOOL with RSA Cryptography and MGF1.
		 */
		public static final String WHIRLPOOL_RSA_MGF1 = "http://www.w3.org/2007/05/xmldsig-more#whirlpool-rsa-MGF1";

		/**
		 * The URI of the Signature Algorithm SHA1 with Digital Signature
		 * Algorithm (DSA).
		 */
		public static final String SHA1_WITH_DSA = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";

		/**
		 * The URI of the Signature Algorithm SHA256 with Digital Signature
		 * Algorithm (DSA).
		 */
		public static final String SHA256_WITH_DSA = "http://www.w3.org/2009/xmldsig11#dsa-sha256";

		/**
		 * The URI of the Signature Algorithm SHA1 with Elliptic Curve Digital
		 * Signature Algorithm (ECDSA).
		 */
		public static final String SHA1_WITH_ECDSA = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1";

		/**
		 * The URI of the Signature Algorithm SHA224 with Elliptic Curve Digital
		 * Signature Algorithm (ECDSA).
		 */
		public static final String SHA224_WITH_ECDSA = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha224";

		/**
		 * The URI of the Signature Algorithm SHA256 with Elliptic Curve Digital
		 * Signature Algorithm (ECDSA).
		 */
		public static final String SHA256_WITH_ECDSA = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256";

		/**
		 * The URI of the Signature Algorithm SHA384 with Elliptic Curve Digital
		 * Signature Algorithm (ECDSA).
		 */
		public static final String SHA384_WITH_ECDSA = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384";

		/**
		 * The URI of the Signature Algorithm SHA512 with Elliptic Curve Digital
		 * Signature Algorithm (ECDSA).
		 */
		public static final String SHA512_WITH_ECDSA = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512";

		/**
		 * The URI of the Signature Algorithm RIPEMD160 with Elliptic Curve
		 * Digital Signature Algorithm (ECDSA).
		 */
		public static final String RIPEMD160_WITH_ECDSA = "http://www.w3.org/2007/05/xmldsig-more#ecdsa-ripemd160";

		/**
		 * The URI of the Signature Algorithm WHIRLPOOL with Elliptic Curve
		 * Digital Signature Algorithm (ECDSA).
		 */
		public static final String ECDSA_WHIRLPOOL = "http://www.w3.org/2007/05/xmldsig-more#ecdsa-whirlpool";

		/**
		 * The URI of the Signature Algorithm SHA1 with ESIGN (Efficient digital
		 * SIGNature algorithm)
		 */
		public static final String SHA1_WITH_ESIGN = "http://www.w3.org/2001/04/xmldsig-more#esign-sha1";

		/**
		 * The URI of the Signature Algorithm SHA224 with ESIGN (Efficient
		 * digital SIGNature algorithm)
		 */
		public static final String SHA224_WITH_ESIGN = "http://www.w3.org/2001/04/xmldsig-more#esign-sha224";

		/**
		 * The URI of the Signature Algorithm SHA256 with ESIGN (Efficient
		 * digital SIGNature algorithm)
		 */
		public static final String SHA256_WITH_ESIGN = "http://www.w3.org/2001/04/xmldsig-more#esign-sha256";

		/**
		 * The URI of the Signature Algorithm SHA384 with ESIGN (Efficient
		 * digital SIGNature algorithm)
		 */
		public static final String SHA384_WITH_ESIGN = "http://www.w3.org/2001/04/xmldsig-more#esign-sha384";

		/**
		 * The URI of the Signature Algorithm SHA512 with ESIGN (Efficient
		 * digital SIGNature algorithm)
		 */
		public static final String SHA512_WITH_ESIGN = "http://www.w3.org/2001/04/xmldsig-more#esign-sha512";

		/**
		 * Not instantiable.
		 */
		private Signature() {
		}

	}

}
