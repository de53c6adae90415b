/*
 * Connects EditProfileActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view by id and stores it in the activity field. For seven
 * click ids it installs a DebouncingOnClickListener that forwards to target.onClick, and it keeps
 * those seven views in its own fields. unbind nulls the activity's view fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is how a second unbind is detected.
   */
  private EditProfileActivity target;

  /**
   * These seven view fields are kept only so unbind can remove the listener installed on each of
   * them.
   */
  private View rlProgressbarFullView;

  private View viewBottomSheetBgView;

  private View ivToolbarBackView;

  private View btnEditProfileView;

  private View tvEditProfileChangePicView;

  private View btnPicSelectFromCameraView;

  private View btnPicSelectFromGalleryView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no explicit root, the lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method; they end up in the exception thrown when a
    // required id is missing from the layout.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // This id is both a field and a click target, so the view is looked up once, cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
    target.rlProgressbarFull = Utils.castView(view, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    rlProgressbarFullView = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely, and every
    // bound click goes through this kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEditProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'ivEditProfilePic'", ImageView.class);
    target.edtEditProfileFullName = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_fullName, "field 'edtEditProfileFullName'", EditText.class);
    target.edtEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_email, "field 'edtEditProfileEmail'", EditText.class);
    target.edtEditProfileContactNo = Utils.findRequiredViewAsType(source, R.id.edt_editProfile_contactNo, "field 'edtEditProfileContactNo'", EditText.class);
    target.rBtnMale = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtnMale'", RadioButton.class);
    target.rBtnFemale = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtnFemale'", RadioButton.class);
    target.ccpEditProfile = Utils.findRequiredViewAsType(source, R.id.ccpEditProfile, "field 'ccpEditProfile'", CountryCodePicker.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bottom_sheet_bg_DS, "field 'viewBottomSheetBg' and method 'onClick'");
    // The dim background is stored as a plain View, so no cast is needed.
    target.viewBottomSheetBg = view;
    viewBottomSheetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_editProfile, "method 'onClick'");
    btnEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editProfile_changePic, "method 'onClick'");
    tvEditProfileChangePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onClick'");
    btnPicSelectFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onClick'");
    btnPicSelectFromGalleryView = view;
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
    // Reading and clearing target first makes a repeat call fail at once with
    // IllegalStateException.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.ivEditProfilePic = null;
    target.edtEditProfileFullName = null;
    target.edtEditProfileEmail = null;
    target.edtEditProfileContactNo = null;
    target.rBtnMale = null;
    target.rBtnFemale = null;
    target.ccpEditProfile = null;
    target.bottomSheet = null;
    target.viewBottomSheetBg = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity
    // through target.
    rlProgressbarFullView.setOnClickListener(null);
    rlProgressbarFullView = null;
    viewBottomSheetBgView.setOnClickListener(null);
    viewBottomSheetBgView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    tvEditProfileChangePicView.setOnClickListener(null);
    tvEditProfileChangePicView = null;
    btnPicSelectFromCameraView.setOnClickListener(null);
    btnPicSelectFromCameraView = null;
    btnPicSelectFromGalleryView.setOnClickListener(null);
    btnPicSelectFromGalleryView = null;
  }
}
