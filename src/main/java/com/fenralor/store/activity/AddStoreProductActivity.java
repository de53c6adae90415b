/*
 * Loads a product form from the add/edit api for the store saved in MyApp.appPref, lets the user
 * fill or change it, and posts everything back as one multipart update. Control runs from onCreate
 * through getIntentData to callAddEditProductApi, whose response reaches setData; setData sets
 * serviceCatId, builds the four row adapters (sizes, categories, options, toppings) and, in edit
 * mode, fills them through setProductData. The spinner listeners write pCatId, pStatus and
 * discountSpnPos, and the date picker writes startDateTime and endDateTime; prepareSubmitData
 * reads all of these after checkValidation passes. photoFile is a temporary image shared by the
 * camera and gallery paths, the upload and onDestroy. serviceCatId decides which sections show and
 * whether the name and price are mirrored into size rows.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterAddProductCategory;
import com.fenralor.store.adapters.AdapterAddProductOption;
import com.fenralor.store.adapters.AdapterAddProductSize;
import com.fenralor.store.adapters.AdapterAddProductTopping;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.models.product.AddEditProduct;
import com.fenralor.store.models.product.CategoryListItem;
import com.fenralor.store.models.product.OptionItem;
import com.fenralor.store.models.product.OptionsListItem;
import com.fenralor.store.models.product.ProductCategoriesItem;
import com.fenralor.store.models.product.ProductDetails;
import com.fenralor.store.models.product.ServiceCategory;
import com.fenralor.store.models.product.SizeListItem;
import com.fenralor.store.models.product.ToppingsItem;
import com.fenralor.store.models.product.ToppingsListItem;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.Constant;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Using to add or edit store products.
 */
