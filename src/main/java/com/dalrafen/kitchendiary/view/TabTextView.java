/*
 * Draws a tab label styled by whether it is the selected tab: the selected one gets orange text
 * and the pressed-state background, the others dark grey text. Constructors used from XML always
 * build a selected tab showing the default tab text.
 */
package com.dalrafen.kitchendiary.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.constant.Constants;

public class TabTextView extends AppCompatTextView {
    public TabTextView(Context context, String string, boolean isLeftPressed) {
        super(context);
        init(string, isLeftPressed);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(Constants.DEFAULT_TAB_TEXT, true);
    }


    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(Constants.DEFAULT_TAB_TEXT, true);
    }

    /**
     * Unselected tabs get no background here, so they keep whatever the view already had.
     */
    private void init(String string, boolean isLeftPressed) {
        if (isLeftPressed) {
            this.setTextColor(Color.parseColor("#f35019"));
            this.setBackground(getContext().getResources().getDrawable(R.drawable.selector_pressed_bg));
        } else {
            this.setTextColor(Color.parseColor("#333333"));
        }
        // The float overload takes scaled pixels.
        this.setTextSize(16f);
        // Padding values are raw pixels, so the visible gap changes with screen density.
        this.setPadding(8, 5, 5, 5);
        this.setText(string);
    }

}
