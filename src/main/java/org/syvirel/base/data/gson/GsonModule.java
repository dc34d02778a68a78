/*
 * Assembles the app's Gson setup for Dagger. provideGsonBuilder registers every custom adapter,
 * both exclusion rules and date handling on a new builder, and each Gson provider turns such a
 * builder into a finished instance. Both providers go through
 * createGsonWithCollectionDeserializer, which needs one Gson built before the Collection
 * deserializer can be registered. The server variant layers a write-only ReadOnly exclusion and a
 * waypoint adapter on top of the shared setup.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Singleton;

import org.syvirel.base.data.SyvirelAvatarContainer;
import org.syvirel.base.data.SyvirelMessageCategory;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserGender;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelNotificationType;
import org.syvirel.base.data.types.SyvirelRelationType;
import org.syvirel.base.data.types.SyvirelRelationshipTypes;
import org.syvirel.base.data.types.SyvirelRideCategory;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.base.data.types.SyvirelWaypointType;
import org.syvirel.util.time.DayDate;
import org.syvirel.util.time.RawDate;

@Module
public class GsonModule {
    /**
     * The Z letter parses numeric offsets such as +0200. A value ending in a literal Z fails here
     * and goes to the workaround pattern.
     */
    private static final String ZULU_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Fallback format with a literal 'Z', parsed as UTC
     */
    private static final String ZULU_DATE_FORMAT_WORKAROUND = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Creates a Gson Json Builder that can be used elsewhere
     * 
     * @return Gson Builder
     */

    @Provides
    public GsonBuilder provideGsonBuilder() {
        final GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(SyvirelToken.class, new GsonTokenAdapter());
        builder.registerTypeAdapter(SyvirelUserGender.class, new GsonUserGenderAdapter());

        // DATES
        // Struct
        builder.registerTypeAdapter(RawDate.class, new GsonRawDateAdapter());
        builder.registerTypeAdapter(DayDate.class, new GsonDayDateAdapter());
        // Autoparse
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<java.util.Date>() {
            @Override
            public java.util.Date deserialize(final JsonElement jsonElement, final Type type,
                    final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

                // SimpleDateFormat is not thread-safe, so each call builds its own instance
                // instead of sharing one across users of the singleton Gson.
                final SimpleDateFormat dateFormat = new SimpleDateFormat(ZULU_DATE_FORMAT, Locale.US);
                try {
                    return dateFormat.parse(jsonElement.getAsString());
                }
                catch (final ParseException e) {
                    final SimpleDateFormat workaroundFormat = new SimpleDateFormat(ZULU_DATE_FORMAT_WORKAROUND,
                            Locale.US);
                    // The quoted Z carries no zone, so UTC is set explicitly; without it the
                    // device default zone would shift the parsed instant.
                    workaroundFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        return workaroundFormat.parse(jsonElement.getAsString());
                    }
                    catch (final ParseException e2) {
                        // unparseable dates become null
                        return null;
                    }
                }
            }
        });
        // Enums
        builder.registerTypeAdapter(SyvirelRideCategory.class, new GsonRideCategoryAdapter());
        builder.registerTypeAdapter(SyvirelRideMatchCategory.class, new GsonRideMatchCategoryAdapter());
        builder.registerTypeAdapter(SyvirelMessageCategory.class, new GsonMessageCategoryAdapter());
        builder.registerTypeAdapter(SyvirelNotificationType.class, new GsonNotificationTypeAdapter());
        builder.registerTypeAdapter(SyvirelRideUpdateBehavior.class, new GsonRideUpdateBehaviorAdapter());
        builder.registerTypeAdapter(SyvirelWaypointType.class, new GsonWaypointTypeAdapter());
        builder.registerTypeAdapter(SyvirelRelationType.class, new GsonRelationTypeAdapter());
        builder.registerTypeAdapter(SyvirelRelationshipTypes.class, new GsonRelationshipTypeAdapter());
        // Fields declared as SyvirelAvatarContainer are read as a user, vehicle or group profile,
        // chosen by which keys the object has.
        builder.registerTypeAdapter(SyvirelAvatarContainer.class, new GsonAvatarContainerTypeAdapter());
        builder.setExclusionStrategies(new SyvirelGsonExclusion());
        // Null fields are written as explicit JSON null instead of being left out.
        builder.serializeNulls();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
        return builder;
    }

    @Provides
    @Singleton
    public Gson provideGson(final GsonBuilder builder) {
        return createGsonWithCollectionDeserializer(builder);
    }

    /**
     * Builds the server-bound Gson on its own builder. ReadOnly fields are dropped only when
     * writing, and SyvirelWaypoint is written by WaypointToServerTypeAdapter.
     */
    @Provides
    @Singleton
    public GsonToServer provideGsonToServer(final GsonBuilder builder) {
        // Add exclusion strategy
        builder.addSerializationExclusionStrategy(new ReadOnlyExclusionStrategy());
        // These additions touch only this builder. provideGsonBuilder is unscoped and its factory
        // calls it on every request, so the general Gson's builder never sees them.
        builder.registerTypeAdapter(SyvirelWaypoint.class, new WaypointToServerTypeAdapter());

        final Gson gson = createGsonWithCollectionDeserializer(builder);
        return new GsonToServer(gson);
    }

    /**
     * Builds twice from one builder. The first Gson has every other adapter and parses collection
     * elements; the second adds the Collection deserializer and is the one returned.
     */
    private static Gson createGsonWithCollectionDeserializer(final GsonBuilder builder) {
        @SuppressWarnings("rawtypes")
        final Class<Collection> type = Collection.class;

        final Gson gson = builder.create();
        // Matches values whose declared raw type is Collection, such as
        // Collection<SyvirelWaypoint>; List or ArrayList declarations keep Gson's own handling.
        builder.registerTypeAdapter(type, new GsonCollectionDeserializer(gson));
        return builder.create();
    }

}
