/*
 * Activity base that swaps each incoming base context for the one LocalizationUtil.onAttach
 * returns, so every subclass starts on that context.
 */
package com.fenralor.store.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.fenralor.store.utils.LocalizationUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalizationUtil.onAttach(newBase));
    }
}
