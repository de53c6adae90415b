/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks to the
 * activity's single onClick. The clicks come from the toolbar back icon, the full-screen progress
 * overlay and the navigation drawer rows. The one-argument constructor searches from the activity
 * window's decor view. Every view given a listener is also held in a field of its own, including
 * drawer rows that have no activity field, so unbind can clear each listener. unbind then nulls
 * the activity's view fields and refuses a second call.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;
import com.fenralor.store.custom_view.CustomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views that were given click listeners, kept only so that unbind can remove them. For drawer
   * rows without an activity field, these are the only references held.
   */
  private View view7f0901ab;

  private View view7f0901c7;

  private View view7f090257;

  private View view7f0901ca;

  private View view7f0901cf;

  private View view7f0901c8;

  private View view7f0901cb;

  private View view7f0901d0;

  private View view7f0901cd;

  private View view7f0901ce;

  private View view7f0901d1;

  private View view7f0901cc;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error that names the field or method when the id is
    // missing from the layout, so a layout change cannot leave a field silently null.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvHeaderLayout'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    // castView checks the found view against the field's type, so the view with this id must be an
    // ImageView.
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the tab layout are bound separately here; nothing in this class connects them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.tvNavVersion = Utils.findRequiredViewAsType(source, R.id.tv_nav_version, "field 'tvNavVersion'", TextView.class);
    target.ivNavImageView = Utils.findRequiredViewAsType(source, R.id.iv_nav_imageView, "field 'ivNavImageView'", ImageView.class);
    target.tvNavName = Utils.findRequiredViewAsType(source, R.id.tv_nav_name, "field 'tvNavName'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nav_changePassword, "field 'llNavChangePassword' and method 'onClick'");
    target.llNavChangePassword = Utils.castView(view, R.id.ll_nav_changePassword, "field 'llNavChangePassword'", LinearLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The progress overlay is both bound as a field and given a listener, so taps on it also reach
    // the activity's onClick.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the drawer rows are looked up only for their click; the activity keeps no
    // field for any of them.
    view = Utils.findRequiredView(source, R.id.ll_nav_liveOrder, "method 'onClick'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_product, "method 'onClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_earning_orders, "method 'onClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_live_chat, "method 'onClick'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_profile, "method 'onClick'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_offers, "method 'onClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_pref, "method 'onClick'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_setting, "method 'onClick'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_logOut, "method 'onClick'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of working on views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields the constructor assigned are nulled, so the activity no longer keeps these
    // views reachable.
    target.tvHeaderLayout = null;
    target.ivToolbarBack = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvNavVersion = null;
    target.ivNavImageView = null;
    target.tvNavName = null;
    target.clTitle = null;
    target.llNavChangePassword = null;
    target.drawerLayout = null;
    target.rlProgressbarFull = null;

    // Every stored click view gets its listener removed, so none of them keeps this binding or the
    // activity reachable after unbind.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
