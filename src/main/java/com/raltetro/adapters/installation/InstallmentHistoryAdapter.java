/*
 * Lists installment history entries using the shared installment card layout. It fills in the item
 * name, the installment amount prefixed with "Rs. ", and the remaining-installments value. Unlike
 * the parked-history list, it keeps the layout's default labels and leaves the
 * remaining-installments views visible. Each bind also logs the list size and full contents under
 * the bill_history_list tag.
 */
package com.raltetro.adapters.installation;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.InstallmentHistoryCardsBinding;
import com.raltetro.models.Installation.InstallmentHistory;

import java.util.List;

public class InstallmentHistoryAdapter extends RecyclerView.Adapter<InstallmentHistoryAdapter.ViewHolder> {

    private final List<InstallmentHistory> installmentHistoryList;

    /**
     * Cached from the first parent that needs a holder, then reused to get the LayoutInflater for
     * every later card.
     */
    private Context context;

    public InstallmentHistoryAdapter(List<InstallmentHistory> installmentHistoryList) {
        this.installmentHistoryList = installmentHistoryList;
    }

    @NonNull
    @Override
    public InstallmentHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        InstallmentHistoryCardsBinding binding =
                InstallmentHistoryCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new InstallmentHistoryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InstallmentHistoryAdapter.ViewHolder holder, int position) {
        // Uses the bind position argument directly as the list index, since rows map one-to-one
        // onto installmentHistoryList.
        InstallmentHistory installmentHistory = installmentHistoryList.get(position);

        // These logs run on every bind, so a scrolling list writes the whole list contents once
        // per card shown.
        Log.i("bill_history_list","billing_history_list_size:"+ installmentHistoryList.size());
        Log.i("bill_history_list","billing_history_list:"+installmentHistoryList);

        holder.binding.itemName.setText(installmentHistory.getItemName());
        holder.binding.installmentQuantity.setText("Rs. "+ installmentHistory.getInstallmentAmount());
        // Fills paymentValue, the same view that the parked-history adapter hides on its cards.
        holder.binding.paymentValue.setText(installmentHistory.getRemainingInstallments());
    }


    @Override
    public int getItemCount() {
        return installmentHistoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        InstallmentHistoryCardsBinding binding;

        ViewHolder(InstallmentHistoryCardsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
