package com.tordafen.commons.console;

import java.io.PrintStream;

/**
 * A convenience object, that contains references to the
 * console input and output.
 */
public class ConsoleIO {

	/**
	 * Created once per ConsoleIO, so every holder of this object reads from the same input source.
	 */
	private UserInput in;
	private PrintStream out;
	private PrintStream err;

	/**
	 * Default constructor, uses System.out and System.err as
	 * the out and err fields.
	 */
	public ConsoleIO() {
		// Binds to the streams current at construction time; a later System.setOut does not affect
		// this instance.
		this(System.out, System.err);
	}

	/**
	 * Construct with the given output streams.
	 *
	 * @param out the output stream
	 * @param err the error stream
	 */
	public ConsoleIO(PrintStream out, PrintStream err) {
		// Input is never passed in; it is always chosen from the environment by UserInputFactory.
		this.in = UserInputFactory.create();
		this.out = out;
		this.err = err;
	}

	public UserInput getIn() {
		return in;
	}

	public PrintStream getOut() {
		return out;
	}

	public PrintStream getErr() {
		return err;
	}
}
