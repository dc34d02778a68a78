/*
 * Picks the concrete subtype for a SyvirelAvatarContainer by probing keys in the JSON object, then
 * hands that same object back to the context to be read as that subtype.
 */
package org.syvirel.base.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.syvirel.base.data.SyvirelAvatarContainer;
import org.syvirel.base.data.SyvirelGroupProfile;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelVehicle;

public class GsonAvatarContainerTypeAdapter implements JsonDeserializer<SyvirelAvatarContainer> {

    @Override
    public SyvirelAvatarContainer deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject object = json.getAsJsonObject();
        // User
        if (object.get("firstname") != null) {
            // This check runs before the manufacturer check, so an object with both keys becomes a
            // user. A key set to JSON null still counts, because get returns null only for a
            // missing key.
            return context.deserialize(object, SyvirelUserProfile.class);
        }
        // Vehicle
        if (object.get("manufacturer") != null) {
            // Reached only when firstname is absent. An object lacking both keys falls through to
            // the group read after this.
            return context.deserialize(object, SyvirelVehicle.class);
        }
        // Group
        return context.deserialize(object, SyvirelGroupProfile.class);

    }

}
