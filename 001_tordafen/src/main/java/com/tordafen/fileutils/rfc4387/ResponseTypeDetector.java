package com.tordafen.fileutils.rfc4387;

public final class ResponseTypeDetector {
  private static final int MAGIC_LENGTH = 50;
  private static final String DER_FILE_FRAGMENT = "application/pkix-cert";

  private ResponseTypeDetector() {
  }

  /**
   * Data shorter than 50 bytes, or whose first 50 bytes are only whitespace, is UNKNOWN.
   */
  public static ResponseType detect(byte[] data) {
    // Extract the first 50 (MAGIC_LENGTH) bytes from data, and convert to a string.
    ResponseType responseType = ResponseType.UNKNOWN;
    if (data.length >= MAGIC_LENGTH) {
      // Decoded with the platform default charset.
      String first50Bytes = new String(data, 0, MAGIC_LENGTH);
      String first50BytesTrimmed = first50Bytes.trim();
      if (!first50BytesTrimmed.isEmpty()) {
        // Is it a DER file?
        // Otherwise, treat it as CER.
        if (first50BytesTrimmed.contains(DER_FILE_FRAGMENT)) {
          responseType = ResponseType.DER_FILE;
        } else {
          responseType = ResponseType.CER_FILE;
        }
      }
    }
    return responseType;
  }

}
