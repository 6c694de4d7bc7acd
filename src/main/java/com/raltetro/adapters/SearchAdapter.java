/*
 * Renders search items in one of three layouts chosen by the type string given at construction:
 * "RECENT_SEARCH" rows with a delete icon, "QUICK_SEARCH" cards with a Glide-loaded icon, and any
 * other value as text rows whose query matches are emphasized. filterList swaps in a new list and
 * query and redraws everything, and getBoldString reads that query during binding. Taps and
 * deletes go back through ItemListener with the tapped item, and item taps also pass the adapter's
 * type.
 */
package com.raltetro.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltetro.R;
import com.raltetro.models.SearchItemsModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private final ItemListener listener;
    private ArrayList<SearchItemsModel> searchItemsList;
    private final Context context;
    private final String type;
    /**
     * Query used for highlighting; it starts empty, so nothing is emphasized until filterList
     * supplies text.
     */
    private String searchText = "";

    public SearchAdapter(ArrayList<SearchItemsModel> items, Context context, ItemListener listener, String type) {
        this.searchItemsList = items;
        this.listener = listener;
        this.type = type;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every row, which is also what reapplies highlighting to rows
     * whose items did not change.
     */
    public void filterList(ArrayList<SearchItemsModel> filteredList, String text) {
        searchItemsList = filteredList;
        searchText = text;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // The type string picks the layout for every row because viewType is not consulted; any
        // unrecognized value falls through to the plain search layout.
        if (type.equals("RECENT_SEARCH")) {
            Log.i("SEARCH", "IN ON CREATE VIEW HOLDER");
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item_layout, parent, false);
        } else if (type.equals("QUICK_SEARCH")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_search_item_layout, parent, false);

        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_layout, parent, false);

        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        SearchItemsModel itemBind = searchItemsList.get(holder.getBindingAdapterPosition());
        if (type.equals("RECENT_SEARCH")) {
            holder.itemText.setText(itemBind.getModuleName());

            // Both handlers read the position again at click time, so a row that is being removed
            // (NO_POSITION) is ignored and a moved row reports its current item.
            holder.deleteIcon.setOnClickListener(view -> {
                        Log.i("SEARCH", "IN ON DELETE " + itemBind.getModuleSlug());
                        int pos = holder.getBindingAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        listener.onDelete(searchItemsList.get(pos));
                    }
            );

            holder.itemText.setOnClickListener(view -> {
                Log.i("SEARCH", "IN ON CLICK OF ITEM");
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onItemClick(searchItemsList.get(pos), type);
            });

        } else if (type.equals("QUICK_SEARCH")) {
            holder.itemText.setText(itemBind.getModuleName());
            // Glide loads the icon into the card image using the context passed to the
            // constructor.
            Glide.with(context).load(itemBind.getIcon()).into(holder.itemIcon);

            holder.itemCard.setOnClickListener(view -> {
                Log.i("SEARCH", "IN ON CLICK OF ITEM");
                listener.onItemClick(searchItemsList.get(holder.getBindingAdapterPosition()), type);
            });

        } else {
            // Plain rows show the module name with each occurrence of the current query
            // emphasized.
            holder.itemText.setText(getBoldString(itemBind.getModuleName()));
            holder.itemText.setOnClickListener(view -> {
                Log.i("SEARCH", "IN ON CLICK OF ITEM");
                listener.onItemClick(searchItemsList.get(holder.getBindingAdapterPosition()), type);
            });
        }


    }

    @Override
    public int getItemCount() {
        return searchItemsList.size();
    }

    public interface ItemListener {
        void onDelete(SearchItemsModel data);

        void onItemClick(SearchItemsModel data, String type);
    }

    /**
     * All four views are looked up whatever the layout; findViewById gives null for any the
     * inflated layout lacks, and each type branch touches only its own fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView itemText;
        private final ImageView deleteIcon;
        private final LinearLayout itemCard;
        private final ImageView itemIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCard = itemView.findViewById(R.id.item_card);
            itemText = itemView.findViewById(R.id.item_text);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            itemIcon = itemView.findViewById(R.id.item_icon);
        }
    }

    // Highlights every case-insensitive occurrence of the search text in bold black
    private SpannableString getBoldString(String str) {
        // Lowercasing reassigns the field, so the stored query stays lowercase after the first
        // call; matching compares it with a lowercased copy of str.
        searchText = searchText.toLowerCase();
        if (searchText.isEmpty()) {
            return new SpannableString(str);
        }
        List<Integer> index = new ArrayList<>();
        int count = 0;
        while (count != -1) {
            // The search resumes just past each match, so matches never overlap: query "aa" in
            // "aaaa" finds 0, moves to 2, finds 2, moves to 4, then gets -1 and stops.
            count = str.toLowerCase().indexOf(searchText, count);

            if (count != -1) {
                index.add(count);
                count += searchText.length();
            }
        }
        SpannableString spannable = new SpannableString(str);
        for (int i = 0; i < index.size(); i++) {
            // Each match gets a bold span and a black color span over [index, index + query
            // length); query "ca" in "Cancel card" yields spans 0-2 and 7-9.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index.get(i), index.get(i) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index.get(i), index.get(i) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
