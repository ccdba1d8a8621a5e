/*
 * Marker type with no members that bounds the output type parameter of RecoverableTask.
 */
package com.tordafen.commons.recovery;

public interface IRecoverableTaskOutput {

}
