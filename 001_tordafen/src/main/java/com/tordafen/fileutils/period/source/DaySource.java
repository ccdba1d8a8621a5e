package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.io.InputSource;

import java.util.Collection;

/**
 * A {@link DaySource} provides access to appropriate inputs according to the current
 * period.
 * <p>
 * This class provides access <code>day</code> information and
 * {@link InputSource}s associated to this day.
 * </p>
 * <p>
 * <b>IMPORTANT NOTE</b> : you may also choose to set value <code>0</code> to the
 * <code>day</code> attribute.
 */
public abstract class DaySource {

	/**
	 * The day number is not validated; per the class note, 0 is allowed.
	 */
	protected DaySource(int day) {
		// save day
		this.day = day;
	}

	/** Day concerned by this source */
	private int day;

	/**
	 * Says if this day source holds some data
	 */
	public abstract boolean hasData();

	/**
	 * Lists {@link InputSource}s for the current {@link DaySource}.
	 * 
	 * @return A list of appropriate {@link InputSource}s
	 */
	public abstract Collection<InputSource> listInputSources();

	public int getDay() {
		return day;
	}
}
