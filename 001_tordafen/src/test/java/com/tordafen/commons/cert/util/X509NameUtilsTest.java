/*
 * Checks X509NameUtils on the TestPki end entity and root: short descriptions, OID-keyed attribute
 * maps, first and all values of an attribute, the choice of a reliable value and DN formatting.
 */
package com.tordafen.commons.cert.util;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.TestPki;

import java.util.*;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.jupiter.api.Test;

class X509NameUtilsTest {

	@Test
	void describesMapsReadsAndFormatsNames() throws Exception {
		TestPki pki = TestPki.chain();
		// Subject CN, then the issuer CN after ' -- '; for the self-signed root only one CN is
		// given.
		assertEquals("Alice -- Test Inter", X509NameUtils.createDescription(pki.ee));
		assertEquals("Test Root", X509NameUtils.createDescription(pki.root));

		Map<String, Set<String>> subject = X509NameUtils.convertSubjectPrincipalToMap(pki.ee);
		// Values come in encoded order, which reverses the written order because the string form
		// lists the last RDN first, so OU=Unit B is stored before OU=Unit A; the set must keep
		// that order.
		assertEquals(List.of("Unit B", "Unit A"), List.copyOf(subject.get("2.5.4.11")));
		assertEquals(Set.of("Test Inter"), X509NameUtils.convertIssuerPrincipalToMap(pki.ee).get("2.5.4.3"));

		assertEquals("Alice", X509NameUtils.getFirstValueFromSubject(pki.ee, BCStyle.CN));
		assertEquals("Test Inter", X509NameUtils.getFirstValueFromIssuer(pki.ee, BCStyle.CN));
		assertNull(X509NameUtils.getFirstValue(pki.ee.getSubjectX500Principal(), BCStyle.SURNAME));
		assertEquals("Alice", X509NameUtils.getFirstReliableValueFromSubject(pki.ee));
		// With no CN the organization is used; with only a country there is no reliable value and
		// null comes back.
		assertEquals("Org", X509NameUtils.getFirstReliableValue(X509NameUtils.createX509Name("O=Org,C=ES")));
		assertNull(X509NameUtils.getFirstReliableValue(new X500Name("C=ES")));

		assertEquals("CN=Alice,OU=Unit A,OU=Unit B,O=Tordafen,C=ES", X509NameUtils.formatSubjectDN(pki.ee));
		// Attribute OIDs are shown by name, while the organization identifier keeps a lower-case
		// label.
		assertEquals("CN=Bob,GIVENNAME=Bob,SURNAME=Smith,SERIALNUMBER=123,organizationidentifier=VATES-1",
			X509NameUtils.formatDN(new X500Principal("CN=Bob,2.5.4.42=Bob,2.5.4.4=Smith,2.5.4.5=123,2.5.4.97=VATES-1")));
	}

	@Test
	void getValuesGivesEveryValueAndNoneForAnAbsentAttribute() throws Exception {
		TestPki pki = TestPki.chain();
		assertEquals(List.of("Unit B", "Unit A"), X509NameUtils.getValuesFromSubject(pki.ee, BCStyle.OU));
		assertEquals(List.of("Alice"), X509NameUtils.getValuesFromSubject(pki.ee, BCStyle.CN));
		// An absent attribute gives an empty list, not null.
		assertEquals(List.of(), X509NameUtils.getValuesFromIssuer(pki.ee, BCStyle.OU));
	}
}
