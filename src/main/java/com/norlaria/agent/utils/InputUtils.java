/*
 * Watches an EditText and, after each edit, works out a normalized money string. It never writes
 * to the field itself; it hands the corrected text, with the cursor at its end, to the listener,
 * and only when a correction was needed.
 */
package com.norlaria.agent.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field to a plain amount: no leading zeros before other digits, a leading "." becomes
 * "0.", and at most two decimals.
 */
public class InputUtils {

    public interface IProxyInputListener {
        /** The corrected text and where the cursor goes in it. */
        void onMoneyCallback(String text, int cursor);
    }

    public static void limitMoneyInput(EditText editText, final IProxyInputListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String money = text;
                if (money.startsWith(".")) {
                    money = "0" + money;
                }
                // Strips leading zeros one at a time while another digit follows, so 007 becomes 7
                // and 00.5 becomes 0.5, while a lone 0 or "0." is kept.
                while (money.length() > 1 && money.startsWith("0") && money.charAt(1) != '.') {
                    money = money.substring(1);
                }
                int dot = money.indexOf('.');
                // money.length() - dot counts the dot plus the decimals, so more than 3 means over
                // two decimals; 12.345 is cut to 12.34 with no rounding.
                if (dot >= 0 && money.length() - dot > 3) {
                    money = money.substring(0, dot + 3);
                }
                // Skipping unchanged text means that if the listener writes the corrected text
                // back, the next pass finds nothing to change and stops there.
                if (!money.equals(text)) {
                    listener.onMoneyCallback(money, money.length());
                }
            }
        });
    }
}
