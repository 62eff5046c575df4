/*
 * Connects an AddTodoActivity to its views. The constructor looks up the edit field and four
 * clickable views under the given root, and stores two of them on the activity. Clicks on all four
 * are routed to the activity's onViewClicked through debouncing listeners. unbind undoes this
 * once, clearing the activity's fields and removing each listener; the view7f… fields exist only
 * so unbind can reach those views again.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class AddTodoActivity_ViewBinding implements Unbinder {
    private AddTodoActivity target;
    private View view7f0807f0;
    private View view7f0803e1;
    private View view7f0802c3;
    private View view7f0807fa;

    public AddTodoActivity_ViewBinding(AddTodoActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddTodoActivity_ViewBinding(final AddTodoActivity target, View source) {
        this.target = target;

        View view;
        target.mEtEditTodo = Utils.findRequiredViewAsType(source, R.id.etEditTodo, "field 'mEtEditTodo'", EditText.class);
        // One lookup serves both the field and the click listener; findRequiredView throws if the
        // id is absent, and the quoted text names what needed it.
        view = Utils.findRequiredView(source, R.id.tvSetRemindTime, "field 'mTvSetRemindTime' and method 'onViewClicked'");
        target.mTvSetRemindTime = Utils.castView(view, R.id.tvSetRemindTime, "field 'mTvSetRemindTime'", TextView.class);
        view7f0807f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
        view7f0803e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivYuyin, "method 'onViewClicked'");
        view7f0802c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSureAdd, "method 'onViewClicked'");
        view7f0807fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddTodoActivity target = this.target;
        // A second call stops here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the rest so that any later unbind hits the check above.
        this.target = null;

        target.mEtEditTodo = null;
        target.mTvSetRemindTime = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f0807f0.setOnClickListener(null);
        view7f0807f0 = null;
        view7f0803e1.setOnClickListener(null);
        view7f0803e1 = null;
        view7f0802c3.setOnClickListener(null);
        view7f0802c3 = null;
        view7f0807fa.setOnClickListener(null);
        view7f0807fa = null;
    }
}
