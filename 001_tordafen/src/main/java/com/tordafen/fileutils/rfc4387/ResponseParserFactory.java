/*
 * Maps a detected response type to a parser. CER and DER get new parsers bound to the given
 * provider, and anything else gets the shared parser that returns no certificates.
 */
package com.tordafen.fileutils.rfc4387;

import java.security.Provider;

public final class ResponseParserFactory {

  private ResponseParserFactory() {
  }

  public static ResponseParser create(ResponseType responseType, Provider provider) {
    ResponseParser parser = null;

    switch (responseType) {
      case CER_FILE: {
        parser = new CERResponseParser(provider);
        break;
      }
      case DER_FILE: {
        parser = new DERResponseParser(provider);
        break;
      }
      // Any enum value without its own case also falls back here. A null responseType throws
      // NullPointerException at the switch instead.
      case UNKNOWN:
      default: {
        parser = UnknownResponseParser.INSTANCE;
        break;
      }
    }
    return parser;
  }

}
