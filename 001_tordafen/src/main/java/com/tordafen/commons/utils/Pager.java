package com.tordafen.commons.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Cette classe gère la pagination des objets retournés par une requête.
 * 
 * 
 * @param <O> le type d'objet que gère ce pager
 */
public class Pager<O>
{

	/**
	 * pages and pagesSubset stay null until the first load, so getTotalPages, getPages and LAST
	 * need a prior call to page().
	 */
	private ObjectHandler<O> handler;
	private int rowsPerPage;
	private int totalRows;
	private int firstRow;
	private Integer[] pages;
	private Integer[] pagesSubset;
	private int currentPage;
	private int step;

	/**
	 * Constructeur de {@link Pager}.
	 * 
	 * @param objectHandler l'objet handlerlié à la pagination
	 * @param rowsPerPageLine le nombre maximal d'objets à afficher par page
	 */
	public Pager(final ObjectHandler<O> objectHandler, final int rowsPerPageLine)
	{
		handler = objectHandler;
		rowsPerPage = rowsPerPageLine;
		// The number of pages moved by FAST_REWIND and FAST_FORWARD.
		step = 10;
	}

	/**
	 * Accesseur de rowsPerPage.
	 * 
	 * @return rowsPerPage
	 */
	public int getRowsPerPage()
	{
		return rowsPerPage;
	}

	/**
	 * Mutateur de rowsPerPage.
	 * 
	 * @param rowsPerPageLine valeur à modifier
	 */
	public void setRowsPerPage(final int rowsPerPageLine)
	{
		this.rowsPerPage = rowsPerPageLine;
	}

	/**
	 * Retourne le nombre de page.
	 * 
	 * @return le nombre de page
	 */
	public int getTotalPages()
	{
		return pages.length;
	}

	/**
	 * Retourne les paramètres de la page.
	 * 
	 * @return les paramètres de la page
	 */
	public Integer[] getPages()
	{
		return pages;
	}

	/**
	 * Retourne un sous ensemble de pages pour alléger l'affichage.
	 * 
	 * @return un sous ensemble de pages
	 */

	public Integer[] getPagesSubset()
	{
		return pagesSubset;
	}

	/**
	 * Retourne la page actuelle.
	 * 
	 * @return la page actuelle
	 */
	public int getCurrentPage()
	{
		return currentPage;
	}

	/**
	 * Retourne <code>true</code> si la page courante commence à la première
	 * ligne, <code>false</code> sinon.
	 * 
	 * @return <code>true</code> si la page courante commence à la première
	 *         ligne, <code>false</code> sinon.
	 */
	public boolean isPagesEmpty()
	{
		// True only while the current page starts at row 0, that is, the first page.
		return firstRow == 0;
	}

	/**
	 * Retourne <code>true</code> si la page courante est la dernière,
	 * <code>false</code> sinon.
	 * 
	 * @return <code>true</code> si la page courante est la dernière,
	 *         <code>false</code> sinon.
	 */
	public boolean isPagesOverflow()
	{
		// Example: 25 rows, 10 per page, firstRow 20 gives 30 >= 25, so this is the last page.
		return firstRow + rowsPerPage >= totalRows;
	}

	/**
	 * Paginage de résultats.
	 * 
	 * @param action PagingAction
	 * @return une liste d'objets paginés selon l'action demander
	 * @throws Exception si une erreur s'est produite lors du paging
	 */
	public List<O> page(final PagingAction action) throws Exception
	{

		List<O> objectsList = null;

		switch (action)
		{
		case FIRST:
			objectsList = pageFirst();
			break;
		case FAST_REWIND:
			// computeNewPage clamps between page 1 and the last page.
			objectsList = goToPage(computeNewPage(-step));
			break;
		case PREVIOUS:
			objectsList = goToPage(computeNewPage(-1));
			break;
		case NEXT:
			objectsList = goToPage(computeNewPage(1));
			break;
		case FAST_FORWARD:
			objectsList = goToPage(computeNewPage(step));
			break;
		case LAST:
			objectsList = goToPage(Math.max(pages.length, 1));
			break;
		default:
			objectsList = pageFirst();
		}
		return objectsList;
	}

