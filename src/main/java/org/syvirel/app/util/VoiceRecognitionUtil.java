package org.syvirel.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;

import java.util.List;

import javax.inject.Inject;

/**
 * Speech input through the system's recognizer activity.
 */
public class VoiceRecognitionUtil {

    @Inject Context context;

    @Inject
    public VoiceRecognitionUtil() {
    }

    /**
     * True when an installed app answers RecognizerIntent.ACTION_RECOGNIZE_SPEECH.
     */
    public boolean hasVoiceRecognition() {
        final List<?> activities = context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), PackageManager.MATCH_DEFAULT_ONLY);
        return activities != null && !activities.isEmpty();
    }

    /**
     * Free-form speech in the device language; the results come back in
     * RecognizerIntent.EXTRA_RESULTS.
     */
    public Intent getVoiceRecognitionIntent() {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    }
}
