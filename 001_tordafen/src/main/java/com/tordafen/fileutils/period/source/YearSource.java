/*
 * Holds one year's month sources in a TreeMap keyed by Month, so getMonths iterates in Month's
 * natural ordering. hasData stops at the first month with data and is false when no month is held.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.period.Month;

import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class YearSource {
	private int year;
	private Map<Month, MonthSource> sources;
	
	/**
	 * Only the Calendar's YEAR field is used, read in that Calendar's own time zone; its month and
	 * day are ignored.
	 */
	public YearSource(Calendar day) {
		this(day.get(Calendar.YEAR));
	}
	
	public YearSource(int year) {
		this.year = year;
		sources = new TreeMap<>();
	}
	
	public boolean hasData() {
		boolean ok = false;
		Collection<MonthSource> subSources = sources.values();
		for (MonthSource subSource : subSources)
			if (subSource.hasData()) {
				ok=true;
				break;
			}
		return ok;
	}
	
	public int getYear() { return year; }
	public Set<Month> getMonths() { return sources.keySet(); }
	public MonthSource get(Month month) { return sources.get(month); }	
	
	/**
	 * Keyed by getMonth, so a second source for the same month replaces the first.
	 */
	public void add(MonthSource source) {
		this.sources.put(source.getMonth(), source);
	}
	
	public void remove(Month month) {
		sources.remove(month);
	}
	
	public void clear() {
		sources.clear();
	}
}