	/**
	 * Page numbers are 1-based. Both bounds are enforced once a page has been loaded.
	 */
	private int computeNewPage(final int pageStep)
	{
		int newPage = currentPage + pageStep;
		if (pages != null && newPage > pages.length) {
			newPage = pages.length;
		}
    if (newPage < 1) {
			newPage = 1;
		}
		return newPage;
	}

	/**
	 * Retourne la premi ère page correspondantes à la recherche.
	 * 
	 * @return la première page de la recherche
	 * @throws Exception si une erreur se produit
	 */
	public List<O> pageFirst() throws Exception
	{
		return pageFromRow(0);
	}

	/**
	 * 
	 * @param pageIndex l'index de la page
	 * @return les objets de la page
	 * @throws Exception si une erreur survient
	 */
	public List<O> goToPage(final int pageIndex) throws Exception
	{
		// Page 3 with 10 rows per page starts at row 20.
		firstRow = (pageIndex - 1) * rowsPerPage;
		return page();
	}

	public List<O> pageFromRow(final int first) throws Exception
	{
		firstRow = first;
		return page();
	}

	public List<O> page() throws Exception
	{
		List<O> objectsList = null;
		// The count is read after fetching, so currentPage and pages reflect the count at that
		// moment.
		objectsList = handler.getObjects(firstRow, rowsPerPage);
		totalRows = handler.getObjectCount();
    // With no rows, everything is reset to empty and the current page is 0.
    if (totalRows == 0)
		{
      currentPage = 0;
      pages = new Integer[0];
      pagesSubset = new Integer[0];
			firstRow = 0;
		}
		else
		{
      // rowsPerPage must be positive, otherwise this divides by zero. Example with 10 per page
      // and firstRow 25: 25 / 10 + 1 = 3. With firstRow 0: 0 / 10 + 1 = 1.
      currentPage = firstRow / rowsPerPage + 1;
      // This is a ceiling division: 25 rows at 10 per page give 3 pages, 20 rows give 2.
      int totalPages = totalRows / rowsPerPage
          + ((totalRows % rowsPerPage != 0) ? 1 : 0);
			pages = new Integer[totalPages];
      for (int i = 0; i < totalPages; i++)
			{
        pages[i] = i + 1;
			}
      pagesSubset = createPagesSubset();
		}
		return objectsList;
	}

	/**
	 * Construction d'un sous ensemble de page si le nombre est trop important.
	 * 
	 * @return un sous ensemble d'Integer
	 */
	private Integer[] createPagesSubset()
	{
		Integer[] subSet = null;
		int pagesCount = pages.length;

    // Above 30 pages, only the first four, the current page ±2 and the last four are kept.
    // Example: 50 pages on page 20 gives 1-4, 18-22, 47-50.
    if (pagesCount > 30)
		{
			Set<Integer> indicesSet = new LinkedHashSet<Integer>();
			indicesSet.add(1);
			indicesSet.add(2);
			indicesSet.add(3);
			indicesSet.add(4);
      indicesSet.add(currentPage - 2);
      indicesSet.add(currentPage - 1);
      indicesSet.add(currentPage);
      indicesSet.add(currentPage + 1);
      indicesSet.add(currentPage + 2);
			indicesSet.add(pagesCount - 3);
			indicesSet.add(pagesCount - 2);
			indicesSet.add(pagesCount - 1);
			indicesSet.add(pagesCount);

			// Out-of-range entries are collected first, because removing from the set while
			// iterating over it throws ConcurrentModificationException.
			List<Integer> indicesToRemove = new ArrayList<Integer>();
			for (Integer indice : indicesSet)
			{
				if (indice <= 0 || indice > pagesCount)
				{
					indicesToRemove.add(indice);
				}
			}

			for (int i = 0; i < indicesToRemove.size(); i++)
			{
				indicesSet.remove(indicesToRemove.get(i));
			}

			List<Integer> finalIndices = new ArrayList<Integer>(indicesSet);
			// Sorting is needed because, near either end, the current page's neighbours are
			// inserted after the first four pages.
			Collections.sort(finalIndices);
			subSet = finalIndices.toArray(new Integer[finalIndices.size()]);
		}
		else
		{
			// With 30 pages or fewer, the subset is the same array as pages.
			subSet = pages;
		}
		return subSet;
	}
}