public class AddStoreProductActivity extends AppCompatActivity {
    private static final String TAG = "addStoreProductActivity";
    /**
     * Request code that onActivityResult matches to send a camera result down its own branch; it
     * only has to differ from the gallery code and Constant.SETTING_CODE.
     */
    private static final int REQUEST_IMAGE_FROM_CAMERA = 6578;
    /**
     * Request code that marks a gallery pick in onActivityResult.
     */
    private static final int REQUEST_IMAGE_FROM_GALLERY = 6579;
    @BindView(R.id.et_product_name)
    AppCompatEditText etProductName;
    @BindView(R.id.et_product_desc)
    AppCompatEditText etProductDesc;
    @BindView(R.id.et_product_stock)
    AppCompatEditText etProductStock;
    @BindView(R.id.et_product_price)
    AppCompatEditText etProductPrice;
    @BindView(R.id.et_weight)
    AppCompatEditText etWeight;
    @BindView(R.id.et_product_start_date_txt)
    AppCompatTextView etProductStartDateTxt;
    @BindView(R.id.et_product_end_date_txt)
    AppCompatTextView etProductEndDateTxt;
    @BindView(R.id.spn_product_cat)
    Spinner spnProductCat;
    @BindView(R.id.spn_product_status)
    Spinner spnProductStatus;
    @BindView(R.id.spn_discount_type)
    Spinner spnDiscountType;
    @BindView(R.id.et_discount_amount)
    TextInputEditText etDiscountAmount;
    @BindView(R.id.tv_product_stock_txt)
    AppCompatTextView tvProductStockTxt;
    @BindView(R.id.tv_product_weight_txt)
    AppCompatTextView tvProductWeightTxt;
    @BindView(R.id.iv_product_img)
    AppCompatImageView ivProductImg;
    @BindView(R.id.cl_product_size_main)
    ConstraintLayout clProductSizeMain;
    @BindView(R.id.cl_product_cat_main)
    ConstraintLayout clProductCatMain;
    @BindView(R.id.cl_product_topping_main)
    ConstraintLayout clProductToppingMain;
    @BindView(R.id.cl_product_option_main)
    ConstraintLayout clProductOptionMain;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rBtn_veg)
    RadioButton rBtnVeg;
    @BindView(R.id.rBtn_nonveg)
    RadioButton rBtnNonVeg;
    @BindView(R.id.cl_main_type)
    ConstraintLayout clMainType;
    @BindView(R.id.rv_product_cat)
    RecyclerView rvProductCat;
    @BindView(R.id.rv_product_option)
    RecyclerView rvProductOption;
    @BindView(R.id.rv_product_size)
    RecyclerView rvProductSize;
    @BindView(R.id.rv_product_topping)
    RecyclerView rvProductTopping;
    /**
     * The four row adapters stay null until the first api response reaches setData, which creates
     * them in a fixed order.
     */
    private AdapterAddProductOption adapterAddProductOption;
    private AdapterAddProductTopping adapterAddProductTopping;
    private AdapterAddProductSize adapterAddProductSize;
    private AdapterAddProductCategory adapterAddProductCategory;
    /**
     * The category list last reported by the category adapter's callback; the option and topping
     * add buttons pass it back to setCategoryList so new rows get current pickers.
     */
    private List<CategoryListItem> categoryListItems = new ArrayList<>();
    /**
     * Product details from the load response, set even in add mode; prepareSubmitData sends its id
     * when it is non-null and 0 otherwise.
     */
    private ProductDetails productDetails;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.view_bottom_sheet_bg_DS)
    View viewBottomSheetBg;
    /**
     * Spinner labels; productCatIds holds the matching ids at the same positions.
     */
    private List<String> productCat = new ArrayList<>();
    private List<Integer> productCatIds = new ArrayList<>();
    private List<String> productStatus = new ArrayList<>();
    private List<String> productDiscountType = new ArrayList<>();
    private BottomSheetBehavior sheetBehavior;
    /**
     * Discount window in "yyyy-MM-dd HH:mm:ss" form, sent as is on submit; an empty string means
     * not chosen, which checkValidation rejects once a discount is set.
     */
    private String startDateTime = "", endDateTime = "";
    /**
     * simpleDateTimeFormat parses stored strings, simpleDateFormat renders them for display, and
     * mFormatter turns picker results into the stored form; mFormatter and simpleDateTimeFormat
     * share a pattern but use different locales.
     */
    private SimpleDateFormat simpleDateFormat,simpleDateTimeFormat,mFormatter;
    /**
     * Product id from the intent, 0 when absent; it is only passed to the load api, while the id
     * sent on save comes from productDetails.
     */
    private int pID = 0;
    /**
     * Stays 0 until a response carries a service category; the values 5 and 6 switch on the size,
     * option, topping and category sections and the name/price mirroring.
     */
    private int serviceCatId = 0;
    /**
     * Category id picked in the spinner, written by its listener and sent as the product category
     * on submit.
     */
    private int pCatId = 0;
    /**
     * True only when the intent did not ask for edit mode; the name and price watchers copy into
     * size rows only while this holds.
     */
    private boolean isAdd = true;
    /**
     * Tells the shared picker listener which of the two date fields the picked value belongs to.
     */
    private boolean isStartClick = false;
    private boolean isEdit = false;
    /**
     * Raw discount spinner position, sent unchanged as the discount type: 0 is the prompt (no
     * discount), 1 amount, 2 percentage, matching the mapping in setProductData.
     */
    private int discountSpnPos = 0;
    /**
     * 1 for active, 0 otherwise; starts at 1 because spinner position 0 is the activate label.
     */
    private int pStatus = 1;
    /**
     * URL of the image already on the product, set when edit data loads.
     */
    private String productImage;
    /**
     * Temporary image file, created on each camera or gallery click; uploaded on save if it
     * exists, and deleted on a successful save, a cancelled capture and onDestroy.
     */
    private File photoFile;
    /**
     * Content URI from FileProvider for photoFile, given to the camera as its output target and
     * loaded into the preview on success.
     */
    private Uri photoURI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before getIntentData, because the load callback and the listeners
        // touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_store_product);
        ButterKnife.bind(this);
        // Starts the load request; Retrofit delivers its callback on the main thread after
        // onCreate returns, so the spinner adapters built below exist before setProductData
        // selects positions in them.
        getIntentData();

        // Writes picker dates in the same pattern the api returns, so getFormatedDate can parse
        // both.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        setSelectCameraGalleryBs();
        setProductStatus();
        setProductDiscountType();
        setAllListners();
    }

    /**
     * Used to set all listeners.
     */
    private void setAllListners() {
        // Fires when the adapter is set and on each selection, so pCatId takes the first
        // category's id as soon as the list loads.
        spnProductCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is read only for the log line below.
                String text = parent.getItemAtPosition(position).toString();
                // The position indexes productCatIds, which setProductCategory fills in the same order
                // as the spinner labels. The two lists must stay in step or the wrong id is
                // picked.
                pCatId = productCatIds.get(position);
                Log.d(TAG, "onItemSelected: ============Cat " + text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 maps to status 1 and any other position to 0, the reverse of how
        // setProductData selects the spinner from a loaded status.
        spnProductStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The returned label is not used; only the position matters.
                parent.getItemAtPosition(position).toString();
                if (position == 0) {
                    pStatus = 1;
                } else {
                    pStatus = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnDiscountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = parent.getItemAtPosition(position).toString();
                // Kept as a position, not as a label; checkValidation and prepareSubmitData both
                // work from this number.
                discountSpnPos = position;

                Log.d(TAG, "onItemSelected: ============Discount " + text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the product name into the size rows while the user types.
        etProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, "onTextChanged: " + isAdd);
                Log.d(TAG, "onTextChanged: " + serviceCatId);
                Log.d(TAG, "onTextChanged: " + charSequence.toString());
                // In add mode for service category 5 or 6, every keystroke sends the new name with
                // the current price to the size adapter, passing true where the price watcher
                // passes false. In edit mode setText in setProductData does not reach this branch
                // because isAdd is false.
                if (isAdd && (serviceCatId == 5 || serviceCatId == 6)) {
                    String price = etProductPrice.getText().toString();
                    adapterAddProductSize.addItem(charSequence.toString(), price,true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same mirroring for the price, sending the current name with the new text and
                // false as the third argument.
                if (isAdd && (serviceCatId == 5 || serviceCatId == 6)) {
                    String prdName = etProductName.getText().toString();
                    adapterAddProductSize.addItem(prdName, charSequence.toString(),false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * This method used for get intent data.
     */
    private void getIntentData() {
        // Missing extras give product_id 0 and product_edit false, so a bare launch opens in add
        // mode.
        Intent intent = getIntent();
        pID = intent.getIntExtra("product_id", 0);
        isEdit = intent.getBooleanExtra("product_edit", false);
        isAdd = !isEdit;
        // Both formatters are created here, before the request below, because its callback can
        // reach getFormatedDate through setProductData.
        simpleDateTimeFormat=new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" , Locale.US );
        simpleDateFormat=new SimpleDateFormat( "EEE, MMM d yyyy HH:mm:ss" , Locale.US );
        // The load runs in add mode too, with pID 0; the response still supplies the categories,
        // service category and lists that build the form.
        callAddEditProductApi(pID);
    }

    /**
     * This method used for call add edit product api.
     */
    private void callAddEditProductApi(int pID) {

        // Store id, access token and store service id all come from saved app preferences; the
        // save request sends the same three.
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        // The full-screen progress covers the form until the response is handled.
        showProgress(true, "");

        Log.d(TAG, "getProductList:  storeID : " + storeID +
                " productID : " + pID +
                " storeServiceID : " + storeServiceID);

        Call<AddEditProduct> addEditProductCall =
                ApiClient.getApiInterface().addEditProduct(storeID, accessToken,
                        storeServiceID, pID);
        addEditProductCall.enqueue(new Callback<AddEditProduct>() {
            @Override
            public void onResponse(Call<AddEditProduct> call,
                                   Response<AddEditProduct> response) {
                // Only 2xx responses are read; others show the server error string.
                if (response.isSuccessful()) {
                    AddEditProduct body = response.body();
                    if (body != null) {
                        int status = body.getStatus();
                        String msg = CommonUtil.getApiMsg(AddStoreProductActivity.this,
                                body.getMessageCode(), body.getMessage());
                        // The form is filled only when CommonUtil.apiStatus accepts the status;
                        // otherwise the api message is shown as the progress hides.
                        if (CommonUtil.apiStatus(AddStoreProductActivity.this, status,
                                msg, true)) {
                            // setData runs before the progress is hidden so the form appears
                            // already filled.
                            setData(body);

                            showProgress(false, "");
                        } else {
                            showProgress(false, msg);
                        }
                    }

                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<AddEditProduct> call, Throwable t) {
                // Network or conversion failures land here and show the generic failure string.
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * This method used for set data in ui from api response.
     *
     * @param body body of api response.
     */
    private void setData(AddEditProduct body) {
        // The category spinner is filled first so setProductData can select an index in it later.
        setProductCategory(body.getProductCategories());
        ServiceCategory serviceCategory = body.getServiceCategory();
        // Without a service category, serviceCatId keeps its earlier value, 0 on first load, and
        // neither branch below changes the layout.
        if (serviceCategory != null) {
            serviceCatId = serviceCategory.getId();
        }
        Log.d(TAG, "setData: ======================= " + serviceCatId);
        // Category 5 shows the type radio group, hides weight and stock, and shows all four row
        // sections; checkValidation then skips the stock check for this category.
        if (serviceCatId == 5) {
            clMainType.setVisibility(View.VISIBLE);
            tvProductWeightTxt.setVisibility(View.GONE);
            etWeight.setVisibility(View.GONE);
            tvProductStockTxt.setVisibility(View.GONE);
            etProductStock.setVisibility(View.GONE);
            clProductToppingMain.setVisibility(View.VISIBLE);
            clProductOptionMain.setVisibility(View.VISIBLE);
            clProductSizeMain.setVisibility(View.VISIBLE);
            clProductCatMain.setVisibility(View.VISIBLE);
        } else if (serviceCatId == 6) {
            clMainType.setVisibility(View.GONE);
            tvProductWeightTxt.setVisibility(View.GONE);
            etWeight.setVisibility(View.GONE);

            etProductStock.setText("0");
            etProductStock.setAlpha(0.30f);
            etProductStock.setClickable(false);
            etProductStock.setFocusable(false);
            clProductToppingMain.setVisibility(View.VISIBLE);
            clProductOptionMain.setVisibility(View.VISIBLE);
            clProductSizeMain.setVisibility(View.VISIBLE);
            clProductCatMain.setVisibility(View.VISIBLE);
        }
        // Must precede setUpProductCategoryAdapter, which registers the stock-sum callback on
        // adapterAddProductSize and would hit a null reference if the size adapter were not yet
        // built.
        setUpProductSizeAdapter(serviceCatId);
        setUpProductCategoryAdapter();
        setUpProductOptionAdapter();
        setUpProductToppingAdapter();
        // Kept even when not editing. Whenever it is non-null, prepareSubmitData sends its id with
        // the spinner's category choice.
        productDetails = body.getProductDetails();

        // setProductData relies on all four adapters built above.
        if (isEdit) {
            setProductData(body);
        }
    }

    /**
     * This method used for set product data.
     *
     * @param body body of api response.
     */
    private void setProductData(AddEditProduct body) {
        // These locals shadow the fields of the same name; the loaded productDetails must be
        // non-null here, as its getters are called without a check.
        ServiceCategory serviceCategory = body.getServiceCategory();
        ProductDetails productDetails = body.getProductDetails();
        int amount = productDetails.getAmount();
        int productCateId = productDetails.getProductCateId();
        String sDescription = productDetails.getDescription();
        String sName = productDetails.getName();
        int productWeight = productDetails.getProductWeight();
        int discountAmount = productDetails.getDiscountAmount();
        productDetails.getStoreId();
        int foodType = productDetails.getFoodType();
        String sPimage = productDetails.getImage();
        productDetails.getId();
        int totalStockSize = productDetails.getTotalStockSize();
        int status = productDetails.getStatus();
        int discountType = productDetails.getDiscountType();
        String discountStartDateTime = productDetails.getDiscountStartDateTime();
        String discountExpiryDateTime = productDetails.getDiscountExpiryDateTime();

        // Null or empty dates become "", so an unset discount window reads as unset in
        // checkValidation.
        if (!TextUtils.isEmpty(discountStartDateTime)) {
            startDateTime = discountStartDateTime;
        } else {
            startDateTime = "";
        }
        if (!TextUtils.isEmpty(discountExpiryDateTime)) {
            endDateTime = discountExpiryDateTime;
        } else {
            endDateTime = "";
        }

        // The spinner list was built from this same list in the same order, so index i here is the
        // spinner position; if no id matches, the spinner keeps its default and pCatId the first
        // category's id.
        List<ProductCategoriesItem> productCategories = body.getProductCategories();
        for (int i = 0; i < productCategories.size(); i++) {
            if (productCateId == productCategories.get(i).getId()) {
                // The listener then updates pCatId to this category's id.
                spnProductCat.setSelection(i);
                break;
            }
        }

        etProductName.setText(sName);
        etProductDesc.setText(sDescription);
        // Numbers become text by concatenation, e.g. a stock of 25 becomes "25"; a missing weight
        // would show as "0".
        etProductStock.setText(totalStockSize + "");
        etWeight.setText(productWeight + "");
        Log.d(TAG, "setProductData: ====================" + sPimage);
        if (!TextUtils.isEmpty(sPimage)) {
            // Loads the existing image so the preview has a drawable, which lets the image check
            // in checkValidation pass without a new upload.
            Glide.with(getApplicationContext()).load(sPimage).override(500,0).into(ivProductImg);
            productImage = sPimage;
        }

        // Food type 1 checks the veg button, 2 the non-veg one; any other value leaves both as
        // they are.
        if (foodType == 1) {
            //Veg
            rBtnVeg.setChecked(true);
        } else if (foodType == 2) {
            //Non-Veg
            rBtnNonVeg.setChecked(true);
        }
        etProductPrice.setText(amount + "");
        Log.d(TAG, "setProductData: ==================== " + status);
        // Status 0 selects position 1 and status 1 selects position 0; the spinner listener maps
        // back, so pStatus ends equal to the loaded status.
        if (status == 0) {
            //DE-ACTIVATE
            spnProductStatus.setSelection(1);
        } else if (status == 1) {
            //ACTIVATE
            spnProductStatus.setSelection(0);
        }

        Log.d(TAG, "setProductData: =================== " + discountType);
        Log.d(TAG, "setProductData: =================== " + spnDiscountType);
        // Discount types 1 and 2 select the same positions, so discountSpnPos and the sent
        // discount type end equal to the loaded type; any other value leaves position 0.
        if (discountType == 1) {
            //IN-AMOUNT
            spnDiscountType.setSelection(1);
        } else if (discountType == 2) {
            //IN-PERCENTAGE
            spnDiscountType.setSelection(2);
        }
        // A zero amount leaves the field empty, so with no type chosen the discount checks in
        // checkValidation pass.
        if (discountAmount > 0) {
            etDiscountAmount.setText(discountAmount + "");
        }

        if (!TextUtils.isEmpty(discountStartDateTime)) {
            // The stored form is shown in the display pattern, e.g. "yyyy-MM-dd HH:mm:ss" text
            // becomes "EEE, MMM d yyyy HH:mm:ss".
            etProductStartDateTxt.setText(getFormatedDate(discountStartDateTime));
        }

        if (!TextUtils.isEmpty(discountExpiryDateTime)) {
            etProductEndDateTxt.setText(getFormatedDate(discountExpiryDateTime));
        }

        List<CategoryListItem> categoryList = body.getCategoryList();
        List<SizeListItem> sizeList = body.getSizeList();
        List<ToppingsListItem> toppingsList = body.getToppingsList();
        List<OptionsListItem> optionsList = body.getOptionsList();

        Log.d(TAG, "setProductData: =========================categoryList " + categoryList);
        Log.d(TAG, "setProductData: =========================sizeList " + sizeList);
        Log.d(TAG, "setProductData: =========================toppingsList " + toppingsList);
        Log.d(TAG, "setProductData: =========================optionsList " + optionsList);
        // The no-argument addItem is called once per saved size before updateData hands over the
        // saved list; the other three lists follow the same sequence below.
        if (sizeList != null && sizeList.size() > 0) {
            for (int i = 0; i < sizeList.size(); i++) {
                adapterAddProductSize.addItem();
            }
            adapterAddProductSize.updateData(sizeList);
        } else {
            // With no saved sizes, categories 5 and 6 get one size row seeded from the name and
            // price just set above.
            Log.d(TAG, "setProductData: =========================serviceCategory " + serviceCategory);
            if (serviceCategory != null) {
                // A local copy read from this response; it shadows the field but holds the same id
                // set in setData.
                int serviceCatId = serviceCategory.getId();
                Log.d(TAG, "setProductData: =========================serviceCatId " + serviceCatId);
                if (serviceCatId == 5 || serviceCatId == 6) {
                    String pPrice = etProductPrice.getText().toString();
                    String pName = etProductName.getText().toString();
                    adapterAddProductSize.addItem(pName, pPrice,true);
                    adapterAddProductSize.notifyDataSetChanged();
                }
            }
        }

        // Unlike sizeList, these three lists are used without a null check, so the edit response
        // must carry them.
        for (int i = 0; i < categoryList.size(); i++) {
            adapterAddProductCategory.addItem();
        }
        for (int i = 0; i < toppingsList.size(); i++) {
            adapterAddProductTopping.addItem();
        }
        for (int i = 0; i < optionsList.size(); i++) {
            adapterAddProductOption.addItem();
        }

        adapterAddProductCategory.updateData(categoryList);
        adapterAddProductOption.updateData(optionsList);
        adapterAddProductTopping.updateData(toppingsList);
    }

    /**
     * set bottom sheet to select camera or gallery.
     */
    private void setSelectCameraGalleryBs() {
        // BottomSheetBehavior.from needs bottomSheet to sit in a CoordinatorLayout with a
        // bottom-sheet behavior, or it throws.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newstate) {
                Log.d(TAG, "onStateChanged: newState::" + newstate);
                // The dim backdrop is removed only once the sheet settles collapsed.
                if (newstate == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewBottomSheetBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // The backdrop fades with the slide offset, from 0 when collapsed to 1 when fully
                // expanded.
                viewBottomSheetBg.setVisibility(View.VISIBLE);
                viewBottomSheetBg.setAlpha(slideOffset);
            }
        });
    }

    /**
     * open or close bottom sheet to select camera or gallery.
     */
    private void openCloseSelectCameraGalleryBs() {
        // Toggles: a collapsed sheet expands, and any other state, expanded or mid-drag,
        // collapses.
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                // Posting defers the state change until the sheet has been laid out.
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            } else {
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
    }


    /**
     * Fills the product category spinner.
     *
     * @param response product categories from the api.
     */
    private void setProductCategory(List<ProductCategoriesItem> response) {
        // add(i, ...) appends here, because both lists start empty and are filled only once per
        // load. productCat and productCatIds keep matching positions.
        for (int i = 0; i < response.size(); i++) {
            productCat.add(i, response.get(i).getName());
            productCatIds.add(i, response.get(i).getId());
        }
        // The adapter is backed by productCat, so its positions match productCatIds.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productCat);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnProductCat.setAdapter(arrayAdapter);
    }

    /**
     * This method used for set Product Status .
     */
    private void setProductStatus() {
        // Position order is what both the status listener and setProductData depend on.
        productStatus.add(0, getString(R.string.activate));
        productStatus.add(1, getString(R.string.deactivate));

        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productStatus);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnProductStatus.setAdapter(arrayAdapter);
    }

    /**
     * Fills the discount type spinner.
     */
    private void setProductDiscountType() {
        // Position 0 is only a prompt; checkValidation treats it as no discount.
        productDiscountType.add(0, getString(R.string.choose_product_discount_type));
        productDiscountType.add(1, getString(R.string.discount_in_amount));
        productDiscountType.add(2, getString(R.string.discount_in_per));

        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productDiscountType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDiscountType.setAdapter(arrayAdapter);
    }


    private void setUpProductSizeAdapter(int serviceCatId) {
        // The adapter gets serviceCatId, so it must be built after setData has read the service
        // category.
        adapterAddProductSize = new AdapterAddProductSize(this, serviceCatId);
        rvProductSize.setLayoutManager(new LinearLayoutManager(this));
        rvProductSize.setHasFixedSize(true);
        rvProductSize.setAdapter(adapterAddProductSize);
        // In add mode for categories 5 and 6, one blank size row is added; in edit mode
        // setProductData adds the rows instead.
        if ((serviceCatId == 5
                || serviceCatId == 6)
                && !isEdit) {
            adapterAddProductSize.addItem();
        }
    }

    private void setUpProductCategoryAdapter() {
        adapterAddProductCategory = new AdapterAddProductCategory(this);
        rvProductCat.setLayoutManager(new LinearLayoutManager(this));
        rvProductCat.setHasFixedSize(true);
        rvProductCat.setAdapter(adapterAddProductCategory);

        // Each time the category adapter reports its rows, the option and topping pickers are
        // rebuilt from them.
        adapterAddProductCategory.setOnCallback(new AdapterAddProductCategory.CallBackMethods() {
            @Override
            public void callback(List<CategoryListItem> categoryListItems) {
                Log.d(TAG, "setUpProductCategoryAdapter:============ " + categoryListItems);
                setCategoryList(categoryListItems);
            }
        });

        // Total stock is the sum of the stock sizes of all sizes.
        adapterAddProductSize.setOnCallback(sizeListItems -> {
            // Recomputed from every row each time the size adapter reports, so editing one row
            // replaces the whole total.
            double finalValue=0;
            for (int i = 0; i < sizeListItems.size(); i++) {
                String stockSize = sizeListItems.get(i).getStockSize();
                if (!TextUtils.isEmpty(stockSize)) {
                    // Each stock size is parsed as a double and summed as one; the total is
                    // shown as a whole number, as the product holds it. Non-numeric text throws
                    // NumberFormatException.
                    finalValue += Double.parseDouble(stockSize);
                }
            }
            // The cast truncates: rows with "2" and "3.5" sum to 5.5 and show "5".
            etProductStock.setText("" + (int) finalValue);
        });
    }

    /**
     * Rebuilds the category choices for the option and topping rows. Type 1 names go to options,
     * type 2 names go to toppings, and empty names and other types are skipped. Each picker's id
     * list holds the ids in the same order as its names.
     */
    private void setCategoryList(List<CategoryListItem> categoryListItems) {
        // Each picker gets two parallel lists, labels and ids, whose positions must match.
        ArrayList<String> catStrings = new ArrayList<>();
        ArrayList<Integer> catIds = new ArrayList<>();
        ArrayList<String> catStringsToppings = new ArrayList<>();
        ArrayList<Integer> catIdsToppings = new ArrayList<>();
        Log.d(TAG, "setCategoryList: =============categoryListItems " + categoryListItems);
        if (categoryListItems != null && categoryListItems.size() > 0) {
            for (int i = 0; i < categoryListItems.size(); i++) {
                CategoryListItem categoryListItem = categoryListItems.get(i);
                Log.d(TAG, "setCategoryList: =============i " + i);
                if (categoryListItem != null) {
                    // The prompt with id 0 is inserted at index 0 when the first item is handled,
                    // so the ids start at 0. For rows {type 1, "Sauce", id 7} and {type 2,
                    // "Cheese", id 9}, options get ["select", "Sauce"] with [0, 7] and toppings
                    // get ["select", "Cheese"] with [0, 9].
                    if (i == 0) {
                        catStrings.add(0, getString(R.string.select_category));
                        catStringsToppings.add(0, getString(R.string.select_category));
                        catIds.add(0, 0);
                        catIdsToppings.add(0, 0);
                    }
                    String cAddName = categoryListItem.getName();
                    Log.d(TAG, "setCategoryList: =============name " + cAddName);
                    int type = categoryListItem.getType();
                    if (type == 1) {
                        Log.d(TAG, "setCategoryList: =============isMultiChoice " + type);
                        if (!TextUtils.isEmpty(cAddName)) {
                            catStrings.add(categoryListItem.getName());
                            catIds.add(categoryListItem.getId());
                        }
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(cAddName)) {
                            catStringsToppings.add(categoryListItem.getName());
                            catIdsToppings.add(categoryListItem.getId());
                        }
                    }
                }
            }
        } else {
            // A null or empty list still gives each picker the prompt with id 0.
            catStrings.add(0, getString(R.string.select_category));
            catStringsToppings.add(0, getString(R.string.select_category));
            catIds.add(0, 0);
            catIdsToppings.add(0, 0);
        }
        Log.d(TAG, "setCategoryList: =============catStrings " + catStrings);
        Log.d(TAG, "setCategoryList: =============catStringsToppings " + catStringsToppings);
        // Stored even when null so the add buttons can rebuild the pickers from it later.
        this.categoryListItems = categoryListItems;
        adapterAddProductOption.updateCatList(catStrings, catIds);
        adapterAddProductTopping.updateCatList(catStringsToppings, catIdsToppings);
    }

    private void setUpProductOptionAdapter() {
        adapterAddProductOption = new AdapterAddProductOption(this);
        rvProductOption.setLayoutManager(new LinearLayoutManager(this));
        rvProductOption.setHasFixedSize(true);
        rvProductOption.setAdapter(adapterAddProductOption);
    }

    private void setUpProductToppingAdapter() {
        adapterAddProductTopping = new AdapterAddProductTopping(this);
        rvProductTopping.setLayoutManager(new LinearLayoutManager(this));
        rvProductTopping.setHasFixedSize(true);
        rvProductTopping.setAdapter(adapterAddProductTopping);
    }


    @OnClick({R.id.et_product_start_date_txt, R.id.et_product_end_date_txt,
            R.id.iv_toolbar_back, R.id.tv_save, R.id.tv_add_product_cat, R.id.btnPicSelectFromCamera
            , R.id.tv_add_product_option, R.id.tv_add_product_size, R.id.btnPicSelectFromGallery, R.id.tv_upload, R.id.tv_add_product_topping})
    public void onClick(View view) {
        // Every id listed in the OnClick annotation lands in one of these cases.
        switch (view.getId()) {

            case R.id.tv_upload:
                // The camera/gallery sheet opens only after the permission request reports all
                // three granted.
                requestStorageAndCameraPermission();
                break;

            case R.id.btnPicSelectFromCamera:
                // A temp file is prepared before the camera starts, because openCamera does
                // nothing when photoFile is null.
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openCamera();
                break;

            case R.id.btnPicSelectFromGallery:
                // The gallery path also needs the temp file, because onActivityResult writes the
                // picked bitmap into it for upload.
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openGallery();
                break;

            case R.id.et_product_start_date_txt:
                // The flag decides which field the picker listener fills.
                isStartClick = true;
                showDateTimePicker();
                break;

            case R.id.et_product_end_date_txt:
                isStartClick = false;
                showDateTimePicker();
                break;

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.tv_save:
                // Nothing is sent unless every check passes.
                if (checkValidation()) {
                    prepareSubmitData();
                }
                break;

            case R.id.tv_add_product_cat:
                Log.d(TAG, "onClick: ========================");
                if (adapterAddProductCategory != null) {
                    // Focusable is set before the row is added, and the same order is used for the
                    // other row types.
                    adapterAddProductCategory.setFocusable(true);
                    adapterAddProductCategory.addItem();

                }
                break;

            case R.id.tv_add_product_option:
                if (adapterAddProductOption != null) {
                    adapterAddProductOption.setFocusable(true);
                    adapterAddProductOption.addItem();
                    // Reapplies the stored category list so the new option row gets the current
                    // picker labels and ids.
                    setCategoryList(categoryListItems);
                }
                break;

            case R.id.tv_add_product_size:
                if (adapterAddProductSize != null) {
                    adapterAddProductSize.setFocusable(true);
                    adapterAddProductSize.addItem();
                }
                break;

            case R.id.tv_add_product_topping:
                if (adapterAddProductTopping != null) {
                    adapterAddProductTopping.setFocusable(true);
                    adapterAddProductTopping.addItem();
                    setCategoryList(categoryListItems);
                }
                break;
        }
    }

    private void showDateTimePicker() {
        // Sets the process-wide default locale from the configuration; the formatters here use
        // fixed locales, so they are not affected.
        Locale.setDefault(getResources().getConfiguration().locale);
        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        calendar.getTime();
        // Opens at the current moment with a 12-hour clock; the choice reaches listener.
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(new Date())
                .setIs24HourTime(false)
                .build()
                .show();
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            Calendar.getInstance().getTime();

            // The picked moment is stored in the api pattern and shown in the display pattern,
            // both through mFormatter and getFormatedDate.
            if (isStartClick) {
                startDateTime = mFormatter.format(date);
                etProductStartDateTxt.setText(getFormatedDate(startDateTime));
            } else {
                endDateTime = mFormatter.format(date);
                etProductEndDateTxt.setText(getFormatedDate(endDateTime));
            }
            Log.d(TAG, "onDateTimeSet: " + startDateTime);
            Log.d(TAG, "onDateTimeSet: " + isStartClick);
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {
            Log.d(TAG, "onDateTimeCancel: Cancelled");
        }
    };

    private String getFormatedDate(String sDate) {
        String strDate="";
        // Empty or null input gives "", and so does text that fails to parse.
        if(TextUtils.isEmpty(sDate)){
            return strDate;
        }
        try {
            // Parses with the same pattern mFormatter writes, so picker values and api values both
            // parse.
            Date date=simpleDateTimeFormat.parse(sDate);
            strDate=simpleDateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    private void prepareSubmitData() {
        showProgress(true, "");
        // Each row list is turned into a JSON string and sent as a text field.
        String finalProductSizeData = getProductSizeData();
        String finalProductCategoryData = getProductCategoryData();
        String finalProductOptionData = getProductOptionData();
        String finalProductToppingsData = getProductToppingsData();

        String price = etProductPrice.getText().toString();
        double pPrice = 0.0;
        if (!TextUtils.isEmpty(price)) {
            // Non-numeric price text throws NumberFormatException; checkValidation only ensures it
            // is not empty. A price of "12" is sent as "12.0".
            pPrice = Double.parseDouble(price);
        }

        String sName = etProductName.getText().toString();

        int productID = 0;
        if (productDetails != null) {
            // When product details are present, their id is sent; the category stays the spinner
            // choice held in pCatId, preselected to the product's own when it loads.
            productID = productDetails.getId();
        }
        // Defaults to 1 when neither radio button is checked, as in category 6 where the type
        // group is hidden.
        int foodType = 1;
        if (rBtnVeg.isChecked()) {
            foodType = 1;
        } else if (rBtnNonVeg.isChecked()) {
            foodType = 2;
        }

        MultipartBody.Part body = null;
        // An image part is added only when a new file exists; editing without a new picture sends
        // a null part.
        if (photoFile != null && photoFile.exists()) {
            Log.d(TAG, "editProfileApiCall : " + photoFile.isFile());
            Log.d(TAG, "editProfileApiCall: " + photoFile.getName());
            // The reference is swapped for the compressed file, so a later delete acts on that
            // file.
            photoFile = CommonUtil.getCompressFile(this, photoFile);

            // OkHttp's RequestBody.create(File, MediaType) streams the file; the part is named
            // "product_image".
            RequestBody requestBody = RequestBody.create(photoFile, MediaType.parse("multipart/form-data"));
            body = MultipartBody.Part.createFormData("product_image", photoFile.getName(), requestBody);
        }
        Log.d(TAG, "prepareSubmitData: ==================================" + photoFile);
        Log.d(TAG, "prepareSubmitData: ==================================" + isEdit);
        Log.d(TAG, "prepareSubmitData: ==================================" + body);
        // Every scalar field goes as a plain-text part; the store id, token and service id are
        // read again from preferences.
        RequestBody rStoreID = RequestBody.create(String.valueOf(MyApp.appPref.getStoreID()), MediaType.parse("text/plain"));
        RequestBody rAccessToken = RequestBody.create(MyApp.appPref.getAccessToken(), MediaType.parse("text/plain"));
        RequestBody rStoreServiceID = RequestBody.create(String.valueOf(MyApp.appPref.getStoreServiceID()), MediaType.parse("text/plain"));
        RequestBody rProductID = RequestBody.create(String.valueOf(productID), MediaType.parse("text/plain"));
        RequestBody rServiceCatId = RequestBody.create(String.valueOf(serviceCatId), MediaType.parse("text/plain"));
        RequestBody rName = RequestBody.create(sName, MediaType.parse("text/plain"));
        RequestBody rProductCatId = RequestBody.create(String.valueOf(pCatId), MediaType.parse("text/plain"));
        RequestBody rAmount = RequestBody.create(String.valueOf(pPrice), MediaType.parse("text/plain"));
        // The spinner position is sent as the discount type: 0, 1 or 2.
        RequestBody rDiscountType = RequestBody.create(String.valueOf(discountSpnPos), MediaType.parse("text/plain"));
        RequestBody rDiscountAmount = RequestBody.create(etDiscountAmount.getText().toString(), MediaType.parse("text/plain"));
        // Unset dates go out as empty strings.
        RequestBody rStartDate = RequestBody.create(startDateTime, MediaType.parse("text/plain"));
        RequestBody rEndDate = RequestBody.create(endDateTime, MediaType.parse("text/plain"));
        RequestBody rDescription = RequestBody.create(etProductDesc.getText().toString(), MediaType.parse("text/plain"));
        RequestBody rStatus = RequestBody.create(String.valueOf(pStatus), MediaType.parse("text/plain"));
        RequestBody rProductOptionData = RequestBody.create(finalProductOptionData, MediaType.parse("text/plain"));
        RequestBody rProductToppingsData = RequestBody.create(finalProductToppingsData, MediaType.parse("text/plain"));
        RequestBody rProductSizeData = RequestBody.create(finalProductSizeData, MediaType.parse("text/plain"));
        RequestBody rProductCategoryData = RequestBody.create(finalProductCategoryData, MediaType.parse("text/plain"));
        // Stock is sent as shown, including the summed value from the size rows or the forced "0"
        // in category 6.
        RequestBody rStockSize = RequestBody.create(etProductStock.getText().toString(), MediaType.parse("text/plain"));
        RequestBody rFoodType = RequestBody.create(String.valueOf(foodType), MediaType.parse("text/plain"));
        RequestBody rWeight= RequestBody.create(etWeight.getText().toString(), MediaType.parse("text/plain"));

        Log.d(TAG, "prepareSubmitData: ============== storeid " + MyApp.appPref.getStoreID());
        Log.d(TAG, "prepareSubmitData: ============== storeServiceID " + MyApp.appPref.getStoreServiceID());
        Log.d(TAG, "prepareSubmitData: ============== productDetails " + productDetails);
        Log.d(TAG, "prepareSubmitData: ============== serviceCatId " + serviceCatId);
        Log.d(TAG, "prepareSubmitData: ============== discountSpnPos " + discountSpnPos);
        Log.d(TAG, "prepareSubmitData: ============== discountSpnPos " + rDiscountType);
        Log.d(TAG, "prepareSubmitData: ============== DiscountAmount " + etDiscountAmount.getText().toString());
        Log.d(TAG, "prepareSubmitData: ============== startDateTime " + startDateTime);
        Log.d(TAG, "prepareSubmitData: ============== endDateTime " + endDateTime);
        Log.d(TAG, "prepareSubmitData: ============== ProductDesc " + etProductDesc.getText().toString());
        Log.d(TAG, "prepareSubmitData: ============== pStatus " + pStatus);
        Log.d(TAG, "prepareSubmitData: ============== productOptionData " + finalProductOptionData);
        Log.d(TAG, "prepareSubmitData: ============== productToppingsData " + finalProductToppingsData);
        Log.d(TAG, "prepareSubmitData: ============== productSizeData " + finalProductSizeData);
        Log.d(TAG, "prepareSubmitData: ============== productCategoryData " + finalProductCategoryData);
        Log.d(TAG, "prepareSubmitData: ============== ProductStock " + etProductStock.getText().toString());
        Log.d(TAG, "prepareSubmitData: ============== foodType " + foodType);
        Log.d(TAG, "prepareSubmitData: ============== Weight" + etWeight.getText().toString());
        Log.d(TAG, "prepareSubmitData: ============== Weight" + photoFile);


        Call<BaseModel> baseModelCall = ApiClient.getApiInterface()
                .updateProduct(rStoreID, rAccessToken, rStoreServiceID, rProductID, rServiceCatId, rName, rProductCatId,
                        rAmount, rDiscountAmount, rDiscountType, rStartDate, rEndDate, rDescription, rStatus, body, rProductCategoryData,
                        rProductSizeData, rProductOptionData, rProductToppingsData, rStockSize, rFoodType,rWeight);
        baseModelCall.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Only a 2xx response is read; others show the server error string.
                if (response.isSuccessful()) {
                    BaseModel body = response.body();
                    if (body != null) {
                        int status = body.getStatus();
                        String msg = CommonUtil.getApiMsg(AddStoreProductActivity.this,
                                body.getMessageCode(), body.getMessage());
                        if (CommonUtil.apiStatus(AddStoreProductActivity.this, status,
                                msg, true)) {
                            // On an accepted status the temp image is deleted, the caller is told
                            // RESULT_OK and the activity finishes.
                            CommonUtil.checkAndDeleteFile(photoFile);

                            setResult(RESULT_OK);
                            finish();
                            msg = "";
                        }
                        // When the status is not accepted, the api message is shown as the
                        // progress hides.
                        showProgress(false, msg);
                    }
                    // Runs for every 2xx response, after the branch above, hiding the progress
                    // with no message.
                    showProgress(false, null);
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.d(TAG, "onFailure: ===================== " + t.getMessage());
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });

    }


    /**
     * Used to check for permission.
     */
    private void requestStorageAndCameraPermission() {
        // Asks for camera and both storage permissions in one request.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // All three granted: the camera/gallery sheet toggles open.
                            openCloseSelectCameraGalleryBs();
                        } else {
                            // show alert dialog navigating to Settings
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(AddStoreProductActivity.this, true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continues the request so the system prompt shows again after a
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Round-trips the adapter's JSON through SizeListItem, so only fields SizeListItem maps are
     * sent; null or empty data gives "[]".
     */
    private String getProductSizeData() {
        List<SizeListItem> sList = new ArrayList<>();
        Gson gsonSize = new Gson();

        String data = adapterAddProductSize.getData();
        Log.d(TAG, "onClick: =============================Size " + data);
        // Gson returns null for null or empty input, which the check below turns into an empty
        // list.
        List<SizeListItem> sizeListItems = gsonSize.fromJson(data, new TypeToken<List<SizeListItem>>() {
        }.getType());

        if (sizeListItems != null) {
            for (int i = 0; i < sizeListItems.size(); i++) {
                sList.add(i, sizeListItems.get(i));
            }
        }
        return new Gson().toJson(sList);
    }

    /**
     * Same round trip for category rows through CategoryListItem; no rows give "[]".
     */
    private String getProductCategoryData() {
        List<CategoryListItem> sList = new ArrayList<>();

        Gson gsonCat = new Gson();

        String data = adapterAddProductCategory.getData();
        Log.d(TAG, "onClick: =============================Category " + data);
        List<CategoryListItem> productCategoryItemList = gsonCat.fromJson(data, new TypeToken<List<CategoryListItem>>() {
        }.getType());
        if (productCategoryItemList != null) {
            for (int i = 0; i < productCategoryItemList.size(); i++) {
                sList.add(i, productCategoryItemList.get(i));
            }
        }

        return new Gson().toJson(sList);
    }

    /**
     * Reads rows as OptionsListItem and copies id, category, name, amount and the deleted flag
     * into OptionItem, so only those fields are sent.
     */
    private String getProductOptionData() {
        List<OptionItem> sList = new ArrayList<>();

        Gson gsonOption = new Gson();

        String data = adapterAddProductOption.getData();
        Log.d(TAG, "onClick: =============================Category " + data);
        List<OptionsListItem> optionItems = gsonOption.fromJson(data, new TypeToken<List<OptionsListItem>>() {
        }.getType());

        if (optionItems != null) {
            for (int i = 0; i < optionItems.size(); i++) {
                OptionsListItem item = optionItems.get(i);
                OptionItem optionItem = new OptionItem();
                optionItem.setId(item.getId());
                optionItem.setCategory(item.getCategory());
                optionItem.setName(item.getName());
                optionItem.setAmount(item.getAmount());
                optionItem.setIsDeleted(item.getIsDeleted());
                sList.add(optionItem);
            }
        }

        return new Gson().toJson(sList);
    }

    /**
     * The same copy for toppings, from ToppingsListItem to ToppingsItem.
     */
    private String getProductToppingsData() {
        List<ToppingsItem> sList = new ArrayList<>();

        Gson gsonToppings = new Gson();

        String data = adapterAddProductTopping.getData();
        Log.d(TAG, "onClick: =============================Category " + data);
        List<ToppingsListItem> toppingsItems = gsonToppings.fromJson(data, new TypeToken<List<ToppingsListItem>>() {
        }.getType());
        if (toppingsItems != null) {
            for (int i = 0; i < toppingsItems.size(); i++) {
                ToppingsListItem toppingsListItem = toppingsItems.get(i);
                ToppingsItem toppingsItem = new ToppingsItem();
                toppingsItem.setId(toppingsListItem.getId());
                toppingsItem.setCategory(toppingsListItem.getCategory());
                toppingsItem.setName(toppingsListItem.getName());
                toppingsItem.setAmount(toppingsListItem.getAmount());
                toppingsItem.setIsDeleted(toppingsListItem.getIsDeleted());
                sList.add(toppingsItem);
            }
        }


        return new Gson().toJson(sList);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own error on the
     * offending field or as a snackbar.
     */
    private boolean checkValidation() {
        int itemCountSize = adapterAddProductSize.getItemCount();
        int itemCountCat = adapterAddProductCategory.getItemCount();
        int itemCountOptions = adapterAddProductOption.getItemCount();
        int itemCountToppings = adapterAddProductTopping.getItemCount();
        Log.d(TAG, "checkValidation:itemCountSize " + itemCountSize);
        Log.d(TAG, "checkValidation:itemCountCat: " + itemCountCat);
        Log.d(TAG, "checkValidation:itemCountOptions: " + itemCountOptions);
        Log.d(TAG, "checkValidation:itemCountToppings: " + itemCountToppings);
        Log.d(TAG, "checkValidation:itemCountToppings: " + itemCountToppings);
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            Log.d(TAG, "checkValidation: name");
            etProductName.setError(getString(R.string.enter_product_nm));
            etProductName.requestFocus();
            return false;
        }

        // Stock is required for every category except 5, where the field is hidden; in category 6
        // it is already "0".
        if (serviceCatId != 5) {
            Log.d(TAG, "checkValidation: stock " + serviceCatId);
            if (TextUtils.isEmpty(etProductStock.getText().toString())) {
                etProductStock.setError(getString(R.string.enter_current_stock_size));
                etProductStock.requestFocus();
                return false;
            }
        }
        // Weight is required only while visible, so categories 5 and 6, which hide it, skip this.
        if(etWeight.getVisibility()==View.VISIBLE) {
            if (TextUtils.isEmpty(etWeight.getText().toString())) {
                Log.d(TAG, "checkValidation: weight " + serviceCatId);
                etWeight.setError(getString(R.string.enter_weight));
                etWeight.requestFocus();
                return false;
            }
        }
        // Needs a drawable in the preview, either the loaded product image or a new picture.
        if (ivProductImg!=null && ivProductImg.getDrawable()==null) {
            Log.d(TAG, "checkValidation: photoFile " + photoFile);
            CommonUtil.snackBarToast(ivProductImg, getString(R.string.upload_product_img));
            ivProductImg.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etProductPrice.getText().toString())) {
            Log.d(TAG, "checkValidation: price ");
            etProductPrice.setError(getString(R.string.enter_product_price));
            etProductPrice.requestFocus();
            return false;
        }
        // Size rows are checked only in categories 5 and 6 and only when there is at least one.
        if ((serviceCatId == 5
                || serviceCatId == 6) && itemCountSize > 0) {
            boolean validateSize = adapterAddProductSize.validate();
            Log.d(TAG, "checkValidation: validateSize " + validateSize);
            if (!validateSize) {
                return false;
            }
        }

        if (itemCountCat > 0) {
            boolean validateCat = adapterAddProductCategory.validate();
            Log.d(TAG, "checkValidation: validateCat " + validateCat);
            if (!validateCat) {
                return false;
            }
        }

        if (itemCountOptions > 0) {
            boolean validateOption = adapterAddProductOption.validate();
            Log.d(TAG, "checkValidation: validateOption " + validateOption);
            if (!validateOption) {
                return false;
            }
        }

        if (itemCountToppings > 0) {
            boolean validateToppings = adapterAddProductTopping.validate();
            Log.d(TAG, "checkValidation: validateToppings " + validateToppings);
            if (!validateToppings) {
                return false;
            }
        }

        // An amount without a discount type is rejected.
        if (discountSpnPos == 0 && !TextUtils.isEmpty(etDiscountAmount.getText().toString())) {
            CommonUtil.snackBarToast(etDiscountAmount, getString(R.string.please_choose_discount_type));
            return false;
        }

        // A discount type without an amount is rejected.
        if (discountSpnPos != 0 && TextUtils.isEmpty(etDiscountAmount.getText().toString())) {
            etDiscountAmount.setError(getString(R.string.please_choose_discount_amount));
            etDiscountAmount.requestFocus();
            return false;
        }

        // With both type and amount, a start and then an end date are required; e.g. type 1 with
        // "10" but no start date stops at the start-date message.
        if (discountSpnPos != 0 &&
                !TextUtils.isEmpty(etDiscountAmount.getText().toString()) &&
                TextUtils.isEmpty(startDateTime)) {
            CommonUtil.snackBarToast(etDiscountAmount, getString(R.string.please_select_start_datetime));
            return false;
        }

        if (discountSpnPos != 0 &&
                !TextUtils.isEmpty(etDiscountAmount.getText().toString()) &&
                TextUtils.isEmpty(endDateTime)) {
            CommonUtil.snackBarToast(etDiscountAmount, getString(R.string.please_select_end_datetime));
            return false;
        }
        return true;
    }

    /**
     * Open gallery.
     */
    private void openGallery() {
        // Picks from the external image store; the chosen URI comes back in onActivityResult under
        // REQUEST_IMAGE_FROM_GALLERY.
        Intent activityIntent = new Intent(Intent.ACTION_PICK);
        activityIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(activityIntent, REQUEST_IMAGE_FROM_GALLERY);
    }

    /**
     * Open camera.
     */
    private void openCamera() {
        // Without a temp file no camera is started and nothing comes back.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d(TAG, "openCamera: ");
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Log.d(TAG, "Photo file not null ==>> " + photoFile);
            // FileProvider needs this authority to match a provider in the app manifest, or
            // getUriForFile throws.
            photoURI = FileProvider.getUriForFile(this,
                    "com.fenralor.store.provider",
                    photoFile);
            Log.d(TAG, "openCamera: " + photoURI);

            Bundle extras = new Bundle();
            if (photoURI != null) {
                // With MediaStore.EXTRA_OUTPUT the camera writes the full image to photoURI
                // instead of returning a thumbnail.
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                // Reached only if getUriForFile returned null.
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, null);
            }
            openCameraIntent.putExtras(extras);

            // The result comes back in onActivityResult under REQUEST_IMAGE_FROM_CAMERA.
            startActivityForResult(openCameraIntent, REQUEST_IMAGE_FROM_CAMERA);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        if (requestCode == REQUEST_IMAGE_FROM_GALLERY) {
            // Toggles the sheet for any result, including a cancelled pick.
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                // A successful ACTION_PICK carries the chosen image URI as its data.
                Uri uri = data.getData();

                // A progress animation fills the preview while the bitmap decodes.
                Glide.with(getApplicationContext()).load(R.drawable.gif_progress)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivProductImg);

                // Caches are skipped so a new pick is never served from an older one.
                Glide.with(getApplicationContext()).asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.store_user)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Glide.with(getApplicationContext())
                                        .load(resource)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(ivProductImg);

                                // Writes the picked bitmap into the temp file so prepareSubmitData
                                // uploads it.
                                CommonUtil.saveBitmapToFile(photoFile, resource);

                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA) {
            // The camera has already written into photoFile through photoURI, so only the preview
            // needs loading.
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {

                Glide.with(getApplicationContext())
                        .load(photoURI)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.store_user)
                        .into(ivProductImg);
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture leaves an unused temp file, which is deleted.
                CommonUtil.checkAndDeleteFile(photoFile);
            }

        } else if (requestCode == Constant.SETTING_CODE) {
            // returned from the settings screen, check the permissions again
            requestStorageAndCameraPermission();
        }
    }

    // Collapse the bottom sheet when touching outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                // A tap outside the sheet's visible area while expanded collapses it.
                bottomSheet.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
                }
            }
        }
        // The event is passed on in every case, so the tap still reaches the views below.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Used to delete the temporary image file when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the temp image if the user leaves without saving.
        CommonUtil.checkAndDeleteFile(photoFile);
    }

    /**
     * Method used to show or remove the progress bar.
     *
     * @param isSubmit if true, show the progressbar, otherwise hide it and show msg if not null
     */
    private void showProgress(boolean isSubmit, String msg) {
        Log.d(TAG, "showProgress: ================================= " + isSubmit);
        // Showing takes no message; hiding shows a snackbar for any non-null message, even an
        // empty one.
        if (isSubmit) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (msg != null) {
                CommonUtil.snackBarToast(rlProgressbarFull, msg);
            }
        }
    }
}
