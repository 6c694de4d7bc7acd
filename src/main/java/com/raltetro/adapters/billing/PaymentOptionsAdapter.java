/*
 * Renders payment options as logos and reports which option the user tapped through ItemListener.
 * Two lists come in: myPaymentOptionsList drives the item count and the logo shown, while mValues
 * supplies the object handed to the listener. Both must therefore list the same options in the
 * same order. Logos load through Glide using the context of the first parent that created a
 * holder.
 */
package com.raltetro.adapters.billing;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.raltetro.databinding.PaymentOptionsSectionBinding;
import com.raltetro.models.Billing.PaymentOptions;

import java.util.List;

public class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolder> {

    List<PaymentOptions> mValues;

    private final List<PaymentOptions> myPaymentOptionsList;
    private final ItemListener mListener3;
    private Context context;
    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * items must be at least as long as myPaymentOptionsList, because a tap on the card at
     * position n reads mValues.get(n).
     */
    public PaymentOptionsAdapter(List<PaymentOptions> myPaymentOptionsList, ItemListener listener3, List<PaymentOptions> items) {
        this.myPaymentOptionsList = myPaymentOptionsList;
        mListener3 = listener3;
        mValues = items;

    }

    @NonNull
    @Override
    public PaymentOptionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        PaymentOptionsSectionBinding binding =
                PaymentOptionsSectionBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PaymentOptionsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentOptionsAdapter.ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument. The two
        // agree during a normal bind.
        PaymentOptions paymentOptions = myPaymentOptionsList.get(holder.getBindingAdapterPosition());

        Glide.with(context).load(paymentOptions.getPaymentOptionLogo()).into(holder.binding.serviceImage);

        // The position is read again when the tap happens. This way the option passed on matches
        // where the card sits at click time, not where it was when bound.
        holder.binding.serviceImage.setOnClickListener(view -> {
            Log.i("selected_service","selected_service:" + mValues.get(holder.getBindingAdapterPosition()));
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
        });

    }


    @Override
    public int getItemCount() {
        return myPaymentOptionsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        PaymentOptionsSectionBinding binding;

        ViewHolder(PaymentOptionsSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface ItemListener {
        void onItemClick(PaymentOptions paymentOption);
    }
}
