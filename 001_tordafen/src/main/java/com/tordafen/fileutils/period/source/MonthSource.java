/*
 * Holds one month's day sources in a TreeMap keyed by day of month, so getDays, and any walk over
 * it, yields days in ascending order. hasData stops at the first day with data and is false for an
 * empty month.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.period.Month;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MonthSource {
	private Month month;
	private Map<Integer, DaySource> sources;
	
	public MonthSource(Month month) {
		this.month = month;
		sources = new TreeMap<>();
	}
	
	public boolean hasData() {
		boolean ok = false;
		Collection<DaySource> subSources = sources.values();
		for (DaySource subSource : subSources)
			if (subSource.hasData()) {
				ok=true;
				break;
			}
		return ok;
	}
	
	public void sort() {
		
	}
	
	public Month getMonth() { return month; }
	public Set<Integer> getDays() { return sources.keySet(); }
	public DaySource get(int day) { return sources.get(day); }
	
	/**
	 * Keyed by the source's own getDay, so adding a second source for the same day replaces the
	 * first.
	 */
	public void add(DaySource source) { sources.put(source.getDay(), source); }
	public void remove(int day) { sources.remove(day); }
	public void clear() { sources.clear(); }
}
