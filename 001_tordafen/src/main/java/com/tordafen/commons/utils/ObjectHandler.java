package com.tordafen.commons.utils;

import java.util.List;

/**
 * ObjectHandler.
 * 
 * @param <O> le type d'objet que gère ce handler
 */
public interface ObjectHandler<O>
{

	/**
	 * Retourne les objets de la page.
	 * 
	 * @param first la première ligne
	 * @param rowsPerPage le nombre maximum d'objet à afficher par page
	 * @return les objets de la page
	 * @throws Exception si une erreur se produit
	 */
	List<O> getObjects(int first, int rowsPerPage) throws Exception;

	/**
	 * Retourne le nombre d'objets.
	 * 
	 * @return le nombre d'objets
	 * @throws Exception si une erreur se produit
	 */
	int getObjectCount() throws Exception;

}
