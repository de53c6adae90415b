/*
 * Shows a store's products grouped by category in a list, with search, add, edit, delete and an
 * active/inactive switch per product. Every list load goes through getProductList, which reads the
 * store ID, access token and store service ID from the app preferences, keeps only the newest
 * request alive and hands a successful body to ProductListItemResponse, which flattens categories
 * into rows for the adapter. Add and edit open AddStoreProductActivity for a result and reload
 * when it returns RESULT_OK. Delete reloads after the server accepts it, while the status switch
 * only reports the server's answer.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterProducts;
import com.fenralor.store.custom_view.SimpleDialog;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.models.product.ProductListItem;
import com.fenralor.store.models.product.ProductListModel;
import com.fenralor.store.models.product.ProductListRecyclerView;
import com.fenralor.store.models.product.ProductsItem;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ProductActivity extends BaseActivity {


    private static final String TAG = "ProductActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout layoutEmptyRecord;
    @BindView(R.id.tv_emptyRecord)
    TextView tvEmptyRecord;
    @BindView(R.id.tv_add_product)
    TextView tvAddProduct;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.sv_search_product)
    SearchView svSearchProduct;
    @BindView(R.id.rv_productList)
    RecyclerView rvProductList;
    private SimpleDialog simpleDialog;

    /**
     * Flat rows rebuilt on each non-empty response and handed to the adapter; the same list object
     * is reused, cleared rather than replaced.
     */
    private ArrayList<ProductListRecyclerView> productListRecyclerViews; // recycler view data
    /** The latest list request; an earlier one still in flight is cancelled when it is sent. */
    private Call<ProductListModel> productListCall;

    /**
     * Created in initialization and attached in prepareProductList; its listener routes switch
     * toggles, edit taps and delete taps back into this activity.
     */
    AdapterProducts adapterProducts;

    /**
     * One code serves both the add and the edit screen, so onActivityResult cannot tell them apart
     * and reloads the list for either.
     */
    private int REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Binding must follow setContentView, since it looks the views up in that layout, and
        // precede initialization, which uses them.
        ButterKnife.bind(this);
        initialization();
    }

    private void setSearchView() {

        // Each text change starts a new list request with the current text. Typing "ab" sends "a"
        // and then "ab", and sending "ab" cancels the "a" request, so a late answer for "a" cannot
        // overwrite the list.
        svSearchProduct.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the SearchView's own handling; the list already
                // follows each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                getProductList(newText);

                return true;
            }
        });

        svSearchProduct.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                // Closing the search reloads with a null search, the same value every other reload
                // uses. Returning false lets the SearchView still run its default close behaviour.
                getProductList(null);

                return false;
            }
        });
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.products));

        // Lets the search field grow to the full available width instead of a capped size.
        svSearchProduct.setMaxWidth(Integer.MAX_VALUE);

        adapterProducts = new AdapterProducts(ProductActivity.this);
        productListRecyclerViews = new ArrayList<>();
        simpleDialog = new SimpleDialog(ProductActivity.this);
        // The adapter and row list must exist before prepareProductList, because it attaches the
        // adapter and its listener.
        prepareProductList();
        setSearchView();
    }

    private void prepareProductList() {
        rvProductList.setLayoutManager(new LinearLayoutManager(ProductActivity.this));
        rvProductList.setAdapter(adapterProducts);
        adapterProducts.setProductStatusListener(new AdapterProducts.ProductListInterface() {
            @Override
            public void changeStatus(int pos, int productID, boolean switchStts) {
                // The switch state maps to the API's status value: on sends 1, off sends 0. pos is
                // not used.
                changeProductStatusApiCall(productID, (switchStts ? 1 : 0));
            }

            @Override
            public void onClick(int pos, ProductListRecyclerView productListRecyclerView, boolean isEdit) {

                int productID = productListRecyclerView.getProductId();

                // isEdit true opens the edit screen for this product; false is the delete action,
                // which asks for confirmation first.
                if (isEdit) {

                    Intent intent = new Intent(ProductActivity.this, AddStoreProductActivity.class);
                    intent.putExtra("product_id", productID);
                    // The edit screen receives the product ID plus product_edit=true; the add
                    // button sends ID 0 without this flag.
                    intent.putExtra("product_edit", true);

                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    openDeletProductDialog(productListRecyclerView);
                }
            }
        });

        // The spinner shows at once, and the first load starts two seconds later on the main
        // thread; its response or error hides the spinner.
        showProgress(true, null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getProductList(null);

            }
        }, 2000);

    }

    private void openDeletProductDialog(ProductListRecyclerView productListRecyclerView) {
        int productID = productListRecyclerView.getProductId();
        String name = productListRecyclerView.getProductName();

        // The dialog object is shared and rebuilt on every call, so its title, message and
        // listener describe the last product tapped. For a product named "Tea", the message is the
        // remove text followed by " Tea?".
        simpleDialog.setTitle(getString(R.string.remove_product))
                .setMessage(getString(R.string.remove_product_msg) + " " + name + "?")
                .setPositiveButton(getString(R.string.yes))
                .setButtonClickListener((isPositive, data) -> {

                    // Only the positive button deletes; either button closes the dialog.
                    if (isPositive) {
                        callDeleteProductAPI(productID);
                    }

                    simpleDialog.showDialog(false);
                })
                .setNegativeButton(getString(R.string.no))
                .showDialog(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // Reloads only when the add or edit screen finished with RESULT_OK; any other result
        // leaves the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

            getProductList(null);

        }
    }

    private void callDeleteProductAPI(int productID) {

        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getProductList:  storeID : " + storeID + " productId : " + productID + " storeServiceID : " + storeServiceID);
        ApiClient.getApiInterface().deleteProduct(storeID, accessToken, storeServiceID, productID).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, retrofit2.Response<BaseModel> response) {
                // On success the list is reloaded from the server to drop the deleted row, and no
                // local row is removed here. Error text goes to the empty-record panel through
                // showProgress.
                if (response.isSuccessful()) {
                    getProductList(null);
                    showProgress(false, null);
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_add_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_add_product:

                Intent intent = new Intent(ProductActivity.this, AddStoreProductActivity.class);
                // ID 0 marks a new product for AddStoreProductActivity.
                intent.putExtra("product_id", 0);

                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /* get all Product list */
    private void getProductList(String search) {

        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getProductList:  storeID : " + storeID + " storeServiceID : " + storeServiceID);
        // Cancelling the previous request keeps only the newest answer. The cancelled callback
        // then arrives in onFailure with isCanceled true and is ignored there.
        if (productListCall != null) {
            productListCall.cancel();
        }
        productListCall = ApiClient.getApiInterface().getProductList(storeID, accessToken, storeServiceID, search);
        productListCall.enqueue(new Callback<ProductListModel>() {
            @Override
            public void onResponse(Call<ProductListModel> call, retrofit2.Response<ProductListModel> response) {
                if (response.isSuccessful()) {
                    ProductListModel productListModel = response.body();
                    Log.d(TAG, "onResponse: ======== 1");
                    // The list is made visible before parsing; ProductListItemResponse may hide it
                    // again if the response turns out empty.
                    rvProductList.setVisibility(View.VISIBLE);
                    layoutEmptyRecord.setVisibility(View.GONE);
                    ProductListItemResponse(productListModel);
                    showProgress(false, null);
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<ProductListModel> call, Throwable t) {
                // A request cancelled for a newer one leaves the screen to that one.
                if (call.isCanceled()) {
                    return;
                }
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * When hiding the spinner, a non-null text shows the empty-record panel with that text, while
     * null only hides the spinner and leaves the panel as it was. Showing the spinner never
     * changes the panel.
     */
    private void showProgress(boolean showProgress, String emptyRecord) {
        if (showProgress) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);

            if (emptyRecord != null) {
                layoutEmptyRecord.setVisibility(View.VISIBLE);
                tvEmptyRecord.setText(emptyRecord);
            }
        }
    }

    private void ProductListItemResponse(ProductListModel response) {
        Log.d(TAG, "ProductListItemResponse: " + response);
        int status = response.getStatus();
        String message = response.getMessage();
        int messageCode = response.getMessageCode();
        String msg = CommonUtil.getApiMsg(ProductActivity.this, messageCode, message);
        // apiStatus decides from the status code whether the body holds data. On a failing status
        // the message is shown as a snackbar and the current rows are kept.
        if (CommonUtil.apiStatus(ProductActivity.this, status, msg, true)) {

            List<ProductListItem> productList = response.getProductList();

            Log.d(TAG, "ProductListItemResponse:========= " + (productList == null ? 0 : productList.size()));

            if (productList != null && productList.size() > 0) {

                layoutEmptyRecord.setVisibility(View.GONE);
                rvProductList.setVisibility(View.VISIBLE);

                // Clearing rather than reallocating keeps the list object the adapter was given.
                if (productListRecyclerViews != null && !productListRecyclerViews.isEmpty()) {
                    productListRecyclerViews.clear();
                }

                String categoryName;
                int categoryId;

                // Rows flatten the category tree. Categories A with p1 and p2, and B with p3, give
                // rows (A,p1), (null,p2), (B,p3), so a non-null name marks where a category
                // starts. Every row keeps its category ID.
                for (ProductListItem productListItem : productList) {

                    categoryName = productListItem.getCategoryName();
                    categoryId = productListItem.getCategoryId();

                    List<ProductsItem> productsItemList = productListItem.getProducts();

                    for (int i = 0; i < productsItemList.size(); i++) {

                        int productId = productsItemList.get(i).getProductId();
                        String productName = productsItemList.get(i).getProductName();
                        int productStts = productsItemList.get(i).getProductStatus();

                        // only the first product of a category carries the category header
                        if (i == 0) {
                            productListRecyclerViews.add(new ProductListRecyclerView(categoryName, productId, productName, productStts, categoryId));
                        } else {
                            productListRecyclerViews.add(new ProductListRecyclerView(null, productId, productName, productStts, categoryId));
                        }
                    }
                }

                // The adapter gets the rows of a response that had products.
                adapterProducts.updateData(productListRecyclerViews);
            } else {
                layoutEmptyRecord.setVisibility(View.VISIBLE);
                rvProductList.setVisibility(View.GONE);
                // Rows of an earlier answer go, so the no-record text below is shown.
                productListRecyclerViews.clear();
                adapterProducts.updateData(productListRecyclerViews);
            }
        } else {
            CommonUtil.snackBarToast(tvToolbarTitle, msg);
        }

        // Covers both an empty response and a failing status with no rows left from before; either
        // way the no-record text fills the list area.
        if (productListRecyclerViews.size() == 0) {

            showProgress(false, getString(R.string.no_record_found));

        }
    }

    /*******************
     change product status (active/InActive)
     *******************/
    private void changeProductStatusApiCall(int productID, int status) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();

        Log.d(TAG, "changeProductStatusApiCall:  storeID : " + storeID + " storeServiceID : " + storeServiceID + " productId : " + productID + " productStatus : " + status);
        // The spinner covers the list while the server updates. The list is not reloaded
        // afterwards, so the row keeps the state the switch was set to.
        showProgress(true, null);
        ApiClient.getApiInterface().updateProductStatus(storeID, accessToken, storeServiceID, productID, status).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject data = response.body();
                    Log.d(TAG, "onResponse: " + data);
                    if (data != null) {
                        // status and message are read directly, while message_code is optional.
                        // When it is absent, messageCode stays 0 and the server's message is shown
                        // as it is.
                        int status = data.get("status").getAsInt();
                        String message = data.get("message").getAsString();
                        int messageCode = 0;
                        if (data.get("message_code") != null) {
                            messageCode = data.get("message_code").getAsInt();
                            message = data.get("message").getAsString();
                            // With a code present, getApiMsg maps the code and the server message
                            // to the text to show.
                            message = CommonUtil.getApiMsg(getApplicationContext(), messageCode, message);
                        }
                        CommonUtil.apiStatus(ProductActivity.this, status, message, true);
                    }
                    showProgress(false, null);
                } else {
                    // Server errors and network failures here go to a snackbar rather than the
                    // empty-record panel, so the product list stays on screen.
                    showProgress(false, null);
                    CommonUtil.snackBarToast(tvToolbarTitle, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                showProgress(false, null);
                CommonUtil.snackBarToast(tvToolbarTitle, getResources().getString(R.string.api_fail_error));
            }
        });
    }
}
