/*
 * Shows call detail records as non-expandable cards. The title combines call date and time, the
 * price shows the charged amount, and three rows always show caller, callee and duration. The
 * view-more button is hidden because no rows are held back.
 */
package com.raltetro.adapters.more.ReportsInfo.MobileOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.MobileOfferCDR;

import java.util.List;

public class MobileOfferCdrAdapter extends RecyclerView.Adapter<MobileOfferCdrAdapter.ViewHolder> {

    private final List<MobileOfferCDR> mobileOfferCdrList;
    /**
     * Captured from the first parent and reused for later inflations.
     */
    private Context context;

    public MobileOfferCdrAdapter(List<MobileOfferCDR> mobileOfferCdrList) {
        this.mobileOfferCdrList = mobileOfferCdrList;
    }

    @NonNull
    @Override
    public MobileOfferCdrAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        // attachToRoot is false because RecyclerView attaches the view itself.
        ReportCardsBinding binding = ReportCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MobileOfferCdrAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MobileOfferCdrAdapter.ViewHolder holder, final int position) {

        MobileOfferCDR item = mobileOfferCdrList.get(position);
        holder.binding.mainTitle.setVisibility(View.VISIBLE);
        holder.binding.price.setVisibility(View.VISIBLE);

        holder.binding.mainTitle.setText(item.getCallDate() + " " + item.getCallTime());
        // Amount must be non-null; "FREE" in any case prints "Rs. 0", while a value such as
        // "12.50" prints "Rs. 12.50" as given.
        if (mobileOfferCdrList.get(holder.getBindingAdapterPosition()).getAmount().equalsIgnoreCase("FREE")) {
            holder.binding.price.setText("Rs. " + 0);
        } else {
            holder.binding.price.setText("Rs. " + item.getAmount());
        }

        holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
        holder.binding.firstRowLabel.setText("Call From:");
        holder.binding.firstRowValue.setVisibility(View.VISIBLE);
        holder.binding.firstRowValue.setText(item.getCallFrom());


        // Visibility and text may be set in either order, since both are applied before the next
        // layout pass.
        holder.binding.secondRowValue.setVisibility(View.VISIBLE);
        holder.binding.secondRowLabel.setText("Call To:");
        holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
        holder.binding.secondRowValue.setText(item.getCallTo());

        holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
        holder.binding.thirdRowLabel.setText("Duration:");
        holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
        holder.binding.thirdRowValue.setText(item.getDuration());

        // The shared card layout has this button, so it is hidden explicitly on every bind.
        holder.binding.btnViewMore.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mobileOfferCdrList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ReportCardsBinding binding;

        ViewHolder(ReportCardsBinding popularDealsCards) {
            super(popularDealsCards.getRoot());
            this.binding = popularDealsCards;
        }
    }
}
