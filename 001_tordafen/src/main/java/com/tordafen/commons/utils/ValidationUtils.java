/*
 * Stateless checks for null-or-empty inputs, port numbers, e-mail syntax and URL schemes, plus
 * validators for object identifiers and URLs. The validators turn any parse failure into a
 * ValidationException that carries the bad input and the caller's error code. Each is*NullOrEmpty
 * method returns the exact negation of its is*NotNullAndNotEmpty partner, as do the two port
 * checks.
 */
package com.tordafen.commons.utils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ValidationUtils {

   /**
    * 0xffff is 65535, the highest TCP/UDP port number.
    */
   public static final int MAX_PORT_NUMBER = 0xffff;

   private ValidationUtils() {

   }

   /**
    * Because of the trim, a whitespace-only string counts as empty: '  ' gives false.
    */
   public static boolean isStringNotNullAndNotEmpty(final String string) {
      return (string != null) && !("".equals(string.trim()));
   }

   public static boolean isStringNullOrEmpty(final String string) {
      return (string == null || string.trim().length() == 0);
   }

   /**
    * Character and byte arrays are not trimmed, so a password of three spaces counts as non-empty.
    */
   public static boolean isPasswordNotNullAndNotEmpty(final char[] password) {
      return password != null && password.length != 0;
   }

   public static boolean isPasswordNullOrEmpty(final char[] password) {
      return (password == null || password.length == 0);
   }

   public static boolean isBinaryNotNullAndNotEmpty(final byte[] binary) {
      return binary != null && binary.length != 0;
   }

   public static boolean isBinaryNullOrEmpty(final byte[] binary) {
      return (binary == null || binary.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final short[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final short[] array) {
      return (array == null || array.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final int[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final int[] array) {
      return (array == null || array.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final long[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final long[] array) {
      return (array == null || array.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final boolean[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final boolean[] array) {
      return (array == null || array.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final float[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final float[] array) {
      return (array == null || array.length == 0);
   }

   public static boolean isArrayNotNullAndNotEmpty(final double[] array) {
      return array != null && array.length != 0;
   }

   public static boolean isArrayNullOrEmpty(final double[] array) {
      return (array == null || array.length == 0);
   }

   public static <T> boolean isArrayNotNullAndNotEmpty(final T[] array) {
      return array != null && array.length != 0;
   }

   public static <T> boolean isArrayNullOrEmpty(final T[] array) {
      return (array == null || array.length == 0);
   }

   public static <T> boolean isCollectionNotNullAndNotEmpty(final Collection<T> collection) {
      return collection != null && !collection.isEmpty();
   }

   public static <T> boolean isCollectionNullOrEmpty(final Collection<T> collection) {
      return (collection == null || collection.isEmpty());
   }

   public static <K, V> boolean isMapNotNullAndNotEmpty(final Map<K, V> map) {
      return map != null && !map.isEmpty();
   }

   public static <K, V> boolean isMapNullOrEmpty(final Map<K, V> map) {
      return (map == null || map.isEmpty());
   }

   /**
    * Port 0 is rejected and 65535 accepted; 65536 and negative numbers fail.
    */
   public static boolean isNetworkPortNumber(final int portNumber) {
      return (portNumber > 0 && portNumber <= MAX_PORT_NUMBER);
   }

   public static boolean isNotNetworkPortNumber(final int portNumber) {
      return (portNumber < 1 || portNumber > MAX_PORT_NUMBER);
   }

   private static final String EMAIL_REGEXP = "^[_A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

   public static boolean isEMailAddress(final String email) {
      // The pattern is recompiled on every call, and matches() requires the whole string to fit.
      final Pattern pattern = Pattern.compile(EMAIL_REGEXP);
      final Matcher matcher = pattern.matcher(email);
      return matcher.matches();
   }

   public static void validateOID(final String oid, final String errorMessage, final int errorCode)
         throws ValidationException {

      try {
         new ASN1ObjectIdentifier(oid);
      }

      catch (final Exception e) {
         // The caller's message wins unless it is null or blank, in which case the parser's own
         // message is used; the original exception stays attached as the cause.
         String message;
         if (isStringNullOrEmpty(errorMessage)) {
            message = e.getMessage();
         } else {
            message = errorMessage;
         }

         throw new ValidationException(message, e, oid, errorCode);
      }
   }

   public static void validateURL(final String url, final String errorMessage, final int errorCode)
         throws ValidationException {

      try {
         // Parsing as a URI first rejects strings that java.net.URL alone would accept; a relative
         // URI fails at toURL with IllegalArgumentException.
         new URI(url).toURL();
      } catch (MalformedURLException | URISyntaxException | IllegalArgumentException e) {
         String message;
         if (isStringNullOrEmpty(errorMessage)) {
            message = e.getMessage();
         } else {
            message = errorMessage;
         }

         throw new ValidationException(message, e, url, errorCode);
      }
   }

   public static boolean isUsingProtocol(final String url, final String protocol) {
      return url.startsWith(protocol.toLowerCase() + "://");
   }

   private static final String MAILTO_PROTOCOL = "mailto:";

   /**
    * @param emailAddress
    * @return emailAddress prefixed with 'mailto:', or unchanged if it is null or already starts with it
    */
   public static String correctMailTo(final String emailAddress) {
      String realURL = emailAddress;

      if ((emailAddress != null) && !emailAddress.startsWith(MAILTO_PROTOCOL)) {
         realURL = MAILTO_PROTOCOL + emailAddress;
      }

      return realURL;
   }
}
