/*
 * Binds the share screen's views into an ImageShareActivity and routes its clicks, then undoes
 * that binding on request. The constructor looks up each view by id in a root view, assigns it to
 * the activity's field, and gives the six clickable views a listener that calls the activity's
 * onViewClicked with the tapped view. The clickable views are also kept in fields here so that
 * unbind can detach their listeners. unbind clears the activity fields and listeners, and may be
 * called only once.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class ImageShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; a null value marks the binding as
   * already cleared.
   */
  private ImageShareActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on each clickable view; the two
   * non-clickable views are not stored here.
   */
  private View ivGobackView;
  private View tvWxView;
  private View tvWxCircleView;
  private View tvQQView;
  private View tvWeiboView;
  private View tvCancleView;

  public ImageShareActivity_ViewBinding(ImageShareActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImageShareActivity_ViewBinding(final ImageShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
    target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
    ivGobackView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset is
    // processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'mTvShareContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = Utils.castView(view, R.id.tvWx, "field 'mTvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxCircle, "field 'mTvWxCircle' and method 'onViewClicked'");
    target.mTvWxCircle = Utils.castView(view, R.id.tvWxCircle, "field 'mTvWxCircle'", TextView.class);
    tvWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'mTvQQ' and method 'onViewClicked'");
    target.mTvQQ = Utils.castView(view, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeibo, "field 'mTvWeibo' and method 'onViewClicked'");
    target.mTvWeibo = Utils.castView(view, R.id.tvWeibo, "field 'mTvWeibo'", TextView.class);
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tvCancle, "field 'mTvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'mSvContent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ImageShareActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoback = null;
    target.mTvShareContent = null;
    target.mTvWx = null;
    target.mTvWxCircle = null;
    target.mTvQQ = null;
    target.mTvWeibo = null;
    target.mTvCancle = null;
    target.mSvContent = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    ivGobackView.setOnClickListener(null);
    ivGobackView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvWxCircleView.setOnClickListener(null);
    tvWxCircleView = null;
    tvQQView.setOnClickListener(null);
    tvQQView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
