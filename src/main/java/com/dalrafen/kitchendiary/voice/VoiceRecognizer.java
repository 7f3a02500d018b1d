package com.dalrafen.kitchendiary.voice;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the speech recognizer (a device service that can't be had here). start() begins
 * listening (onBeginOfSpeech); stop() ends it (onEndOfSpeech) and, as nothing is recognized,
 * reports onResultError on the main thread after the caller's own stop handling.
 */
public class VoiceRecognizer {

    public interface VoiceRecognizerListener {
        void onResultRight(String json);

        void onResultError();

        void onEndOfSpeech();

        void onBeginOfSpeech();

        void onError(String error);
    }

    private static final VoiceRecognizer instance = new VoiceRecognizer();

    private VoiceRecognizerListener listener;

    public static VoiceRecognizer getInstance() {
        return instance;
    }

    public void start(VoiceRecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
    }

    public void stop() {
        VoiceRecognizerListener stoppedListener = listener;
        listener = null;
        if (stoppedListener != null) {
            stoppedListener.onEndOfSpeech();
            new Handler(Looper.getMainLooper()).post(stoppedListener::onResultError);
        }
    }

    public boolean isListening() {
        return listener != null;
    }

    public void release() {
        listener = null;
    }
}
