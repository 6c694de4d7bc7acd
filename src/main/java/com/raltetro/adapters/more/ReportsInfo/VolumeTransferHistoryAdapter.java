/*
 * Shows data volume transfer history as expandable cards. The title shows the amount in GB: the
 * received amount if it is not "0", otherwise the transferred amount. Source and destination are
 * always visible. Opening balance, closing balance and date-time appear only while expanded. As in
 * the other report adapters, the expanded flag is stored on each item and reapplied on bind, and a
 * card tap toggles both the rows and the flag.
 */
package com.raltetro.adapters.more.ReportsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.VolumeTransferHistory;

import java.util.List;

public class VolumeTransferHistoryAdapter extends RecyclerView.Adapter<VolumeTransferHistoryAdapter.ViewHolder> {

    private final List<VolumeTransferHistory> volumeTransferHistoryList;
    /**
     * Set from the first parent passed to onCreateViewHolder and reused after that.
     */
    private Context context;

    public VolumeTransferHistoryAdapter(List<VolumeTransferHistory> volumeTransferHistoryList) {
        this.volumeTransferHistoryList = volumeTransferHistoryList;

    }

    @NonNull
    @Override
    public VolumeTransferHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        // attachToRoot is false because RecyclerView attaches the inflated view itself.
        ReportCardsBinding binding = ReportCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new VolumeTransferHistoryAdapter.ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VolumeTransferHistoryAdapter.ViewHolder holder, int position) {
        VolumeTransferHistory item = volumeTransferHistoryList.get(position);

        // Places the label/value split at 45% to fit the longer balance labels on this card.
        holder.binding.guideline.setGuidelinePercent(0.45f);
        holder.binding.mainTitle.setVisibility(View.VISIBLE);

        // Only the exact string "0" counts as nothing received; received "0" with transferred
        // "1.5" shows "1.5 GB", received "2" shows "2 GB", and received must be non-null.
        if (item.getReceived().equalsIgnoreCase("0")) {
            holder.binding.mainTitle.setText(item.getTransferred() + " GB");
        } else {
            holder.binding.mainTitle.setText(item.getReceived() + " GB");
        }

        holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
        holder.binding.firstRowLabel.setText("Transferred From:");
        holder.binding.firstRowValue.setVisibility(View.VISIBLE);
        holder.binding.firstRowValue.setText(item.getTransferFrom());

        holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
        holder.binding.secondRowLabel.setText("Transferred To:");
        holder.binding.secondRowValue.setVisibility(View.VISIBLE);
        holder.binding.secondRowValue.setText(item.getTransferTo());
        // Rows three to five are filled on every bind; expand or collapse below decides whether
        // they show.
        holder.binding.thirdRowLabel.setText("Opening Balance (GB):");
        holder.binding.thirdRowValue.setText(item.getOpeningBalance());
        holder.binding.fourthRowLabel.setText("Closing Balance (GB):");
        holder.binding.fourthRowValue.setText(item.getClosingBalance());
        holder.binding.fifthRowLabel.setText("DateTime:");
        holder.binding.fifthRowValue.setText(item.getDateTime());

        // Applying the stored flag on every bind keeps recycled holders from showing another
        // item's expanded state.
        if (item.getIsExpanded()) {
            expand(holder);
        } else {
            collapse(holder);
        }

        holder.binding.card.setOnClickListener(view -> {
            // Logs the position of the tapped card at info level under the tag "h".
            Log.i("h", "EXPAND CLICKED OF " + holder.getBindingAdapterPosition());
            // The third row's visibility reflects the current state because binding set it from
            // the item flag just before.
            if (holder.binding.thirdRowLabel.getVisibility() == View.GONE) {
                expand(holder);
                item.setExpanded(true);
            } else {
                collapse(holder);
                item.setExpanded(false);
            }
        });
    }

    /**
     * Shows rows three to five and swaps the toggle icon to "show less".
     */
    private void expand(@NonNull VolumeTransferHistoryAdapter.ViewHolder holder) {
        holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
        holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
        holder.binding.fourthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fourthRowValue.setVisibility(View.VISIBLE);
        holder.binding.fifthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fifthRowValue.setVisibility(View.VISIBLE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
    }

    /**
     * Hides rows three to five with GONE so they take no space, and restores the expand icon.
     */
    private void collapse(@NonNull VolumeTransferHistoryAdapter.ViewHolder holder) {
        holder.binding.thirdRowLabel.setVisibility(View.GONE);
        holder.binding.thirdRowValue.setVisibility(View.GONE);
        holder.binding.fourthRowLabel.setVisibility(View.GONE);
        holder.binding.fourthRowValue.setVisibility(View.GONE);
        holder.binding.fifthRowLabel.setVisibility(View.GONE);
        holder.binding.fifthRowValue.setVisibility(View.GONE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_expand_card);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed at construction, so the caller must notify the adapter
        // after changing it.
        return volumeTransferHistoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ReportCardsBinding binding;

        ViewHolder(ReportCardsBinding popularDealsCards) {
            super(popularDealsCards.getRoot());
            this.binding = popularDealsCards;
        }
    }
}
