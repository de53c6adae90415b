/*
 * Checks the launcher's two language entries and that the currency list matches the server's, with
 * "₱" selected by default.
 */
package com.fenralor.store;

import android.widget.Spinner;

import com.fenralor.store.activity.SelectLanguageAndCurrency;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LanguageScreenTest extends AppTest {

    @Test
    public void launcherListsLanguagesAndServerCurrencies() {
        SelectLanguageAndCurrency screen = launch(SelectLanguageAndCurrency.class);
        Spinner languages = screen.findViewById(R.id.spn_selectLanguage);
        assertEquals("English", languages.getAdapter().getItem(0));
        assertEquals("Filipino", languages.getAdapter().getItem(1));
        Spinner currencies = screen.findViewById(R.id.spn_selectCurrency);
        waitFor("the currency list", () -> currencies.getAdapter() != null);
        // The currency spinner holds one entry for each currency the server lists.
        assertEquals(state.currencies.size(), currencies.getAdapter().getCount());
        assertEquals("₱", state.currencies.get(currencies.getSelectedItemPosition()).currencySymbol);
    }
}
