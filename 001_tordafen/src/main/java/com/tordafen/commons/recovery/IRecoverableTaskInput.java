/*
 * Marker type with no members that bounds the input type parameter of RecoverableTask.
 */
package com.tordafen.commons.recovery;

public interface IRecoverableTaskInput {

}
