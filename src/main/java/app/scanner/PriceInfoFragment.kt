/*
 * Shows the price explanation screen and, once its view exists, stores PRICE_INFO_SHOWED as true
 * in DeviceIdStore.prefs; the okay button gets an ActionClickListener built with this fragment and
 * 7.
 */
package app.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.bootstrap.DeviceIdStore
import app.dialog.ActionClickListener

internal class PriceInfoFragment : Fragment() {

  private lateinit var  bind : PriceInfoBinding
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return PriceInfoBinding.inflate(inflater, container, false).also {
      bind = it
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag is written when the view is created, not on the button tap, so the screen counts as
    // shown however it is left.
    DeviceIdStore.prefs.edit { putBoolean("PRICE_INFO_SHOWED", true) }
    bind.explanationOkayButton.setOnClickListener(ActionClickListener(this, 7))
  }



}
