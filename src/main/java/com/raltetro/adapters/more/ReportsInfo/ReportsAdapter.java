/*
 * Shows a list of Reports entries as tappable cards, each with a name and image read from the
 * entry. onCreateViewHolder inflates one card binding per holder and onBindViewHolder fills it. A
 * tap logs the entry at the holder's current position and hands that entry to the ItemListener
 * passed to the constructor.
 */
package com.raltetro.adapters.more.ReportsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.ReportsInfoCardsBinding;
import com.raltetro.models.More.ReportsInfo.Reports;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

  /**
   * Taken from the first parent that needs a holder and reused for later inflations.
   */
  private Context context;
  private final List<Reports> myDashboardServicesList;
  private final ItemListener mListener3;

  public ReportsAdapter(List<Reports> myDashboardServicesList, ItemListener mListener3) {
    this.myDashboardServicesList = myDashboardServicesList;
    this.mListener3 = mListener3;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (context == null) context = parent
            .getContext();
    return new ViewHolder(ReportsInfoCardsBinding.inflate(LayoutInflater.from(context),
            parent, false));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Binding position equals the position argument during the bind.
    Reports reports = myDashboardServicesList.get(holder.getBindingAdapterPosition());
    holder.binding.serviceName.setText(reports.reportName());
    // reportImage supplies a drawable resource id, which setImageResource loads.
    holder.binding.serviceImage.setImageResource(reports.reportImage());
    holder.binding.reportsCard.setOnClickListener(view -> {
      // The entry is looked up again at click time, so a card whose position shifted reports its
      // current entry.
      Log.i("selected_item", "selected_item:" +
              String.valueOf(myDashboardServicesList.get(holder.getBindingAdapterPosition())));
      mListener3.onItemClick(myDashboardServicesList
              .get(holder.getBindingAdapterPosition()));
    });
  }

  @Override
  public int getItemCount() {
    return myDashboardServicesList.size();
  }

  /**
   * Receives the report card the user tapped.
   */
  public interface ItemListener {
    void onItemClick(Reports item);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    ReportsInfoCardsBinding binding;

    ViewHolder(ReportsInfoCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
