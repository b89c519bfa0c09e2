/*
 * Displays one credit record inside a frame. The constructor inflates the credit item layout into
 * the view itself and binds its child views, after which bindCredit fills them from a CreditItem.
 * Date and reason rows are hidden when their values are missing, so a view filled again with
 * another credit shows only the rows that credit has.
 */
package com.jalledor.android.main.credit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalledor.android.core.util.PriceFormatter;
import com.jalledor.android.main.R;
import com.jalledor.android.main.credit.model.CreditItem;

import java.text.SimpleDateFormat;

public class CreditView extends FrameLayout {

    @BindView(R.id.dateIssued) protected TextView dateIssued;
    @BindView(R.id.expiresOn) protected TextView expiresOn;

    @BindView(R.id.creditReason) protected TextView creditReason;
    @BindView(R.id.creditAmount) protected TextView creditAmount;
    @BindView(R.id.remainingBalance) protected TextView remainingBalance;

    @BindView(R.id.expiresOnContainer) protected LinearLayout expiresOnContainer;
    @BindView(R.id.dateIssuedContainer) protected LinearLayout dateIssuedContainer;
    @BindView(R.id.creditReasonContainer) protected LinearLayout creditReasonContainer;

    public CreditView(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        // Inflating with this view as root attaches the layout as its children, which the bind
        // that follows needs in order to find the ids.
        inflate(getContext(), R.layout.credit_item_layout, this);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    void bindCredit(CreditItem creditItem) {
        // A new formatter is built on each call with the configuration locale; the pattern puts
        // the two-digit month before the day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", getResources().getConfiguration().locale);

        dateIssuedContainer.setVisibility(creditItem.getDateIssued() != null ? View.VISIBLE : View.GONE);
        if (creditItem.getDateIssued() != null) {
            dateIssued.setText(sdf.format(creditItem.getDateIssued()));
        }
        expiresOnContainer.setVisibility(creditItem.getExpiresOn() != null ? View.VISIBLE : View.GONE);
        if (creditItem.getExpiresOn() != null) {
            expiresOn.setText(sdf.format(creditItem.getExpiresOn()));
        }

        // The reason text is set even when empty, clearing any earlier value while its row is
        // hidden.
        creditReasonContainer.setVisibility(TextUtils.isEmpty(creditItem.getReason()) ? View.GONE : View.VISIBLE);
        creditReason.setText(creditItem.getReason());

        // Both amounts are shown every time; each is passed to PriceFormatter as its
        // String.valueOf form.
        creditAmount.setText(PriceFormatter.format(String.valueOf(creditItem.getAmount())));
        remainingBalance.setText(PriceFormatter.format(String.valueOf(creditItem.getRemainingBalance())));
    }

}
