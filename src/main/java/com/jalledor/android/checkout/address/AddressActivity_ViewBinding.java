/*
 * Wires an AddressActivity to its address form: the toolbar views, text inputs for name, street
 * lines, city, phone and zip, a country spinner, the input layouts that wrap most fields, and the
 * scroll container. The constructor resolves each view from the source hierarchy by resource id
 * and writes it into the activity's fields. unbind reverses this by nulling every field. The
 * binding holds a reference to the activity until unbind runs, and unbind works only once.
 */
package com.jalledor.android.checkout.address;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalledor.android.checkout.CheckoutResources;
import com.jalledor.android.core.view.MaterialSpinner;

public final class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Each lookup throws IllegalStateException when the id is absent from source or the view has a
   * different type, and the quoted field description goes into the message. So the layout must
   * contain all eighteen views before the activity can use any of them.
   */
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.toolbarTitleText = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    // The edit-content control is checked only as a TextView, so a Button at this id also passes,
    // because Button extends TextView.
    target.toolbarEditContentButton = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar_edit_content_button, "field 'toolbarEditContentButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.firstName = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_first_name, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_last_name, "field 'lastName'", TextInputEditText.class);
    target.address1 = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_address_1, "field 'address1'", TextInputEditText.class);
    target.address2 = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_address_2, "field 'address2'", TextInputEditText.class);
    target.city = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_city, "field 'city'", TextInputEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_phone, "field 'phone'", TextInputEditText.class);
    target.zipcode = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_zipcode, "field 'zipcode'", TextInputEditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_country_spinner, "field 'countrySpinner'", MaterialSpinner.class);
    // Six wrapping layouts are bound, one each for first name, last name, address, city, phone and
    // zip; address2 has no layout of its own here.
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_first_name_input_layout, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_last_name_input_layout, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.addressInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_address_input_layout, "field 'addressInputLayout'", TextInputLayout.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.zipInputLayout = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_zip_input_layout, "field 'zipInputLayout'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.add_address_scroll_container, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken and this.target nulled up front, so a repeated unbind finds null and
    // throws rather than clearing the activity twice.
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy; activity code that
    // reads these fields after unbind will see null.
    target.toolbarTitleText = null;
    target.toolbarEditContentButton = null;
    target.toolbar = null;
    target.firstName = null;
    target.lastName = null;
    target.address1 = null;
    target.address2 = null;
    target.city = null;
    target.phone = null;
    target.zipcode = null;
    target.countrySpinner = null;
    target.firstNameInputLayout = null;
    target.lastNameInputLayout = null;
    target.addressInputLayout = null;
    target.cityInputLayout = null;
    target.phoneInputLayout = null;
    target.zipInputLayout = null;
    target.scrollView = null;
  }
}
