/*
 * Scans the response bytes for "--End" markers. A marker followed by '-' ends the data; any other
 * marker starts a new certificate, whose bytes begin after a fixed skip. parse gathers the bytes
 * into one growing list per certificate, and convert turns each non-empty list into a certificate
 * through the shared loader.
 */
package com.tordafen.fileutils.rfc4387;

import com.tordafen.fileutils.cert.X509CertificateLoader;

import java.io.IOException;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class DERResponseParser implements ResponseParser {

  // Number of bytes skipped after a "--End" separator before the certificate
  // content starts.
  private static final int SEPARATION_SIZE = 45;

  private Provider provider;

  public DERResponseParser(Provider provider) {
    this.provider = provider;
  }

  @Override
  public List<X509Certificate> parse(byte[] data) throws IOException {
    int dataStartIndex;
    // Holds one byte list per certificate, in the order the markers appear; certificateIndex
    // always points at the list added last.
    ArrayList<ArrayList<Byte>> certificatesBytes = new ArrayList<>();
    int certificateIndex = -1;

    // Skip everything before the first '-'
    for (dataStartIndex = 0; dataStartIndex < data.length && data[dataStartIndex] != '-'; dataStartIndex++);

    for (int dataIndex = dataStartIndex; dataIndex < data.length; dataIndex++) {
      if (startsWithTwoDashes(data, dataIndex) && endsWithEnd(data, dataIndex)) {
        // A "--End" separator followed by a '-' marks the end of the data
        if (data[dataIndex + 5] == '-') {
          break;
        }

        // Otherwise a new certificate starts after the separator
        certificatesBytes.add(new ArrayList<Byte>());
        // Together with the loop's own increment, this skips 46 bytes from the marker start: a
        // marker at index 10 makes index 56 the first byte collected for the new certificate.
        dataIndex += SEPARATION_SIZE;
        certificateIndex++;
      } else {
        certificatesBytes.get(certificateIndex).add(data[dataIndex]);
      }
    }

    return convert(certificatesBytes);
  }

  private boolean startsWithTwoDashes(byte[] data, int dataIndex) {
    return data[dataIndex] == '-' && data[dataIndex + 1] == '-';
  }

  private boolean endsWithEnd(byte[] data, int dataIndex) {
    return data[dataIndex + 2] == 'E' && data[dataIndex + 3] == 'n' && data[dataIndex + 4] == 'd';
  }

  /**
   * Copies each boxed byte list into a plain array and loads it with the provider. Empty lists are
   * skipped and null load results are dropped, so the result can be shorter than the number of
   * markers found, but it keeps their order.
   */
  private List<X509Certificate> convert(ArrayList<ArrayList<Byte>> certificatesBytes) throws IOException {
    List<X509Certificate> certificates = new ArrayList<>();
    for (int i = 0; i < certificatesBytes.size(); i++) {
      ArrayList<Byte> certificateBytes = certificatesBytes.get(i);
      byte[] nativeByteArray = new byte[certificateBytes.size()];

      for (int j = 0; j < nativeByteArray.length; j++) {
        nativeByteArray[j] = certificateBytes.get(j);
      }
      if (nativeByteArray.length != 0) {
        X509Certificate certificate = X509CertificateLoader.load(nativeByteArray, provider);
        if (certificate != null) {
          certificates.add(certificate);
        }
      }
    }
    return certificates;
  }

}
