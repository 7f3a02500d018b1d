/*
 * Draws three rings, spaced evenly in time, that grow from the center and fade, redrawing itself
 * about every 16 ms while it runs. start() records the start time that every frame's phase is
 * measured from; stop() makes onDraw draw nothing and so also ends the redraw loop.
 */
package com.dalrafen.kitchendiary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalrafen.kitchendiary.R;

/**
 * 语音识别时的水波纹：start() 后三道圆环从中心不断扩散变淡，stop() 停止
 */
public class WhewView extends View {
    private static final long PERIOD = 1800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean starting;
    private long startTime;

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void start() {
        starting = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stop() {
        starting = false;
        invalidate();
    }

    public boolean isStarting() {
        return starting;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!starting) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            // Each ring runs a third of the 1800 ms period ahead of the previous one, and f goes
            // from 0 to 1 with alpha falling from 160 to 0. At 900 ms ring 0 has f 0.5, ring 1
            // (600 ms ahead) 0.833 and ring 2 ((900+1200)%1800=300) 0.167.
            float f = ((elapsed + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (160 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * f, paint);
        }
        postInvalidateDelayed(16);
    }
}
