package com.tordafen.commons.utils;

/**
 * 
 * 
 * Cette interface contient un couple clé-valeur.
 * 
 */
public interface Mapping
{

	/**
	 * Méthode pour récupérer la clé.
	 * 
	 * @return la clé
	 */
	String getKey();

	/**
	 * Méthode pour récupérer la valeur.
	 * 
	 * @return la valeur
	 */
	String getValue();

}
