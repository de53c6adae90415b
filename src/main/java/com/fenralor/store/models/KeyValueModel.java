package com.fenralor.store.models;

import lombok.Getter;

/**
 * One key/value row of the order invoice. setDivider stays false, so no row shows the divider.
 */
@Getter
public class KeyValueModel {

    private String key;
    private String value;
    private boolean setDivider = false;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
