/*
 * Shows the elapsed recording time as mm:ss and fills the progress ring toward maxMs, updating
 * every TICK ms from a runnable posted on this view. startRecording resets the display and starts
 * the ticker. pauseRecording stops the ticker and hides the sound animation. Elapsed time comes
 * from uptimeMillis, measured from the last startRecording.
 */
package com.brilatix.plxwg.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brilatix.plxwg.databinding.LayoutSoundRecordBinding;

import java.util.Locale;

/**
 * 录音按钮：录音时长与进度，点击结束录音
 */
public class SoundRecordingView extends FrameLayout {
    private static final long TICK = 100L;
    private final LayoutSoundRecordBinding binding;
    private long startAt;
    private int maxMs;
    private boolean recording;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Also stops a run that was already queued when recording turned false.
            if (!recording) return;
            long elapsed = SystemClock.uptimeMillis() - startAt;
            // For example, 75300 ms gives 75300 / 60000 = 1 minute and 75300 / 1000 % 60 = 15
            // seconds, shown as 01:15.
            binding.actvSound.setText(String.format(Locale.US, "%02d:%02d", elapsed / 60000, elapsed / 1000 % 60));
            // The ring's max is maxMs, so progress is set in milliseconds and capped there. With
            // maxMs 0 or below, the ring stays at 0.
            if (maxMs > 0) binding.progress.setProgress((int) Math.min(elapsed, maxMs));
            postDelayed(this, TICK);
        }
    };

    public SoundRecordingView(Context context) {
        this(context, null);
    }

    public SoundRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSoundRecordBinding.inflate(LayoutInflater.from(context), this);
    }

    public void startRecording(int maxMs) {
        this.maxMs = maxMs;
        binding.progress.setMax(maxMs);
        binding.progress.setProgress(0);
        binding.lavSound.setVisibility(View.VISIBLE);
        startAt = SystemClock.uptimeMillis();
        recording = true;
        // Removing before posting keeps a single ticker when startRecording is called again.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void pauseRecording() {
        recording = false;
        removeCallbacks(ticker);
        binding.lavSound.setVisibility(View.INVISIBLE);
    }
}
