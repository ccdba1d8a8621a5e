/*
 * Carries a validation failure together with the value that failed and a numeric error code, as
 * raised by the validate methods in ValidationUtils.
 */
package com.tordafen.commons.utils;

public class ValidationException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * Because it is transient, the value is not serialized and reads back as null after
    * deserialization.
    */
   private final transient Object faultingValue;
   private final int errorCode;

   public ValidationException(final String message, final Object faultingValue, final int errorCode) {
      super(message);
      this.faultingValue = faultingValue;
      this.errorCode = errorCode;
   }

   public ValidationException(final String message, final Throwable cause, final Object faultingValue, final int errorCode) {
      super(message, cause);
      this.faultingValue = faultingValue;
      this.errorCode = errorCode;
   }

   public Object getFaultingValue() {
      return faultingValue;
   }

   public int getErrorCode() {
      return errorCode;
   }
}
