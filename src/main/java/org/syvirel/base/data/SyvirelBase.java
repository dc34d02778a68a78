/*
 * Identified, versioned data object: the full id string comes from JSON "id", a short ident is
 * derived from it, and equality and hashing use that short ident together with version.
 */
package org.syvirel.base.data;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.SyvirelCommonBase;
import org.syvirel.persistence.Identifiable;

public abstract class SyvirelBase extends SyvirelCommonBase implements Identifiable {

    private static final long serialVersionUID = 1891969932727850620L;

    @SerializedName("id")
    private String fullident;

    /**
     * Transient, so neither Java serialization nor Gson fills it; getIdent rebuilds it lazily from
     * fullident after either.
     */
    @Deprecated
    private transient String ident;

    @SerializedName("version")
    private Integer version = 0;

    private void updateIdent() {
        if (fullident == null) {
            ident = null;
            return;
        }
        try {
            // A non-empty id not starting with a digit is kept whole; otherwise the part before
            // the first dash is used, e.g. "42-7" gives "42" while "ab-7" stays "ab-7", and ""
            // gives "".
            if (fullident.length() > 0 && !Character.isDigit(fullident.charAt(0))) {
                ident = fullident;
            } else {
                ident = fullident.split("-")[0];
            }
        } catch (Exception e) {
            ident = fullident;
        }
    }

    @Override
    public String getFullIdent() {
        return fullident;
    }

    public void setFullIdent(String fullident) {
        this.fullident = fullident;
        updateIdent();
    }

    @Deprecated
    public String getIdent() {
        // Needed because Gson sets fullident directly without setFullIdent; a null fullident
        // leaves ident null and is rechecked on each call.
        if (ident == null) {
            updateIdent();
        }
        return ident;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return String.format("SyvirelBase [fullident=%s, ident=%s, version=%s]", fullident, getIdent(), version);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the short ident, not fullident, so ids "42-7" and "42-9" with the same version hash
        // and compare equal.
        result = prime * result + ((getIdent() == null) ? 0 : getIdent().hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyvirelBase other = (SyvirelBase) obj;
        if (getIdent() == null) {
            if (other.getIdent() != null) {
                return false;
            }
        } else if (!getIdent().equals(other.getIdent())) {
            return false;
        }
        if (version == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!version.equals(other.version)) {
            return false;
        }
        return true;
    }

}
