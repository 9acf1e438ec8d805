/*
 * Passes text-to-speech progress callbacks, which the speech engine may deliver off the main
 * thread, on to the reader activity's UI thread.
 */
package app.ui.handlers;

import android.speech.tts.UtteranceProgressListener;

import com.melvevik.app.ui.ReaderActivity;

import tasks.UiTask;

public final class ReaderTtsListener extends UtteranceProgressListener {
    
	/**
	 * Reader Activity
	 */
	public final ReaderActivity activity;
	
	/**
	 * Default code
	 */
	public static final int DEFAULT_CODE = 0;

    /**
	 * Constructor
	 * @param activity ReaderActivity
     */
    public ReaderTtsListener(final ReaderActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onDone(final String utteranceId) {
		// Done and error post the same runnable type and differ only in its first argument: 1 for
		// done, 0 for error.
		activity.runOnUiThread(new ReaderScrollRunnable(1,activity));
	}

	@Override
	public final void onError(final String utteranceId) {
		activity.runOnUiThread(new ReaderScrollRunnable(0,activity)); 
	}

	@Override
	public final void onStart(final String utteranceId) {
		UiTask TTSRunnable = new UiTask(1);
		activity.runOnUiThread(TTSRunnable);
	}
}
