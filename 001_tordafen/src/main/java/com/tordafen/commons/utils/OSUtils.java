package com.tordafen.commons.utils;

/**
 * Cette classe fourni des méthodes utilitaires pour le système d'exploitation.
 * 
 */
public final class OSUtils
{

	private final static boolean WINDOWS;
	private final static boolean LINUX;
	private final static boolean MAC;
	private final static boolean X86;
	private final static boolean X64;

	/**
	 * Evaluated once when the class loads. A missing property becomes "", which leaves every flag
	 * false.
	 */
	static
	{
		// Operating system
		final String osName = System.getProperty("os.name", "").toLowerCase();
		WINDOWS = osName.contains("windows");
		LINUX = osName.contains("linux");
		// Both values are substring tests, so any os.name containing "mac" sets the flag.
		MAC = osName.contains("mac");

		// Architecture:
		final String osArch = System.getProperty("os.arch", "").toLowerCase();
		// "x86" and "i386" end in "86". "amd64", "x86_64" and "aarch64" contain "64" and do not
		// end in "86". These values describe the running JVM, so a 32-bit JVM on a 64-bit system
		// reports X86.
		X86 = osArch.endsWith("86");
		X64 = osArch.contains("64");
	}

	private OSUtils()
	{
		// Constructeur
	}

	/**
	 * Retourne {@code true} si le système d'exploitation est Windows.
	 * 
	 * @return {@code true} si le système d'exploitation est Windows
	 */
	public static boolean isWindows()
	{
		return WINDOWS;
	}

	/**
	 * Retourne {@code true} si le système d'exploitation est LINUX.
	 * 
	 * @return {@code true} si le système d'exploitation est LINUX
	 */
	public static boolean isLinux()
	{
		return LINUX;
	}

	/**
	 * Retourne {@code true} si le système d'exploitation est Mac OS.
	 * 
	 * @return {@code true} si le système d'exploitation est Mac OS
	 */
	public static boolean isMac()
	{
		return MAC;
	}

	/**
	 * Retourne {@code true} si le système d'exploitation est 32 bits.
	 * 
	 * @return {@code true} si le système d'exploitation est 32 bits
	 */
	public static boolean isX86()
	{
		return X86;
	}

	/**
	 * Retourne {@code true} si le système d'exploitation est 64 bits.
	 * 
	 * @return {@code true} si le système d'exploitation est 64 bits
	 */
	public static boolean isX64()
	{
		return X64;
	}
}
