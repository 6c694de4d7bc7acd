/*
 * Renders each audio conference report as a card in a RecyclerView, with phone number, start time
 * and end time always shown, and id, status and pin shown only while the card is expanded.
 * Expansion state is stored on each model item through getIsExpanded and setExpanded. Binding
 * restores that state on recycled holders, and a tap on the card flips both the views and the item
 * flag. The delete button appears only for items whose status is "active". Pressing it passes the
 * item at the holder's current position to the ItemListener supplied at construction.
 */
package com.raltetro.adapters.more.ReportsInfo.Audiocon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.AudioconReport;

import java.util.List;

public class AudioconReportAdapter extends RecyclerView.Adapter<AudioconReportAdapter.ViewHolder> {

    /**
     * Kept as the reference passed in and read directly by binding and getItemCount, so the caller
     * must notify the adapter after changing it.
     */
    private final List<AudioconReport> audioconReportList;
    private final ItemListener mListener3;
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for every later inflation.
     */
    private Context context;

    public AudioconReportAdapter(
            List<AudioconReport> audioconReportList,
            ItemListener mListener3
    ) {
        this.audioconReportList = audioconReportList;
        this.mListener3 = mListener3;
    }

    @NonNull
    @Override
    public AudioconReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        // attachToRoot is false because RecyclerView attaches the item view itself.
        ReportCardsBinding binding = ReportCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AudioconReportAdapter.ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AudioconReportAdapter.ViewHolder holder, int position) {

        // Puts the label/value split at 30% of the card; the other adapters sharing this card
        // layout use different values, so it is set on every bind.
        holder.binding.guideline.setGuidelinePercent(0.3f);
        // At bind time the binding adapter position matches the position argument, so either picks
        // the same item.
        AudioconReport item = audioconReportList.get(holder.getBindingAdapterPosition());
        holder.binding.mainTitle.setVisibility(View.VISIBLE);
        holder.binding.mainTitle.setText(item.getPhoneNo());

        // Status must be non-null here; "Active" or "ACTIVE" shows the button and "ended" hides
        // it, and both branches set visibility because holders are recycled.
        if (audioconReportList.get(holder.getBindingAdapterPosition()).getStatus().equalsIgnoreCase("active")) {
            holder.binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.binding.btnDelete.setVisibility(View.GONE);
        }


        holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
        holder.binding.firstRowLabel.setText("Start Time:");
        holder.binding.firstRowValue.setVisibility(View.VISIBLE);
        holder.binding.firstRowValue.setText(item.getStartTime());

        holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
        holder.binding.secondRowLabel.setText("End Time:");
        holder.binding.secondRowValue.setVisibility(View.VISIBLE);
        holder.binding.secondRowValue.setText(item.getEndTime());
        // Rows three to five get their text on every bind, but whether they show is left to expand
        // or collapse below.
        holder.binding.thirdRowLabel.setText("Id:");
        holder.binding.thirdRowValue.setText(item.getId());
        holder.binding.fourthRowLabel.setText("Status:");
        holder.binding.fourthRowValue.setText(item.getStatus());
        holder.binding.fifthRowLabel.setText("Pin:");
        holder.binding.fifthRowValue.setText(item.getPin());

        if (item.getIsExpanded()) {
            expand(holder);
        } else {
            collapse(holder);
        }

        // The toggle reads the third row's current visibility rather than the item flag; the two
        // agree because binding has just applied the flag.
        holder.binding.card.setOnClickListener(view -> {
            if (holder.binding.thirdRowLabel.getVisibility() == View.GONE) {
                expand(holder);
                item.setExpanded(true);
            } else {
                collapse(holder);
                item.setExpanded(false);

            }
        });

        holder.binding.btnDelete.setOnClickListener(v -> {
            // Position is read at click time, so the item passed matches the row's place in the
            // list when tapped.
            mListener3.onItemClick(audioconReportList.get(holder.getBindingAdapterPosition()));
        });

    }

    /**
     * Shows rows three to five and swaps the toggle icon to its "show less" form.
     */
    private void expand(@NonNull AudioconReportAdapter.ViewHolder holder) {
        holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
        holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
        holder.binding.fourthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fourthRowValue.setVisibility(View.VISIBLE);
        holder.binding.fifthRowLabel.setVisibility(View.VISIBLE);
        holder.binding.fifthRowValue.setVisibility(View.VISIBLE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden rows take no space and the card shrinks.
     */
    private void collapse(@NonNull AudioconReportAdapter.ViewHolder holder) {
        holder.binding.thirdRowValue.setVisibility(View.GONE);
        holder.binding.thirdRowLabel.setVisibility(View.GONE);
        holder.binding.fourthRowLabel.setVisibility(View.GONE);
        holder.binding.fourthRowValue.setVisibility(View.GONE);
        holder.binding.fifthRowLabel.setVisibility(View.GONE);
        holder.binding.fifthRowValue.setVisibility(View.GONE);
        holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_expand_card);
    }

    @Override
    public int getItemCount() {
        return audioconReportList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ReportCardsBinding binding;

        ViewHolder(ReportCardsBinding popularDealsCards) {
            super(popularDealsCards.getRoot());
            this.binding = popularDealsCards;
        }
    }

    /**
     * Receives the model item, not its position, when the delete button of an active report is
     * pressed.
     */
    public interface ItemListener {
        void onItemClick(AudioconReport item);
    }


}
