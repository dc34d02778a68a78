/*
 * Extends a location with an event name and a start time, exchanged as JSON wrapped under an
 * "event" key by ItemParser. Deserializing rebuilds the title from the address, and the copy
 * constructor takes over only the address and coordinate, leaving the title unset. equals and
 * hashCode extend the location versions with the name and start time.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.syvirel.util.time.RawDate;

public class SyvirelOneTimeEvent extends SyvirelLocation
{
    private static final long serialVersionUID = -5996011123450454840L;
    @SerializedName("name")
    private String name;
    @SerializedName("beginning_at")
    private RawDate beginningAt;


    public SyvirelOneTimeEvent() {}


    /**
     * Copies the address parts and coordinate through the getters, but not the title or any
     * SyvirelBase state, so getTitle falls back to computed text until a title is set.
     */
    public SyvirelOneTimeEvent(final SyvirelLocation location)
    {
        super.setCity(location.getCity());
        // A source with only one half of its coordinate gives null here, so the copy gets neither
        // half.
        super.setCoordinate(location.getCoordinate());
        super.setCountry(location.getCountry());
        super.setCounty(location.getCounty());
        super.setPostcode(location.getPostcode());
        super.setStreet(location.getStreet());
        super.setStreetNumber(location.getStreetNumber());
    }

    public static class ItemParser
    {
        @SerializedName("event")
        public SyvirelOneTimeEvent event;

        public static
        @Nullable
        SyvirelOneTimeEvent deserialize(final Gson gson, final String string)
        {
            // Gson returns null for null input, hence the null check on the wrapper.
            final ItemParser itemParser = gson.fromJson(string, ItemParser.class);

            final SyvirelOneTimeEvent event = (itemParser == null ? null : itemParser.event);

            if (event != null)
            {
                // Overwrites any title from the JSON with street, postcode and city text built by
                // createTitleText.
                event.setTitle(event.createTitleText());
            }

            return event;
        }

        public static
        @Nullable
        String serialize(final Gson gson, final SyvirelOneTimeEvent event)
        {
            final ItemParser itemParser = new ItemParser();
            // The event sits under the "event" key, mirroring deserialize.
            itemParser.event = event;

            return gson.toJson(itemParser);
        }
    }



    public
    @NonNull
    String getName()
    {
        return ModelUtil.nonNull(name);
    }


    @Nullable
    public RawDate getBeginningAtRaw()
    {
        return beginningAt;
    }

    @Nullable
    public Date getBeginningAt()
    {
        // Converted through getWithLocalTimezone on each call; getBeginningAtRaw gives the stored
        // value unconverted.
        return beginningAt == null ? null : beginningAt.getWithLocalTimezone();
    }


    public void setName(final String name)
    {
        this.name = name;
    }


    @Override
    public String toString()
    {
        // Prints the converted start date rather than the raw value.
        return "SyvirelOneTimeEvent [super=" + super.toString() + ", name=" + name + ", beginningAt=" + getBeginningAt() + "]";
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Null and exact-class checks happen here, before SyvirelLocation.equals runs.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        final SyvirelOneTimeEvent that = (SyvirelOneTimeEvent) o;

        if (name != null ? !name.equals(that.name) : that.name != null)
        {
            return false;
        }
        // Null-safe comparison of the start time; two null values count as equal.
        return beginningAt != null ? beginningAt.equals(that.beginningAt) : that.beginningAt == null;

    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (beginningAt != null ? beginningAt.hashCode() : 0);
        return result;
    }
}
