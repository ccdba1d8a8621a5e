/*
 * Shows a modal Swing dialog that collects a new master password twice and, unless it is opened
 * for a first password, the current one. The constructor builds the components and then blocks in
 * setVisible until okPressed, cancelPressed or windowClosing closes the window; only then should
 * the caller read getNewMasterPassword and getOldMasterPassword. The fields password and
 * oldPassword carry the outcome: both are set on a valid OK, and both are null after Cancel or the
 * window's close box. The same object listens to both buttons and to the window, for focus and
 * close handling.
 */
package com.tordafen.commons.password.ui;

import com.tordafen.commons.utils.BundleHelper;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

/** Modal dialog that lets the user enter a new master password (and the current one when changing it). */
public class ChangeMasterPasswordDialog extends WindowAdapter implements ActionListener {
    private static final ImageIcon ICON;
    private static final ResourceBundle bundle;
 
    static {
        // The lookup goes through GetMasterPasswordDialog, which sits in the same package, so the
        // relative name resolves beside these classes; if the image is absent ICON stays null and
        // the label shows no icon.
        URL url = GetMasterPasswordDialog.class.getResource("newPassword.png");
        ICON = (url != null) ? new ImageIcon(url) : null;
        bundle = BundleHelper.getBundle(ChangeMasterPasswordDialog.class);
    }
    
    private Frame parent;
    private JDialog dialog;
    private JPasswordField currentPasswordField;
    private JPasswordField newPasswordField;
    private JPasswordField confirmNewPasswordField;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * True when there is no current password yet; it disables the current field and moves the
     * first focus to the new field.
     */
    private boolean newPassword;
    /**
     * Outcome fields read through the getters after the constructor returns; null in both means
     * the user cancelled or closed the window.
     */
    private char[] oldPassword;
    private char[] password;
    
    /** Creates a dialog that will allow the user to change a password.
     * @param parent Parent frame pointer.
     * @param newPassword If true, we are creating this for a new password, so do not prompt for the current.
     */
    public ChangeMasterPasswordDialog(Frame parent, boolean newPassword) {
        this.parent = parent;
        this.newPassword = newPassword;
        
        // Components must exist before the current field can be disabled and before pack can size
        // the window.
        initComponents();
        
        // A disabled field takes no typing, so in this mode oldPassword ends up holding nothing
        // the user entered.
        if (newPassword)
            currentPasswordField.setEnabled(false);
        
        // pack runs before setLocationRelativeTo so the final size is known when centering over
        // the parent.
        dialog.setResizable(false);
        dialog.pack();
        // Modality must be set before setVisible: setVisible(true) on a modal dialog does not
        // return until closeDialog hides it, so the outcome fields are final once the constructor
        // finishes.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    private void initComponents() {
        // Icon label
        JLabel iconLabel = new JLabel(ICON);

        // Description
        JTextArea descriptionTextArea = new JTextArea(bundle.getString("change.password.description.text"));
        // Styled to read as a static label: transparent, with a label's font, not editable and
        // skipped by focus traversal.
        descriptionTextArea.setOpaque(false);
        descriptionTextArea.setFont(iconLabel.getFont());
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setFocusable(false);
        
        JPanel descriptionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        descriptionPanel.add(iconLabel);
        descriptionPanel.add(descriptionTextArea);
        
        // Rows are laid out as 0 description, 1 to 3 label and field pairs, 4 warning and 5
        // buttons.
        GridBagConstraints gbcDescriptionPanel = new GridBagConstraints();
        gbcDescriptionPanel.gridy = 0;
        gbcDescriptionPanel.gridwidth = GridBagConstraints.REMAINDER;
        gbcDescriptionPanel.insets = new Insets(5, 5, 10, 5);
        gbcDescriptionPanel.anchor = GridBagConstraints.NORTHWEST;
        gbcDescriptionPanel.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gbcLabel = new GridBagConstraints();
        gbcLabel.insets = new Insets(5, 5, 5, 5);
        gbcLabel.anchor = GridBagConstraints.WEST;

        GridBagConstraints gbcField = new GridBagConstraints();
        // REMAINDER ends the row after each field, so every label lands in the first column and
        // its field in the second.
        gbcField.gridwidth = GridBagConstraints.REMAINDER;
        gbcField.insets = new Insets(5, 5, 5, 5);
        gbcField.anchor = GridBagConstraints.WEST;
        gbcField.fill = GridBagConstraints.HORIZONTAL;
        
        // Current password
        JLabel currentPasswordLabel = new JLabel(bundle.getString("change.password.current.password.label"));
        // Each row clones the template before setting gridy, so the template keeps its values for
        // the rows that follow.
        GridBagConstraints gbcCurrentPasswordLabel = (GridBagConstraints)gbcLabel.clone();
        gbcCurrentPasswordLabel.gridy = 1;
        
        currentPasswordField = new JPasswordField();
        GridBagConstraints gbcCurrentPasswordField = (GridBagConstraints)gbcField.clone();
        gbcCurrentPasswordField.gridy = 1;
        
        currentPasswordLabel.setLabelFor(currentPasswordField);
        
        // New password
        JLabel newPasswordLabel = new JLabel(bundle.getString("change.password.new.password.label"));
        GridBagConstraints gbcNewPasswordLabel = (GridBagConstraints)gbcLabel.clone();
        gbcNewPasswordLabel.gridy = 2;
        
        newPasswordField = new JPasswordField();
        GridBagConstraints gbcNewPasswordField = (GridBagConstraints)gbcField.clone();
        gbcNewPasswordField.gridy = 2;
        
        newPasswordLabel.setLabelFor(newPasswordField);
        
        // Confirm new password
        JLabel confirmNewPasswordLabel = new JLabel(bundle.getString("change.password.confirm.new.password.label"));
        GridBagConstraints gbcConfirmNewPasswordLabel = (GridBagConstraints)gbcLabel.clone();
        gbcConfirmNewPasswordLabel.gridy = 3;
        
        confirmNewPasswordField = new JPasswordField();
        GridBagConstraints gbcConfirmNewPasswordField = (GridBagConstraints)gbcField.clone();
        gbcConfirmNewPasswordField.gridy = 3;
        
        confirmNewPasswordLabel.setLabelFor(confirmNewPasswordField);        
        
        // Warning text area
        JTextArea warningTextArea = new JTextArea(bundle.getString("change.password.warning.text"));
        warningTextArea.setOpaque(false);
        warningTextArea.setEditable(false);
        warningTextArea.setFont(iconLabel.getFont());
        warningTextArea.setFocusable(false);
        warningTextArea.setForeground(Color.red);
       
        // Reuses the description's full-width, left-anchored settings, moved to row 4 with an even
        // 5-pixel margin instead of the 10-pixel bottom gap.
        GridBagConstraints gbcWarningTextArea = (GridBagConstraints)gbcDescriptionPanel.clone();
        gbcWarningTextArea.gridy = 4;
        gbcWarningTextArea.insets = new Insets(5, 5, 5, 5);
        
        okButton = new JButton(bundle.getString("ok.button.text"));
        okButton.addActionListener(this);

        cancelButton = new JButton(bundle.getString("cancel.button.text"));
        cancelButton.addActionListener(this);
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        
        GridBagConstraints gbcButtonPanel= new GridBagConstraints();
        gbcButtonPanel.gridy = 5;
        gbcButtonPanel.gridwidth = GridBagConstraints.REMAINDER;
        gbcButtonPanel.insets = new Insets(15, 5, 5, 5);
        gbcButtonPanel.anchor = GridBagConstraints.NORTHEAST;
        gbcButtonPanel.fill = GridBagConstraints.HORIZONTAL;
        
        dialog = new JDialog(parent);
        dialog.setTitle(bundle.getString("change.password.dialog.title"));
        // This object receives windowOpened and windowClosing, which set the first focus and treat
        // the close box like Cancel.
        dialog.addWindowListener(this);
         
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new GridBagLayout());
        contentPane.add(descriptionPanel, gbcDescriptionPanel);
        contentPane.add(currentPasswordLabel, gbcCurrentPasswordLabel);
        contentPane.add(currentPasswordField, gbcCurrentPasswordField);
        contentPane.add(newPasswordLabel, gbcNewPasswordLabel);
        contentPane.add(newPasswordField, gbcNewPasswordField);
        contentPane.add(confirmNewPasswordLabel, gbcConfirmNewPasswordLabel);
        contentPane.add(confirmNewPasswordField, gbcConfirmNewPasswordField);
        contentPane.add(warningTextArea, gbcWarningTextArea);
        contentPane.add(buttonPanel, gbcButtonPanel);
        
