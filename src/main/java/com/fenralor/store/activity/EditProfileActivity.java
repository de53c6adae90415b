/*
 * Lets the store owner view and edit the profile kept in MyApp.appPref: name, gender, contact
 * number with country code, email and picture. On create the form is filled from preferences. Save
 * validates the fields and posts a multipart editProfile request. When the API reports success,
 * the returned values are written back to preferences and the form is refilled. A new picture
 * comes from the camera or the gallery, offered in a bottom sheet once camera and storage
 * permissions are granted. photoFile is the temporary image the picker fills and the request
 * uploads; it is handed to checkAndDeleteFile after success, camera cancel or destroy.
 */
package com.fenralor.store.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.edit_profile.EditProfileModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.Constant;
import com.fenralor.store.utils.ValidateText;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity {

    private static final String TAG = "EditProfileActivity";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @BindView(R.id.iv_editProfilePic)
    ImageView ivEditProfilePic;

    @BindView(R.id.edt_editProfile_fullName)
    EditText edtEditProfileFullName;

    @BindView(R.id.edt_editProfile_email)
    EditText edtEditProfileEmail;

    @BindView(R.id.edt_editProfile_contactNo)
    EditText edtEditProfileContactNo;

    @BindView(R.id.rBtn_male)
    RadioButton rBtnMale;

    @BindView(R.id.rBtn_female)
    RadioButton rBtnFemale;

    @BindView(R.id.ccpEditProfile)
    CountryCodePicker ccpEditProfile;

    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    @BindView(R.id.view_bottom_sheet_bg_DS)
    View viewBottomSheetBg;

    /**
     * Temporary image that receives the new picture. It is null until a picker button is pressed,
     * and updateProfileData uploads it only while it exists on disk.
     */
    private File photoFile;
    /**
     * Content URI for photoFile that the camera gets as EXTRA_OUTPUT; onActivityResult loads the
     * captured picture from it.
     */
    private Uri photoURI;
    /**
     * Controls the camera/gallery chooser sheet and is assigned once, in setSelectCameraGalleryBs.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Request codes that let onActivityResult tell camera results from gallery results; they must
     * differ from each other and from Constant.SETTING_CODE.
     */
    private static final int REQUEST_IMAGE_FROM_CAMERA = 6578;
    private static final int REQUEST_IMAGE_FROM_GALLERY = 6579;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must come before initialization, which reads the bound views straight away.
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {

        tvToolbarTitle.setText(getString(R.string.editProfile));
        CommonUtil.setCountrycodeFontFamily(this, ccpEditProfile);

        setProfileData();
        setSelectCameraGalleryBs();
    }

    private void setSelectCameraGalleryBs() {

        // BottomSheetBehavior.from throws unless bottomSheet's layout params carry a
        // BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "onStateChanged: newState::" + newState);
                // The dim layer is hidden only once the sheet is fully collapsed; during a drag,
                // onSlide keeps it visible.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewBottomSheetBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Between collapsed and expanded, slideOffset runs from 0 to 1, so the dim layer
                // fades with the sheet; half open gives alpha 0.5.
                viewBottomSheetBg.setVisibility(View.VISIBLE);
                viewBottomSheetBg.setAlpha(slideOffset);
            }
        });
    }

    /**
     * Toggles the sheet: collapsed becomes expanded and any other state becomes collapsed. Does
     * nothing before sheetBehavior is set.
     */
    private void openCloseSelectCameraGalleryBs() {

        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                // The state change is posted to the sheet's message queue, so it runs after the
                // current event has finished.
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            } else {
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
    }

    /**
     * Single handler for every bound click. The progress overlay and the dim background are also
     * routed here but match no case, so tapping them takes no action.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_editProfile, R.id.tv_editProfile_changePic, R.id.view_bottom_sheet_bg_DS, R.id.rl_progressbar_full, R.id.btnPicSelectFromCamera, R.id.btnPicSelectFromGallery})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.btn_editProfile:
                // Gender is sent as 1 for male and 2 for female, the same values setProfileData
                // reads back. Because checkValidation requires one button to be checked, an
                // unchecked female button means male.
                if (checkValidation())
                    updateProfileData(ValidateText.getText(edtEditProfileFullName),
                            (rBtnFemale.isChecked()) ? 2 : 1);
                break;

            case R.id.tv_editProfile_changePic:
                requestStorageAndCameraPermission();
                break;

            case R.id.btnPicSelectFromCamera:
                // The temp file is created before launching either picker because the camera
                // writes into it and the gallery result is saved into it.
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openCamera();
                break;

            case R.id.btnPicSelectFromGallery:
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openGallery();
                break;
        }
    }

    private void requestStorageAndCameraPermission() {

        // Asks for the camera permission and both storage permissions together; the chooser sheet
        // opens only when all of them are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            openCloseSelectCameraGalleryBs();
                        } else {
                            // show alert dialog navigating to Settings
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(EditProfileActivity.this, true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown; the request simply continues to the system
                        // dialog.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Fills the form from the saved profile. It is also called after a successful save, to show
     * the values the server returned.
     */
    private void setProfileData() {

        String storeOwnerName = MyApp.appPref.getStoreOwnerName();
        String storeOwnerImage = MyApp.appPref.getStoreOwnerImage();
        String storeEmail = MyApp.appPref.getStoreEmail();
        String storeNumber = MyApp.appPref.getStoreNumber();
        int storeOwnerGender = MyApp.appPref.getStoreOwnerGender();

        edtEditProfileFullName.setText(storeOwnerName);
        edtEditProfileContactNo.setText(storeNumber);
        edtEditProfileEmail.setText(storeEmail);
        ccpEditProfile.setCountryForPhoneCode(MyApp.appPref.getCountryCode());

        // A stored gender other than 1 or 2 leaves both buttons untouched, so checkValidation will
        // then require a choice.
        if (storeOwnerGender == 1)
            rBtnMale.setChecked(true);
        else if (storeOwnerGender == 2)
            rBtnFemale.setChecked(true);

        // An empty or null image URL leaves whatever picture the view already shows.
        if (!TextUtils.isEmpty(storeOwnerImage)) {
            Glide.with(getApplicationContext())
                    .load(storeOwnerImage)
                    .override(500, 0)
                    .into(ivEditProfilePic);
        }
    }

    /**
     * Checks name, gender, contact number and email in that order and stops at the first failure.
     * A missing gender is reported by a snackbar anchored on the female button.
     */
    private boolean checkValidation() {

        /*Validate Name*/
        String fullName = ValidateText.getText(edtEditProfileFullName, getString(R.string.enterName));
        // ValidateText.getText is given the enter-name message; an empty result ends validation.
        if (TextUtils.isEmpty(fullName)) return false;

        // validate gender
        if (!rBtnMale.isChecked() && !rBtnFemale.isChecked()) {
            CommonUtil.snackBarToast(rBtnFemale, getString(R.string.selectGender));
            return false;
        }

        if (!CommonUtil.validContactNumber(EditProfileActivity.this, edtEditProfileContactNo))
            return false;

        /*Validate Contact number*/
        if (!CommonUtil.validContactNumber(EditProfileActivity.this, edtEditProfileContactNo))
            return false;

        /*Validate Email*/
        return ValidateText.isValidEmail(edtEditProfileEmail);
    }

    /**
     * Sends the edited profile as multipart form parts. fullName and gender come from the caller,
     * while contact, country code and email are read from the views here. The progress overlay
     * stays up until a response or a failure arrives.
     */
    private void updateProfileData(String fullName, int gender) {

        showProgress(true, null);

        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();

        // Stays null when no new picture was chosen, and the request then goes out without an
        // image part.
        MultipartBody.Part profileImage = null;
        if (photoFile != null && photoFile.exists()) {
            Log.d(TAG, "editProfileApiCall : " + photoFile.isFile());
            Log.d(TAG, "editProfileApiCall: " + photoFile.getName());
            // photoFile is reassigned to the compressed file, so the later checkAndDeleteFile
            // calls act on that file.
            photoFile = CommonUtil.getCompressFile(this, photoFile);
            RequestBody requestFile =
                    RequestBody.create(photoFile, MediaType.parse("multipart/form-data"));
            // The image is sent under the form field name profile_image, with the file's own name.
            profileImage = MultipartBody.Part.createFormData("profile_image", photoFile.getName(), requestFile);
        }

        String contactNum = edtEditProfileContactNo.getText().toString().trim();
        // The code includes the leading plus, for example +44; onResponse strips it again before
        // saving the code as an int.
        String selectedCountryCodeWithPlus = ccpEditProfile.getSelectedCountryCodeWithPlus();
        String email = edtEditProfileEmail.getText().toString().trim();

        Log.d(TAG, "updateProfileData: "
                + " storeID : " + storeID
                + " storeServiceID : " + storeServiceID
                + " name : " + fullName + " contactNum::" + contactNum
                + " countryCode::" + selectedCountryCodeWithPlus + " email::" + email + " gender : " + gender
        );

        // Each plain value becomes its own text/plain part, and numbers go through String.valueOf,
        // so a store ID of 12 is sent as the text 12.
        RequestBody r_storeID = RequestBody.create(String.valueOf(storeID), MediaType.parse("text/plain"));
        RequestBody r_accessToken = RequestBody.create(accessToken, MediaType.parse("text/plain"));
        RequestBody r_storeServiceID = RequestBody.create(String.valueOf(storeServiceID), MediaType.parse("text/plain"));
        RequestBody r_name = RequestBody.create(fullName, MediaType.parse("text/plain"));
        RequestBody r_gender = RequestBody.create(String.valueOf(gender), MediaType.parse("text/plain"));
        RequestBody r_contactNum = RequestBody.create(contactNum, MediaType.parse("text/plain"));
        RequestBody r_countryCode = RequestBody.create(selectedCountryCodeWithPlus, MediaType.parse("text/plain"));
        RequestBody r_email = RequestBody.create(email, MediaType.parse("text/plain"));

        // Most of these arguments share the RequestBody type, so swapping two of them would still
        // compile; the order must match the editProfile declaration.
        Call<EditProfileModel> call = ApiClient.getApiInterface().editProfile(
                r_storeID, r_accessToken, r_storeServiceID, r_contactNum, r_countryCode, r_email,
                profileImage, "", r_name, r_gender
        );

        // On Android, Retrofit runs the call in the background and delivers both callbacks on the
        // main thread, which is why they can touch views.
        call.enqueue(new Callback<EditProfileModel>() {
            @Override
            public void onResponse(Call<EditProfileModel> call, Response<EditProfileModel> response) {
                Log.d(TAG, "onResponse: " + response);
                // Starts as the generic failure text and is replaced only when a body is parsed,
                // so an HTTP error or an empty body still ends with a message.
                String responseMessage = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    EditProfileModel editProfileModel = response.body();
                    if (editProfileModel != null) {

                        int apiStatus = editProfileModel.getStatus();
                        // The message built from the server's code and text is the one shown
                        // whenever apiStatus does not report success.
                        responseMessage = CommonUtil.getApiMsg(
                                EditProfileActivity.this, editProfileModel.getMessageCode(), editProfileModel.getMessage());

                        Log.d(TAG, "onResponse: " + editProfileModel.toString());

                        if (CommonUtil.apiStatus(EditProfileActivity.this, apiStatus, responseMessage, true)) {

                            // The uploaded temp file is no longer needed once the server has
                            // accepted it.
                            CommonUtil.checkAndDeleteFile(photoFile);

                            int gender = editProfileModel.getProviderGender();
                            String name = editProfileModel.getProviderName();
                            String image = editProfileModel.getProviderProfileImage();
                            String countryCode = editProfileModel.getSelectCountryCode();
                            responseMessage = getString(R.string.editProfileSuccess);

                            MyApp.appPref.setStoreNumber(editProfileModel.getContactNumber());
                            // The server returns the code with a plus sign. substring(1) drops it,
                            // so +44 is stored as 44, the form setProfileData passes to
                            // setCountryForPhoneCode.
                            MyApp.appPref.setCountryCode(Integer.parseInt(countryCode.substring(1)));
                            MyApp.appPref.setStoreEmail(editProfileModel.getEmail());
                            MyApp.appPref.setStoreOwnerGender(gender);
                            MyApp.appPref.setStoreOwnerName(name);
                            MyApp.appPref.setStoreOwnerImage(image);
                            // Refilling from preferences makes the form show exactly what the
                            // server stored, including the new image URL.
                            setProfileData();
                        }
                    }
                }

                // Every path through onResponse reaches this line. The message is the success
                // text, the server's message or the generic failure text.
                showProgress(false, responseMessage);
            }

            @Override
            public void onFailure(Call<EditProfileModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                // Network errors and responses that cannot be converted arrive here and show the
                // generic failure text.
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Shows or hides the full-screen overlay. A snackbar appears only when hiding with a non-null
     * message, so showProgress(false, null) hides it silently.
     */
    private void showProgress(boolean show, String message) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {

            rlProgressbarFull.setVisibility(View.GONE);
            if (message != null) {
                CommonUtil.snackBarToast(tvToolbarTitle, message);
            }
        }
    }

    private void openGallery() {

        // ACTION_PICK on the external images collection; the chosen image's URI comes back as the
        // result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_IMAGE_FROM_GALLERY);
    }

    /**
     * Launches the camera with photoFile as its output target; if photoFile is null, nothing is
     * launched.
     */
    private void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d(TAG, "openCamera: ");

        if (photoFile != null) {
            Log.d(TAG, "Photo file not null ==>> " + photoFile);
            // The authority string has to match the app's FileProvider declaration.
            photoURI = FileProvider.getUriForFile(EditProfileActivity.this,
                    "com.fenralor.store.provider", photoFile);
            Log.d(TAG, "openCamera: " + photoURI);

            Bundle intentBundle = new Bundle();
            // Because EXTRA_OUTPUT is set, the camera writes the full image to photoFile, and
            // onActivityResult reads it from photoURI rather than from the result intent.
            if (photoURI != null) intentBundle.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            else intentBundle.putParcelable(MediaStore.EXTRA_OUTPUT, null);

            takePictureIntent.putExtras(intentBundle);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_FROM_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);

        if (requestCode == REQUEST_IMAGE_FROM_GALLERY) {    // select picture Gallery

            openCloseSelectCameraGalleryBs();

            if (resultCode == RESULT_OK) {

                Uri selectedImageUri = data.getData();
                // A progress animation fills the view while the picked image decodes.
                Glide.with(getApplicationContext())
                        .load(R.drawable.gif_progress)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivEditProfilePic);

                // Both caches are skipped, so each pick is decoded fresh rather than served from
                // Glide's cache.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.store_user)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // The decoded bitmap is shown and written into photoFile, which is
                                // what updateProfileData uploads; the gallery URI itself is never
                                // sent.
                                Glide.with(getApplicationContext())
                                        .load(resource)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(ivEditProfilePic);

                                CommonUtil.saveBitmapToFile(photoFile, resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }

        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA) { // select picture camera

            openCloseSelectCameraGalleryBs();

            if (resultCode == RESULT_OK) {

                // The camera wrote into photoFile, so loading photoURI shows the captured image.
                // Caching is off because the same URI can hold a newer capture.
                Glide.with(getApplicationContext())
                        .load(photoURI)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.store_user)
                        .into(ivEditProfilePic);

            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture leaves the temp file unused, so it is handed to
                // checkAndDeleteFile.
                CommonUtil.checkAndDeleteFile(photoFile);
            }

        } else if (requestCode == Constant.SETTING_CODE) {
            // Coming back from the settings screen retries the permission request, so a newly
            // granted set opens the chooser.
            requestStorageAndCameraPermission();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                bottomSheet.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes any temp image still held to checkAndDeleteFile when the screen goes away.
        CommonUtil.checkAndDeleteFile(photoFile);
    }
}
