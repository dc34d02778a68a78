/*
 * Gson-mapped notification record whose getters replace missing JSON values with fixed defaults:
 * the Unknown type, empty strings and not unread. Read state is the one part changed locally,
 * through markRead, and it is left out of equals and hashCode. Marking an item read therefore
 * keeps it equal to its unread copy and keeps its hash.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.types.SyvirelNotificationType;

public class SyvirelNotification extends SyvirelStreamBase
{
    private static final long serialVersionUID = 3309523109697596944L;
    /**
     * The JSON key "category" feeds the type field.
     */
    @SerializedName("category")
    private SyvirelNotificationType type;
    @SerializedName("topic")
    private String topic;
    @SerializedName("message")
    private String message;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;
    /**
     * Null when absent from the JSON; isUnread reads that as false.
     */
    @SerializedName("unread")
    private Boolean unread;

    public SyvirelNotificationType getType()
    {
        // A missing category becomes Unknown instead of null.
        if (type == null) return SyvirelNotificationType.Unknown;
        else return type;
    }

    protected void setType(SyvirelNotificationType type)
    {
        this.type = type;
    }

    /**
     * Topic has no setter in this class; it arrives through the JSON key "topic".
     */
    public String getTopic()
    {
        if (topic == null) return "";
        else return topic;
    }

    public String getMessage()
    {
        if (message == null) return "";
        else return message;
    }

    protected void setMessage(String message)
    {
        this.message = message;
    }

    public String getIcon()
    {
        if (icon == null) return "";
        else return icon;
    }

    protected void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getUrl()
    {
        if (url == null) return "";
        else return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public boolean isUnread()
    {
        if (unread == null) return false;
        else return unread.booleanValue();
    }

    public void markRead()
    {
        // Changes only this object; nothing here passes the change on.
        unread = false;
    }

    @Override
    public String toString()
    {
        // Unlike the location classes, the superclass's fields are not part of this text.
        return "SyvirelNotification [type=" + type + ", topic=" + topic + ", message=" + message + ", icon=" + icon
                + ", url=" + url + ", unread=" + unread + "]";
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Folds in every field except unread, matching what equals compares.
        int result = super.hashCode();
        result = prime * result + ((icon == null) ? 0 : icon.hashCode());
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        result = prime * result + ((topic == null) ? 0 : topic.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        if (getClass() != obj.getClass()) return false;

        SyvirelNotification other = (SyvirelNotification) obj;

        if (icon == null)
        {
            if (other.icon != null) return false;
        }
        else if (!icon.equals(other.icon))
        {
            return false;
        }
        if (message == null)
        {
            if (other.message != null) return false;
        }
        else if (!message.equals(other.message))
        {
            return false;
        }
        if (topic == null)
        {
            if (other.topic != null) return false;
        }
        else if (!topic.equals(other.topic))
        {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough and also handles null.
        if (type != other.type) return false;
        if (url == null)
        {
            if (other.url != null) return false;
        }
        else if (!url.equals(other.url))
        {
            return false;
        }
        return true;
    }
}
