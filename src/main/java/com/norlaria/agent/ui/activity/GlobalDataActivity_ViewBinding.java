/*
 * Wires GlobalDataActivity's views with ButterKnife: the constructor finds each view by id under a
 * root view, stores it in the activity's fields, and attaches click listeners that all forward to
 * the activity's single onViewClicked(View). Each view that gets a listener is also kept in one of
 * this binder's own fields, so unbind() can later detach every listener after clearing the
 * activity's fields. The target field is the shared state: it is non-null between construction and
 * the first unbind(), and a second unbind() throws.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;
import com.norlaria.agent.ui.widget.NewScrollView;

public class GlobalDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private GlobalDataActivity target;

  /**
   * Each of these view fields keeps a clickable view only so that unbind() can remove its
   * listener; none of them is read anywhere else.
   */
  private View view7f0900e7;

  private View view7f0900e6;

  private View view7f0900e5;

  private View view7f0900e4;

  private View view7f0900e3;

  private View view7f0901d9;

  private View view7f0901d8;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must already be inflated
   * into the activity's window when this runs, or the first required lookup throws.
   */
  public GlobalDataActivity_ViewBinding(GlobalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredView throws IllegalStateException, naming the
   * description string, when an id is missing, and castView throws when the view has another type,
   * so a layout change that drops or retypes one of these ids fails here at bind time.
   */
  public GlobalDataActivity_ViewBinding(final GlobalDataActivity target, View source) {
    this.target = target;

    View view;
    // The first five views are both stored on the activity and made clickable, which is why their
    // description strings name both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onex, "field 'tv_detail_state_onex' and method 'onViewClicked'");
    target.tv_detail_state_onex = Utils.castView(view, R.id.tv_detail_state_onex, "field 'tv_detail_state_onex'", TextView.class);
    view7f0900e7 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a rapid double tap does not call onViewClicked twice in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexf, "field 'tv_detail_state_onexf' and method 'onViewClicked'");
    target.tv_detail_state_onexf = Utils.castView(view, R.id.tv_detail_state_onexf, "field 'tv_detail_state_onexf'", TextView.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexe, "field 'tv_detail_state_onexe' and method 'onViewClicked'");
    target.tv_detail_state_onexe = Utils.castView(view, R.id.tv_detail_state_onexe, "field 'tv_detail_state_onexe'", TextView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexc, "field 'tv_detail_state_onexc' and method 'onViewClicked'");
    target.tv_detail_state_onexc = Utils.castView(view, R.id.tv_detail_state_onexc, "field 'tv_detail_state_onexc'", TextView.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexb, "field 'tv_detail_state_onexb' and method 'onViewClicked'");
    target.tv_detail_state_onexb = Utils.castView(view, R.id.tv_detail_state_onexb, "field 'tv_detail_state_onexb'", TextView.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and cast in one call and get no listener. Field and id names
    // differ here (tv_house_count_title_one is bound to tv_gdo_title), so renaming one side means
    // editing this mapping.
    target.ll_acd_vessel = Utils.findRequiredViewAsType(source, R.id.ll_acd_vessel, "field 'll_acd_vessel'", LinearLayout.class);
    target.tv_house_count_title_one = Utils.findRequiredViewAsType(source, R.id.tv_gdo_title, "field 'tv_house_count_title_one'", TextView.class);
    target.tv_house_count_title_two = Utils.findRequiredViewAsType(source, R.id.tv_gdt_title, "field 'tv_house_count_title_two'", TextView.class);
    target.tv_house_count_title_three = Utils.findRequiredViewAsType(source, R.id.tv_gdth_title, "field 'tv_house_count_title_three'", TextView.class);
    target.tv_house_count_title_four = Utils.findRequiredViewAsType(source, R.id.tv_gdf_title, "field 'tv_house_count_title_four'", TextView.class);
    target.tv_house_count_title_five = Utils.findRequiredViewAsType(source, R.id.tv_gdfi_title, "field 'tv_house_count_title_five'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.sv_acd_scroll, "field 'myScrollView'", NewScrollView.class);
    // The back and pad11 image views are never stored on the activity; they are found only to
    // route clicks to onViewClicked, and the onViewClicked switch must recognise these ids.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tfour_pad11, "method 'onViewClicked'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a call
    // that fails partway still leaves the binder marked as cleared.
    GlobalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once it is torn down.
    target.tv_detail_state_onex = null;
    target.tv_detail_state_onexf = null;
    target.tv_detail_state_onexe = null;
    target.tv_detail_state_onexc = null;
    target.tv_detail_state_onexb = null;
    target.ll_acd_vessel = null;
    target.tv_house_count_title_one = null;
    target.tv_house_count_title_two = null;
    target.tv_house_count_title_three = null;
    target.tv_house_count_title_four = null;
    target.tv_house_count_title_five = null;
    target.myScrollView = null;

    // Listeners are removed because each anonymous listener captures target; leaving them attached
    // would keep the activity reachable through its views.
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
