/*
 * Shows a modal Swing dialog with a single password field and hands back what the user typed. The
 * constructor builds the layout and then blocks in setVisible until OK, Cancel or the close box
 * calls closeDialog. After that, getMasterPassword reports the outcome: the field's characters
 * after OK, or null after Cancel or closing the window.
 */
package com.tordafen.commons.password.ui;

import com.tordafen.commons.utils.BundleHelper;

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
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

/** Modal dialog that prompts the user for the master password. */
public class GetMasterPasswordDialog extends WindowAdapter implements ActionListener {
    private static final ImageIcon ICON;
    private static final ResourceBundle bundle;
    
    static {
        // The name resolves relative to this class's package; if the image is absent ICON stays
        // null and the icon label is blank.
        URL url = GetMasterPasswordDialog.class.getResource("getPassword.png");
        ICON = (url != null) ? new ImageIcon(url) : null;
        bundle = BundleHelper.getBundle(GetMasterPasswordDialog.class);
    }
        
    private Frame parent;
    private JDialog dialog;
    private JPasswordField passwordField;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Stays null unless OK is pressed. OK with a blank field gives a zero-length array, so callers
     * can tell an empty entry from a cancel.
     */
    private char[] password;

    /** Creates a dialog that will prompt the user for a password.
     * @param parent Parent frame pointer. */
    public GetMasterPasswordDialog(Frame parent) {
        this.parent = parent;
        
        initComponents();
        
        // pack runs before setLocationRelativeTo so the dialog is centered at its final size.
        dialog.setResizable(false);
        dialog.pack();
        // Modal must be set before setVisible, so setVisible(true) blocks until closeDialog runs
        // and password is settled when the constructor returns.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }
    
    private void initComponents() {
        // Label with the icon
        JLabel iconLabel = new JLabel(ICON);
        // Grid: the icon sits at column 0 row 0, the description at column 1 row 0, the field at
        // column 1 row 1, and the buttons span both columns in row 2.
        GridBagConstraints gbcIconLabel = new GridBagConstraints();
        gbcIconLabel.gridy = 0;
        gbcIconLabel.gridx = 0;
        gbcIconLabel.insets = new Insets(10, 5, 5, 5);
        gbcIconLabel.anchor = GridBagConstraints.CENTER;
        gbcIconLabel.fill = GridBagConstraints.BOTH;

        // Description text area
        JTextArea descriptionTextArea = new JTextArea(bundle.getString("get.password.description.text"));
        descriptionTextArea.setOpaque(false);
        descriptionTextArea.setFont(iconLabel.getFont());
        descriptionTextArea.setEditable(false);
        
        GridBagConstraints gbcDescriptionTextArea = new GridBagConstraints();
        gbcDescriptionTextArea.gridy = 0;
        gbcDescriptionTextArea.gridx = 1;
        gbcDescriptionTextArea.insets = new Insets(10, 5, 5, 5);
        gbcDescriptionTextArea.anchor = GridBagConstraints.WEST;
        gbcDescriptionTextArea.fill = GridBagConstraints.HORIZONTAL;
        
        // Password field
        passwordField = new JPasswordField();
        GridBagConstraints gbcPasswordField = new GridBagConstraints();
        gbcPasswordField.gridy = 1;
        gbcPasswordField.gridx = 1;
        gbcPasswordField.insets = new Insets(15, 5, 5, 5);
        gbcPasswordField.anchor = GridBagConstraints.WEST;
        gbcPasswordField.fill = GridBagConstraints.HORIZONTAL;
        
        okButton = new JButton(bundle.getString("ok.button.text"));
        okButton.addActionListener(this);

        cancelButton = new JButton(bundle.getString("cancel.button.text"));
        cancelButton.addActionListener(this);
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        
        GridBagConstraints gbcButtonPanel= new GridBagConstraints();
        gbcButtonPanel.gridy = 2;
        gbcButtonPanel.gridx = 0;
        // Spanning both columns lets the right-aligned button panel stretch across the full dialog
        // width.
        gbcButtonPanel.gridwidth = 2;
        gbcButtonPanel.insets = new Insets(15, 5, 5, 5);
        gbcButtonPanel.anchor = GridBagConstraints.NORTHEAST;
        gbcButtonPanel.fill = GridBagConstraints.HORIZONTAL;
        
        dialog = new JDialog(parent);
        dialog.setTitle(bundle.getString("get.password.dialog.title"));
        dialog.addWindowListener(this);
 
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new GridBagLayout());
        contentPane.add(iconLabel, gbcIconLabel);
        contentPane.add(descriptionTextArea, gbcDescriptionTextArea);
        contentPane.add(passwordField, gbcPasswordField);
        contentPane.add(buttonPanel, gbcButtonPanel);
        
        // Pressing Enter in the password field triggers okPressed through the OK button.
        dialog.getRootPane().setDefaultButton(okButton);
    }
    
    private void okPressed() {
        // No validation is done here: any input, including none, is returned as typed.
        password = passwordField.getPassword();
        closeDialog();
    }

    private void cancelPressed() {
        password = null;
        closeDialog();
    }
    
    private void closeDialog() {
        // Hiding ends the modal wait in the constructor; dispose releases the window's native
        // resources.
        dialog.setVisible(false);
        dialog.dispose();
    }
    
    /** Returns the password that the user entered. 
     * @return Password (character array).
     */
    public char[] getMasterPassword() { return password; }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Compares by identity, since both buttons share this listener; other sources are ignored.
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
        // Puts the caret in the password field so the user can type without clicking.
        passwordField.requestFocusInWindow();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    @Override
    public void windowClosing(WindowEvent event) {
        // The close box is handled like Cancel, leaving a null result.
        password = null;
        closeDialog();
    }
}
