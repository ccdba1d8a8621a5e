/*
 * Checks the shared file filter instances: the names each one accepts and the descriptions they
 * give, which list the extensions. It also checks FSItemNameFilter. With no filters set, that
 * filter accepts existing files and directories; once given separate file and directory filters,
 * it applies them.
 */
package com.tordafen.fileutils.filefilters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFilterInstancesTest {

    @TempDir
    File dir;

    @Test
    void instancesAcceptTheirExtensionsWithBundleDescriptions() {
        assertEquals("Certificates (*.cer, *.crt)", CertificateFileFilter.INSTANCE.getDescription());
        // Extension matching ignores case, so "a.CRT" is accepted.
        assertTrue(CertificateFileFilter.INSTANCE.accept(new File("a.CRT")));
        // ".der" is not a certificate filter extension, though the trusted certificate filter
        // below does list it.
        assertFalse(CertificateFileFilter.INSTANCE.accept(new File("a.der")));
        assertEquals("PKCS#12 files (*.p12, *.pfx)", PKCS12FileFilter.INSTANCE.getDescription());
        assertEquals("Properties files (*.properties)", PropertiesFileFilter.INSTANCE.getDescription());
        assertTrue(ExtendedImageFileFilter.INSTANCE.accept(new File("i.jpeg")));
        assertEquals("Images (*.png, *.gif, *.jpg, *.jpeg, *.tif, *.tiff)", ExtendedImageFileFilter.INSTANCE.getDescription());
        assertEquals("Dynamic libraries (*.dylib, *.jnilib)", MacOSLibraryFileFilter.INSTANCE.getDescription());
        assertTrue(WinLibraryFileFilter.INSTANCE.accept(new File("x.dll")));
        assertTrue(LinuxLibraryFileFilter.INSTANCE.accept(new File("x.so")));
        assertEquals("LP7 files", LP7FileFilter.INSTANCE.getDescription());
        assertEquals("PDF files", PDFFileFilter.INSTANCE.getDescription());
        assertTrue(XMLFileFilter.INSTANCE.accept(new File("x.xml")));
        // An empty extension list gives the description "No file".
        assertEquals("No file", ExtensionsUtils.createDescription(new String[0]));
    }

    @Test
    void trustCertificateFilterAcceptsPem() {
        assertTrue(TrustCertificateFileFilter.INSTANCE.accept(new File("ca.pem")));
        assertEquals("Trusted certificates (*.cer, *.crt, *.der, *.pem, *.p7b)",
                TrustCertificateFileFilter.INSTANCE.getDescription());
    }

    @Test
    void itemNameFilterAppliesFileAndDirectoryRules() throws Exception {
        File file = new File(dir, "a.pdf");
        file.createNewFile();
        // With no filters set, it accepts any existing file or directory and rejects a path that
        // does not exist.
        FSItemNameFilter filter = new FSItemNameFilter();
        assertTrue(filter.accept(file));
        assertTrue(filter.accept(dir));
        assertFalse(filter.accept(new File(dir, "missing")));

        // Files go through the file filter and directories through the directory filter. a.pdf
        // fails the XML filter, and the lambda refuses every directory.
        filter.setFileFilter(XMLFileFilter.INSTANCE);
        filter.setDirectoryFilter(item -> false);
        assertFalse(filter.accept(file));
        assertFalse(filter.accept(dir));
    }

}
