/*
 * Shows a list of ExtraGBPlans as selectable cards, with one card highlighted at a time. For each
 * row, onBindViewHolder picks the label text and label width from the plan's name, service value
 * and plan value. It also attaches a click handler that stores the clicked position in row_index,
 * passes the plan to the ItemListener and rebinds every row, so only that row keeps the selected
 * background. Any exception thrown while binding goes to FirebaseLogs, and the row stays as far as
 * binding got.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.raltetro.R;
import com.raltetro.databinding.ExtragbCardsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.ExtraGBPlans;

import java.util.List;

public class ExtraGBPlansAdapter extends RecyclerView.Adapter<ExtraGBPlansAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference and read on every bind, click and getItemCount, so
     * changes to it show after the next notify call.
     */
    private final List<ExtraGBPlans> myExtraGBPlansList;
    private final ItemListener mListener3;
    /**
     * Taken from the first parent in onCreateViewHolder and reused later to resolve the card
     * background drawables.
     */
    private Context context;
    private RequestBuilder<PictureDrawable> requestBuilder;
    /**
     * Position of the highlighted card. It starts at 0, so the first card looks selected before
     * any click; with an empty list no row matches.
     */
    int row_index = 0;


    public ExtraGBPlansAdapter(List<ExtraGBPlans> myExtraGBPlansList, ItemListener mListener3) {
        this.myExtraGBPlansList = myExtraGBPlansList;
        this.mListener3 = mListener3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        ExtragbCardsBinding binding = ExtragbCardsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);

    }

    /**
     * Builds the label first and then the click handler, and applies the background last so it
     * reflects the current row_index.
     */
    @Override
    public void onBindViewHolder(@NonNull ExtraGBPlansAdapter.ViewHolder holder, int position) {
        try {
            Log.i("PLANS", "PLANS OPENED" + myExtraGBPlansList.get(holder.getBindingAdapterPosition()).serviceValue());
            ExtraGBPlans extraGBPlans = myExtraGBPlansList.get(holder.getBindingAdapterPosition());
            holder.binding.plans.setText(extraGBPlans.planName());
            // Any casing of LIVE_STREAMING is replaced with the readable "Live Streaming". A later
            // branch may still overwrite this text.
            if (extraGBPlans.planName().equalsIgnoreCase("LIVE_STREAMING")) {
                holder.binding.plans.setText("Live Streaming");
            }

            // Only the first matching branch runs. The exact-case name check for "Kaspersky Total"
            // wins over any service value, and a plan that matches none keeps the text set above.
            if (extraGBPlans.planName().equals("Kaspersky Total")) {
                ViewGroup.LayoutParams params = holder.binding.plans.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.binding.plans.setLayoutParams(params);
            } else if (extraGBPlans.serviceValue().equals("EXTRA_GBS")) {
                ViewGroup.LayoutParams params = holder.binding.plans.getLayoutParams();
                params.width = 220; // Set the desired width in pixels
                holder.binding.plans.setLayoutParams(params);
                holder.binding.plans.setTextSize(14);
            } else if (extraGBPlans.serviceValue().equals("BOD")) {
                ViewGroup.LayoutParams params = holder.binding.plans.getLayoutParams();
                params.width = 500; // Set the desired width in pixels
                holder.binding.plans.setLayoutParams(params);
            } else if (extraGBPlans.serviceValue().equalsIgnoreCase("NAYATV")) {
                holder.binding.plans.setText(extraGBPlans.planAlias());
                ViewGroup.LayoutParams params = holder.binding.plans.getLayoutParams();
                params.width = 400; // Set the desired width in pixels
                holder.binding.plans.setLayoutParams(params);
            } else if (extraGBPlans.serviceValue().equalsIgnoreCase("MOBILE_OFFER")) {
                // Example: planValue "mobile offer_400" (case ignored, with a space) gives "1800
                // minutes", and "Mobile_Offer_100" gives "200 minutes". Any other MOBILE_OFFER
                // value gives "480 minutes".
                if (extraGBPlans.planValue().equalsIgnoreCase("Mobile Offer_400")) {
                    holder.binding.plans.setText("1800 minutes");
                } else     if (extraGBPlans.planValue().equalsIgnoreCase("Mobile_Offer_100")) {
                    holder.binding.plans.setText("200 minutes");
                } else {
                    holder.binding.plans.setText("480 minutes");
                }
                ViewGroup.LayoutParams params = holder.binding.plans.getLayoutParams();
                params.width = 400; // Set the desired width in pixels
                holder.binding.plans.setLayoutParams(params);
            }
            holder.binding.planCards.setOnClickListener(v->{
                // The position is read again at click time. The holder may have been detached
                // (NO_POSITION) or the list may have shrunk since binding, so both cases are only
                // logged.
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && holder.getBindingAdapterPosition() < myExtraGBPlansList.size()) {
                    Log.i("selected_package", "selected_package:" + myExtraGBPlansList.get(holder.getBindingAdapterPosition()));
                    row_index = holder.getBindingAdapterPosition();
                    mListener3.onItemClick(myExtraGBPlansList.get(holder.getBindingAdapterPosition()));
                    // Rebinding all rows is what moves the selected background: the previously
                    // chosen card is redrawn with unselected_cards.
                    notifyDataSetChanged();
                } else {
                    Log.e("selected_package", "Invalid position: " + holder.getBindingAdapterPosition());
                }
            });


            // Compares against the holder's current adapter position, so after a click only the
            // row equal to row_index gets secondary_button.
            if (row_index == holder.getBindingAdapterPosition()) {
                holder.binding.planCards.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.secondary_button, null));

            } else {
                holder.binding.planCards.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselected_cards, null));
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }


    @Override
    public int getItemCount() {
        return myExtraGBPlansList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ExtragbCardsBinding binding;
        ViewHolder(ExtragbCardsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Receives the ExtraGBPlans of the card the user tapped, after the highlight index is updated.
     */
    public interface ItemListener {
        void onItemClick(ExtraGBPlans selected_package);

    }

}
