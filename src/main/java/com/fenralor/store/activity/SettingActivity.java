/*
 * Lets a store view and edit its delivery settings: estimated delivery time, delivery radius,
 * minimum order amount, packaging charge and the store timings list shown in the RecyclerView. On
 * creation it builds both spinners from fixed value arrays, puts the store currency in front of
 * both amount fields and fetches the current settings. The fetch goes through the same endpoint
 * used for saving, with the isUpdate flag off. Saving reads the fields, maps spinner positions
 * back to the arrays, serializes the adapter's timings to JSON and sends them with the flag on.
 * Either reply is passed to setSettingData, which refills every control.
 */
package com.fenralor.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterSettingOpeningDays;
import com.fenralor.store.models.setting.SettingModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

import java.util.AbstractList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.rv_settingDayList)
    RecyclerView rvSettingDayList;

    @BindView(R.id.spn_EDT)
    AppCompatSpinner spnEDT;

    @BindView(R.id.spn_STR)
    AppCompatSpinner spnSTR;

    @BindView(R.id.edt_settingOMA)
    EditText edtSettingOMA;

    @BindView(R.id.edt_settingPackagingCharges)
    EditText edtSettingPackagingCharges;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Holds the store timing rows: filled through updateSetting from each server reply and read
     * back through getStoreTime when saving.
     */
    AdapterSettingOpeningDays adapterSettingOpeningDays;

    /**
     * Delivery-time choices in minutes; a spinner position is used directly as an index into this
     * array, so its order decides which value each position saves.
     */
    Integer[] EDT_Minutes = new Integer[]{10, 15, 20, 30, 45, 60};
    /**
     * Delivery-radius choices in kilometres, indexed by spinner position like EDT_Minutes;
     * setSettingData matches the server radius against these with exact float equality, so 0.5
     * selects position 0.
     */
    float[] storeDeliveryRadius = new float[]{0.5f, 1, 5, 10, 15, 20, 25, 30};
    /**
     * Read once when the activity object is built, then used as the text prefix of both amount
     * fields and stripped again before parsing.
     */
    private String storeCurrency = MyApp.appPref.getStoreCurrency();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // Spinners, adapter and amount watchers must exist before the fetch below, because its
        // reply writes into all of them.
        initialization();

        // Fetch only: zeros and a null timing string are sent with isUpdate false, and the reply
        // fills the form.
        getAndUpdateSetting(0, 0, 0, 0, null, false);
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.setting));
        adapterSettingOpeningDays = new AdapterSettingOpeningDays();

        // -1 skips the matching loop, so both spinners start on their first entry until the server
        // values arrive.
        setEstimateDeliveryTimeSpinner(-1);
        setStoreDeliveryRadiusSpinner(-1);

        prepareDayList();

        // Each of these writes the currency prefix before attaching its watcher, so the field
        // starts as just the prefix.
        setOrderMinAmountListener();
        setOrderPackagingChangesListener();
    }

    private void prepareDayList() {
        rvSettingDayList.setLayoutManager(new LinearLayoutManager(this));
        rvSettingDayList.setAdapter(adapterSettingOpeningDays);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_settingSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.tv_settingSave:
                updateStoreSetting();
                break;
        }
    }

    /**
     * Strips the currency text and parses the rest. For example, a prefix of "$" turns "$12.5"
     * into 12.5f. A field holding only the prefix stays at 0. Any other non-numeric leftover, such
     * as a second decimal point, is refused on its field and nothing is saved.
     */
    private void updateStoreSetting() {
        String edt_OMA = ValidateText.getText(edtSettingOMA);
        String edt_PC = ValidateText.getText(edtSettingPackagingCharges);
        // Positions always fall inside the arrays, because each spinner's adapter is built from
        // the same array its position is read back into.
        int selected_EDT = spnEDT.getSelectedItemPosition();
        int selected_STR = spnSTR.getSelectedItemPosition();
        float OMA = 0;
        if (!TextUtils.isEmpty(edt_OMA)) {
            // Commas are removed as well, so a grouped value such as "$1,250" parses as 1250f.
            edt_OMA = edt_OMA.replace(storeCurrency, "").replace(",", "");
            if (!TextUtils.isEmpty(edt_OMA))
                try {
                    OMA = Float.parseFloat(edt_OMA);
                } catch (NumberFormatException e) {
                    // On a bad number the error is set on this field and the method returns before
                    // the packaging charge is even read.
                    edtSettingOMA.setError(getString(R.string.enter_total_amount));
                    return;
                }
        }

        float packagingCharges = 0;
        if (!TextUtils.isEmpty(edt_PC)) {
            edt_PC = edt_PC.replace(storeCurrency, "").replace(",", "");
            if (!TextUtils.isEmpty(edt_PC))
                try {
                    packagingCharges = Float.parseFloat(edt_PC);
                } catch (NumberFormatException e) {
                    edtSettingPackagingCharges.setError(getString(R.string.enter_total_amount));
                    return;
                }
        }

        Log.d(TAG, "updateStoreSetting: " + OMA);
        Log.d(TAG, "updateStoreSetting: " + packagingCharges);

        // Example: position 3 in the delivery-time spinner gives 30 minutes, and position 0 in the
        // radius spinner gives 0.5f km.
        Integer eDT = EDT_Minutes[selected_EDT];
        float storeDR = storeDeliveryRadius[selected_STR];

        Log.d(TAG, "updateStoreSetting: " + eDT);
        Log.d(TAG, "updateStoreSetting: " + storeDR);

        // The raw list is turned into one JSON string with Gson, since getAndUpdateSetting carries
        // the timings as a single String parameter.
        List getStoreTime = adapterSettingOpeningDays.getStoreTime();
        Gson gson = new Gson();
        String getStoreTimeJson = gson.toJson(getStoreTime);

        Log.d(TAG, "updateStoreSetting: " + getStoreTimeJson);

        // With isUpdate true, the reply shows the update_setting message once the form is
        // refilled.
        getAndUpdateSetting(eDT, storeDR, OMA, packagingCharges, getStoreTimeJson, true);
    }

    private void setOrderMinAmountListener() {
        // The watcher is attached after this setText, so writing the initial prefix does not run
        // it.
        edtSettingOMA.setText(storeCurrency);
        edtSettingOMA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If an edit removes or breaks the prefix, the whole field is reset to the bare
                // prefix and any digits are lost; with "$", deleting it from "$12" leaves "$". The
                // setText re-enters this callback, but the new text passes the check, so it does
                // not loop, and the cursor is then moved past the prefix.
                if (!s.toString().startsWith(storeCurrency)) {
                    edtSettingOMA.setText(storeCurrency);
                    Selection.setSelection(edtSettingOMA.getText(), edtSettingOMA.getText().length());
                }
            }
        });
    }

    private void setOrderPackagingChangesListener() {
        edtSettingPackagingCharges.setText(storeCurrency);
        edtSettingPackagingCharges.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same prefix guard as the minimum-amount field: any text not starting with
                // storeCurrency becomes just the prefix, with the cursor at its end.
                if (!s.toString().startsWith(storeCurrency)) {
                    edtSettingPackagingCharges.setText(storeCurrency);
                    Selection.setSelection(edtSettingPackagingCharges.getText(), edtSettingPackagingCharges.getText().length());
                }
            }
        });
    }


    /**
     * Rebuilds the adapter, which resets the selection to the first entry. A value of -1 or one
     * not in EDT_Minutes leaves it there.
     */
    private void setEstimateDeliveryTimeSpinner(int value) {

        // The AbstractList only supplies get and size so that toArray can build the labels, each
        // being the minute value, a space and the R.string.min text, such as "15 " followed by
        // that string.
        String[] sDtArray = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return EDT_Minutes[index] + " " + getString(R.string.min);
            }

            @Override
            public int size() {
                return EDT_Minutes.length;
            }
        }.toArray(new String[0]);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sDtArray);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spnEDT.setAdapter(dataAdapter);

        if (value != -1) {
            for (int i = 0; i < EDT_Minutes.length; i++) {
                Log.d(TAG, "setEstimateDeliveryTimeSpinner: " + EDT_Minutes[i] + "==" + value);
                // EDT_Minutes holds Integer objects, so this comparison unboxes to int and
                // compares values, not references.
                if (EDT_Minutes[i] == value) {
                    spnEDT.setSelection(i);
                    break;
                }
            }
        }
    }


    private void setStoreDeliveryRadiusSpinner(float value) {

        // Labels use Java's float-to-string form, so 1f shows as "1.0 Km" and 0.5f as "0.5 Km".
        String[] sDrArray = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return storeDeliveryRadius[index] + " Km";
            }

            @Override
            public int size() {
                return storeDeliveryRadius.length;
            }
        }.toArray(new String[0]);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sDrArray);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spnSTR.setAdapter(dataAdapter);

        // A radius that matches no entry, such as 7, leaves the spinner on its first entry, 0.5
        // Km, and a later save would send that value.
        if (value != -1) {
            for (int i = 0; i < storeDeliveryRadius.length; i++) {
                if (storeDeliveryRadius[i] == value) {
                    spnSTR.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Fetches and saves settings through one call; isUpdate is sent as 1 or 0, and the other
     * arguments carry the values to save, which the fetch in onCreate sends as zeros and null.
     */
    private void getAndUpdateSetting(int EDT, float storeDR, float OMA, float packagingCharge, String storeTiming, boolean isUpdate) {

        // Store id, access token and service id are read from app preferences on every call, so
        // both fetch and save use the values stored at that moment.
        int storeId = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();

        Log.d(TAG, "getAndUpdateSetting:=> ");
        Log.d(TAG, "getAndUpdateSetting: "
                + "\n storeID : " + storeId
                + "\n storeServiceID : " + storeServiceID
                + "\n EDT : " + EDT
                + "\n storeDeliveryRadius : " + storeDR
                + "\n OMA : " + OMA
                + "\n packagingCharge : " + packagingCharge
                + "\n storeTiming : "
                + "\n isUpdate  : " + isUpdate
        );

        // The overlay is shown before the request and hidden again in every callback path below.
        showProgress(true, null);
        Call<SettingModel> call = ApiClient.getApiInterface().getAndUpdateSetting(storeId, accessToken, storeServiceID, EDT, storeDR, OMA, packagingCharge, storeTiming, isUpdate ? 1 : 0);
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        call.enqueue(new Callback<SettingModel>() {
            @Override
            public void onResponse(Call<SettingModel> call, Response<SettingModel> response) {
                if (response.isSuccessful()) {
                    SettingModel settingModel = response.body();
                    // A 2xx reply with a null body only hides the overlay, with no message.
                    if (settingModel != null) {
                        setSettingData(settingModel);
                        // After a save the success text is shown; the call after this only hides
                        // the overlay again, since its message is null.
                        if (isUpdate) {
                            showProgress(false, getString(R.string.update_setting));
                        }
                    }
                    showProgress(false, null);
                } else {
                    // A non-2xx reply shows the server error and leaves the form as it was.
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }

            }

            @Override
            public void onFailure(Call<SettingModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                // Network and conversion failures show api_fail_error, a different message from
                // the non-2xx case.
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Writes a server reply into the form; the fetch reply and the save reply both come through
     * here.
     */
    private void setSettingData(SettingModel settingModel) {
        Log.d(TAG, "setSettingData: " + settingModel.toString());

        int status = settingModel.getStatus();
        String message = CommonUtil.getApiMsg(this, settingModel.getMessageCode(), settingModel.getMessage());
        // apiStatus decides from the status and the resolved message whether the reply counts as
        // success, and only then are the controls overwritten.
        boolean result = CommonUtil.apiStatus(this, status, message, true);

        if (result) {

            int EDT = settingModel.getEtaDeliveryTime();
            double STR = settingModel.getServiceRadius();
            double OMA = settingModel.getOrderMinAmount();
            double packagingCharges = settingModel.getPackagingCharges();
            // The amounts are formatted with the currency before setText. The prefix watchers also
            // run on these writes, so text not beginning with storeCurrency would be replaced by
            // the bare prefix.
            String sOMA = CommonUtil.getPriceWithCurrency(OMA);
            String sPackagingCharges = CommonUtil.getPriceWithCurrency(packagingCharges);

            edtSettingOMA.setText(sOMA);
            edtSettingPackagingCharges.setText(sPackagingCharges);

            List storeTimings = settingModel.getStoreTimings();
            Gson gson = new Gson();
            String json = gson.toJson(storeTimings);
            Log.d(TAG, "setSettingData: " + json);
            // The adapter receives the raw timing list; the JSON built just above is only logged.
            adapterSettingOpeningDays.updateSetting(storeTimings);

            // Rebuilding the spinners here is what selects the server values; the radius double is
            // narrowed to float so it can be compared with storeDeliveryRadius.
            setEstimateDeliveryTimeSpinner(EDT);
            setStoreDeliveryRadiusSpinner((float) STR);

        } else {
            // On a refused status the resolved message is shown here, and onResponse then hides
            // the overlay a second time with no message.
            showProgress(false, message);
        }
    }


    /**
     * Hides the overlay and shows any non-null message as a snackbar on the toolbar title,
     * including the success text after a save, not only errors.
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
}
