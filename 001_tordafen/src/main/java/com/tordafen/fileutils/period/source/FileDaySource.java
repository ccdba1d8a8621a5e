package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputSource;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

/**
 * This {@link DaySource} may be based on a file, in that case it will hold this uniq file.
 * For example, if <code>file</code> are
 * <ul>
 * <li><code>01.xml</code></li>
 * <li><code>02.xml</code></li>
 * <li>...</li>
 * <li><code>31.xml</code></li>
 * </ul>
 * Then valuable {@link FileDaySource}s are
 * 
 * <pre>
 * <code>
 * 01 = (01.xml);
 * 02 = (02.xml);
 * ...
 * 31 = (31.xml).
 * </code>
 * </pre>
 * 
 */
public class FileDaySource extends DaySource {

	/** The unique {@link File} contained in this {@link DaySource} */
	private File file;

	/**
	 * Constructor.
	 * 
	 * @param day
	 *            see {@link DaySource}
	 * @param file
	 *            The {@link File} that is contained in this {@link DaySource}
	 */
	public FileDaySource(int day, File file) {
		super(day);
		this.file = file;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasData() {
		// Existence is checked on every call, so the answer follows the current disk state.
		return this.file.exists();
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection<InputSource> listInputSources() {
		// return value
		Collection<InputSource> inputSources = null;
		if (this.file.exists()) {
			InputSource source = new InputFileSource(this.file);
			// The set is immutable and holds exactly one item; callers must not add to it.
			inputSources = Collections.singleton(source);
		}
		else {
			// A missing file yields an empty immutable set, not null.
			inputSources = Collections.emptySet();
		}

		return inputSources;
	}

}
