package com.tordafen.fileutils.csv;

import java.util.List;

/**
 * The Class CSVStringFactory allows to transform data to string by adding
 * double-quotes to Strings elements.
 */
final public class CSVStringFactory {

	private CSVStringFactory() {}
	
	/** The Constant TWO_DOUBLE_QUOTES. */
	private static final String TWO_DOUBLE_QUOTES = "\"\"";

	/** The Constant ONE_DOUBLE_QUOTE. */
	private static final String ONE_DOUBLE_QUOTE = "\"";

	/** The Constant END_OF_LINE. */
	private static final String END_OF_LINE = "\r\n";

	/** The Constant NULL. */
	private static final String NULL = "NULL";

	/** The Constant SEPARATOR. */
	private static final char SEPARATOR = ';';

	/** The Constant ENCLOSER. */
	private static final char ENCLOSER = '\"';

	/**
	 * Creates a line containing all the words separated by a semicolon (';').
	 * 
	 * @param words
	 *            the words
	 * @return the line
	 */
	static public String createLine(List<String> words) {
		return createLine(words, SEPARATOR);
	}
	
	/**
	 * Creates a line containing all the words separated by a specified separator.
	 * 
	 * @param words
	 *            the words
	 * @param separator          
	 * @return the line
	 */
	static public String createLine(List<String> words, char separator) {
		// An empty list gives lastIndex -1, so no word is appended and the result is an empty
		// string with no line terminator.
		int lastIndex = words.size() - 1;
		StringBuilder line = new StringBuilder();

		for (int i = 0; i < words.size(); i++) {
			// Words are appended as given; quoting and escaping are left to createString or
			// createStringWithDuplicatedDoubleQuotes.
			line.append(words.get(i));
			// Only the last word is followed by CRLF, so ["a","b"] with ';' gives "a;b\r\n" and no
			// trailing separator.
			if (i == lastIndex) {
				line.append(END_OF_LINE);
			} else {
				line.append(separator);
			}
		}
		return line.toString();
	}

	/**
	 * Creates a string if "object" is not null and inserts double-quotes around
	 * the string, otherwise returns NULL.
	 * 
	 * @param object
	 *            the object
	 * @return the string
	 */
	static public String createString(Object object) {
		String string = "";
		// A null object gives the bare token NULL with no quotes, which keeps it apart from the
		// quoted text "NULL".
		if (object == null) {
			string += NULL;
		} else {
			string += ENCLOSER;
			// Double quotes inside the value are not doubled here, so a value that holds a quote
			// yields an ambiguous field.
			string += object;
			string += ENCLOSER;
		}
		return string;
	}

	/**
	 * Creates a string, replacing double-quotes with TWO_DOUBLE_QUOTES and
	 * enclosing it with "
	 * 
	 * @param object
	 *            the object
	 * @return the string
	 */
	static public String createStringWithDuplicatedDoubleQuotes(Object object) {
		String string = "";
		if (object == null) {
			string += NULL;
		} else {
			string += ENCLOSER;
			// Inner quotes are doubled before the value is enclosed, so the text say "hi" becomes
			// "say ""hi""".
			string += duplicateDoubleQuotes(object.toString());
			string += ENCLOSER;
		}
		return string;
	}

	/**
	 * Replaces instances of one-double quote " by two-double quotes "".
	 * 
	 * @param string
	 *            the string
	 * @return the string
	 */
	static private String duplicateDoubleQuotes(String string) {
		return string.replace(ONE_DOUBLE_QUOTE, TWO_DOUBLE_QUOTES);
	}
}
