/*
 * Shows ParentalLockingReport entries as expandable report cards with the day as title and start
 * and end time always visible. Schedule type, status and requested-on appear only when the card is
 * expanded. The expanded flag is kept on each model entry, so the bind step restores it and each
 * card tap updates both the rows and the flag. Scheduled entries show a delete button that passes
 * the matching mValues entry to the ItemListener.
 */
package com.raltetro.adapters.more.ReportsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.ParentalLockingReport;

import java.util.List;

public class ParentalLockingReportAdapter extends RecyclerView.Adapter<ParentalLockingReportAdapter.ViewHolder> {

  /**
   * Captured from the first parent that needs a holder and reused for later inflations.
   */
  private Context context;
  private final List<ParentalLockingReport> parentalLockingReportList;
  /**
   * Called directly from the delete button's handler, so it must be non-null before a delete is
   * tapped.
   */
  private final ItemListener mListener3;
  List<ParentalLockingReport> mValues;

  /**
   * The delete button reports from mValues at the same position as parentalLockingReportList, so both lists
   * must hold matching entries in the same order.
   */
  public ParentalLockingReportAdapter(List<ParentalLockingReport> parentalLockingReportList, ItemListener mListener3, List<ParentalLockingReport> mValues) {
    this.parentalLockingReportList = parentalLockingReportList;
    this.mListener3 = mListener3;
    this.mValues = mValues;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (context == null) context = parent
            .getContext();
    return new ViewHolder(ReportCardsBinding.inflate(LayoutInflater.from(context),
            parent, false));
  }

  @SuppressLint({"SetTextI18n", "RecyclerView"})
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Set on each bind so every holder of this adapter has its guideline at 0.37 of its parent.
    holder.binding.guideline.setGuidelinePercent(0.37F);
    // Read by binding position, which equals the position argument while binding.
    final ParentalLockingReport history = parentalLockingReportList.get(holder.getBindingAdapterPosition());
    holder.binding.mainTitle.setVisibility(View.VISIBLE);
    holder.binding.mainTitle.setText(history.getDay());
    // Only scheduled locks can be deleted
    if (parentalLockingReportList.get(holder.getBindingAdapterPosition()).
            getStatus().equalsIgnoreCase("Scheduled")) {
      // equalsIgnoreCase also accepts "SCHEDULED"; the status must be non-null.
      holder.binding.btnDelete.setVisibility(View.VISIBLE);
    } else {
      // Needed because a reused holder may still show the button left from a scheduled entry.
      holder.binding.btnDelete.setVisibility(View.GONE);
    }
    holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
    // Labels here are string resource ids, which setText resolves through the view's resources.
    holder.binding.firstRowLabel.setText(R.string.start_time_text);
    holder.binding.firstRowValue.setVisibility(View.VISIBLE);
    holder.binding.firstRowValue.setText(history.getStartTime());
    holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
    holder.binding.secondRowLabel.setText(R.string.end_time_text);
    holder.binding.secondRowValue.setVisibility(View.VISIBLE);
    holder.binding.secondRowValue.setText(history.getEndTime());
    // Rows three to five only get text here; expand or collapse below decides their visibility.
    holder.binding.thirdRowLabel.setText(R.string.schedule_type_text);
    holder.binding.thirdRowValue.setText(history.getScheduleType());
    holder.binding.fourthRowLabel.setText(R.string.status_text);
    holder.binding.fourthRowValue.setText(history.getStatus());
    holder.binding.fifthRowLabel.setText(R.string.requested_on_text);
    holder.binding.fifthRowValue.setText(history.getRequestedOn());

    // Reapplies the stored flag so reused holders show each entry in its own state.
    if (history.getIsExpanded()) {
      expand(holder.binding);
    } else {
      collapse(holder.binding);
    }

    // The delete target comes from mValues at the position current when the click happens.
    holder.binding.btnDelete.setOnClickListener(view -> mListener3
            .onItemClick(mValues.get(holder.getBindingAdapterPosition())));

    holder.binding.card.setOnClickListener(view -> {
      // The third label's visibility is the state check. If it is GONE, the card is collapsed, so
      // a tap expands rows three to five and stores true; otherwise it collapses them and stores
      // false.
      if (holder.binding.thirdRowLabel.getVisibility() == View.GONE) {
        expand(holder.binding);
        history.setExpanded(true);
      } else {
        collapse(holder.binding);
        history.setExpanded(false);
      }
    });

  }

  /**
   * Shows rows three to five and switches the toggle icon to the show-less drawable.
   */
  private void expand(ReportCardsBinding binding) {
    binding.thirdRowLabel.setVisibility(View.VISIBLE);
    binding.thirdRowValue.setVisibility(View.VISIBLE);
    binding.fourthRowLabel.setVisibility(View.VISIBLE);
    binding.fourthRowValue.setVisibility(View.VISIBLE);
    binding.fifthRowLabel.setVisibility(View.VISIBLE);
    binding.fifthRowValue.setVisibility(View.VISIBLE);
    binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
  }

  /**
   * Hides rows three to five with GONE so they take no space, and restores the expand icon.
   */
  private void collapse(ReportCardsBinding binding) {
    binding.thirdRowLabel.setVisibility(View.GONE);
    binding.thirdRowValue.setVisibility(View.GONE);
    binding.fourthRowLabel.setVisibility(View.GONE);
    binding.fourthRowValue.setVisibility(View.GONE);
    binding.fifthRowLabel.setVisibility(View.GONE);
    binding.fifthRowValue.setVisibility(View.GONE);
    binding.btnViewMore.setBackgroundResource(R.drawable.ic_expand_card);
  }

  @Override
  public int getItemCount() {
    return parentalLockingReportList.size();
  }

  /**
   * Receives the entry whose delete button was tapped.
   */
  public interface ItemListener {
    void onItemClick(ParentalLockingReport item);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    ReportCardsBinding binding;

    ViewHolder(ReportCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
