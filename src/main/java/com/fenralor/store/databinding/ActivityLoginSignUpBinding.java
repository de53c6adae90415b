/*
 * A typed view holder for the login and sign-up layout. It exposes the layout's bottom action
 * container, its two buttons and its video view as final fields. The static inflate and bind entry
 * points all end in the library's inflateInternal or bind, called with the activity_login_sign_up
 * resource. Overloads without a component argument pass DataBindingUtil's default component, and a
 * subclass supplies the located views through the protected constructor.
 */
package com.fenralor.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenralor.store.R;
import com.fenralor.store.custom_view.TextureVideoView;
import com.fenralor.store.custom_view.TransparentButtonView;

public abstract class ActivityLoginSignUpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlSplashBottomActions;

  @NonNull
  public final TransparentButtonView tvLoginFoxjek;

  @NonNull
  public final Button tvSignupFoxjek;

  @NonNull
  public final TextureVideoView tvv;

  /**
   * Takes views that have already been found and passes _localFieldCount on to ViewDataBinding.
   * The four views are stored once, because the fields are final.
   */
  protected ActivityLoginSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlSplashBottomActions, TransparentButtonView tvLoginFoxjek,
      Button tvSignupFoxjek, TextureVideoView tvv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSplashBottomActions = rlSplashBottomActions;
    this.tvLoginFoxjek = tvLoginFoxjek;
    this.tvSignupFoxjek = tvSignupFoxjek;
    this.tvv = tvv;
  }

  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths reach the same inflateInternal call
    // with this layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginSignUpBinding>inflateInternal(inflater, R.layout.activity_login_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the component overload turns this into root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached, and the
    // caller decides where it goes.
    return ViewDataBinding.<ActivityLoginSignUpBinding>inflateInternal(inflater, R.layout.activity_login_sign_up, null, false, component);
  }

  public static ActivityLoginSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityLoginSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from activity_login_sign_up, the resource id passed
    // here.
    return (ActivityLoginSignUpBinding)bind(component, view, R.layout.activity_login_sign_up);
  }
}
