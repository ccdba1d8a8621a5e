/*
 * Shared fallback parser that ignores its input and returns an immutable empty list. Unrecognised
 * responses therefore yield no certificates rather than an exception.
 */
package com.tordafen.fileutils.rfc4387;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

class UnknownResponseParser implements ResponseParser {

  static final ResponseParser INSTANCE = new UnknownResponseParser();

  private UnknownResponseParser() {
  }

  @Override
  public List<X509Certificate> parse(byte[] data) throws IOException {
    return Collections.emptyList();
  }

}
