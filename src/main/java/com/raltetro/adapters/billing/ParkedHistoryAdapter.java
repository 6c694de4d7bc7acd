/*
 * Shows parked history entries in a RecyclerView, reusing the installment-history card layout.
 * Each card shows the item name and a rupee amount, and the remaining-installments label and value
 * are hidden, so the shared card reads as a plain amount entry.
 */
package com.raltetro.adapters.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.InstallmentHistoryCardsBinding;
import com.raltetro.models.Billing.ParkedHistory;

import java.util.List;

public class ParkedHistoryAdapter extends RecyclerView.Adapter<ParkedHistoryAdapter.ViewHolder> {

    private final List<ParkedHistory> parkedHistoryList;

    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for every later inflation.
     */
    private Context context;

    public ParkedHistoryAdapter(List<ParkedHistory> parkedHistoryList) {
        this.parkedHistoryList = parkedHistoryList;
    }

    @NonNull
    @Override
    public ParkedHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        InstallmentHistoryCardsBinding binding =
                InstallmentHistoryCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ParkedHistoryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ParkedHistoryAdapter.ViewHolder holder, int position) {
        ParkedHistory parkedHistory = parkedHistoryList.get(position);

        // The card layout is shared with installment history, so the label is overwritten here.
        // For an amount of 500, the quantity field reads "Rs. 500".
        holder.binding.amountLabel.setText("Amount");
        holder.binding.itemName.setText(parkedHistory.getItemName());
        holder.binding.installmentQuantity.setText("Rs. "+ parkedHistory.getAmount());

        // Both installment-only views are hidden on every bind, because parked entries carry no
        // remaining-installments count.
        holder.binding.remainingInstallmentsLabel.setVisibility(View.GONE);
        holder.binding.paymentValue.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return parkedHistoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final InstallmentHistoryCardsBinding binding;

        ViewHolder(InstallmentHistoryCardsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
