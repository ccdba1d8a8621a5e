package com.tordafen.commons.utils;

import java.util.Map;

import org.bouncycastle.asn1.x500.style.BCStyle;

/**
 * Cette classe est utilisé uniquement pour accéder au defaultLookup.
 * 
 */
public class LPStyle extends BCStyle
{

	/**
	 * Accesseur de defaultLookup.
	 * 
	 * @return les association DN/attributes
	 */
	public Map<?, ?> getDefaultLookup()
	{
		// Exposes the protected lookup map inherited from BCStyle.
		return defaultLookUp;
	}

}
