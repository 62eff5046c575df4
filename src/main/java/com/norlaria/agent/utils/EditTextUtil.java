/*
 * A lazily created shared helper that attaches an amount-entry watcher to an EditText. It switches
 * the field to decimal input and corrects the text after every change.
 */
package com.norlaria.agent.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtil {

    private static EditTextUtil instance;

    public static EditTextUtil getInstance() {
        if (instance == null) {
            instance = new EditTextUtil();
        }
        return instance;
    }

    /**
     * 金额输入：只能输数字，小数点后最多两位，“.”开头补 0，整数部分不以 0 开头
     */
    public void setEditTextNum(final EditText editText) {
        // The input type only limits the keyboard; the watcher below enforces the format rules.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // text is a snapshot taken before s is edited. Each edit to s fires
                // afterTextChanged again, and each pass fixes one rule until none applies.
                String text = s.toString();
                int dot = text.indexOf(".");
                // "." becomes "0." and ".5" becomes "0.5".
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                } else if (text.length() > 1 && text.startsWith("0") && dot != 1) {
                    s.delete(0, 1);
                }
            }
        });
    }
}
