/*
 * Shows plan cards, one for each ExitlagModel in the list given to the constructor.
 * onCreateViewHolder inflates a card from its generated binding. onBindViewHolder fills in the
 * name, price label, HTML description, monthly price and discount badge, then sets a click handler
 * that passes the card's model to ItemListener. packageType is only used in a log line. Any
 * exception while binding is sent to FirebaseLogs instead of crashing, so the card keeps whatever
 * the recycled view showed before.
 */
package com.raltetro.adapters.Services.Exitlag;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.ExitLagPackagesCardBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.ExitlagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for exitlag plan cards
 */
public class ExitlagPackagesAdapter extends RecyclerView.Adapter<ExitlagPackagesAdapter.ViewHolder> {
    private final Context context;
    private final ItemListener mListener;
    private String packageType = "";
    /**
     * The constructor replaces this with the caller's list reference, so later changes to that
     * list show up here only after the caller notifies the adapter.
     */
    List<ExitlagModel> dataList = new ArrayList<>();

    /**
     * Constructor
     */
    public ExitlagPackagesAdapter(Context context, String packageType, List<ExitlagModel> data, ItemListener itemListener) {
        this.packageType = packageType;
        this.context = context;
        this.mListener = itemListener;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ExitlagPackagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("H", "INSIDE ADAPTER" + packageType);
        ExitLagPackagesCardBinding binding = ExitLagPackagesCardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExitlagPackagesAdapter.ViewHolder holder, int position) {
        try {
            holder.binding.planName.setText(dataList.get(holder.getBindingAdapterPosition()).getPlanName());
            holder.binding.priceLabel.setText(dataList.get(holder.getBindingAdapterPosition()).getPriceLabel());
            holder.binding.description.setText(Html.fromHtml(dataList.get(holder.getBindingAdapterPosition()).getDescription()));
            // A per-month price of exactly "0" shows FREE and hides the currency label. Any other
            // value is parsed as an int and printed with grouping, so "1500" becomes "1,500" in
            // the default locale. A non-numeric value throws here and skips everything below.
            if (dataList.get(holder.getBindingAdapterPosition()).getPerMonthPrice().equalsIgnoreCase("0")) {
                holder.binding.price.setText("FREE");
                holder.binding.rsLabel.setVisibility(View.GONE);
            } else {
                holder.binding.price.setText(String.format("%,d", Integer.valueOf(dataList.get(holder.getBindingAdapterPosition()).getPerMonthPrice())));
                holder.binding.rsLabel.setVisibility(View.VISIBLE);
            }

            // A discount of "0" hides the badge. Any other value is shown as written, so "20"
            // becomes "-20%".
            if (dataList.get(holder.getBindingAdapterPosition()).getDiscount().equalsIgnoreCase("0")) {
                holder.binding.label.setVisibility(View.GONE);
            } else {
                holder.binding.label.setText("-" + dataList.get(holder.getBindingAdapterPosition()).getDiscount() + "%");
                holder.binding.label.setVisibility(View.VISIBLE);
            }

            // The position is read when the card is tapped, not when it is bound, so the model
            // passed reflects any moves the adapter was notified of.
            holder.binding.card.setOnClickListener(view -> mListener.onItemClick(dataList.get(holder.getBindingAdapterPosition())));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ExitLagPackagesCardBinding binding;

        ViewHolder(ExitLagPackagesCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Click callback for a plan card
     */
    public interface ItemListener {
        void onItemClick(ExitlagModel exitlagModel);
    }
}
