/*
 * Shows each Payment as a card from payment_section with its net payable amount, a date and the
 * payment status. Tapping the card's pay button opens OnlinePaymentFragment. The status decides
 * both the colour and the date label, compared without regard to case: Pending is red with "Due
 * Date", UNDERPAID is red with "Payment Date", and anything else is green with "Payment Date". Any
 * exception while binding is logged and sent to Crashlytics with the stored user ID, so one bad
 * row does not stop the rest of the list.
 */
package com.raltetro.adapters.billing;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.fragments.Billing.OnlinePaymentFragment;
import com.raltetro.models.Billing.Payment;
import com.raltetro.utils.PrefUtil;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    /**
     * Cached from the first parent in onCreateViewHolder, and then used by bind for the green
     * colour and by the pay button for the activity cast.
     */
    private Context context;
    private List<Payment> myPaymentList;

    public PaymentAdapter(List<Payment> myPaymentList){
        this.myPaymentList = myPaymentList;


    }

    @NonNull
    @Override
    public PaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.payment_section, parent, false);

        return new PaymentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try{
            // The position argument is used directly here, unlike the other adapters, which use
            // the binding adapter position.
            Payment mItem = myPaymentList.get(position);
            // The amount is shown with "Rs." in front, so a net payable of 1500 displays as
            // "Rs.1500".
            holder.net_payable.setText( "Rs."+mItem.getNetPayable());
            holder.due_date.setText(mItem.getDueDate());
            // A null status throws here and is caught below. That skips the status text and the
            // pay-button listener for this card. For example, "pending" matches, so the status
            // turns red and the label reads "Due Date".
            if(mItem.getPaymentStatus().equalsIgnoreCase("Pending")){

                holder.payment_status.setTextColor(Color.RED);
                holder.date_title.setText("Due Date");

            }else {
                // Only reached for statuses other than Pending. UNDERPAID keeps the red colour but
                // uses the payment-date label set below.
                if(mItem.getPaymentStatus().equalsIgnoreCase("UNDERPAID")){
                    holder.payment_status.setTextColor(Color.RED);

                }else{
                    // The green colour is resolved through the cached context, which
                    // onCreateViewHolder has already set before any bind.
                    holder.payment_status.setTextColor(ContextCompat.getColor(context, R.color.green));

                }
                holder.date_title.setText("Payment Date");
            }
            // The status text is shown exactly as stored, so "pending" stays lowercase even though
            // the match ignores case.
            holder.payment_status.setText(mItem.getPaymentStatus());
            holder.btn_pay_bill.setOnClickListener(v -> {
                OnlinePaymentFragment login = new OnlinePaymentFragment();
                // The context must belong to a MainActivity, because it is cast without a check to
                // call replaceFragment.
                if (context != null) {
                    ((MainActivity) context).replaceFragment(login, "OnlinePaymentFragmentTag", "PaymentFragment", false,true,null);
                }
            });


        }catch (Exception e) {
            // The exception is logged locally first, then the user ID is set before
            // recordException so the report carries that ID.
            Log.i("PAYMENT","EXCEPTION HERE IS "+ e);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }



    }

    @Override
    public int getItemCount() {
        return myPaymentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {
        CardView cardView;
        ImageView image;
        TextView net_payable;
        TextView due_date;
        TextView payment_status;
        LinearLayout btn_pay_bill;
        TextView date_title;

        ViewHolder(View view) {
            super(view);
            // The root of payment_section must be a CardView for this cast to succeed.
            cardView = (CardView)view;
            net_payable = view.findViewById(R.id.net_payable_value);
            due_date =  view.findViewById(R.id.due_date_value);
            payment_status =  view.findViewById(R.id.payment_status_value);
            btn_pay_bill =  view.findViewById(R.id.btn_pay_bill);
            date_title =  view.findViewById(R.id.date_title);

        }
    }
}
