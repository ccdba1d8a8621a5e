/*
 * Common contract for turning a raw response byte array into a list of certificates.
 */
package com.tordafen.fileutils.rfc4387;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.List;

public interface ResponseParser {

  public List<X509Certificate> parse(byte[] data) throws IOException;

}
