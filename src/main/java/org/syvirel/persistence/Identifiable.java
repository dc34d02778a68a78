/*
 * Contract for objects that expose one string identifier through getFullIdent.
 */
package org.syvirel.persistence;

public interface Identifiable {

    String getFullIdent();
}
