/*
 * Listens to an EditText and strips emoji as they are typed: when the newly inserted characters
 * contain an emoji, it replaces the whole text with an emoji-free copy and puts the caret back
 * where the insertion began.
 */
package com.norlaria.agent.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.norlaria.agent.utils.StringUtil;

/**
 * EditText文字监听器
 */
public class TextChangeListener implements TextWatcher {

    private EditText et;

    public TextChangeListener(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the newly inserted span is checked; typing two characters at index 5 gives start 5
        // and count 2, so input is s from 5 up to 7.
        CharSequence input = s.subSequence(start, start + count);
        if (count == 0) {//为了防止自己设置emoji表情导致的死循环，只有当有新增字符时才进行判断
            return;
        }
        if (StringUtil.isEmojiCharacter(input)) {
            et.setText(StringUtil.removeEmoji(s));
            et.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void show(String msg) {
        Toast.makeText(et.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
