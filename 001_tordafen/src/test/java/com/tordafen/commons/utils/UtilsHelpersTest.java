/*
 * Exercises small static helpers: id prefixing, Base64, DOM child and tag lookups, a BouncyCastle
 * name style lookup, integer power and factorial, OS checks and file searches over
 * java.library.path. Each test builds its own inputs. The library path test sets the system
 * property before its lookups and restores the saved value in a finally block.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class UtilsHelpersTest {

	@Test
	void securizesIdsAndCodesBase64() {
		// A null id still yields a value, "ID" followed by sixteen uppercase hex digits, so only
		// that shape is checked.
		assertTrue(IDSecurizer.securize(null).matches("ID[0-9A-F]{16}"));
		// The value "42" gains the ID prefix, while "abc" on the next line comes back unchanged.
		assertEquals("ID42", IDSecurizer.securize("42"));
		assertEquals("abc", IDSecurizer.securize("abc"));
		// The three bytes 01 02 FF make one full 24-bit group, so they encode to exactly four
		// Base64 characters with no padding, and decoding gives the same array back.
		assertEquals("AQL/", Base64Utils.encode(new byte[] {1, 2, -1}));
		assertArrayEquals(new byte[] {1, 2, -1}, Base64Utils.decode("AQL/"));
	}

	@Test
	void readsXmlElementsStylesAndMaths() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// The root has three element children, b, c and x:e; the text node between b and c is not
		// counted, and d sits one level down inside c.
		String xml = "<a xmlns:x='urn:x'><b/>text<c><d/></c><x:e/></a>";
		Element root = factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		List<Element> children = XMLParsingUtils.getChildElements(root);
		// Only element nodes are returned, so the text child does not raise the count above three.
		assertEquals(3, children.size());
		assertTrue(XMLParsingUtils.isIntermediateEmptyElement(children.get(0)));
		// b has no content and passes the empty intermediate check; c holds d and fails it.
		assertFalse(XMLParsingUtils.isIntermediateEmptyElement(XMLParsingUtils.getElementByTagName(root, "c")));
		// The lookup by local name and namespace URI returns the element with its prefixed tag
		// name kept.
		assertEquals("x:e", XMLParsingUtils.getElementByTagName(root, "e", "urn:x").getTagName());
		// With no element named z anywhere under the root, the lookup gives null rather than
		// throwing.
		assertNull(XMLParsingUtils.getElementByTagName(root, "z"));

		assertEquals(BCStyle.CN, new LPStyle().getDefaultLookup().get("cn"));

		assertEquals(1024L, Maths.pow(2, 10));
		assertEquals(120L, Maths.fact(5));
	}

	@Test
	void findsOsAndLibraryPathFiles(@TempDir Path dir) throws Exception {
		assertEquals(File.separatorChar == '\\', OSUtils.isWindows());
		assertEquals("64".equals(System.getProperty("sun.arch.data.model")), OSUtils.isX64());

		Path first = Files.createDirectories(dir.resolve("first"));
		Path last = Files.createDirectories(dir.resolve("last"));
		Files.createFile(first.resolve("lib.so"));
		Files.createFile(last.resolve("lib.so"));
		String saved = System.getProperty("java.library.path");
		// The path is read once, when JavaLibraryPathUtils is first used: here alone.
		System.setProperty("java.library.path", first + File.pathSeparator + dir.resolve("none") + File.pathSeparator + last);
		try {
			assertEquals(first.resolve("lib.so").toFile(), JavaLibraryPathUtils.getFirstFile("lib.so"));
			// The last match in path order is the copy under last, and getAllFiles gathers both
			// copies as a set.
			assertEquals(last.resolve("lib.so").toFile(), JavaLibraryPathUtils.getLastFile("lib.so"));
			assertEquals(Set.of(first.resolve("lib.so").toFile(), last.resolve("lib.so").toFile()),
					JavaLibraryPathUtils.getAllFiles("lib.so"));
			// A name found in no path entry gives null.
			assertNull(JavaLibraryPathUtils.getFirstFile("other.so"));
		} finally {
			// Restoring the saved value keeps later tests from seeing the temporary path.
			System.setProperty("java.library.path", saved);
		}
	}
}
