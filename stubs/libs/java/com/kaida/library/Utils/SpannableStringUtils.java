// Stand-in for SpannableStringUtils of com.kaida.library (a private library, not served). getBuilder(text)
// starts a text; append(text) adds a piece; setForegroundColor and setClickSpan style the piece added
// last; create() gives the whole styled text.
package com.kaida.library.Utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence piece;
        private Integer foregroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.piece = text;
        }

        public Builder append(CharSequence text) {
            flush();
            this.piece = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return result;
        }

        private void flush() {
            if (piece == null) {
                return;
            }
            int start = result.length();
            result.append(piece);
            int end = result.length();
            if (foregroundColor != null) {
                result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                result.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            piece = null;
            foregroundColor = null;
            clickSpan = null;
        }
    }
}
