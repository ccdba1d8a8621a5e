/*
 * Serves one fixed password array, given at construction, with a single allowed attempt.
 */
package com.tordafen.commons.password;

public class BasicMasterPasswordProvider implements MasterPasswordProvider {

  private char[] password;

  public BasicMasterPasswordProvider(char[] masterPassword) {
    this.password = masterPassword;
  }

  @Override
  public char[] getMasterPassword() {
    return password;
  }

  @Override
  public int getMaxTryCount() {
    return 1;
  }

  @Override
  public ChangeMasterPassword getNewMasterPassword(boolean isNewPassword) {
    // isNewPassword is ignored, and the same array is passed as both arguments.
    return new ChangeMasterPassword(password, password);
  }
}
