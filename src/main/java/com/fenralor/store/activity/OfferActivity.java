/*
 * Shows and edits the store's single offer: a minimum bill amount, a discount, and whether the
 * discount is an amount or a percentage. On start it requests the current offer with the update
 * flag set to 0. The update button validates the fields and sends them with the flag set to 1.
 * Both cases go through getAndUpdateOffer, and setOfferData fills the fields and the spinner from
 * the reply. The spinner position is 0 for amount and 1 for percentage. The server uses these
 * values plus one, so they are converted in both directions.
 */
package com.fenralor.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.offer.OfferModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferActivity extends BaseActivity {

    private static final String TAG = "OfferActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.spn_offerType)
    AppCompatSpinner spnOfferType;
    @BindView(R.id.edt_offer_minBillAmount)
    EditText edtOfferMinBillAmount;
    @BindView(R.id.edt_offerDiscount)
    EditText edtOfferDiscount;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        ButterKnife.bind(this);

        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.offer));
        // -1 skips the selection, so the spinner starts at position 0 (amount) until the server's
        // type arrives.
        setEDTSpinner(-1);
        // The zeros only go with a fetch (update flag 0). The fields are filled from the reply.
        getAndUpdateOffer(0, 0, 0, false);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_offerUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_offerUpdate:
                validateAndUpdate();
                break;
        }
    }

    private void validateAndUpdate() {
        String minBillAmtStr = edtOfferMinBillAmount.getText().toString();
        String discountStr = edtOfferDiscount.getText().toString();

        // Blank fields are sent as 0. Text that is no number, such as a lone ".", is refused on its
        // field.
        float minBillAmt;
        float discount;
        // The catch below uses this to tell which field failed. It points to the bill amount first
        // and switches to the discount just before that field is parsed. Example: amount "200" and
        // discount "." put the error on the discount box.
        EditText field = edtOfferMinBillAmount;
        try {
            minBillAmt = TextUtils.isEmpty(minBillAmtStr) ? 0 : Float.parseFloat(minBillAmtStr);
            field = edtOfferDiscount;
            discount = TextUtils.isEmpty(discountStr) ? 0 : Float.parseFloat(discountStr);
        } catch (NumberFormatException e) {
            field.setError(getString(R.string.enter_total_amount));
            return;
        }
        // 0 = amount with the store currency, 1 = percentage, matching the order of the spinner
        // array.
        int discountType = spnOfferType.getSelectedItemPosition();

        if (discountType == 1) { //offer unit percentage
            // Only percentage discounts have an upper limit: 120 is refused, 100 passes. Amount
            // discounts are not range-checked here.
            if (discount > 100 && discount > 1) {
                edtOfferDiscount.setError(getString(R.string.discountPercent));
                return;
            }
        }


        getAndUpdateOffer(minBillAmt, discount, discountType, true);
    }


    //set spinner text
    private void setEDTSpinner(int discountType) {
        String amountLabel = getString(R.string.amount_) + "(" + MyApp.appPref.getStoreCurrency() + ")";
        //spinner data set
        String[] offerTypeArray = {amountLabel, getString(R.string.percentage_)};
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, offerTypeArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnOfferType.setAdapter(dataAdapter);

        // Converts the server's type (1 = amount, 2 = percentage) to a spinner position. Example:
        // type 2 selects position 1. Values of 0 or below leave the selection as it is.
        if (discountType > 0) {
            spnOfferType.setSelection(discountType - 1);
        }

        // Changing the discount type clears any error left on the discount field, such as the
        // percentage-limit error. Each call to this method installs a fresh adapter and listener.
        spnOfferType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edtOfferDiscount.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //api call offer (get and update)
    private void getAndUpdateOffer(float minBillAmt, float discountOffer, int discountType, boolean isUpdate) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();

        showProgress(true, null);
        Log.d(TAG, "getAndUpdateOffer: " + " storeID : " + storeID +
                " storeServiceID : " + storeServiceID + " minBilAmt : " + minBillAmt + " discountOffer : " + discountOffer + " discountType : " + discountType +
                " isUpdate : " + isUpdate);
        // Position 0 is sent as type 1 and position 1 as type 2. isUpdate is sent as 1 or 0.
        ApiClient.getApiInterface().getAndUpdateOffer(storeID, accessToken, storeServiceID, minBillAmt, discountOffer, discountType + 1, isUpdate ? 1 : 0).
                enqueue(new Callback<OfferModel>() {
                    @Override
                    public void onResponse(Call<OfferModel> call, Response<OfferModel> response) {
                        String errorMsg = getString(R.string.api_fail_error);

                        if (response.isSuccessful()) {
                            final OfferModel body = response.body();
                            if (body != null) {
                                // setOfferData shows its own message. errorMsg is set to null so
                                // showProgress only hides the overlay and does not show a second
                                // snackbar.
                                setOfferData(body, isUpdate);
                                errorMsg = null;
                            }
                        }

                        showProgress(false, errorMsg);
                    }

                    @Override
                    public void onFailure(Call<OfferModel> call, Throwable t) {
                        showProgress(false, getResources().getString(R.string.api_fail_error));
                    }
                });
    }


    /**
     * A null error only hides the overlay. A non-null error is also shown as a snackbar.
     */
    private void showProgress(boolean isShow, String error) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (error != null) {
                CommonUtil.snackBarToast(tvToolbarTitle, error);
            }
        }
    }

    private void setOfferData(OfferModel body, boolean isUpdate) {
        Log.d(TAG, "setOfferData: " + body.toString());
        int status = body.getStatus();
        String errorMsg = CommonUtil.getApiMsg(OfferActivity.this, body.getMessageCode(), body.getMessage());

        if (CommonUtil.apiStatus(OfferActivity.this, status, errorMsg, true)) {
            float offerMinBillAmount = body.getOfferMinBillAmount();
            float offerDiscount = body.getOfferDiscount();
            int offerDiscountType = body.getOfferDiscountType(); // 1 = amount, 2 = percentage
            // Concatenating with "" prints the float, so 50 shows as "50.0".
            edtOfferMinBillAmount.setText("" + offerMinBillAmount);
            edtOfferDiscount.setText("" + offerDiscount);
            errorMsg = isUpdate ? getString(R.string.update_offer_success) : null;
            // The spinner is rebuilt here, which also restores the saved discount type.
            setEDTSpinner(offerDiscountType);
        }
        // errorMsg is null after a successful load, the success text after a successful update,
        // and the server's message when the status is rejected.
        CommonUtil.snackBarToast(tvToolbarTitle, errorMsg);
    }
}
