/*
 * Walks a naming context and logs its structure recursively. For each context it logs the name in
 * the namespace, then every name-class pair, then every binding. Each bound object goes to
 * dumpObject, which descends into sub-contexts and references and logs any other object's type and
 * value. The only shared state is the indent string, which is added once per nesting level.
 */
package com.tordafen.commons.utils;

import java.util.Enumeration;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.RefAddr;
import javax.naming.Reference;

public final class ContextDumper {

	/**
	 * Logger.
	 */
	private static final LPLogger logger = LPLogger.getLogger(ContextDumper.class);

	/**
	 * Indentation.
	 */
	private String indent;

	/**
	 * Constructor
	 * @param indent Indentation.
	 */
	public ContextDumper(final String indent) {
		// With an indent of two spaces, a context nested two levels deep logs its lines with four
		// leading spaces.
		this.indent = indent;
	}

	/**
	 * Displays informations of context and sub context.
	 * @param context Context.
	 */
	public void dumpContext(final Context context) {
		// The top level starts with an empty prefix, so the root context's lines are not indented.
		dumpContext(context, "");
	}

	/**
	 * Dumps the context.
	 * @param context Context.
	 * @param currentIndent Current indentation.
	 */
	private void dumpContext(final Context context, final String currentIndent) {
		NamingEnumeration<NameClassPair> names = null;

		try {
			String name = context.getNameInNamespace();
			logger.info(currentIndent + "Context name in namespace: " + name);
			logger.info(currentIndent + "## NameClassPairs ##");

			// An empty name lists the entries of this context itself rather than those of a child.
			names = context.list("");

			while (names.hasMoreElements()) {
				NameClassPair nameClassPair = names.nextElement();
				logger.info(currentIndent + nameClassPair);
			}
			names.close();
		} catch (Exception e) {
			// A failure here is only logged, so the bindings section below still runs.
			logger.error(e.getMessage(), e);
		} finally {
			logger.info(currentIndent + "####################");
			close(names);
		}

		NamingEnumeration<Binding> bindings = null;

		try {
			logger.info(currentIndent + "## Bindings ##");
			bindings = context.listBindings("");

			while (bindings.hasMoreElements()) {
				Binding binding = bindings.nextElement();

				Object boundObject = binding.getObject();
				logger.info(currentIndent + "Binding details: " + binding);

				// Sub-contexts come back into dumpContext through here, so the whole tree below
				// the root is listed.
				dumpObject(boundObject, currentIndent);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// The finally block still logs the closing banner and closes the enumeration before
			// the method returns.
			return;
		} finally {
			logger.info(currentIndent + "##############");
			close(bindings);
		}

	}

	/**
	 * Displays the object details.
	 * @param boundObject Object to display details.
	 * @param currentIndent Current indentation.
	 */
	private void dumpObject(final Object boundObject, final String currentIndent) {
		if (boundObject instanceof Context) {
			Context boundContext = (Context) boundObject;
			dumpContext(boundContext, currentIndent + indent);
		} else if (boundObject instanceof Reference) {
			Reference boundReference = (Reference) boundObject;
			dumpReference(boundReference, currentIndent + indent);
		} else {
			logger.info(currentIndent + "Bound object type: " + boundObject.getClass().getName());
			logger.info(currentIndent + "Bound object value: " + boundObject);
		}
	}

	/**
	 * Displays informations of Reference.
	 * @param boundReference Reference to dump.
	 * @param currentIndent Current indentation.
	 */
	private void dumpReference(final Reference boundReference, final String currentIndent) {
		logger.info(currentIndent + "## Reference ##");

		Enumeration<RefAddr> refAddrs = boundReference.getAll();
		while (refAddrs.hasMoreElements()) {
			RefAddr refAddr = refAddrs.nextElement();

			Object content = refAddr.getContent();
			// The reference header already gained one indent level from dumpObject, so each
			// address's content appears one level deeper than that header.
			dumpObject(content, currentIndent + indent);
		}

		logger.info(currentIndent + "################");
	}

	/**
	 * Closes the naming enumeration.
	 * @param enumeration Enumeration to close.
	 */
	private void close(final NamingEnumeration<?> enumeration) {
		// The enumeration is null when list or listBindings threw before it was assigned.
		if (enumeration != null) {
			try {
				enumeration.close();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
}
