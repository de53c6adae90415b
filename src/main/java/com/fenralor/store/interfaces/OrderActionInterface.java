/*
 * Callbacks a host activity implements so order fragments can report status changes, new order
 * data, refreshes and tab visibility.
 */
package com.fenralor.store.interfaces;

import androidx.fragment.app.Fragment;

import com.fenralor.store.models.home_pojo.HomeModel;

public interface OrderActionInterface {
    void onStatusChange(int orderId, int updateStatus, String rejectedReason);
    void onOrderListChange(HomeModel homeModel);
    void onOrderRefreshed();
    void onTabVisible(Fragment fragment);
}
