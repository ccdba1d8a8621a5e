/*
 * Holds fixed tables that map standard message digest names to class names of nested classes of
 * DelegateMessageDigest, grouped by family. The static initializer fills the four family maps
 * first and then merges them into one combined map. Each public getter hands out a new
 * Implementations object filled from one of these maps, so the static maps themselves are never
 * returned. The combined map keeps insertion order: the MD family, then SHA-1 and SHA-2, then the
 * truncated SHA-512 forms, then SHA-3.
 */
package com.tordafen.commons.provider.digests;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageDigestImplementations
{
	private MessageDigestImplementations() { }

	/**
	 * Keys are algorithm names and values are binary class names, where the '$' separates the
	 * outer class from the nested class, as Java's binary naming requires.
	 */
	private static final Map<String, String> MD_IMPLEMENTATIONS = new LinkedHashMap<>();
	private static final Map<String, String> SHA1_2_IMPLEMENTATIONS = new LinkedHashMap<>();
	private static final Map<String, String> SHA2_TRUNCATED_IMPLEMENTATIONS = new LinkedHashMap<>();
	private static final Map<String, String> SHA3_IMPLEMENTATIONS = new LinkedHashMap<>();
	/**
	 * Union of the four family maps, 13 entries in all (2 + 5 + 2 + 4). No key appears in two
	 * families, so no putAll overwrites an earlier entry.
	 */
	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<>();
	
	static
	{
		MD_IMPLEMENTATIONS.put("MD2", "com.tordafen.commons.provider.digests.DelegateMessageDigest$MD2");
		MD_IMPLEMENTATIONS.put("MD5", "com.tordafen.commons.provider.digests.DelegateMessageDigest$MD5");
		
		SHA1_2_IMPLEMENTATIONS.put("SHA-1", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA1");
		SHA1_2_IMPLEMENTATIONS.put("SHA-224", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA224");
		SHA1_2_IMPLEMENTATIONS.put("SHA-256", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA256");
		SHA1_2_IMPLEMENTATIONS.put("SHA-384", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA384");
		SHA1_2_IMPLEMENTATIONS.put("SHA-512", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA512");
		
		SHA2_TRUNCATED_IMPLEMENTATIONS.put("SHA-512/224", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA512224");
		SHA2_TRUNCATED_IMPLEMENTATIONS.put("SHA-512/256", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA512256");
		
		SHA3_IMPLEMENTATIONS.put("SHA3-224", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA3224");
		SHA3_IMPLEMENTATIONS.put("SHA3-256", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA3256");
		SHA3_IMPLEMENTATIONS.put("SHA3-384", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA3384");
		SHA3_IMPLEMENTATIONS.put("SHA3-512", "com.tordafen.commons.provider.digests.DelegateMessageDigest$SHA3512");
		
		// The merge must run after the family maps are filled, because putAll only takes the
		// entries present at that moment; an entry added to a family map later would not reach
		// IMPLEMENTATIONS.
		IMPLEMENTATIONS.putAll(MD_IMPLEMENTATIONS);
		IMPLEMENTATIONS.putAll(SHA1_2_IMPLEMENTATIONS);
		IMPLEMENTATIONS.putAll(SHA2_TRUNCATED_IMPLEMENTATIONS);
		IMPLEMENTATIONS.putAll(SHA3_IMPLEMENTATIONS);
	}
	
	public static final Implementations getMDImplementations()
	{
		return copy(MD_IMPLEMENTATIONS);
	}
	
	public static final Implementations getSHA1And2Implementations()
	{
		return copy(SHA1_2_IMPLEMENTATIONS);
	}
	
	public static final Implementations getSHA2TruncatedImplementations()
	{
		return copy(SHA2_TRUNCATED_IMPLEMENTATIONS);
	}
	
	public static final Implementations getSHA3Implementations()
	{
		return copy(SHA3_IMPLEMENTATIONS);
	}
	
	public static final Implementations getImplementations()
	{
		return copy(IMPLEMENTATIONS);
	}
	
	/**
	 * Builds a fresh Implementations on every call and loads it with putAll, so callers each get
	 * their own container and cannot add to or remove from the static tables.
	 */
	private static final Implementations copy(Map<String, String> source)
	{
		Implementations implementationsCopy = new Implementations();
		
		implementationsCopy.putAll(source);
		
		return implementationsCopy;
	}
}
