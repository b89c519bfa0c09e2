/*
 * Wires ReferFriendActivity to its layout: four instruction TextViews are assigned to its fields,
 * and the share button is hooked to the activity's share method. The button is kept only in
 * shareButtonView, so unbind can remove the listener it installed.
 */
package com.jalledor.android.main.home.modern.refer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class ReferFriendActivity_ViewBinding implements Unbinder {
    private ReferFriendActivity target;

    /**
     * Held so unbind can detach the click listener, since the activity has no field for this
     * button.
     */
    private View shareButtonView;

    public ReferFriendActivity_ViewBinding(ReferFriendActivity target, View source) {
        this.target = target;

        target.referInstructionTitle = Utils.findRequiredViewAsType(source, R.id.refer_instruction_title, "field 'referInstructionTitle'", TextView.class);
        target.referInstructionTitleHint = Utils.findRequiredViewAsType(source, R.id.refer_instruction_title_hint, "field 'referInstructionTitleHint'", TextView.class);
        target.referFriendSignUpInstruction = Utils.findRequiredViewAsType(source, R.id.refer_friend_sign_up_instruction, "field 'referFriendSignUpInstruction'", TextView.class);
        target.referGetPaidInstruction = Utils.findRequiredViewAsType(source, R.id.refer_get_paid_instruction, "field 'referGetPaidInstruction'", TextView.class);
        View view;
        // The description names the method, so a missing button produces an error that points at
        // share rather than at a field.
        view = Utils.findRequiredView(source, R.id.button_share, "method 'share'");
        shareButtonView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a rapid double tap calls share only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReferFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.referInstructionTitle = null;
        target.referInstructionTitleHint = null;
        target.referFriendSignUpInstruction = null;
        target.referGetPaidInstruction = null;

        // Removing the listener drops the anonymous listener's reference to target, which would
        // otherwise keep the activity reachable from the button.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
