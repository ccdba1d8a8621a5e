/*
 * Tests Pager over an in-memory ObjectHandler at ten rows per page. Paging actions move the
 * current page and fetch that page's rows, getPagesSubset gives the page numbers to show, and
 * moves past either end stay on the first or last page.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class PagerTest {

	private static Pager<Integer> pagerOver(int rows) {
		List<Integer> all = IntStream.range(0, rows).boxed().collect(Collectors.toList());
		ObjectHandler<Integer> handler = new ObjectHandler<Integer>() {
			@Override
			public List<Integer> getObjects(int first, int rowsPerPage) {
				// Both bounds are clamped to the row count, so a page past the end yields a
				// shorter or empty list.
				return all.subList(Math.min(first, rows), Math.min(first + rowsPerPage, rows));
			}

			@Override
			public int getObjectCount() {
				return rows;
			}
		};
		return new Pager<>(handler, 10);
	}

	@Test
	void pagesThroughRows() throws Exception {
		Pager<Integer> pager = pagerOver(25);
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), pager.pageFirst());
		assertEquals(1, pager.getCurrentPage());
		// 25 rows at 10 per page round up to 3 pages.
		assertEquals(3, pager.getTotalPages());
		assertArrayEquals(new Integer[] { 1, 2, 3 }, pager.getPagesSubset());
		assertTrue(pager.isPagesEmpty());
		assertFalse(pager.isPagesOverflow());

		assertEquals(10, pager.page(PagingAction.NEXT).get(0));
		// The last page holds only the 5 remaining rows.
		assertEquals(List.of(20, 21, 22, 23, 24), pager.page(PagingAction.LAST));
		assertTrue(pager.isPagesOverflow());
		assertEquals(10, pager.page(PagingAction.PREVIOUS).get(0));
		assertEquals(0, pager.page(PagingAction.FAST_REWIND).get(0));
		assertEquals(1, pager.getCurrentPage());
		assertEquals(20, pager.goToPage(3).get(0));
		assertEquals(0, pager.page(PagingAction.FIRST).get(0));

		Pager<Integer> many = pagerOver(500);
		many.goToPage(20);
		// 500 rows give 50 pages. At page 20 the subset shows the first four pages, two pages on
		// each side of 20, and the last four.
		assertArrayEquals(new Integer[] { 1, 2, 3, 4, 18, 19, 20, 21, 22, 47, 48, 49, 50 }, many.getPagesSubset());
		many.goToPage(2);
		// Near the start, the window around page 2 merges into the first four pages.
		assertArrayEquals(new Integer[] { 1, 2, 3, 4, 47, 48, 49, 50 }, many.getPagesSubset());

		Pager<Integer> empty = pagerOver(0);
		assertEquals(List.of(), empty.page(PagingAction.NEXT));
		// With no rows there is no page 1, so the current page stays 0.
		assertEquals(0, empty.getCurrentPage());
		assertEquals(0, empty.getTotalPages());
	}

	@Test
	void staysWithinTheLastPageAndCountsPagesFromAnyRow() throws Exception {
		Pager<Integer> pager = pagerOver(25);
		pager.pageFirst();
		assertEquals(List.of(20, 21, 22, 23, 24), pager.page(PagingAction.FAST_FORWARD));
		assertEquals(3, pager.getCurrentPage());
		// NEXT on the last page stays there and fetches the same rows again.
		assertEquals(20, pager.page(PagingAction.NEXT).get(0));
		assertEquals(3, pager.getCurrentPage());

		Pager<Integer> thirty = pagerOver(30);
		// Row 25 lies on page 25 / 10 + 1 = 3, but the returned rows start at row 25 itself.
		assertEquals(List.of(25, 26, 27, 28, 29), thirty.pageFromRow(25));
		assertEquals(3, thirty.getCurrentPage());
	}
}
