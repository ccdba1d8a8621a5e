/*
 * Root of the year, month and day tree, keeping year sources in a TreeMap keyed by year so years
 * come out ascending. hasData is false when no year is held.
 */
package com.tordafen.fileutils.period.source;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PeriodSource {
	private Map<Integer, YearSource> sources;
	
	public PeriodSource() {
		sources = new TreeMap<>();
	}
	
	public boolean hasData() {
		boolean ok = false;
		Collection<YearSource> subSources = sources.values();
		for (YearSource subSource : subSources)
			if (subSource.hasData()) {
				ok=true;
				break;
			}
		return ok;
	}
	
	public Set<Integer> getYears() { return sources.keySet(); }
	public YearSource get(int year) { return sources.get(year); }	
	
	/**
	 * Keyed by getYear, so a second source for the same year replaces the first along with all its
	 * months.
	 */
	public void add(YearSource source) {
		this.sources.put(source.getYear(), source);
	}
	
	public void remove(int year) {
		sources.remove(year);
	}
	
	public void clear() {
		sources.clear();
	}
}