        // Pressing Enter in any field triggers okPressed through the OK button.
        dialog.getRootPane().setDefaultButton(okButton);
    }
    
    private void okPressed() {
        char[] userPassword = newPasswordField.getPassword();
        char[] confirmNewPassword = confirmNewPasswordField.getPassword();
        
        // Checks run in order: an empty new password is rejected first, then any difference from
        // the confirmation. For example, "abc" against "abd" fails Arrays.equals, and the user
        // stays in the dialog with the confirmation selected for retyping.
        if (userPassword.length == 0) {
            JOptionPane.showMessageDialog(dialog, 
                                          bundle.getString("change.password.new.password.is.empty"), 
                                          dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
            newPasswordField.requestFocusInWindow();
        } else if (!Arrays.equals(userPassword, confirmNewPassword)) {
            JOptionPane.showMessageDialog(dialog, 
                                          bundle.getString("change.password.invalid.confirm.password"), 
                                          dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
            confirmNewPasswordField.selectAll();
            confirmNewPasswordField.requestFocusInWindow();
        } else {
            // Only this branch stores results. oldPassword is read from the current field even
            // when that field was disabled.
            password = newPasswordField.getPassword();
            oldPassword = currentPasswordField.getPassword();
            closeDialog();
        }
    }

    private void cancelPressed() {
        // Null results signal a cancel to the caller.
        password = null;
        oldPassword = null;
        closeDialog();
    }
    
    private void closeDialog() {
        // Hiding ends the modal setVisible call in the constructor; dispose then releases the
        // window's native resources.
        dialog.setVisible(false);
        dialog.dispose();
    }
    
    /** Returns the new password that the user entered 
     * @return Password (character array).
     */
    public char[] getNewMasterPassword() {
        return password;
    }
    
    /** Returns the current password that the user entered 
     * @return Password (character array).
     */
    public char[] getOldMasterPassword()
    {
        return oldPassword;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Compares by identity, since both buttons route to this one listener; events from any
        // other source are ignored.
        if (event.getSource() == okButton)
            okPressed();
        else if (event.getSource() == cancelButton)
            cancelPressed();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.WindowAdapter#windowOpened(java.awt.event.WindowEvent)
     */
    @Override
    public void windowOpened(WindowEvent event) {
        // Focus goes to the first field that accepts input in the current mode.
        if (newPassword)
            newPasswordField.requestFocusInWindow();
        else
            currentPasswordField.requestFocusInWindow();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    @Override
    public void windowClosing(WindowEvent event) {
        // Closing through the window frame counts as a cancel, so a dismissed dialog never leaves
        // partial results.
        password = null;
        oldPassword = null;
        closeDialog();
    }
}
