/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view under the given source view, casts it to the field's
 * declared type and stores it straight into the fragment's fields. It also attaches debounced
 * click listeners to the person image and the electrodes-time row, both forwarding to the
 * fragment's onClick. unbind reverses all of this: it nulls every field it set and removes both
 * listeners, so the binding is created after the layout exists and can be unbound only once.
 */
package com.melmevan.ipermove.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.ui.view.AutoLocateHorizontalView;
import com.melmevan.ipermove.widget.FasciaView;
import com.melmevan.ipermove.widget.WheelView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the binding counts as cleared.
   */
  private HomeFragment target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners; the electrodes-time
   * row has no fragment field, so this is the only reference to it.
   */
  private View ivPeopleView;
  private View rlElectrodesTimeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent under source or the view
    // has another type, so a layout that drops one of these ids fails at binding time rather than
    // later.
    target.relPattern_1 = Utils.findRequiredViewAsType(source, R.id.rel_pattern_1, "field 'relPattern_1'", RelativeLayout.class);
    target.rbPattern_1 = Utils.findRequiredViewAsType(source, R.id.rb_pattern_1, "field 'rbPattern_1'", RadioButton.class);
    target.tvPattern_1 = Utils.findRequiredViewAsType(source, R.id.tv_pattern_1, "field 'tvPattern_1'", TextView.class);
    target.relPattern_2 = Utils.findRequiredViewAsType(source, R.id.rel_pattern_2, "field 'relPattern_2'", RelativeLayout.class);
    target.rbPattern_2 = Utils.findRequiredViewAsType(source, R.id.rb_pattern_2, "field 'rbPattern_2'", RadioButton.class);
    target.tvPattern_2 = Utils.findRequiredViewAsType(source, R.id.tv_pattern_2, "field 'tvPattern_2'", TextView.class);
    target.relPattern_3 = Utils.findRequiredViewAsType(source, R.id.rel_pattern_3, "field 'relPattern_3'", RelativeLayout.class);
    target.rbPattern_3 = Utils.findRequiredViewAsType(source, R.id.rb_pattern_3, "field 'rbPattern_3'", RadioButton.class);
    target.tvPattern_3 = Utils.findRequiredViewAsType(source, R.id.tv_pattern_3, "field 'tvPattern_3'", TextView.class);
    target.relPattern_4 = Utils.findRequiredViewAsType(source, R.id.rel_pattern_4, "field 'relPattern_4'", RelativeLayout.class);
    target.rbPattern_4 = Utils.findRequiredViewAsType(source, R.id.rb_pattern_4, "field 'rbPattern_4'", RadioButton.class);
    target.tvPattern_4 = Utils.findRequiredViewAsType(source, R.id.tv_pattern_4, "field 'tvPattern_4'", TextView.class);
    target.rvTimeSelect = Utils.findRequiredViewAsType(source, R.id.rv_tiem, "field 'rvTimeSelect'", AutoLocateHorizontalView.class);
    target.rvStrengthSelect = Utils.findRequiredViewAsType(source, R.id.rv_strength, "field 'rvStrengthSelect'", AutoLocateHorizontalView.class);
    target.fasciaView = Utils.findRequiredViewAsType(source, R.id.fascia_view_right, "field 'fasciaView'", FasciaView.class);
    target.wheelViewLeft = Utils.findRequiredViewAsType(source, R.id.wheelview_left, "field 'wheelViewLeft'", WheelView.class);
    target.tvPainGrade = Utils.findRequiredViewAsType(source, R.id.tv_pain_grade, "field 'tvPainGrade'", TextView.class);
    // The person image is looked up once and used twice: it is cast into the fragment field and
    // also given a click listener, which is why the description names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.iv_people, "field 'ivPeople' and method 'onClick'");
    target.ivPeople = Utils.castView(view, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    ivPeopleView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once; the fragment tells the sources apart by the view
    // passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvElectrodesTime = Utils.findRequiredViewAsType(source, R.id.tv_electrodes_time, "field 'tvElectrodesTime'", TextView.class);
    target.cbBluetoothState = Utils.findRequiredViewAsType(source, R.id.cb_bluetooth_state, "field 'cbBluetoothState'", CheckBox.class);
    target.cbStart = Utils.findRequiredViewAsType(source, R.id.cb_start, "field 'cbStart'", CheckBox.class);
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.iv_foot, "field 'ivFoot'", ImageView.class);
    target.rg_model = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rg_model'", RadioGroup.class);
    target.dc = Utils.findRequiredViewAsType(source, R.id.dc, "field 'dc'", TextView.class);
    // Bound only for its click, not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_electrodes_time, "method 'onClick'");
    rlElectrodesTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target before clearing it makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.relPattern_1 = null;
    target.rbPattern_1 = null;
    target.tvPattern_1 = null;
    target.relPattern_2 = null;
    target.rbPattern_2 = null;
    target.tvPattern_2 = null;
    target.relPattern_3 = null;
    target.rbPattern_3 = null;
    target.tvPattern_3 = null;
    target.relPattern_4 = null;
    target.rbPattern_4 = null;
    target.tvPattern_4 = null;
    target.rvTimeSelect = null;
    target.rvStrengthSelect = null;
    target.fasciaView = null;
    target.wheelViewLeft = null;
    target.tvPainGrade = null;
    target.ivPeople = null;
    target.tvElectrodesTime = null;
    target.cbBluetoothState = null;
    target.cbStart = null;
    target.ivFoot = null;
    target.rg_model = null;
    target.dc = null;

    // The listeners capture the fragment, so removing them stops these views from referencing it
    // after unbind.
    ivPeopleView.setOnClickListener(null);
    ivPeopleView = null;
    rlElectrodesTimeView.setOnClickListener(null);
    rlElectrodesTimeView = null;
  }
}
