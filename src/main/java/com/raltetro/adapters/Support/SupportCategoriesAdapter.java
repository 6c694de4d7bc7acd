/*
 * Lists support categories as single TextView rows. Each row shows the item's tier option over a
 * background chosen from the item's position string. Taps hand the entry now at that row to
 * ItemListener.onItemClick. The Context captured when the first holder is created is also what
 * dpToPixel reads the screen density from.
 */
package com.raltetro.adapters.Support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.Support.SupportItemsModel;

import java.util.List;

public class SupportCategoriesAdapter extends RecyclerView.Adapter<SupportCategoriesAdapter.ViewHolder> {

    public interface ItemListener {
        void onItemClick(SupportItemsModel supportItemsModel);
    }

    private List<SupportItemsModel> dataList;
    private ItemListener listener;

    /**
     * Set from the first parent in onCreateViewHolder and null before that.
     */
    private Context context;


    public SupportCategoriesAdapter(List<SupportItemsModel> dataList, ItemListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.support_category_items, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SupportItemsModel item = dataList.get(holder.getBindingAdapterPosition());
        // equals is called on getPosition's result, so it must not be null; any value other than
        // the three names below falls through to no_corners_background.
        holder.categoryName.setText(item.getTierOption());
        // Background shape depends on the item's place in its group
        if (item.getPosition().equals("topCorners")) {
            holder.categoryName.setBackgroundResource(R.drawable.top_corners_background);
        } else if (item.getPosition().equals("bottomCorners")) {
            holder.categoryName.setBackgroundResource(R.drawable.bottom_corners_background);
        } else if (item.getPosition().equals("allCorners")) {
            holder.categoryName.setBackgroundResource(R.drawable.all_corners_background);
        } else {
            holder.categoryName.setBackgroundResource(R.drawable.no_corners_background);
        }

        // Reads the position at tap time so the callback gets the entry now at this row rather
        // than the one bound earlier.
        holder.categoryName.setOnClickListener((v -> {
                    listener.onItemClick(dataList.get(holder.getBindingAdapterPosition()));
                }
        ));


    }

    //  Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;

        ViewHolder(final View itemView) {
            super(itemView);
            // The inflated root itself is used as the TextView, so support_category_items must
            // have a TextView as its root or this cast fails.
            categoryName = (TextView) itemView;
        }
    }

    /**
     * Multiplies dp by screen density and truncates toward zero, e.g. 3 dp at density 1.5 gives
     * 4.5 and returns 4; returns 0 until a holder has been created and context is set.
     */
    public int dpToPixel(int dp) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources()
                .getDisplayMetrics()
                .density;
        return (int) ((float) dp * density);
    }

}
