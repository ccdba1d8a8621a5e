package com.tordafen.commons.utils;

/**
 * Cette classe contient des méthodes utilitaires sur des calculs mathématiques.
 * 
 */
public final class Maths
{

	private Maths()
	{
		// Constructeur
	}

	/**
	 * Retourne le résultats de {@code number^^power}.
	 * 
	 * @param number
	 *          le nombre
	 * @param power
	 *          la puissance
	 * @return le résultat de {@code number^^power}.
	 */
	public static long pow(final long number, final long power)
	{
		long result = 1;
    // A power of 0 or less returns 1. Overflow wraps around silently, for example pow(2, 64) gives
    // 0.
    for (long powerCount = power; powerCount > 0; powerCount--) {
			result *= number;
		}
		return result;
	}

	/**
	 * Retourne la factorielle d'un nombre.
	 * 
	 * @param number
	 *          le nombre
	 * @return la factorielle du nombre
	 */
	public static long fact(final long number)
	{
		long result = 1;
		// Any number of 1 or less, negatives included, returns 1. 20! still fits in a long; 21!
		// overflows silently.
		for (long factCounter = number; factCounter > 1; factCounter--) {
			result *= factCounter;
		}
		return result;
	}
}
