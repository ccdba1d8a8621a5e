/*
 * Drives the real Swing master password dialogs. Each test starts a background task that polls for
 * a showing JDialog holding a given component type, fills its password fields and clicks a button
 * on the event thread, while the test thread blocks in the call that shows the modal dialog.
 * Answers for successive dialogs are chained with thenCompose, so each waits until the previous
 * one has acted. The tests are skipped when no display is available.
 */
package com.tordafen.commons.password.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.password.BasicMasterPasswordProvider;
import com.tordafen.commons.password.DefaultPasswordManager;
import com.tordafen.commons.password.NetworkPasswordEntry;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs on a real display (Xvfb in CI): another thread fills the modal dialogs and presses their buttons. */
class MasterPasswordDialogsTest {

	@TempDir
	File temp;

	@BeforeEach
	void needsDisplay() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
	}

	/**
	 * Waits for the visible dialog that holds a component of the given type, then acts on it in the
	 * event thread. On failure every window is closed, so that the modal wait ends.
	 */
	private static CompletableFuture<Void> whenShown(Class<? extends Component> holding, Consumer<JDialog> action) {
		// Runs in the common fork-join pool, so polling goes on while the test thread is blocked
		// in the modal call.
		return CompletableFuture.runAsync(() -> {
			// Polls every 50 ms for up to 10 seconds before failing.
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Window window : Window.getWindows()) {
					// A dialog counts only when it is showing and contains the wanted type, so a
					// chain can wait for a password dialog or a message box by the component it
					// holds.
					if (window instanceof JDialog && window.isShowing()
							&& !find((JDialog) window, holding, new ArrayList<>()).isEmpty()) {
						try {
							// invokeAndWait runs the action on the event thread and waits for it,
							// so the future completes only after the fields are filled and the
							// click is queued.
							SwingUtilities.invokeAndWait(() -> action.accept((JDialog) window));
							return;
						} catch (Exception e) {
							throw new IllegalStateException(e);
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
			throw new IllegalStateException("No dialog with " + holding.getSimpleName());
		}).whenComplete((done, failure) -> {
			// The failure is still passed on to join in the test, which throws it there.
			if (failure != null) {
				SwingUtilities.invokeLater(() -> {
					for (Window window : Window.getWindows()) {
						window.dispose();
					}
				});
			}
		});
	}

	/**
	 * Depth-first walk that adds matches in component order; type relies on this order to map
	 * passwords to fields.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				find((Container) component, type, found);
			}
		}
		return found;
	}

	private static void press(JDialog dialog, String text) {
		for (AbstractButton button : find(dialog, AbstractButton.class, new ArrayList<>())) {
			// Buttons are matched by exact text, and the first match wins.
			if (text.equals(button.getText())) {
				// Clicked later, so that a modal dialog that the click opens does not block this call.
				SwingUtilities.invokeLater(button::doClick);
				return;
			}
		}
		throw new IllegalStateException("No button " + text);
	}

	/** Fills the password fields in their order in the dialog, then presses the button. */
	private static Consumer<JDialog> type(String button, String... passwords) {
		return dialog -> {
			List<JPasswordField> fields = find(dialog, JPasswordField.class, new ArrayList<>());
			// Only as many fields as passwords are filled; passing more passwords than there are
			// fields throws inside the action and fails the future.
			for (int i = 0; i < passwords.length; i++) {
				fields.get(i).setText(passwords[i]);
			}
			press(dialog, button);
		};
	}

	@Test
	void getMasterPasswordGivesTheTypedPasswordOrNullOnCancel() {
		CompletableFuture<Void> ok = whenShown(JPasswordField.class, type("OK", "typed"));
		// The dialog call blocks until the task presses OK, so the join afterwards only surfaces
		// any error from that task.
		assertArrayEquals("typed".toCharArray(), new GetMasterPasswordDialog(null).getMasterPassword());
		ok.join();

		CompletableFuture<Void> cancel = whenShown(JPasswordField.class, type("Cancel", "typed"));
		// Text is typed before Cancel, so the null shows that a cancelled dialog drops what was
		// typed.
		assertNull(new GetMasterPasswordDialog(null).getMasterPassword());
		cancel.join();
	}

	@Test
	void changeMasterPasswordRefusesEmptyAndUnconfirmedPasswords() {
		List<Object> messages = new ArrayList<>();
		Consumer<JDialog> readMessage = message -> {
			// Records the box's message, then closes it with OK so that the change dialog can show
			// again.
			messages.add(find(message, JOptionPane.class, new ArrayList<>()).get(0).getMessage());
			press(message, "OK");
		};
		// Three answers are typed into the old, new and confirmation fields: first an empty new
		// password, then a mismatched confirmation, then a valid pair. Each refusal shows a
		// message box, which readMessage reads and dismisses before the next answer is typed.
		CompletableFuture<Void> answers = whenShown(JPasswordField.class, type("OK", "old", "", ""))
				.thenCompose(v -> whenShown(JOptionPane.class, readMessage))
				.thenCompose(v -> whenShown(JPasswordField.class, type("OK", "old", "new", "other")))
				.thenCompose(v -> whenShown(JOptionPane.class, readMessage))
				.thenCompose(v -> whenShown(JPasswordField.class, type("OK", "old", "new", "new")));

		// The constructor must show the dialog, because the getters run only after join, and join
		// needs all three answers already typed.
		ChangeMasterPasswordDialog dialog = new ChangeMasterPasswordDialog(null, false);
		answers.join();

		assertEquals(List.of("The new password is empty.", "The confirmation does not match the new password."), messages);
		assertArrayEquals("new".toCharArray(), dialog.getNewMasterPassword());
		assertArrayEquals("old".toCharArray(), dialog.getOldMasterPassword());
	}

	@Test
	void dialogProviderSetsTheMasterPasswordOfANewStore() throws Exception {
		File file = new File(temp, "store.dat");
		// The first field is left empty; only the new password and its confirmation are set for a
		// store that does not exist yet.
		CompletableFuture<Void> answer = whenShown(JPasswordField.class, dialog -> {
			List<JPasswordField> fields = find(dialog, JPasswordField.class, new ArrayList<>());
			fields.get(1).setText("chosen");
			fields.get(2).setText("chosen");
			press(dialog, "OK");
		});

		DefaultPasswordManager manager = new DefaultPasswordManager(file, new MasterPasswordProviderDialog(null));
		assertTrue(manager.addEntry(new NetworkPasswordEntry("h", 80, false, null, "http", null, "u", "p".getBytes(), true)));
		answer.join();

		// Opening the file with chosen proves that the dialog's answer became the store's master
		// password.
		NetworkPasswordEntry entry = (NetworkPasswordEntry) new DefaultPasswordManager(file,
				new BasicMasterPasswordProvider("chosen".toCharArray())).entries().iterator().next();
		assertArrayEquals("p".toCharArray(), entry.getPassword());
	}
}
