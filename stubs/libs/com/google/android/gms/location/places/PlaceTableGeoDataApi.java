// Part of the Google Play services Places stand-in: GeoDataApi answered from the place table
// (PlaceTable). A place matches typed text when every typed word starts a word of its name or
// address (ignoring case and accents). Places whose name starts with the first typed word come
// first; at most MAX_PREDICTIONS are returned (the app passes no bounds or filter).
package com.google.android.gms.location.places;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * predict folds the query and splits it into words, turns each table entry that matches into a
 * Prediction that records where each word matched in the folded full text, then sorts by name
 * prefix (Collections.sort is stable, so table order holds within each rank). Because fold keeps
 * one char per char, those ranges also fit the unfolded text, and styled shifts them by the text's
 * offset to mark primary or secondary text.
 */
final class PlaceTableGeoDataApi implements GeoDataApi {

    static final int MAX_PREDICTIONS = 5;

    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            final String query, @Nullable final LatLngBounds bounds, @Nullable final AutocompleteFilter filter) {
        return new PendingResult<>(new PendingResult.Producer<AutocompletePredictionBuffer>() {
            @Override
            public AutocompletePredictionBuffer produce() {
                // Unlike Play services, the client, bounds and filter are not used and the status
                // is always SUCCESS, so a query here never fails and is never biased toward an
                // area.
                return new AutocompletePredictionBuffer(new Status(Status.SUCCESS), predict(query));
            }
        });
    }

    static List<Prediction> predict(String query) {
        final List<String> words = words(fold(query));
        final List<Prediction> predictions = new ArrayList<>();
        if (words.isEmpty()) {
            return predictions;
        }
        for (PlaceTable.Entry entry : PlaceTable.entries()) {
            final Prediction prediction = Prediction.match(entry, words);
            if (prediction != null) {
                predictions.add(prediction);
            }
        }
        final String first = words.get(0);
        Collections.sort(predictions, new Comparator<Prediction>() {
            @Override
            public int compare(Prediction a, Prediction b) {
                return rank(a) - rank(b);
            }

            private int rank(Prediction p) {
                return fold(p.entry.getName()).startsWith(first) ? 0 : 1;
            }
        });
        return predictions.size() > MAX_PREDICTIONS ? predictions.subList(0, MAX_PREDICTIONS) : predictions;
    }

    /** Lower case without accents, one char for each char of text, so positions stay the same. */
    static String fold(CharSequence text) {
        final StringBuilder folded = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final String decomposed = Normalizer.normalize(String.valueOf(text.charAt(i)), Normalizer.Form.NFD);
            folded.append(Character.toLowerCase(decomposed.charAt(0)));
        }
        return folded.toString();
    }

    private static List<String> words(String folded) {
        final List<String> words = new ArrayList<>();
        for (String word : folded.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    static final class Prediction implements AutocompletePrediction {

        final PlaceTable.Entry entry;
        /** Matched ranges in the full text "name, address": start, end, start, end... */
        private final int[] ranges;

        private Prediction(PlaceTable.Entry entry, int[] ranges) {
            this.entry = entry;
            this.ranges = ranges;
        }

        @Nullable
        static Prediction match(PlaceTable.Entry entry, List<String> words) {
            final String full = fold(fullText(entry));
            final int[] ranges = new int[words.size() * 2];
            for (int w = 0; w < words.size(); w++) {
                final int start = findWordStart(full, words.get(w));
                if (start < 0) {
                    return null;
                }
                ranges[2 * w] = start;
                ranges[2 * w + 1] = start + words.get(w).length();
            }
            return new Prediction(entry, ranges);
        }

        private static int findWordStart(String text, String prefix) {
            for (int i = text.indexOf(prefix); i >= 0; i = text.indexOf(prefix, i + 1)) {
                if (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1))) {
                    return i;
                }
            }
            return -1;
        }

        private static String fullText(PlaceTable.Entry entry) {
            return entry.getAddress().isEmpty() ? entry.getName() : entry.getName() + ", " + entry.getAddress();
        }

        @Override
        public String getPlaceId() {
            return entry.getId();
        }

        @Override
        public CharSequence getFullText(@Nullable CharacterStyle matchStyle) {
            return styled(fullText(entry), 0, matchStyle);
        }

        @Override
        public CharSequence getPrimaryText(@Nullable CharacterStyle matchStyle) {
            return styled(entry.getName(), 0, matchStyle);
        }

        @Override
        public CharSequence getSecondaryText(@Nullable CharacterStyle matchStyle) {
            return styled(entry.getAddress(), entry.getName().length() + 2, matchStyle);
        }

        @Override
        public List<Integer> getPlaceTypes() {
            return entry.getPlaceTypes();
        }

        /** text is the part of the full text that begins at offset. */
        private CharSequence styled(String text, int offset, @Nullable CharacterStyle matchStyle) {
            if (matchStyle == null) {
                return text;
            }
            final SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < ranges.length; i += 2) {
                final int start = Math.max(0, ranges[i] - offset);
                final int end = Math.min(text.length(), ranges[i + 1] - offset);
                if (start < end) {
                    spannable.setSpan(CharacterStyle.wrap(matchStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        }

        @Override
        public String toString() {
            return "Prediction{" + entry + "}";
        }
    }
}
