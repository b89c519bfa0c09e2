/*
 * Attaches an IntroActivity to its inflated view. The constructor finds the intro message and the
 * guest button by id, stores them in the activity's fields, and sends button clicks to
 * onCloseButtonClicked. unbind reverses all of this and may run only once.
 */
package com.jalledor.android.core.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View browseAsGuestButtonView;

  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.introMessage = Utils.findRequiredViewAsType(source, R.id.intro_message, "field 'introMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.browse_as_guest_button, "field 'browseAsGuestButton' and method 'onCloseButtonClicked'");
    target.browseAsGuestButton = Utils.castView(view, R.id.browse_as_guest_button, "field 'browseAsGuestButton'", TextView.class);
    // The view is kept here so unbind can detach its listener after the activity's field has been
    // nulled.
    browseAsGuestButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introMessage = null;
    target.browseAsGuestButton = null;

    browseAsGuestButtonView.setOnClickListener(null);
    browseAsGuestButtonView = null;
  }
}
