/*
 * Library choices that callers may request; Zip warns about any choice other than JRE.
 */
package com.tordafen.fileutils.zip;

public enum ZipLibrary {
	JRE, APACHE;
}
