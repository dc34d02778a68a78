/*
 * Models the rows of the suggestion list. Two empty subclasses mark the no-results and powered-by
 * rows and are told apart by their class alone. PredictionItem reads the place id and three texts
 * from a Places AutocompletePrediction once, when it is built.
 */
package org.syvirel.app.location.autocomplete;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.google.android.gms.location.places.AutocompletePrediction;

public abstract class AutoCompleteListItem {

    public static class NoResultsItem extends AutoCompleteListItem {
    }

    public static class PoweredByGoogleItem extends AutoCompleteListItem {
    }

    public static class PredictionItem extends AutoCompleteListItem {

        /**
         * This one shared span is passed only for the primary text, so the matched characters
         * there come out gray. The full and secondary texts are read with null and carry no
         * styling.
         */
        private static final CharacterStyle CHARACTER_STYLE = new ForegroundColorSpan(Color.GRAY);

        @Nullable
        public CharSequence placeId;
        @Nullable
        public CharSequence fullText;
        @Nullable
        public CharSequence primaryText;
        @Nullable
        public CharSequence secondaryText;

        public PredictionItem(@NonNull AutocompletePrediction prediction) {
            this.placeId = prediction.getPlaceId();
            this.fullText = prediction.getFullText(null);
            this.primaryText = prediction.getPrimaryText(CHARACTER_STYLE);
            this.secondaryText = prediction.getSecondaryText(null);
        }

        @Override
        public String toString() {
            return "PredictionItem{" +
                    "fullText=" + fullText +
                    ", placeId=" + placeId +
                    ", primaryText=" + primaryText +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PredictionItem that = (PredictionItem) o;

            // When this item has a place id, equality rests on the id alone, so two items with the
            // same id are equal even if their texts differ.
            if (placeId != null) {
                return placeId.equals(that.placeId);
            }

            // When neither side has a place id, the full and primary texts decide. secondaryText
            // never takes part.
            if (that.placeId != null) {
                return false;
            }

            if (fullText != null ? !fullText.equals(that.fullText) : that.fullText != null) {
                return false;
            }
            return primaryText != null ? primaryText.equals(that.primaryText) : that.primaryText == null;
        }

        @Override
        public int hashCode() {
            // A null field counts as 0 and each step multiplies by 31, so with only fullText set
            // the hash is 31 times fullText's hash.
            int result = placeId != null ? placeId.hashCode() : 0;
            result = 31 * result + (fullText != null ? fullText.hashCode() : 0);
            result = 31 * result + (primaryText != null ? primaryText.hashCode() : 0);
            return result;
        }
    }
}
