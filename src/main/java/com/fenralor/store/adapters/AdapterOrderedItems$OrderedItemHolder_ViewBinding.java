/*
 * Binds the four text views of an ordered-item row into the holder's fields, and clears them
 * again. The constructor looks each view up by id inside the row view and stores it in the
 * matching holder field. unbind sets the same fields to null and forgets the holder, so it can
 * succeed only once per binding.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterOrderedItems$OrderedItemHolder_ViewBinding implements Unbinder {
  private AdapterOrderedItems.OrderedItemHolder target;

  public AdapterOrderedItems$OrderedItemHolder_ViewBinding(
      AdapterOrderedItems.OrderedItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView; the quoted field name is only used in that error message.
    target.tvCustomerOrderedItemName = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemName, "field 'tvCustomerOrderedItemName'", TextView.class);
    target.tvCustomerOrderedItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemQuantity, "field 'tvCustomerOrderedItemQuantity'", TextView.class);
    target.tvCustomerOrderedItemAmount = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemAmount, "field 'tvCustomerOrderedItemAmount'", TextView.class);
    target.tvProductAdOns = Utils.findRequiredViewAsType(source, R.id.tv_product_adOns, "field 'tvProductAdOns'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterOrderedItems.OrderedItemHolder target = this.target;
    // The first unbind leaves target null, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerOrderedItemName = null;
    target.tvCustomerOrderedItemQuantity = null;
    target.tvCustomerOrderedItemAmount = null;
    target.tvProductAdOns = null;
  }
}
