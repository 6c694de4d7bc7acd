/*
 * Shows support shortcuts as cards in one of two modes, chosen by the type string given at
 * construction. For "RECENT_SEARCH" each card uses the recent-search layout and shows the item's
 * shortcut label. For any other type it uses the standard card layout, shows the tier option and
 * loads the item icon through Glide with the constructor's Context. Taps pass the tapped entry and
 * that same type string to ItemListener.onItemClick.
 */
package com.raltetro.adapters.Support;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;
import com.raltetro.models.Support.SupportItemsModel;

import java.util.ArrayList;

public class SupportItemsAdapter extends RecyclerView.Adapter<SupportItemsAdapter.ViewHolder> {

    public interface ItemListener {
        void onItemClick(SupportItemsModel supportItemsModel, String type);
    }

    private ArrayList<SupportItemsModel> dataList;
    private ItemListener listener;
    /**
     * Largest card height read in onCreateViewHolder; it is only ever raised, never lowered or
     * reset.
     */
    private int highestHeight = 0;
    private int currentItemHeight = 0;
    private String type;
    private Context context;


    public SupportItemsAdapter(ArrayList<SupportItemsModel> dataList,Context context, ItemListener listener, String type) {
        this.dataList = dataList;
        this.listener = listener;
        this.type = type;
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (this.type.equals("RECENT_SEARCH")) {
            Log.i("SEARCH", "IN ON CREATE VIEW HOLDER");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.recent_support_cards_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_cards_layout, parent, false);

            Log.i("SEARCH", "IN ON CREATE VIEW HOLDER");
            // In the standard mode, a separate holder on the freshly inflated view is used for
            // measuring: each item's tier option is put into its text view, the card height is
            // read back and the maximum is kept. This repeats over the whole list for every holder
            // created.
            ViewHolder viewHolder = new ViewHolder(view);

            for (SupportItemsModel model : dataList) {
                this.currentItemHeight = getHeightOfLargestDescription(
                        model.getTierOption(),
                        viewHolder.itemText,
                        viewHolder.itemCard
                );

                if (currentItemHeight > this.highestHeight)
                    this.highestHeight = currentItemHeight;
            }
        }
        // A new holder wraps the same view; whatever text the measuring loop left in the text view
        // is replaced when the row is bound.
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SupportItemsModel item = dataList.get(holder.getBindingAdapterPosition());

        // Recent-search rows set only the text; no icon is loaded for them.
        if (this.type.equals("RECENT_SEARCH")) {
            holder.itemText.setText(item.getShortcutLabel());
        } else {
            holder.itemText.setText(item.getTierOption());
            Glide.with(this.context).load(item.getItemIcon()).into(holder.itemIcon);
        }

        holder.itemCard.setOnClickListener(view -> {
                    // The position is read at tap time, so the callback gets the entry now at this
                    // row together with the adapter's type.
                    listener.onItemClick(dataList.get(holder.getBindingAdapterPosition()),type);
                }
        );
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView itemCard;
        TextView itemText;
        ImageView itemIcon;


        public ViewHolder(View itemView) {
            super(itemView);

            this.itemCard = itemView.findViewById(R.id.card);
            this.itemText = itemView.findViewById(R.id.item_name);
            this.itemIcon = itemView.findViewById(R.id.item_icon);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Puts content into the given text view and returns the card's getHeight() value as it stands
     * at that moment; the text view keeps the new text afterwards.
     */
    public static int getHeightOfLargestDescription(CharSequence content, TextView textView, MaterialCardView card) {
        Log.i("SUPPORT", "TEXT IS " + content);
        textView.setText(content);
        return card.getHeight();
    }

}
