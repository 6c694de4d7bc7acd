/*
 * Shows each mobile offer summary as an expandable card. Remaining minutes, activation date and
 * expiration date are always visible. Total minutes, consumed minutes and status appear only while
 * the card is expanded. The expanded flag lives on each model item, so a recycled holder is
 * restored to its item's state on bind. A tap on the card toggles both the rows and the flag.
 */
package com.raltetro.adapters.more.ReportsInfo.MobileOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.MobileOfferSummary;

import java.util.List;

public class MobileOfferSummaryAdapter extends RecyclerView.Adapter<MobileOfferSummaryAdapter.ViewHolder> {

    private final List<MobileOfferSummary> mobileOfferSummaryList;
    /**
     * Taken from the first parent in onCreateViewHolder and reused for every inflation after that.
     */
    private Context context;

    public MobileOfferSummaryAdapter(List<MobileOfferSummary> mobileOfferSummaryList) {
        this.mobileOfferSummaryList = mobileOfferSummaryList;
    }

    @NonNull
    @Override
    public MobileOfferSummaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        ReportCardsBinding binding = ReportCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MobileOfferSummaryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MobileOfferSummaryAdapter.ViewHolder holder, int position) {
        // Splits labels and values at the middle of the card, wider than the other report adapters
        // because these labels come from string resources and may be longer.
        holder.binding.guideline.setGuidelinePercent(0.5f);
        MobileOfferSummary item = mobileOfferSummaryList.get(position);
        holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
        holder.binding.firstRowLabel.setText(R.string.remaining_minutes_text);
        holder.binding.firstRowValue.setVisibility(View.VISIBLE);
        holder.binding.firstRowValue.setText(item.getRemainingMinutes());

        holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
        holder.binding.secondRowLabel.setText(R.string.activation_date_text);
        holder.binding.secondRowValue.setVisibility(View.VISIBLE);
        holder.binding.secondRowValue.setText(item.getActivationDate());

        holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
        holder.binding.thirdRowLabel.setText(R.string.expiration_date_text);
        holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
        holder.binding.thirdRowValue.setText(item.getExpirationDate());

        // Rows four to six get text on every bind, while their visibility is decided by expand or
        // collapse below.
        holder.binding.fourthRowLabel.setText(R.string.total_minutes_text);
        holder.binding.fourthRowValue.setText(item.getTotalMinutes());

        holder.binding.fifthRowLabel.setText(R.string.consumed_minutes_text);
        holder.binding.fifthRowValue.setText(item.getConsumedMinutes());

        holder.binding.sixthRowLabel.setText(R.string.status_text);
        holder.binding.sixthRowValue.setText(item.getStatus());

        // Both branches run on every bind so a recycled holder never keeps another item's expanded
        // rows.
        if (item.getIsExpanded()) {
            expand(holder);
        } else {
            collapse(holder);
        }

        holder.binding.card.setOnClickListener(view -> {
            // The fourth row is the first optional row here, so its visibility tells whether the
            // card is currently expanded.
            if (holder.binding.fourthRowLabel.getVisibility() == View.GONE) {
                expand(holder);
                item.setExpanded(true);

            } else {
                collapse(holder);
                item.setExpanded(false);
            }
        });
    }

    /**
     * Reveals rows four to six and switches the toggle icon to its "show less" drawable.
     */
    private void expand(@NonNull MobileOfferSummaryAdapter.ViewHolder holder) {
        holder.binding.fourthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fourthRowValue.setVisibility(View.VISIBLE);
        holder.binding.fifthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fifthRowValue.setVisibility(View.VISIBLE);
        holder.binding.sixthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.sixthRowValue.setVisibility(View.VISIBLE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
    }

    /**
     * GONE removes the rows from layout, so the collapsed card only takes the height of its first
     * three rows.
     */
    private void collapse(@NonNull MobileOfferSummaryAdapter.ViewHolder holder) {
        holder.binding.fourthRowLabel.setVisibility(View.GONE);
        holder.binding.fourthRowValue.setVisibility(View.GONE);
        holder.binding.fifthRowLabel.setVisibility(View.GONE);
        holder.binding.fifthRowValue.setVisibility(View.GONE);
        holder.binding.sixthRowLabel.setVisibility(View.GONE);
        holder.binding.sixthRowValue.setVisibility(View.GONE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_expand_card);
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so size changes show only after the adapter is notified.
        return mobileOfferSummaryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ReportCardsBinding binding;

        ViewHolder(ReportCardsBinding popularDealsCards) {
            super(popularDealsCards.getRoot());
            this.binding = popularDealsCards;
        }
    }
}
