/*
 * Shows complaint history as a RecyclerView list that mixes Header rows and ComplaintsHistory
 * cards in one List<ListItem>. getItemViewType picks the header layout for Header entries and the
 * card layout for everything else, and onBindViewHolder casts each entry to match, so the list may
 * hold only those two kinds. A header whose date text is "See More" becomes an underlined link.
 * Tapping it swaps the link for a progress spinner and reports the header's position through
 * ItemListener.seeMoreClick. updateData swaps in a new list and rebinds every row, which resets
 * any spinner back to its label, and tapping a card's track link passes that ComplaintsHistory to
 * ItemListener.onItemClick.
 */
package com.raltetro.adapters.Support.ComplaintsHistory;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;

import java.util.List;

public class ComplaintsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemListener {
        void onItemClick(ComplaintsHistory complaintsHistory);

        /**
         * Receives the header's binding adapter position, which can be RecyclerView.NO_POSITION
         * (-1) if the row left the adapter before the tap was handled.
         */
        void seeMoreClick(Integer position);
    }

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show only after a
     * notify call such as the one in updateData.
     */
    private List<ListItem> dataList;
    private ItemListener listener;

    /**
     * Taken from the first parent seen in onCreateViewHolder; onBindViewHolder needs it for
     * colours, which works because RecyclerView creates a holder before binding it.
     */
    private Context context;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ComplaintsHistoryAdapter(List<ListItem> dataList, ItemListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.complaints_history_header, parent, false);
            return new VHHeader(view);
        }
        View view = inflater.inflate(R.layout.complaints_history_cards, parent, false);
        return new VHItem(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader) {
            // The view type chosen by getItemViewType for this position was TYPE_HEADER, so the
            // entry here is a Header and the cast holds.
            Header currentItem = (Header) dataList.get(position);
            final VHHeader VHheader = (VHHeader) holder;

            // Holders are reused, so a spinner shown by an earlier "See More" tap is hidden again
            // and the label restored on every bind.
            VHheader.loader.setVisibility(View.GONE);
            VHheader.label.setVisibility(View.VISIBLE);

            if (currentItem.getDate().equals("See More")) {

                VHheader.label.setGravity(Gravity.CENTER);
                // Padding values are raw pixels: 20 px above and 40 px below the link.
                VHheader.label.setPadding(0, 20, 0, 40);
                VHheader.label.setTextColor(ContextCompat.getColor(context, R.color.brown_orange));
                SpannableString content = new SpannableString(currentItem.getDate());
                content.setSpan(new UnderlineSpan(), 0, currentItem.getDate().length(), 0);
                VHheader.label.setText(content);

                // Set click listener on the text view
                VHheader.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding the label while the spinner shows stops a second tap from calling
                        // seeMoreClick again for the same header until the row is rebound.
                        VHheader.label.setVisibility(View.GONE);
                        VHheader.loader.setVisibility(View.VISIBLE);
                        listener.seeMoreClick(holder.getBindingAdapterPosition());
                    }
                });
            } else {
                // Every style the "See More" branch changes, including the click listener, is
                // reset here because this holder may last have shown that link.
                VHheader.label.setGravity(Gravity.START);
                VHheader.label.setPadding(0, 0, 0, 0);
                VHheader.label.setTextColor(ContextCompat.getColor(context, R.color.black));
                VHheader.label.setOnClickListener(null);

                VHheader.label.setText(currentItem.getDate());
            }
        } else if (holder instanceof VHItem) {
            // cast holder to VHItem and set data for item at given position

            ComplaintsHistory complaintsHistory = (ComplaintsHistory) dataList.get(holder.getBindingAdapterPosition());

            VHItem item = (VHItem) holder;
            // A main type stored as the text "null" is shown as a single space.
            if (complaintsHistory.getMainType().equals("null")) {
                item.description.setText(" ");
            } else {
                item.description.setText(complaintsHistory.getMainType());
            }
            item.ticketID.setText(complaintsHistory.getId());
            item.complaintsDate.setText(complaintsHistory.getDate());
            // The sub type row is hidden when the value is empty or the text "null" in any letter
            // case, and made visible again otherwise because a reused holder may have hidden it.
            if (complaintsHistory.getSubType().equalsIgnoreCase("") || complaintsHistory.getSubType().equalsIgnoreCase("null")) {
                item.subType.setVisibility(View.GONE);
            } else {
                item.subType.setVisibility(View.VISIBLE);
                item.subType.setText(complaintsHistory.getSubType());
            }
            item.trackComplaint.setTextColor(ContextCompat.getColor(context, R.color.brown_orange));

            // The underline flag is added to the ticket ID view's current paint flags, and the
            // result is set on the track link.
            item.trackComplaint.setPaintFlags(item.ticketID.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Only the exact value "Closed" gives the red card with "View Details"; any other
            // type, including "closed", gives the green card with "Track Complaint".
            if (complaintsHistory.getType().equals("Closed")) {
                item.trackComplaint.setText("View Details");
                item.cardLayout.setBackgroundResource(R.drawable.card_background_red);
            } else {
                item.trackComplaint.setText("Track Complaint");
                item.cardLayout.setBackgroundResource(R.drawable.card_background_green);
            }

            // The position is read at tap time, so the listener gets the entry now at this row
            // even if items moved since binding.
            item.trackComplaint.setOnClickListener(v -> {
                Log.i("selected_item", "selected_item:" + String.valueOf(dataList.get(item.getBindingAdapterPosition())));
                listener.onItemClick((ComplaintsHistory) dataList.get(item.getBindingAdapterPosition()));
            });

        }

    }

    //  Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private boolean isPositionHeader(int position) {
        return dataList.get(position) instanceof Header;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    static class VHItem extends RecyclerView.ViewHolder {
        RelativeLayout pocDetailsCard;

        ImageView seeMoreButton;

        LinearLayout descriptionLayout;
        TextView description, ticketID, subType, complaintsDate, complaintsDescription, trackComplaint;
        ConstraintLayout cardLayout;

        /**
         * The card layout must contain these IDs with these view types for the casts to succeed.
         */
        VHItem(View itemView) {

            super(itemView);
            description = (TextView) itemView.findViewById(R.id.item_name);
            ticketID = (TextView) itemView.findViewById(R.id.ticket_id);
            subType = (TextView) itemView.findViewById(R.id.sub_type_value);
            complaintsDate = (TextView) itemView.findViewById(R.id.complaints_date_value);
            complaintsDescription = (TextView) itemView.findViewById(R.id.complaints_description_value);
            trackComplaint = (TextView) itemView.findViewById(R.id.track_complaint_button);
            cardLayout = (ConstraintLayout) itemView.findViewById(R.id.card_layout);
        }
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView label;
        ProgressBar loader;

        public VHHeader(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            loader = (ProgressBar) itemView.findViewById(R.id.loader);
        }
    }

    /**
     * Replaces the list reference and redraws every row, which also clears any header spinner left
     * visible by a "See More" tap.
     */
    public void updateData(List<ListItem> updatedData) {
        this.dataList = updatedData;
        notifyDataSetChanged();
    }

}
