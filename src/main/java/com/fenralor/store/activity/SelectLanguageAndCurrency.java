/*
 * Lets the user pick the app's display language and store currency, either at first launch or,
 * when the intent extra "isTrue" is set, as an update from inside the app. onCreate either skips
 * straight to the splash screen or calls initialization, which starts an asynchronous fetch of the
 * currency list and fills the language spinner at once. The shared currencyList stays null until
 * that fetch succeeds, and setCurrency and updateSetting check for this. On the button click,
 * first launch saves the currency, applies the locale and opens the splash screen. Update mode
 * sends the choice to the server, and only after the server accepts it does it save the currency,
 * apply the locale and return to MainActivity.
 */
package com.fenralor.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.fenralor.store.models.countryAndCurrencyList.CurrencyListItem;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.LocalizationUtil;

import java.util.AbstractList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageAndCurrency extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.spn_selectCountry)
    AppCompatSpinner spnSelectCountry;
    @BindView(R.id.spn_selectLanguage)
    AppCompatSpinner spnSelectLanguage;
    @BindView(R.id.spn_selectCurrency)
    AppCompatSpinner spnSelectCurrency;
    @BindView(R.id.btn_selectLanAndCountry)
    Button btnSelectLanAndCountry;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    /**
     * Read once in onCreate. It picks the first-launch or server-update path, the toolbar and
     * button setup, and where setLocale navigates.
     */
    private boolean isUpdate;
    private static final String TAG = "SelectLanguageAndCurren";
    /**
     * The two arrays are parallel: spinner row i shows language[i] and sends language_code[i], so
     * row 1 "Filipino" maps to "fil". Adding a language means adding to both arrays at the same
     * index.
     */
    private String[] language = {"English", "Filipino"};
    private String[] language_code = {"en", "fil"};
    /**
     * Null until getCountryAndLanguage gets a non-null body; it can also be set to null if the
     * body carries no list.
     */
    List<CurrencyListItem> currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, so a plain launch is treated as first
        // launch.
        isUpdate = getIntent().getBooleanExtra("isTrue", false);
        // A first launch with a logged-in store never runs initialization, so no network call is
        // made and no spinners are filled.
        if (!isUpdate && MyApp.appPref.isStoreLogin()) {
            openSplashActivity();
        } else {
            initialization();
        }
    }

    /**
     * The parameter shadows the field. The preselection is found in language_code, not in the
     * labels, and if the stored code matches none of them the spinner keeps its default first row.
     */
    private void setLanguages(String[] language) {
        final ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, language);
        spnSelectLanguage.setAdapter(languageAdapter);

        String languageCode = MyApp.appPref.getLanguageCode();
        for (int i = 0; i < language_code.length; i++) {
            if (language_code[i].equals(languageCode)) {
                spnSelectLanguage.setSelection(i);
                break;
            }
        }
    }

    /**
     * Builds "name symbol" labels through a read-only list view over currencyList, then copies
     * them into an array for the adapter. The stored currency is compared against symbols only,
     * and the first matching row is selected. If the stored symbol matches rows 1 and 3, row 1 is
     * chosen; if nothing matches, the selection is left unchanged.
     */
    private void setCurrency() {
        if (currencyList != null) {
            AbstractList<String> currency = new AbstractList<String>() {
                @Override
                public String get(int index) {
                    return currencyList.get(index).getCurrencyName() + " " + currencyList.get(index).getCurrencySymbol();
                }
                @Override
                public int size() {
                    return currencyList.size();
                }
            };
            String[] currencyArray = currency.toArray(new String[0]);

            final ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, currencyArray);
            spnSelectCurrency.setAdapter(currencyAdapter);

            String storeCurrency = MyApp.appPref.getStoreCurrency();
            Log.d(TAG, "setCurrency: " + storeCurrency);
            Log.d(TAG, "setCurrency:lenght " + currencyArray.length);
            for (int j = 0; j < currencyList.size(); j++) {
                String value = currencyList.get(j).getCurrencySymbol();
                Log.d(TAG, "setCurrency:=> " + value);
                if (value.equals(storeCurrency)) {
                    spnSelectCurrency.setSelection(j);
                    break;
                }
            }
        }


    }

    /**
     * The request is started before the language spinner is filled, but its callback runs later,
     * so the currency spinner is always filled after this method returns.
     */
    private void initialization() {
        getCountryAndLanguage();
        setLanguages(language);
        tvToolbarTitle.setText(getString(R.string.navPreference));
        // First launch hides the back arrow and centres the title, so the only way forward is the
        // button.
        if (!isUpdate) {
            ivToolbarBack.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setGravity(Gravity.CENTER);
            btnSelectLanAndCountry.setText(getString(R.string.next));
        } else {
            btnSelectLanAndCountry.setText(getString(R.string.update));
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_selectLanAndCountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_selectLanAndCountry:
                updateSetting();
                break;
        }
    }

    /**
     * Used only in update mode. The locale changes only after the server accepts the change, so a
     * failed request leaves the current language and currency in place.
     */
    private void updateCountryAndLanguage(String language_code, String currency) {
        if (CommonUtil.isOnline(this)) {
            showProgress(true, "");
            // Store id, access token and service id come from preferences. The stored country code
            // is sent with a "+" prefix.
            ApiClient.getApiInterface().updateCountryAndCurrency(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken(),MyApp.appPref.getStoreServiceID(), language_code, "+" + MyApp.appPref.getCountryCode(), currency).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    String msg = "";
                    if (response.isSuccessful()) {
                        BaseModel pojo = response.body();
                        // A successful response with an empty body leaves msg empty, so the
                        // overlay is hidden without any message.
                        if (pojo != null) {
                            // Currency is saved and the locale applied only when
                            // CommonUtil.apiStatus returns true; otherwise the server's message
                            // code is turned into the message shown.
                            if (CommonUtil.apiStatus(SelectLanguageAndCurrency.this, pojo.getStatus(), pojo.getMessage(), true)) {
                                MyApp.appPref.setStoreCurrency(currency);
                                setLocale(language_code);
                            } else {
                                msg = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, pojo.getMessageCode(), pojo.getMessage());
                            }
                        }
                    } else {
                        msg = getString(R.string.api_fail_error);
                    }

                    // On the accepted path, setLocale has already started MainActivity and
                    // finished this screen before the overlay is hidden.
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    String msg = getString(R.string.api_fail_error);
                    showProgress(false, msg);
                }
            });
        } else {
            showToast(getString(R.string.internet_conn_lost_title));
        }
    }

    private void updateSetting() {
        // A spinner reports -1 when it has no selection, which happens for the currency spinner
        // while its list has not loaded.
        int languagePosition = spnSelectLanguage.getSelectedItemPosition();
        int currencyPosition = spnSelectCurrency.getSelectedItemPosition();
        String currency = "₱";
        // The chosen row's symbol; the peso sign stays while the currency list has not loaded.
        if (currencyList != null && currencyPosition >= 0) {
            currency = currencyList.get(currencyPosition).getCurrencySymbol();
        }
        // An update keeps the currency once the server accepts it; the launcher keeps it at once.
        if (!isUpdate) {
            MyApp.appPref.setStoreCurrency(currency);
        }

        // Falls back to the first code ("en") when the position lies past the end of
        // language_code.
        String language = language_code[0];
        if (language_code.length > languagePosition) {
            language = language_code[languagePosition];
        }

        if (isUpdate) {
            updateCountryAndLanguage(language, currency);
        } else {

            setLocale(language);
        }

    }

    /**
     * The string for the toast is read from the context returned by LocalizationUtil, so the
     * confirmation appears in the newly chosen language. In update mode it returns to
     * MainActivity; otherwise it opens the splash screen.
     */
    public void setLocale(String lang) {
            Context context = LocalizationUtil.setLocale(SelectLanguageAndCurrency.this, lang);
        if(isUpdate){

            Toast.makeText(this,context.getResources().getString(R.string.update_preferences),Toast.LENGTH_SHORT).show();

            Intent i = new Intent(SelectLanguageAndCurrency.this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity, so this screen is
            // not left on the back stack.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }else{
            openSplashActivity();
        }


    }

    private void openSplashActivity() {
        Intent i = new Intent(this, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }



    /**
     * Only the currency list is taken from the response. When offline, only a message is shown and
     * currencyList stays null, so updateSetting falls back to its default symbol.
     */
    public void getCountryAndLanguage() {
        if (CommonUtil.isOnline(this)) {
            showProgress(true, "");
            ApiClient.getApiInterface()
                    .getCountryAndCurrency().enqueue(new Callback<CountryAndCurrencyListPojo>() {
                @Override
                public void onResponse(Call<CountryAndCurrencyListPojo> call, Response<CountryAndCurrencyListPojo> response) {
                    String msg = "";
                    Log.d(TAG, "onResponse: "+response);

                    if (response.isSuccessful()) {
                        CountryAndCurrencyListPojo pojo = response.body();
                        if (pojo != null) {
                            Log.d(TAG, "onResponse: "+pojo.toString());
                            currencyList = pojo.getCurrencyList();
                            setCurrency();
                        } else {
                            msg = getString(R.string.api_fail_error);
                        }

                    } else {
                        msg = getString(R.string.api_fail_error);
                    }
                        // Runs on every response path, so the overlay shown at the start is always
                        // hidden.
                        showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<CountryAndCurrencyListPojo> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_error));
                }
            });
        } else {
            showToast(getString(R.string.internet_conn_lost_title));
        }


    }

    /**
     * A message is shown only when hiding the overlay, and an empty message means the overlay is
     * hidden silently.
     */
    private void showProgress(boolean isShow, String message) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        }

    }

    /**
     * The snackbar is anchored to the toolbar title view.
     */
    private void showToast(String message) {
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }


}
