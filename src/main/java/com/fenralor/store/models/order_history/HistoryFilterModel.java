/*
 * Holds a filter's display name with an int type code; there is no logic beyond getters, setters
 * and toString.
 */
package com.fenralor.store.models.order_history;

public class HistoryFilterModel {

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }

    public String getFilterName() {
        return filterName;
    }

    private String filterName;
    private int filterType;

    public HistoryFilterModel(String filterName, int filterType) {
        this.filterType = filterType;
        this.filterName = filterName;
    }

    /**
     * Returns only the name, so any view that renders the object through toString shows the name
     * alone and the type code stays hidden; a null name yields null.
     */
    @Override
    public String toString() {
        return filterName;
    }
}
