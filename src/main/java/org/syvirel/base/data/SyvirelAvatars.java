/*
 * Avatar image urls at six sizes read from JSON, with getUrl picking the url best suited to a
 * requested pixel width.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyvirelAvatars implements Serializable {

    private static final long serialVersionUID = 6430597155234153670L;

    /**
     * Entry i here is the width of entry i in getSortedAvatarUrls, so the two orders must stay
     * aligned.
     */
    private static final int[] PIXEL_SIZES = new int[] {40, 70, 80, 140, 324, 648};

    @SerializedName("large")
    public String avatarLargeUrl;
    @SerializedName("medium")
    public String avatarMediumUrl;
    @SerializedName("small")
    public String avatarSmallUrl;

    @SerializedName("large@2x")
    public String large2x;
    @SerializedName("medium@2x")
    public String medium2x;
    @SerializedName("small@2x")
    public String small2x;

    @Nullable
    public String getUrl(int pixelWidth) {
        final String[] urls = getSortedAvatarUrls();

        String ret = null;
        // Walks from the largest size down: the first non-null url becomes a fallback, then each
        // smaller non-null url that still covers pixelWidth replaces it, leaving the smallest
        // covering url or else the largest present one. For 100 with all urls set, large2x, large
        // and medium2x win in turn, and small2x (80) is too small.
        for(int i = PIXEL_SIZES.length - 1; i >= 0; --i) {
            final boolean fullfillSize = PIXEL_SIZES[i] >= pixelWidth;
            if(ret == null) {
                ret = urls[i];
            }
            else if(urls[i] != null && fullfillSize) {
                ret = urls[i];
            }
        }
        return ret;
    }

    public String[] getSortedAvatarUrls() {
        return new String[] {avatarSmallUrl, avatarMediumUrl, small2x, medium2x, avatarLargeUrl, large2x};
    }

    @Override
    public String toString() {
        return "SyvirelAvatars{" +
                "avatarLargeUrl='" + avatarLargeUrl + '\'' +
                ", avatarMediumUrl='" + avatarMediumUrl + '\'' +
                ", avatarSmallUrl='" + avatarSmallUrl + '\'' +
                ", large2x='" + large2x + '\'' +
                ", medium2x='" + medium2x + '\'' +
                ", small2x='" + small2x + '\'' +
                '}';
    }

}
