package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class TodoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private TodoDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listeners later.
   */
  private View ivGobackView;
  private View tvCreateTimeView;
  private View cbView;
  private View ivShareView;
  private View tvDeleteView;
  private View tvSaveView;

  public TodoDetailsActivity_ViewBinding(TodoDetailsActivity target) {
    // The decor view is the root of the whole window, so any id in the inflated layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TodoDetailsActivity_ViewBinding(final TodoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error that is raised when the
    // id is missing; castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
    target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
    ivGobackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not, for
    // example, send two completion requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateTime, "field 'mTvCreateTime' and method 'onViewClicked'");
    target.mTvCreateTime = Utils.castView(view, R.id.tvCreateTime, "field 'mTvCreateTime'", TextView.class);
    tvCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb, "field 'mCb' and method 'onViewClicked'");
    target.mCb = Utils.castView(view, R.id.cb, "field 'mCb'", ImageView.class);
    cbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, with no listener attached.
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'mRlTime'", RelativeLayout.class);
    target.mTvTodoContent = Utils.findRequiredViewAsType(source, R.id.tvTodoContent, "field 'mTvTodoContent'", EditText.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'mTvTimes'", TextView.class);
    target.mTvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'mTvShareName'", TextView.class);
    target.mTvJoiner = Utils.findRequiredViewAsType(source, R.id.tvJoiner, "field 'mTvJoiner'", TextView.class);
    target.mLlJoinShare = Utils.findRequiredViewAsType(source, R.id.llJoinShare, "field 'mLlJoinShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgClock = Utils.findRequiredViewAsType(source, R.id.imgClock, "field 'mImgClock'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodoDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoback = null;
    target.mTvCreateTime = null;
    target.mCb = null;
    target.mIvShare = null;
    target.mRlTime = null;
    target.mTvTodoContent = null;
    target.mTvTimes = null;
    target.mTvShareName = null;
    target.mTvJoiner = null;
    target.mLlJoinShare = null;
    target.mTvDelete = null;
    target.mTvSave = null;
    target.mImgClock = null;

    // Removing the listeners stops the views from calling back into the activity once the bindings
    // are cleared.
    ivGobackView.setOnClickListener(null);
    ivGobackView = null;
    tvCreateTimeView.setOnClickListener(null);
    tvCreateTimeView = null;
    cbView.setOnClickListener(null);
    cbView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
