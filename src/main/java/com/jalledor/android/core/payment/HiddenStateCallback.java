/*
 * Bottom sheet callback that dismisses the payment methods fragment once its sheet is fully
 * hidden. The fragment field must be set before any state change arrives. Slide updates are
 * ignored.
 */
package com.jalledor.android.core.payment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class HiddenStateCallback extends BottomSheetBehavior.BottomSheetCallback
{
  PaymentMethodsAvailableBottomSheetFragment fragment;
  @Override
  public void onStateChanged(View bottomSheet, int newState)
  {
    // Only reacts once the sheet has been fully hidden
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      fragment.dismiss();
    }
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset)
  {

  }
}
