package com.tordafen.fileutils.rfc4387;

import com.tordafen.fileutils.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 
 * Extracts the certificates contained in an RFC 4387 certificate store
 * response file, detecting whether it holds a CER or a DER response.
 *
 */
public class RFC4387CertificatesExtractor {

  private Provider provider;

  public RFC4387CertificatesExtractor(Provider provider) {
    this.provider = provider;
  }

  /**
   * Reads the whole file into memory, then picks the parser from the detected response type.
   */
  public List<X509Certificate> parse(File file) throws IOException {
    byte[] data = FileUtilities.readCompleteFile(file);
    ResponseType responseType = ResponseTypeDetector.detect(data);
    ResponseParser responseParser = ResponseParserFactory.create(responseType, provider);
    // An UNKNOWN response type yields an empty list and no exception.
    return responseParser.parse(data);
  }

}
