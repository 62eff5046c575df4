/*
 * Connects ShareActivity's views to its fields once its layout is set. Each required view is
 * looked up by id, cast and assigned, and the back and confirm views route their clicks to
 * onViewClicked. unbind reverses all of this, and only once.
 */
package com.norlaria.agent.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View ivGobackView;
    private View tvSureView;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this message names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
        target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
        ivGobackView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerName = Utils.findRequiredViewAsType(source, R.id.recyclerName, "field 'mRecyclerName'", RecyclerView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", EditText.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second call to unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoback = null;
        target.mTvSure = null;
        target.mRecyclerName = null;
        target.mEtInput = null;

        // Detaches the listeners so the views no longer hold this binding or the activity.
        ivGobackView.setOnClickListener(null);
        ivGobackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;

    }
}
