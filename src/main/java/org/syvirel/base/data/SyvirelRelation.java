/*
 * Gson-mapped relation between a source and a target entity, with flags for contact state, a list
 * of relationship types, and counts and samples of shared groups and contacts. Only the contact
 * flag and the two sample lists have accessors; every other field is read only by toString.
 * ItemParser reads and writes the object wrapped under a "relation" key. There is no equals or
 * hashCode override, so two relations compare by identity.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.syvirel.base.data.types.SyvirelRelationType;
import org.syvirel.base.data.types.SyvirelRelationshipTypes;

public class SyvirelRelation
{
    @SerializedName("source_type")
    private SyvirelRelationType sourceType;
    @SerializedName("source_id")
    private String sourceIdent;
    @SerializedName("target_type")
    private SyvirelRelationType targetType;
    @SerializedName("target_id")
    private String targetIdent;
    /**
     * The flags are boxed so absent JSON keys leave them null; of these, only contact is read,
     * through isContact.
     */
    @SerializedName("is_contact")
    private Boolean contact;
    @SerializedName("is_requested_contact")
    private Boolean requestedContact;
    @SerializedName("is_requesting_contact")
    private Boolean requestingContact;
    @SerializedName("has_common_contacts")
    private Boolean commonContacts;
    @SerializedName("has_common_groups")
    private Boolean commonGroups;
    @SerializedName("relationships")
    private List<SyvirelRelationshipTypes> relationships;
    @SerializedName("num_common_groups")
    private Integer numCommonGroups;
    @SerializedName("sample_common_groups")
    private List<SyvirelAvatarContainer> sampleCommonGroups;
    @SerializedName("num_common_contacts")
    private Integer numCommonContacts;
    @SerializedName("sample_common_contacts")
    private List<SyvirelAvatarContainer> sampleCommonContacts;


    public boolean isContact()
    {
        // A missing is_contact passes through ModelUtil.nonNull before it becomes the primitive
        // result.
        return ModelUtil.nonNull(contact);
    }

    public @NonNull List<SyvirelAvatarContainer> getSampleCommonGroups()
    {
        return ModelUtil.nonNull(sampleCommonGroups);
    }

    public @NonNull List<SyvirelAvatarContainer> getSampleCommonContacts()
    {
        return ModelUtil.nonNull(sampleCommonContacts);
    }

    @Override
    public String toString()
    {
        return "SyvirelRelation [sourceType=" + sourceType + ", sourceIdent=" + sourceIdent + ", targetType="
                + targetType + ", targetIdent=" + targetIdent + ", contact=" + contact + ", requestedContact="
                + requestedContact + ", requestingContact=" + requestingContact + ", commonContacts=" + commonContacts
                + ", commonGroups=" + commonGroups + ", relationships=" + relationships + ", numCommonGroups="
                + numCommonGroups + ", sampleCommonGroups=" + sampleCommonGroups + ", numCommonContacts="
                + numCommonContacts + ", sampleCommonContacts=" + sampleCommonContacts + "]";
    }

    public static class ItemParser
    {
        @SerializedName("relation")
        public SyvirelRelation relation;

        public static
        @Nullable
        SyvirelRelation deserialize(final Gson gson, final String string)
        {
            // Gson yields null for null input, so the wrapper is checked before its relation is
            // read.
            final ItemParser itemParser = gson.fromJson(string, ItemParser.class);

            return (itemParser == null ? null : itemParser.relation);
        }

        public static
        @Nullable
        String serialize(final Gson gson, final SyvirelRelation entity)
        {
            final ItemParser itemParser = new ItemParser();
            // Written under the "relation" key so that deserialize can read it back.
            itemParser.relation = entity;

            return gson.toJson(itemParser);
        }
    }
}
