/*
 * Common type for the contact list rows, each of which must supply a stable id.
 */
package org.syvirel.app.profile.contacts.list.items;

import org.syvirel.app.util.recycler.HasStableId;

public abstract class ListItem implements HasStableId
{
}
