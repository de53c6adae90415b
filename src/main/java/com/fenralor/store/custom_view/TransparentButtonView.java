package com.fenralor.store.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The login button over the background video; its see-through look comes from the layout.
 */
public class TransparentButtonView extends AppCompatButton {

    public TransparentButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
