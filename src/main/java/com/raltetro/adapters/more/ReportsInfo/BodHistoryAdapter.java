/*
 * Shows BODHistory entries as expandable report cards with the bandwidth as title and the amount
 * as price. Start and end time are always shown, while extra bandwidth and status appear only when
 * the card is expanded. Each entry's expanded flag lives in the model, so when a holder is reused
 * the bind step restores the right state. Tapping a card toggles it, and for confirmed entries a
 * delete button passes the matching mValues entry to the ItemListener.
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
import com.raltetro.models.More.ReportsInfo.BODHistory;

import java.util.List;

public class BodHistoryAdapter extends RecyclerView.Adapter<BodHistoryAdapter.ViewHolder> {

  /**
   * Captured from the first parent passed to onCreateViewHolder and reused for later inflations.
   */
  private Context context;
  private final List<BODHistory> bodHistoryList;
  private final ItemListener mListener3;
  List<BODHistory> mValues;

  /**
   * The delete button reports from mValues using the same position as bodHistoryList, so both lists
   * must hold matching entries in the same order.
   */
  public BodHistoryAdapter(List<BODHistory> bodHistoryList, ItemListener mListener3, List<BODHistory> mValues) {
    this.bodHistoryList = bodHistoryList;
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
    // Read by binding position, which matches the position argument while binding.
    final BODHistory history = bodHistoryList.get(holder.getBindingAdapterPosition());
    // Visibility is set explicitly instead of relying on the layout's defaults.
    holder.binding.mainTitle.setVisibility(View.VISIBLE);
    holder.binding.mainTitle.setText(history.getBandwidth());
    holder.binding.price.setVisibility(View.VISIBLE);
    holder.binding.price.setText("Rs. " + history.getAmount());
    Log.i("h", "STATUS " + history.getStatus());
    // Only confirmed requests can be deleted
    if (bodHistoryList.get(holder.getBindingAdapterPosition())
            .getStatus().equalsIgnoreCase("CONFIRMED")) {
      // equalsIgnoreCase means "confirmed" in any letter case matches; the status must be
      // non-null. The GONE branch is needed because a reused holder may still show the button from
      // an earlier confirmed entry.
      holder.binding.btnDelete.setVisibility(View.VISIBLE);
    } else {
      holder.binding.btnDelete.setVisibility(View.GONE);
    }


    holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
    holder.binding.firstRowLabel.setText("Start Time:");
    holder.binding.firstRowValue.setVisibility(View.VISIBLE);
    holder.binding.firstRowValue.setText(history.getStartTime());
    holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
    holder.binding.secondRowLabel.setText("End Time:");
    holder.binding.secondRowValue.setVisibility(View.VISIBLE);
    holder.binding.secondRowValue.setText(history.getEndTime());
    // Rows three and four only get their text here; whether they show is decided by expand or
    // collapse just below.
    holder.binding.thirdRowLabel.setText("Extra Bandwidth:");
    holder.binding.thirdRowValue.setText(history.getExtraBandwidth());
    holder.binding.fourthRowLabel.setText("Status:");
    holder.binding.fourthRowValue.setText(history.getStatus());

    // Restoring from the model flag keeps each entry's state when holders are reused while
    // scrolling.
    if (history.getIsExpanded()) {
      expand(holder);
    } else {
      collapse(holder);
    }

    holder.binding.card.setOnClickListener(view -> {
      // The third label's visibility serves as the current state: a collapsed card has it GONE, so
      // a tap expands it and sets the flag to true, and the next tap reverses both. The view and
      // the flag are always updated together so they agree.
      if (holder.binding.thirdRowLabel.getVisibility() == View.GONE) {
        expand(holder);
        history.setExpanded(true);
      } else {
        collapse(holder);
        history.setExpanded(false);
      }
    });

    // The delete target comes from mValues at the click-time position, not from bodHistoryList.
    holder.binding.btnDelete.setOnClickListener(view -> mListener3
            .onItemClick(mValues.get(holder.getBindingAdapterPosition())));


  }

  /**
   * Shows the hidden rows and swaps the toggle icon to its show-less drawable.
   */
  private void expand(ViewHolder holder) {
    holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
    holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
    holder.binding.fourthRowLabel.setVisibility(View.VISIBLE);
    holder.binding.fourthRowValue.setVisibility(View.VISIBLE);
    holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
  }

  /**
   * GONE rather than INVISIBLE, so the hidden rows take no space and the card shrinks.
   */
  private void collapse(ViewHolder holder) {
    holder.binding.thirdRowLabel.setVisibility(View.GONE);
    holder.binding.thirdRowValue.setVisibility(View.GONE);
    holder.binding.fourthRowLabel.setVisibility(View.GONE);
    holder.binding.fourthRowValue.setVisibility(View.GONE);
    holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_expand_card);
  }

  @Override
  public int getItemCount() {
    return bodHistoryList.size();
  }

  /**
   * Receives the entry the user chose to delete.
   */
  public interface ItemListener {
    void onItemClick(BODHistory item);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    ReportCardsBinding binding;

    ViewHolder(ReportCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
