/*
 * Supplies a new Date holding the current time on every call to createDate.
 */
package com.tordafen.fileutils.log;

import java.util.Date;

public class CurrentDateProvider implements DateProvider {

	@Override
	public Date createDate() {
		return new Date();
	}

}
