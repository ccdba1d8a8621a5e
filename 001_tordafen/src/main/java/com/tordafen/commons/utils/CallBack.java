/*
 * Declares a callback that takes one value and returns a result, and which may throw any
 * exception.
 */
package com.tordafen.commons.utils;

public interface CallBack<T, R> {
	
	R call(T obj) throws Exception;
}
