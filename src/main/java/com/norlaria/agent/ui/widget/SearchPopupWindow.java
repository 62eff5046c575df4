/*
 * Shows a search box as a drop-down under an anchor view and reports the entered text through
 * SearchPopupListenerInterface. setHint, setText and setSearchListener only store values, so they
 * must be called before init, which reads them. init then builds and shows the window, focuses the
 * box and opens the keyboard. A search is sent from the keyboard action, which refuses empty text,
 * or from the search icon, which sends whatever is typed. Emptying a box that opened with text
 * also sends an empty search. An optional shade view fades in on init and out on dismiss, and the
 * listener's onDismiss runs once that fade ends.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class SearchPopupWindow extends PopupWindow {
    private String hint;
    /**
     * Holds the content the box opens with, not the live content; the text watcher checks it to
     * decide whether emptying the box sends a search.
     */
    private String text;
    /**
     * Holds the last trimmed content seen by the watcher or by a search path.
     */
    private String inputContent;
    private SearchPopupListenerInterface searchPopupListenerInterface;
    private Context context;

    public SearchPopupWindow(Context context) {
        this.context = context;
    }

    public SearchPopupWindow setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public SearchPopupWindow setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 搜索监听器
     */
    public SearchPopupWindow setSearchListener(SearchPopupListenerInterface searchPopupListenerInterface) {
        this.searchPopupListenerInterface = searchPopupListenerInterface;
        return this;
    }

    /**
     * initialize
     *
     * @param view     anchor view
     * @param shadeimg the view to do animation
     */
    public SearchPopupWindow init(View view, final View shadeimg) {
        // Without a shade, no fade runs and no dismiss listener is set, so the listener's
        // onDismiss is never called.
        if (shadeimg != null) {
            shadeimg.setBackgroundColor(Color.BLACK);
            shadeimg.setAlpha(0.0f);
            shadeimg.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(shadeimg, "alpha", new float[]{0.0f, 0.5f}).setDuration(350L).start();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_search, null);
        final EditText search = (EditText) contentView.findViewById(R.id.et_lgs_search);
        ImageView searchicon = (ImageView) contentView.findViewById(R.id.iv_lgs_search);
        final ImageView delete = (ImageView) contentView.findViewById(R.id.iv_lgs_shDelete);
        // Preset text also shows the delete icon here, because the watcher is attached later and
        // does not see this setText.
        if (StringUtil.isNotEmpty(text)) {
            search.setText(text);
            delete.setVisibility(View.VISIBLE);
        }
        search.setHint(hint);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setContentView(contentView);
        setAnimationStyle(R.style.popwin_anim_style);
        // The window is shown before the focus and keyboard calls, so the box is attached by the
        // time it requests focus.
        showAsDropDown(view);
        search.requestFocus();
        // Uses the trimmed length, so any trailing spaces in the preset text end up after the
        // cursor.
        search.setSelection(search.getText().toString().trim().length());//移动光标到文字末尾。
        openKeyboard();
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (shadeimg != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(shadeimg, "alpha", new float[]{0.5f, 0.0f});
                    animator.setDuration(250L);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shadeimg.setVisibility(View.GONE);
                            searchPopupListenerInterface.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
        /* 点击软件盘搜索*/
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key; the event may be
                // null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        inputContent= v.getText().toString().trim();
                        // Empty input shows the hint as a toast and keeps the popup open.
                        // Otherwise the popup is dismissed first and onSearch runs right away, so
                        // it comes before the shade fade ends and onDismiss follows.
                        if (inputContent.equals("")){
                            Utils.showToast(context,hint);
                        }else {
                            SearchPopupWindow.this.dismiss();
                            searchPopupListenerInterface.onSearch(inputContent);
                        }
                    } catch (Exception e) {
                        Utils.showToast(context, "搜索异常,请重新输入!");
                    }
                    // Returning true consumes the action, so the keyboard's default handling does
                    // not also run.
                    return true;
                }
                return false;
            }

        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (search.getText().toString().trim().length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                    inputContent = search.getText().toString().trim();
                } else {

                    delete.setVisibility(View.GONE);
                    // Only a box that opened with text sends an empty search when it becomes
                    // empty. For example, a box opened with "abc" and cleared by the delete icon
                    // sends "", and the popup stays open.
                    if (StringUtil.isNotEmpty(text)){
                        inputContent = "";
                        searchPopupListenerInterface.onSearch(inputContent);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the keyboard path, the window is dismissed before the search is sent, so
                // onSearch comes before onDismiss.
                SearchPopupWindow.this.dismiss();
                // There is no empty check here, unlike the keyboard path. The box content is read
                // here, so an empty box sends an empty string.
                inputContent = search.getText().toString().trim();
                searchPopupListenerInterface.onSearch(inputContent);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clear goes through the text watcher, which hides this icon and may send an
                // empty search.
                search.setText("");
            }
        });
        return this;
    }


    private void openKeyboard() {
        // Waits 350 ms, the length of the shade fade-in, before asking for the keyboard, and the
        // TimerTask runs on the Timer's own thread. toggleSoftInput flips the keyboard state
        // rather than forcing it open.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 350);
    }
}
