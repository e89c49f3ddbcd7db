/*
 * Custom view that draws download progress as a bar. setProgress clamps the value to 0–100 and
 * invalidates. onDraw then paints the track, the filled part and a centered percentage label,
 * reusing one Paint and switching its color between these steps.
 */
package com.ixmebex.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress of the update dialog: a bar filled to the progress (0-100) with the percentage on it.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 sp is turned into pixels with scaledDensity, so the label follows the user's
        // font-size setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        // Clamps, so 120 becomes 100 and -5 becomes 0; the fill width therefore stays within the
        // view.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFE0DAFD);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF6C4DF5);
        // Fill width is proportional; for example, 30% of a 400 px view fills 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        // The label turns white from 50% on, when the fill reaches the centered text behind it.
        paint.setColor(progress >= 50 ? Color.WHITE : 0xFF333333);
        // Since ascent is negative, (height - ascent - descent) / 2 puts the baseline where the
        // glyphs are vertically centered; the percentage is truncated, so 99.9 shows as 99.
        canvas.drawText("下载中 " + (int) progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
