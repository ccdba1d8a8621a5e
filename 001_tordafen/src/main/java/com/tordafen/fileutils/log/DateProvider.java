package com.tordafen.fileutils.log;

import java.util.Date;

/**
 * Creates dates.
 * <p>
 * Implementations may return the current time or a set date.
 */
public interface DateProvider {
	/**
	 * Creates a date.
	 * 
	 * @return the Date created by the date provider.
	 */
	public Date createDate();
}
