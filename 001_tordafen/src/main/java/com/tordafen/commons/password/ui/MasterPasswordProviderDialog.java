package com.tordafen.commons.password.ui;

import com.tordafen.commons.password.ChangeMasterPassword;
import com.tordafen.commons.password.MasterPasswordProvider;

import java.awt.Frame;

/** A dialog-based implementation of a master password provider. */
public class MasterPasswordProviderDialog implements MasterPasswordProvider {
    // The main frame
    private Frame parent;

    /** Constructor that sets the main frame for this dialog-based provider.
     * @param parent The main frame.
     */
    public MasterPasswordProviderDialog(Frame parent) {
        this.parent = parent;
    }

    /* (non-Javadoc)
     * @see com.tordafen.commons.password.MasterPasswordProvider#getMasterPassword()
     */
    @Override
    public char[] getMasterPassword() {
        // The constructor blocks until the modal dialog closes, so the result can be read right
        // after it returns.
        GetMasterPasswordDialog dialog = new GetMasterPasswordDialog(parent);
        return dialog.getMasterPassword();
    }

    /* (non-Javadoc)
     * @see com.tordafen.commons.password.MasterPasswordProvider#getMaxTryCount()
     */
    @Override
    public int getMaxTryCount() {
      return 0;
    }

    /* (non-Javadoc)
     * @see com.tordafen.commons.password.MasterPasswordProvider#getNewMasterPassword(boolean)
     */
    @Override
    public ChangeMasterPassword getNewMasterPassword(boolean isNewPassword) {
        ChangeMasterPasswordDialog dialog = new ChangeMasterPasswordDialog(parent, isNewPassword);
        char[] newPassword = dialog.getNewMasterPassword();
        char[] oldPassword = dialog.getOldMasterPassword();
        // On cancel, both arrays are null and are passed on unchanged; in new-password mode,
        // oldPassword is empty instead.
        return new ChangeMasterPassword(oldPassword, newPassword);
    }
}
