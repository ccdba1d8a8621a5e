/*
 * Contract for objects that carry a name which can be read and changed.
 */
package com.tordafen.fileutils.io;

public interface Nameable {

    String getName();

    void setName(String name);
}
