/*
 * Connects PromoBottomSheetDialog's annotated fields and click handlers to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and throws with the quoted description if it is missing. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind works once per instance: it
 * clears target first and throws on any later call.
 */
package com.jalledor.android.core.promo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.jalledor.android.core.R;

public class PromoBottomSheetDialog_ViewBinding implements Unbinder {
  private PromoBottomSheetDialog target;

  private View copyCodeButtonView;

  private View shareButtonView;

  public PromoBottomSheetDialog_ViewBinding(PromoBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.promoCodeText = Utils.findRequiredViewAsType(source, R.id.promo_code_text, "field 'promoCodeText'", TextInputEditText.class);
    target.promoTitleTextView = Utils.findRequiredViewAsType(source, R.id.promo_title_text, "field 'promoTitleTextView'", TextView.class);
    target.promoDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.promo_description_text, "field 'promoDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_code_button, "method 'onCopyCodeButtonCLicked'");
    copyCodeButtonView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not copy the
    // code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyCodeButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_this_item_button, "method 'onShareButtonClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PromoBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoCodeText = null;
    target.promoTitleTextView = null;
    target.promoDescriptionTextView = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the buttons
    // no longer keep it reachable after unbind.
    copyCodeButtonView.setOnClickListener(null);
    copyCodeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
