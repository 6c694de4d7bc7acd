/*
 * Shows a list of MobileOfferNumbers as tappable cards, reusing the extragb_cards layout with the
 * number as the label. One card is highlighted at a time, tracked by row_index. A tap records the
 * position, passes that number to the MobileOfferItemListener and rebinds every row so the
 * highlight moves.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.raltetro.R;
import com.raltetro.models.Services.MobileOfferNumbers;

import java.util.List;

public class MobileOfferSubscriptionAdapter extends RecyclerView.Adapter<MobileOfferSubscriptionAdapter.ViewHolder> {
    private final List<MobileOfferNumbers> myMobileOfferNumbersList;
    private final MobileOfferItemListener mListener3;
    private Context context;
    private RequestBuilder<PictureDrawable> requestBuilder;
    /**
     * Starts at 0, so the first number appears selected until the user taps another one.
     */
    int row_index = 0;


    public MobileOfferSubscriptionAdapter(List<MobileOfferNumbers> myMobileOfferNumbersList, MobileOfferItemListener mListener3) {
        this.myMobileOfferNumbersList = myMobileOfferNumbersList;
        this.mListener3 = mListener3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is cached once and later used to load the selected and unselected
        // backgrounds.
        if (context == null) {
            context = parent.getContext();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.extragb_cards, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MobileOfferSubscriptionAdapter.ViewHolder holder, int position) {

        MobileOfferNumbers myMobileOfferNumbers = myMobileOfferNumbersList.get(holder.getBindingAdapterPosition());
        holder.plan_name.setText(myMobileOfferNumbers.getNumber());

        // Resets the width to WRAP_CONTENT on every bind, so the label fits the number's length
        // whatever width the shared layout defines.
        ViewGroup.LayoutParams params = holder.plan_name.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.plan_name.setLayoutParams(params);


        // The position is read at tap time, not captured at bind time, so the reported number
        // follows the holder's current place in the list.
        holder.cardView.setOnClickListener(v -> {
            Log.i("selected_package", "selected_package:" + myMobileOfferNumbersList.get(holder.getBindingAdapterPosition()));
            row_index = holder.getBindingAdapterPosition();
            mListener3.onNumberSelection(myMobileOfferNumbersList.get(holder.getBindingAdapterPosition()));
            notifyDataSetChanged();

        });


        // After notifyDataSetChanged, only the row whose position equals row_index gets the
        // secondary_button background.
        if (row_index == holder.getBindingAdapterPosition()) {
            holder.cardView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.secondary_button, null));

        } else {
            holder.cardView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselected_cards, null));
        }
    }

    @Override
    public int getItemCount() {
        return myMobileOfferNumbersList.size();
    }

    /**
     * Looks up the card (plan_cards) and its label (plans) once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView plan_name;
        private final CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.plan_cards);
            plan_name = itemView.findViewById(R.id.plans);

        }
    }

    /**
     * Called with the tapped MobileOfferNumbers after row_index has moved to it.
     */
    public interface MobileOfferItemListener {
        void onNumberSelection(MobileOfferNumbers selected_package);

    }

}
