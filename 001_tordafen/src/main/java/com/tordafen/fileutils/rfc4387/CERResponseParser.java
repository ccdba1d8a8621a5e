/*
 * Turns a whole response into at most one certificate by handing all of its bytes to the shared
 * certificate loader with the given provider. A null result from the loader gives an empty list
 * instead of an error.
 */
package com.tordafen.fileutils.rfc4387;

import com.tordafen.fileutils.cert.X509CertificateLoader;

import java.io.IOException;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CERResponseParser implements ResponseParser {

  private Provider provider;

  public CERResponseParser(Provider provider) {
    this.provider = provider;
  }

  @Override
  public List<X509Certificate> parse(byte[] data) throws IOException {
    List<X509Certificate> certificates = new ArrayList<>();
    X509Certificate certificate = X509CertificateLoader.load(data, provider);
    if (certificate != null) {
      certificates.add(certificate);
    }
    return certificates;
  }

}
