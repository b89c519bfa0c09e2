/*
 * Attaches a SendInviteActivity to its inflated view. It fills five activity fields by view id:
 * the link text, the emails and message inputs, the toolbar and the contact-book image. It also
 * routes clicks from three views to selectContact, sendInviteClick and shareLinkClick. Each
 * clickable view is also kept in this binding so unbind can clear its listener.
 */
package com.jalledor.android.core.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class SendInviteActivity_ViewBinding implements Unbinder {
  private SendInviteActivity target;

  /**
   * These three views hold click listeners and are cleared in unbind; only the book is also
   * exposed as an activity field.
   */
  private View sendInviteButtonView;

  private View bookView;

  private View userLinkContainerView;

  public SendInviteActivity_ViewBinding(final SendInviteActivity target, View source) {
    this.target = target;

    View view;
    target.userLink = Utils.findRequiredViewAsType(source, R.id.user_link, "field 'userLink'", TextView.class);
    target.emails = Utils.findRequiredViewAsType(source, R.id.emails, "field 'emails'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.book, "field 'book' and method 'selectContact'");
    target.book = Utils.castView(view, R.id.book, "field 'book'", ImageView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectContact();
      }
    });
    // The send button has no activity field and is bound only for its click, so this reference is
    // the only one held to it.
    view = Utils.findRequiredView(source, R.id.button_send_invite, "method 'sendInviteClick'");
    sendInviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendInviteClick();
      }
    });
    // The whole link container is clickable, not just the link text, so a tap anywhere in it calls
    // shareLinkClick.
    view = Utils.findRequiredView(source, R.id.user_link_container, "method 'shareLinkClick'");
    userLinkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    SendInviteActivity target = this.target;
    // Throwing on a null target makes a double unbind fail at once instead of clearing listeners
    // on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLink = null;
    target.emails = null;
    target.message = null;
    target.toolbar = null;
    target.book = null;

    // Listeners are removed before the references are dropped so that the views no longer call
    // back into the activity.
    bookView.setOnClickListener(null);
    bookView = null;
    sendInviteButtonView.setOnClickListener(null);
    sendInviteButtonView = null;
    userLinkContainerView.setOnClickListener(null);
    userLinkContainerView = null;
  }
}
