/*
 * Response formats the detector can report; UNKNOWN leads to no certificates.
 */
package com.tordafen.fileutils.rfc4387;

public enum ResponseType {
  UNKNOWN, DER_FILE, CER_FILE;
}
