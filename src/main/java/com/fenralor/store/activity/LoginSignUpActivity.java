/*
 * Shows the entry screen, with a looping background video and two buttons that open sign-up or
 * login. onCreate inflates the layout through data binding, lets the window extend past the screen
 * limits, then starts the video from a raw resource.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fenralor.store.R;
import com.fenralor.store.custom_view.TextureVideoView;
import com.fenralor.store.databinding.ActivityLoginSignUpBinding;

public class LoginSignUpActivity extends BaseActivity {
    private static final String TAG = "LoginSignUpActivity";
    ActivityLoginSignUpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(LoginSignUpActivity.this, R.layout.activity_login_sign_up);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setUpVideo();
    }


    /**
     * Handles the two entry buttons; neither case calls finish, so this screen stays on the back
     * stack under the one opened.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_signup_foxjek:
                startActivity(new Intent(LoginSignUpActivity.this, SignUpActivity.class));
                break;
            case R.id.tv_login_foxjek:
                startActivity(new Intent(LoginSignUpActivity.this, LoginActivity.class));
                break;
        }
    }


    private void setUpVideo() {

        // The raw video is addressed by an android.resource URI built from the package name and
        // resource id, which the video view takes as its data source.
        String uriPath = "android.resource://" + getPackageName() + "/" +R.raw.fast_join1;
        Uri uri =Uri.parse(uriPath);
        mBinding.tvv.setDataSource(LoginSignUpActivity.this,uri);
        // Looping and center-crop are set before play, so the video fills the view without
        // distortion and restarts when it ends.
        mBinding.tvv.setLooping(true);
        mBinding.tvv.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        mBinding.tvv.play();
    }
}
