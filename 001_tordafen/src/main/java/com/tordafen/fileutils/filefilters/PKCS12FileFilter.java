/*
 * Filter for p12 and pfx files. Its description format is read from this class's bundle, under the
 * key of its simple class name.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public class PKCS12FileFilter extends FileExtensionsFilter {

    private static final String[] EXTENSIONS = new String[]{"p12", "pfx"};

    private static final ResourceBundle bundle = BundleHelper.getBundle(PKCS12FileFilter.class);

    /**
     * Must follow EXTENSIONS and bundle, since static fields initialize in textual order and the
     * constructor reads both.
     */
    public static final PKCS12FileFilter INSTANCE = new PKCS12FileFilter();

    public PKCS12FileFilter() {
        super(bundle.getString(PKCS12FileFilter.class.getSimpleName()), EXTENSIONS);
    }
}
