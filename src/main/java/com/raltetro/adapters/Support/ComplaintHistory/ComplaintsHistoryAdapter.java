/*
 * Each bind fills one card from a ComplaintsHistory item, starts the card collapsed and styles the
 * ticket ID by the item's active flag. Tapping the card toggles the description and contact rows,
 * and tapping the ticket ID reports an item to the ItemListener. Views are recycled, so each bind
 * resets visibility and ticket styling instead of relying on what an earlier item left behind. The
 * ViewHolder saves the ticket ID's starting colours and typeface so that inactive items can be
 * returned to them.
 */
package com.raltetro.adapters.Support.ComplaintHistory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;

import java.util.List;

/**
 * Shows complaint tickets as expandable cards. complaintsHistoryList drives binding and the item count.
 * mValues supplies the item sent on a ticket-ID tap, so both lists must line up index for index.
 */
public class ComplaintsHistoryAdapter extends RecyclerView.Adapter<ComplaintsHistoryAdapter.ViewHolder> {

    private List<ComplaintsHistory> complaintsHistoryList;
    private Context context;
    List<ComplaintsHistory> mValues;
    private ItemListener mListener3;

    public interface ItemListener {
        void onItemClick(ComplaintsHistory  item);
    }

    public ComplaintsHistoryAdapter(List<ComplaintsHistory> complaintsHistoryList, List<ComplaintsHistory> complaints, ItemListener itemListener) {
        this.complaintsHistoryList = complaintsHistoryList;
        this.mValues = complaints;
        mListener3 = itemListener;
    }

    @NonNull
    @Override
    public ComplaintsHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context is taken from the first parent seen and then reused. Binding needs it to
        // look up the blue colour for active tickets, and RecyclerView creates a holder before it
        // binds one.
        if(context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.complaints_expandable_cards, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintsHistoryAdapter.ViewHolder holder, int position) {
        ComplaintsHistory payment = complaintsHistoryList.get(holder.getBindingAdapterPosition());
        Log.i("bill_history_list", "billing_history_list_size:" + complaintsHistoryList.size());
        Log.i("bill_history_list", "billing_history_list:" + complaintsHistoryList);
        // Only the literal four-letter text "null" is treated as a missing type here; it is shown
        // as a single space.
        if (payment.getMainType().equals("null")) {
            holder.description.setText(" ");
        } else {
            holder.description.setText(payment.getMainType());
        }

        holder.ticketID.setText(payment.getId());

        // The sub-type row is hidden when the value is empty or "None" in any letter case, so
        // "none" hides it and "Billing" shows it.
        if(payment.getSubType().equalsIgnoreCase("") || payment.getSubType().equalsIgnoreCase("None")) {
            holder.subTypeLayout.setVisibility(View.GONE);
        }
        else {
            holder.subTypeLayout.setVisibility(View.VISIBLE);
            holder.subType.setText(payment.getSubType());
        }

        holder.complaintsDate.setText(payment.getDate());

        // Each bind starts the card collapsed, because a recycled holder may still show the
        // expanded rows of a previous ticket. The texts are still filled now, so expanding later
        // only has to change visibility.
        holder.descriptionLayout.setVisibility(View.GONE);
        holder.complaintsDescription.setText(payment.getComplaintDescription());

        holder.pocNameLayout.setVisibility(View.GONE);
        holder.pocName.setText(payment.getPocName());

        holder.pocContactLayout.setVisibility(View.GONE);
        holder.pocContact.setText(payment.getPocContact());

        // show the ticket ID of an active complaint in blue, italic and underlined
        if(payment.isActive()) {
            holder.ticketID.setTextColor(context.getResources().getColor(R.color.blue));
            holder.ticketID.setTypeface(null, Typeface.ITALIC);
            holder.ticketID.setPaintFlags(holder.ticketID.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Inactive tickets get back the colours and typeface saved in the ViewHolder, since a
            // recycled view may still carry the active styling. The AND with the inverted flag
            // clears only the underline bit and keeps the other paint flags.
            holder.ticketID.setTextColor(holder.defaultTicketColors);
            holder.ticketID.setTypeface(holder.defaultTicketTypeface);
            holder.ticketID.setPaintFlags(holder.ticketID.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // The tapped item is read from mValues, not complaintsHistoryList.
        holder.ticketID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("selected_item", "selected_item:" + mValues.get(holder.getBindingAdapterPosition()));
                mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
            }
        });

        // The expanded state is read from descriptionLayout alone. If it is visible, all three
        // rows collapse; otherwise the description always shows, and each contact row shows only
        // when its text is non-empty. The captured payment is the item from this bind, and the
        // next bind of this holder replaces the listener.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("COMPLAINTS", "CARD VIEW CLICKED");
                if(holder.descriptionLayout.getVisibility()==View.VISIBLE) {
                    holder.descriptionLayout.setVisibility(View.GONE);
                    holder.pocNameLayout.setVisibility(View.GONE);
                    holder.pocContactLayout.setVisibility(View.GONE);
                    holder.expandButton.setImageResource(R.drawable.ic_expand_card);
                }
                else {
                    holder.descriptionLayout.setVisibility(View.VISIBLE);
                    if (payment.getPocName().equalsIgnoreCase(""))
                        holder.pocNameLayout.setVisibility(View.GONE);
                    else
                        holder.pocNameLayout.setVisibility(View.VISIBLE);
                    if (payment.getPocContact().equalsIgnoreCase(""))
                        holder.pocContactLayout.setVisibility(View.GONE);
                    else
                        holder.pocContactLayout.setVisibility(View.VISIBLE);
                    holder.expandButton.setImageResource(R.drawable.ic_show_less_card);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return complaintsHistoryList.size();
    }

    /**
     * Finds each row view once per inflated card; the root must be a CardView because it is cast
     * directly.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView description, ticketID, complaintsDate, complaintsDescription, subType, pocName, pocContact;
        LinearLayout descriptionLayout, pocNameLayout, pocContactLayout, subTypeLayout;
        ImageView expandButton;
        ColorStateList defaultTicketColors;
        Typeface defaultTicketTypeface;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            description = itemView.findViewById(R.id.item_name);
            ticketID = itemView.findViewById(R.id.ticket_id);
            // These are saved before any bind changes them, so they hold the layout's own ticket
            // ID colours and typeface, which inactive items are restored to.
            defaultTicketColors = ticketID.getTextColors();
            defaultTicketTypeface = ticketID.getTypeface();
            subType = itemView.findViewById(R.id.sub_type_value);
            complaintsDate= itemView.findViewById(R.id.complaints_date_value);
            complaintsDescription= itemView.findViewById(R.id.complaints_description_value);
            pocName= itemView.findViewById(R.id.complaints_poc_name);
            pocContact= itemView.findViewById(R.id.complaints_poc_contact);
            pocNameLayout= itemView.findViewById(R.id.poc_name_layout);
            pocContactLayout= itemView.findViewById(R.id.poc_contact_layout);
            subTypeLayout= itemView.findViewById(R.id.sub_type_layout);
            descriptionLayout= itemView.findViewById(R.id.description_layout);
            expandButton = itemView.findViewById(R.id.btn_view_more);
        }
    }
}
