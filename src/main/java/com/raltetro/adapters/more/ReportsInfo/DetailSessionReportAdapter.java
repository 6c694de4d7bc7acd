/*
 * Shows DetailSessionReport entries as expandable report cards with no item listener. Start time,
 * stop time and time utilized are always visible, while uplink, downlink and total bandwidth
 * appear only when the card is expanded. The expanded flag is stored on each model entry, so the
 * bind step restores it and a card tap toggles both the rows and the flag together.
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
import com.raltetro.models.More.ReportsInfo.DetailSessionReport;

import java.util.List;

public class DetailSessionReportAdapter extends RecyclerView.Adapter<DetailSessionReportAdapter.ViewHolder> {

  /**
   * Captured from the first parent that needs a holder and reused for later inflations.
   */
  private Context context;
  private final List<DetailSessionReport> detailSessionReportList;

  public DetailSessionReportAdapter(List<DetailSessionReport> detailSessionReportList) {
    this.detailSessionReportList = detailSessionReportList;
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
    // Set on every bind, so each holder from this adapter carries the guideline at 0.38 of its
    // parent regardless of earlier use.
    holder.binding.guideline.setGuidelinePercent(0.38F);
    // Uses the position argument directly, which is the current position during this call.
    final DetailSessionReport history = detailSessionReportList.get(position);

    holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
    holder.binding.firstRowLabel.setText("Start Time:");
    holder.binding.firstRowValue.setVisibility(View.VISIBLE);
    holder.binding.firstRowValue.setText(history.getStartTime());
    holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
    holder.binding.secondRowLabel.setText("Stop Time:");
    holder.binding.secondRowValue.setVisibility(View.VISIBLE);
    holder.binding.secondRowValue.setText(history.getStopTime());
    holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
    holder.binding.thirdRowLabel.setText("Time Utilized:");
    holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
    holder.binding.thirdRowValue.setText(history.getTimeUtilized());
    // Rows four to six only get text here; expand or collapse below decides whether they are
    // visible.
    holder.binding.fourthRowLabel.setText("Uplink:");
    holder.binding.fourthRowValue.setText(history.getUplink());
    holder.binding.fifthRowLabel.setText("Downlink:");
    holder.binding.fifthRowValue.setText(history.getDownlink());
    holder.binding.sixthRowLabel.setText("Total Bandwidth:");
    holder.binding.sixthRowValue.setText(history.getTotalBandwidth());

    // Reapplying the stored flag keeps an expanded entry expanded when it is bound into a reused
    // holder.
    if (history.getIsExpanded()) {
      expand(holder);
    } else {
      collapse(holder);
    }

    holder.binding.card.setOnClickListener(view -> {
      // The fourth label's visibility is read as the current state. For example, a collapsed card
      // has it GONE, so a tap expands rows four to six and stores true. The next tap collapses
      // them and stores false.
      if (holder.binding.fourthRowLabel.getVisibility() == View.GONE) {
        expand(holder);
        history.setExpanded(true);
      } else {
        collapse(holder);
        history.setExpanded(false);
      }
    });

  }

  /**
   * Shows rows four to six and switches the toggle icon to the show-less drawable.
   */
  private void expand(ViewHolder holder) {
    holder.binding.fourthRowLabel.setVisibility(View.VISIBLE);
    holder.binding.fourthRowValue.setVisibility(View.VISIBLE);
    holder.binding.fifthRowLabel.setVisibility(View.VISIBLE);
    holder.binding.fifthRowValue.setVisibility(View.VISIBLE);
    holder.binding.sixthRowLabel.setVisibility(View.VISIBLE);
    holder.binding.sixthRowValue.setVisibility(View.VISIBLE);
    holder.binding.btnViewMore.setBackgroundResource(R.drawable.ic_show_less_card);
  }

  /**
   * Hides rows four to six with GONE so the card takes less height, and restores the expand icon.
   */
  private void collapse(ViewHolder holder) {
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
    // One card per session entry; an empty list shows no cards.
    return detailSessionReportList.size();
  }

  /**
   * Wraps the shared report card binding so bind and the toggle helpers can reach its views.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    ReportCardsBinding binding;

    ViewHolder(ReportCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
