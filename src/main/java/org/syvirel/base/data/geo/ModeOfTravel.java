/*
 * Three travel modes, each holding a fixed lowercase code string that getCode returns unchanged.
 */
package org.syvirel.base.data.geo;

/**
 * Travel mode
 */
public enum ModeOfTravel
{
    DRIVING("driving"),
    
    WALKING("walking"),

    BICYLCING("bicycling");

    private final String code;


    ModeOfTravel(String code)
    {
        this.code = code;
    }


    public String getCode()
    {
        return code;
    }
}
