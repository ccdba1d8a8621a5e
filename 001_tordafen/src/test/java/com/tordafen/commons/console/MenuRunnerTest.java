/*
 * Drives MenuRunner and the standard-input UserInput with text fed through System.in and output
 * captured in byte buffers, using a three-option menu whose actions print, throw or quit. The
 * checks count how often the menu is redrawn, where action output and errors land, how the run
 * ends on the quit key or at end of input, and what input is left unread. Every test is skipped
 * when a console is attached, and System.in and System.out are put back after each one.
 */
package com.tordafen.commons.console;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuRunnerTest {

	private final InputStream originalIn = System.in;
	private final PrintStream originalOut = System.out;
	/**
	 * Buffers for the ConsoleIO's output and error streams, fresh for each test since JUnit
	 * creates a new instance per test.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@BeforeEach
	void needsStandardInput() {
		// With a console, UserInputFactory reads the terminal and not System.in.
		assumeTrue(System.console() == null);
	}

	@AfterEach
	void restore() {
		System.setIn(originalIn);
		System.setOut(originalOut);
	}

	private ConsoleIO consoleFed(String typed) {
		// System.in is replaced before the ConsoleIO is created, so its input reads the given
		// text; both print streams autoflush, so the buffers are complete when read.
		System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8)));
		return new ConsoleIO(new PrintStream(out, true), new PrintStream(err, true));
	}

	private static int count(String text, String part) {
		// split with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces:
		// "a,b," split on "," gives [a, b, ""], and 3 - 1 = 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	void runsChosenActionsRedisplaysAfterUnknownKeyAndQuits() {
		// Unknown key x, hello, the failing action, quit, then one line the runner must not
		// consume.
		ConsoleIO consoleIO = consoleFed("x\n1\n2\nq\n1\n");
		TestMenu menu = new TestMenu();

		new MenuRunner(consoleIO).run(menu);

		String shown = out.toString(StandardCharsets.UTF_8);
		assertTrue(shown.startsWith("Main" + System.lineSeparator() + "[1] Say hello" + System.lineSeparator()
				+ "[2] Fail" + System.lineSeparator() + "[q] Quit" + System.lineSeparator() + "> "));
		// Shown for "x" (unknown), "1", "2" (failing action) and "q".
		assertEquals(4, count(shown, "[q] Quit"));
		// The prompt has no line break, so the action's output follows it on the same line.
		assertEquals(1, count(shown, "> hello" + System.lineSeparator()));
		// The failing action's message reaches the error stream and the menu is drawn again
		// instead of the run ending.
		assertTrue(err.toString(StandardCharsets.UTF_8).contains("boom"));
		assertFalse(menu.isDisplayable());
		// The line after "q" is left unread.
		assertEquals("1", consoleIO.getIn().readLine());
	}

	@Test
	void endOfInputEndsTheMenu() {
		ConsoleIO consoleIO = consoleFed("x\n");
		TestMenu menu = new TestMenu();

		// The timeout fails the test instead of hanging if the runner keeps looping on exhausted
		// input.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new MenuRunner(consoleIO).run(menu));

		// Drawn once at the start and once after x, then the end of input stops the run.
		assertEquals(2, count(out.toString(StandardCharsets.UTF_8), "[q] Quit"));
	}

	@Test
	void readsLinesAndPasswordsFromStandardInput() {
		assertInstanceOf(ScannerUserInput.class, UserInputFactory.create());
		ConsoleIO consoleIO = consoleFed("alice\nsecret\nbob\npw\n");
		ByteArrayOutputStream prompts = new ByteArrayOutputStream();
		// Prompts go to System.out rather than the ConsoleIO's stream, so System.out is redirected
		// after consoleFed to capture them.
		System.setOut(new PrintStream(prompts, true));
		UserInput in = consoleIO.getIn();

		assertEquals("alice", in.readLine());
		assertArrayEquals("secret".toCharArray(), in.readPassword());
		assertEquals("bob", in.readLine("Name: "));
		assertArrayEquals("pw".toCharArray(), in.readPassword("Password: "));
		// Both prompts are printed without line breaks, one after the other.
		assertEquals("Name: Password: ", prompts.toString(StandardCharsets.UTF_8));
		// After the four lines the input is exhausted and both reads give null.
		assertNull(in.readLine());
		assertNull(in.readPassword());
	}

	private static final class TestMenu implements Menu {

		/**
		 * Changed through setDisplayable; the first test expects false after quitting.
		 */
		private boolean displayable = true;

		@Override
		public boolean isDisplayable() {
			return displayable;
		}

		@Override
		public void setDisplayable(boolean b) {
			displayable = b;
		}

		@Override
		public String getTitle() {
			return "Main";
		}

		@Override
		public Options createOptions() {
			Options options = new Options();
			options.put(new Option("1", "Say hello"));
			options.put(new Option("2", "Fail"));
			options.put(new Option(QuitMenuAction.KEY, "Quit"));
			return options;
		}

		@Override
		public String getPrompt() {
			return "> ";
		}

		@Override
		public Action createAction(Option option) {
			// Key 1 prints and returns true, key 2 throws, and any other key, here only q, maps to
			// the shared quit action.
			switch (option.getKey()) {
			case "1":
				return io -> {
					io.getOut().println("hello");
					return true;
				};
			case "2":
				return io -> {
					throw new IllegalStateException("boom");
				};
			default:
				return QuitMenuAction.INSTANCE;
			}
		}
	}
}
