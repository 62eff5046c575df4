/*
 * Sets the input type and the length limit after the XML attributes are applied, so any values
 * given for these in XML are replaced.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for a mobile phone number: digits only, at most 11.
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Longer input is cut to 11 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
}
