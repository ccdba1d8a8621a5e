/*
 * Joins map entries as key=value pairs separated by ampersands, in the map's iteration order; only
 * the values are URL-encoded, using the given charset.
 */
package com.tordafen.commons.net;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public final class POSTParametersFactory {
	private static final String PARAMETER_SEPARATOR = "&";
    private static final String VALUE_SEPARATOR = "=";

	private POSTParametersFactory() {}
	
    public static String create( Map<String, Object> objects, String encoding) throws IOException
    {
		StringBuilder buffer = new StringBuilder();
    	Set<String> keys = objects.keySet();
		boolean first = true; 

    	for (String key : keys)
    	{
    		Object object = objects.get(key);
			// A null value throws through toString. For example, {a=1, b="x y"} gives "a=1&b=x+y".
			String parameter = key + VALUE_SEPARATOR +URLEncoder
					.encode(object.toString(), encoding);
			if ( first)
				first = false;
			else
				parameter = PARAMETER_SEPARATOR + parameter;
    		buffer.append(parameter);
    	}
    	
    	return buffer.toString();
    }
}
