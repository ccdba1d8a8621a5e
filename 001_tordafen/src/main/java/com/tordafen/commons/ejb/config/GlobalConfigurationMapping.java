/*
 * Declares a property held as a key and value, each readable and settable.
 */
package com.tordafen.commons.ejb.config;

public interface GlobalConfigurationMapping {
	public void setPropertyValue(String propertyValue);
	public String getPropertyValue();
	public void setPropertyKey(String propertyKey);
	public String getPropertyKey();
}
