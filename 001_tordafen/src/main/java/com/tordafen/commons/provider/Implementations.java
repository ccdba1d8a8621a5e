/*
 * Ordered map from service name to implementation class name; iteration follows insertion order.
 */
package com.tordafen.commons.provider;

import java.util.LinkedHashMap;

public class Implementations extends LinkedHashMap<String, String> {

	private static final long serialVersionUID = 1L;

}
