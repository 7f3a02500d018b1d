// Stand-in for TSnackbar (com.trycatch.mysnackbar), not served by the registry. Written from the
// app's calls: make() builds a bar of text at the top of the nearest FrameLayout at or above the
// view (optionally with a loading spinner and an action that also hides it); show() adds it, and
// it hides itself after the duration unless that is LENGTH_INDEFINITE; dismiss() removes it.
package com.trycatch.mysnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;
    private final Runnable hide = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        View v = view;
        while (!(v instanceof FrameLayout)) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                v = view.getRootView();
                break;
            }
            v = (View) p;
        }
        return new TSnackbar((ViewGroup) v, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        bar.setBackgroundColor(prompt.color);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        bar.setBackgroundColor(color);
        return this;
    }

    /** A loading spinner before (left) and/or after (right) the text. */
    public TSnackbar addIconProgressLoading(int resId, boolean left, boolean right) {
        int size = (int) (20 * parent.getResources().getDisplayMetrics().density);
        if (left) {
            bar.addView(new ProgressBar(parent.getContext()), 0, new LinearLayout.LayoutParams(size, size));
        }
        if (right) {
            bar.addView(new ProgressBar(parent.getContext()), bar.getChildCount(), new LinearLayout.LayoutParams(size, size));
        }
        return this;
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        TextView action = new TextView(parent.getContext());
        action.setTextColor(Color.WHITE);
        action.setText(text);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    public void show() {
        if (bar.getParent() == null) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (duration != LENGTH_INDEFINITE) {
            bar.removeCallbacks(hide);
            bar.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        bar.removeCallbacks(hide);
        parent.removeView(bar);
    }
}
