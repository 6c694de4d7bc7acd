/*
 * Shows InternetUsageHistory entries as fixed, non-expandable report cards. Each card has the date
 * as title and downloads, uploads and total in the first three rows. The view-more toggle is
 * hidden and no click listener is attached. The class also has a helper that sets LinearLayout
 * weights on all six label and value rows of a card binding.
 */
package com.raltetro.adapters.more.ReportsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.ReportCardsBinding;
import com.raltetro.models.More.ReportsInfo.InternetUsageHistory;

import java.util.List;

public class InternetUsageHistoryAdapter extends RecyclerView.Adapter<InternetUsageHistoryAdapter.ViewHolder> {

  /**
   * Taken from the first parent that needs a holder and reused for later inflations.
   */
  private Context context;
  private final List<InternetUsageHistory> internetUsageHistoryList;

  public InternetUsageHistoryAdapter(List<InternetUsageHistory> internetUsageHistoryList) {
    this.internetUsageHistoryList = internetUsageHistoryList;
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
    // Uses the position argument, which is current for the duration of the bind.
    final InternetUsageHistory history = internetUsageHistoryList.get(position);
    holder.binding.mainTitle.setVisibility(View.VISIBLE);
    holder.binding.mainTitle.setText(history.getDate());

    // Only rows one to three are set; rows four to six are not touched here, so their visibility
    // comes from the inflated layout.
    holder.binding.firstRowLabel.setVisibility(View.VISIBLE);
    holder.binding.firstRowValue.setVisibility(View.VISIBLE);
    holder.binding.firstRowLabel.setText("Downloads (GB):");
    holder.binding.firstRowValue.setText(history.getDownloads());
    holder.binding.secondRowLabel.setVisibility(View.VISIBLE);
    holder.binding.secondRowLabel.setText("Uploads (GB):");
    holder.binding.secondRowValue.setVisibility(View.VISIBLE);
    holder.binding.secondRowValue.setText(history.getUploads());
    holder.binding.thirdRowLabel.setVisibility(View.VISIBLE);
    holder.binding.thirdRowLabel.setText("Total (GB):");
    holder.binding.thirdRowValue.setVisibility(View.VISIBLE);
    holder.binding.thirdRowValue.setText(history.getTotal());
    // Hidden because these cards have no extra rows to reveal.
    holder.binding.btnViewMore.setVisibility(View.GONE);

  }

  /**
   * Writes the given weights into the existing layout params of each label and value view in all
   * six rows. Each view must sit in a LinearLayout, or the cast throws ClassCastException. For
   * example, with labelWeight 1, valueWeight 2 and 300px of spare width in a row, the label gets
   * 100px of it and the value 200px. The change takes effect on the next layout pass.
   */
  public void adjustWeightsOfLayout(ReportCardsBinding binding, float labelWeight, float valueWeight) {

    ((LinearLayout.LayoutParams) binding.firstRowLabel.getLayoutParams()).weight = labelWeight;
    ((LinearLayout.LayoutParams) binding.secondRowLabel.getLayoutParams()).weight = labelWeight;
    ((LinearLayout.LayoutParams) binding.thirdRowLabel.getLayoutParams()).weight = labelWeight;
    ((LinearLayout.LayoutParams) binding.fourthRowLabel.getLayoutParams()).weight = labelWeight;
    ((LinearLayout.LayoutParams) binding.fifthRowLabel.getLayoutParams()).weight = labelWeight;
    ((LinearLayout.LayoutParams) binding.sixthRowLabel.getLayoutParams()).weight = labelWeight;

    ((LinearLayout.LayoutParams) binding.firstRowValue.getLayoutParams()).weight = valueWeight;
    ((LinearLayout.LayoutParams) binding.secondRowValue.getLayoutParams()).weight = valueWeight;
    ((LinearLayout.LayoutParams) binding.thirdRowValue.getLayoutParams()).weight = valueWeight;
    ((LinearLayout.LayoutParams) binding.fourthRowValue.getLayoutParams()).weight = valueWeight;
    ((LinearLayout.LayoutParams) binding.fifthRowValue.getLayoutParams()).weight = valueWeight;
    ((LinearLayout.LayoutParams) binding.sixthRowValue.getLayoutParams()).weight = valueWeight;
  }

  @Override
  public int getItemCount() {
    // One card per usage entry; an empty list shows no cards.
    return internetUsageHistoryList.size();
  }

  /**
   * Keeps the card binding so the bind step can reach its views directly.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    ReportCardsBinding binding;

    ViewHolder(ReportCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
