/*
 * Returns the Date given to the constructor on every call, instead of the current time.
 */
package com.tordafen.fileutils.log;

import java.util.Date;

public class FixedDateProvider implements DateProvider {

	private Date date;

	public FixedDateProvider(Date date) {
		this.date = date;
	}

	@Override
	public Date createDate() {
		return date;
	}

}
