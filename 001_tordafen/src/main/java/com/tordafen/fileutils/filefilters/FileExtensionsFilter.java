/*
 * Extension filter whose description ExtensionsUtils builds, either from the extensions alone or
 * by filling a given format with them.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.fileutils.FileExtensionFilter;

public class FileExtensionsFilter extends FileExtensionFilter {

	public FileExtensionsFilter(final String ext)	{
		this(new String[]{ext});
	}

	public FileExtensionsFilter(final String[] ext) {
		super(ExtensionsUtils.createDescription(ext), ext);
	}

	/**
	 * Here description is a MessageFormat pattern, not final text; its {0} receives the formatted
	 * extension list.
	 */
	public FileExtensionsFilter(final String description, final String[] ext) {
		super(ExtensionsUtils.createDescription(description, ext), ext);
	}
}
