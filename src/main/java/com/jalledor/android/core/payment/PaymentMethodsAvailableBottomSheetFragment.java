/*
 * Bottom sheet that lists a user's saved payment methods and offers a button to add a new one. The
 * caller supplies the cards and the payment type in the fragment arguments. onCreateView uses them
 * to fill the list, set the title and choose the add action. Item taps and the add button report
 * back through PaymentMethodsListener, which is taken from the parent fragment or the host context
 * when the fragment attaches.
 */
package com.jalledor.android.core.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalledor.android.core.R;
import com.jalledor.android.core.model.CreditCard;
import com.jalledor.android.core.model.PaymentType;

import java.util.List;

public class PaymentMethodsAvailableBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.payment_methods_list)
    ListView paymentMethodsList;

    @BindView(R.id.title)
    protected TextView title;

    /**
     * Stays null if neither the parent fragment nor the context implements the interface; every
     * handler checks for null and then does nothing.
     */
    private PaymentMethodsListener listener;
    private List<CreditCard> cards;

    public interface PaymentMethodsListener {
        void onCardSelected(CreditCard card);

        void onPaymentTypeSelected(PaymentType paymentType);
    }

    /**
     * The parent fragment is checked first, so a listening parent fragment wins over a listening
     * activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof PaymentMethodsListener) {
            listener = (PaymentMethodsListener) getParentFragment();
        } else if (context instanceof PaymentMethodsListener) {
            listener = (PaymentMethodsListener) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.bottom_sheet_payment_methods_available, container, false);

        ButterKnife.bind(this, v);
        Button addNewButton = v.findViewById(R.id.add_new_button);

        // Without arguments the list has no adapter and the add button has no click handler. The
        // sheet then shows the layout defaults.
        if (getArguments() != null)
        {
            cards = getArguments().getParcelableArrayList("PAYMENT_METHODS_KEY");
            // valueOf throws if the stored string is missing or is not the exact name of a
            // PaymentType constant.
            PaymentType paymentType = PaymentType.valueOf(getArguments().getString("PAYMENT_TYPE_KEY"));
            PaymentMethodsAdapter adapter = new PaymentMethodsAdapter(getActivity(), R.layout.payment_method_available_item, cards);
            paymentMethodsList.setAdapter(adapter);
            paymentMethodsList.setOnItemClickListener((adapterView, view, i, l) -> PaymentMethodsAvailableBottomSheetFragment.this.onPaymentMethodSelected(adapterView, view, i,l));
            // Any type other than PAYPAL gets the credit card title, label and add action.
            if (paymentType.equals(PaymentType.PAYPAL))
            {
                title.setText(R.string.payment_methods_available_paypal_bottom_sheet_title);
                addNewButton.setText(R.string.payment_methods_available_add_new_paypal);
                addNewButton.setOnClickListener((view) -> PaymentMethodsAvailableBottomSheetFragment.this.onAddPaypalClicked(view));
            } else {
                title.setText(R.string.payment_methods_available_cc_bottom_sheet_title);
                addNewButton.setText(R.string.payment_methods_available_add_new_cc);
                addNewButton.setOnClickListener((view) -> PaymentMethodsAvailableBottomSheetFragment.this.onAddCreditCardClicked(view));
            }
        }

        return v;
    }


    /**
     * Position i indexes the same cards list the adapter shows, so the tapped row and the reported
     * card match.
     */
    private void onPaymentMethodSelected(AdapterView adapterView, View view, int i, long l)
    {
        CreditCard selectedCard = cards.get(i);
        if (listener != null)
        {
            listener.onCardSelected(selectedCard);
        }
    }

    private void onAddPaypalClicked(View view)
    {
        if (listener != null)
        {
            listener.onPaymentTypeSelected(PaymentType.PAYPAL);
        }
    }

    private void onAddCreditCardClicked(View view)
    {
        if (listener != null)
        {
            listener.onPaymentTypeSelected(PaymentType.CREDIT_CARD);
        }
    }

    /**
     * Renders each CreditCard as a one-line description. It reads its own reference to the list
     * for count, items and views.
     */
    public class PaymentMethodsAdapter extends ArrayAdapter {
        private Context context;
        private List<CreditCard> cards;

        PaymentMethodsAdapter(Context context, int resource, List<CreditCard> cards) {
            super(context, resource, cards);
            this.context = context;
            this.cards = cards;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CreditCard creditCard = cards.get(position);

            // A null convertView means no recycled row exists, so one is inflated and its text
            // view is cached in the tag. Recycled rows reuse the cached holder.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.payment_method_available_item, null);

                holder = new ItemViewHolder();

                holder.text = (TextView)convertView.findViewById(R.id.payment_method_item_textview);


                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder)convertView.getTag();
            }

            StringBuilder descriptionText = new StringBuilder();

            // For example, cc_type "visa" with last digits 4242 gives "VISA ending in 4242";
            // cc_type "paypal" gives "PayPal - " followed by the email.
            if ("paypal".equals(creditCard.getCc_type())) {
                descriptionText.append("PayPal - ");
                descriptionText.append(creditCard.getEmail());
            } else {
                descriptionText.append(creditCard.getCc_type().toUpperCase());
                descriptionText.append(" ending in ");
                descriptionText.append(creditCard.getLast_digits());
            }

            holder.text.setText(descriptionText);

            return convertView;
        }

        /**
         * A single field reused by every getView call; it is only valid for the row being built in
         * the current call.
         */
        ItemViewHolder holder;

        private class ItemViewHolder {
            TextView text;
        }


    }
}
