package com.tordafen.commons.password;

/**
 * The old and the new master password given for a change; both are null after a cancel.
 */
public class ChangeMasterPassword {

  private char[] oldPassword;

  private char[] newPassword;

  /**
   * The arrays are stored, not copied, so clearing them in the caller clears these too.
   */
  public ChangeMasterPassword(char[] oldPassword, char[] newPassword) {
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  public char[] getOldPassword() {
    return oldPassword;
  }

  public char[] getNewPassword() {
    return newPassword;
  }
}
