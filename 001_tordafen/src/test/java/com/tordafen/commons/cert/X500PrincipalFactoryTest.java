package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1UTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.jupiter.api.Test;

class X500PrincipalFactoryTest {

    @Test
    void writesTheOrganizationIdentifierAsUtf8String() throws Exception {
        X500Principal principal = X500PrincipalFactory.getInstance("CN=Acme,2.5.4.97=VATES-B12345678,C=ES");

        ASN1Encodable value = X500Name.getInstance(principal.getEncoded())
            .getRDNs(BCStyle.ORGANIZATION_IDENTIFIER)[0].getFirst().getValue();
        assertInstanceOf(ASN1UTF8String.class, value);
        assertEquals("VATES-B12345678", value.toString());
        assertEquals(new X500Principal("CN=Acme,C=ES"), X500PrincipalFactory.getInstance("CN=Acme,C=ES"));
    }
}
