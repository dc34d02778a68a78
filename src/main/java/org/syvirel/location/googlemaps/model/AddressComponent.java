/*
 * Read-only holder for one address part, made of a long name and its component types; getTypes
 * returns the stored array itself, not a copy.
 */
package org.syvirel.location.googlemaps.model;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings
public class AddressComponent {

    private String longName;
    private AddressComponentType[] types;

    public String getLongName() {
        return longName;
    }

    public AddressComponentType[] getTypes() {
        return types;
    }
}
