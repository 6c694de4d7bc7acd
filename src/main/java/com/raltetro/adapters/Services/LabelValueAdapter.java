/*
 * Renders label/value rows whose text colours come from resource ids given to the constructor. A
 * row with children holds a nested RecyclerView driven by another LabelValueAdapter, which uses
 * the sub_billing_breakdown colours and furtherSubList true. Touching such a row expands or
 * collapses that nested list and swaps the arrow icon. A row with a non-empty info string shows a
 * button that opens a CustomDialog with that text.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Classes.CustomDialog;
import com.raltetro.R;
import com.raltetro.models.Services.LabelValueModal;

import java.util.List;

public class LabelValueAdapter extends RecyclerView.Adapter<LabelValueAdapter.ViewHolder> {

    Context context;
    private List<LabelValueModal> dataSet;
    /**
     * When true, rows without children keep an invisible arrow so their labels line up with
     * sibling rows that have one. When false, the arrow is removed entirely.
     */
    Boolean furtherSubList;
    /**
     * textColor and textColorValue are colour resource ids, not colour values; each bind resolves
     * them through ContextCompat.
     */
    int textColor;
    int textColorValue;
    Boolean showMonthlyInstallment;

    public LabelValueAdapter(Context context, List<LabelValueModal> dataSet, Boolean furtherSubList, int textColor, int textColorValue, Boolean showMonthlyInstallment) {
        this.context = context;
        this.dataSet = dataSet;
        this.furtherSubList = furtherSubList;
        this.textColor = textColor;
        this.textColorValue = textColorValue;
        this.showMonthlyInstallment = showMonthlyInstallment;
    }

    @NonNull
    @Override
    public LabelValueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.label_value_row, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull LabelValueAdapter.ViewHolder holder, int position) {
        LabelValueModal labelValueModal = dataSet.get(holder.getBindingAdapterPosition());
        holder.labelTV.setText(labelValueModal.getLabel());
        holder.valueTV.setText(labelValueModal.getValue());
        // Every bind starts collapsed, so a recycled row never shows the previous row's expanded
        // sub list.
        holder.subListData.setVisibility(View.GONE);
        holder.labelTV.setTextColor(ContextCompat.getColor(context, textColor));
        holder.valueTV.setTextColor(ContextCompat.getColor(context, textColorValue));
        // getShowInfo must not be null. An empty string hides the button and clears its listener,
        // so a recycled row cannot open another row's info text.
        if (!labelValueModal.getShowInfo().isEmpty()){
            holder.infoButton.setVisibility(View.VISIBLE);
            holder.infoButton.setOnClickListener(infoButtonView -> {
                CustomDialog.showDialog(context,"info",labelValueModal.getShowInfo(),"Okay", null,null,null,false);
            });
        } else {
            holder.infoButton.setVisibility(View.GONE);
            holder.infoButton.setOnClickListener(null);
        }
        // A child adapter is built on each bind, even for an empty sub list. Nesting depth follows
        // the data, because each child adapter builds its own children the same way.
        LabelValueAdapter labelValueAdapter = new LabelValueAdapter(context, labelValueModal.getSubList(), true, R.color.sub_billing_breakdown, R.color.sub_billing_breakdown, true);
        holder.subListData.setAdapter(labelValueAdapter);
        //expandable condition
        if (!labelValueModal.getSubList().isEmpty()) {
            // Rows with children start collapsed with the unexpanded arrow, and their nested list
            // gets a vertical LinearLayoutManager before it can be shown.
            holder.subListData.setVisibility(View.GONE);
            holder.labelVector.setImageResource(R.drawable.unexpanded_vector);
            Log.i("sublistchecking", "onBindViewHolder: " + labelValueModal.getSubList().size());
            holder.labelVector.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.subListData.setLayoutManager(layoutManager);
            // Each touch event received flips the sub list between GONE and VISIBLE and swaps the
            // arrow to match. Returning false leaves the event unconsumed for the row's own
            // handling.
            holder.labelValueRow.setOnTouchListener((v, event) -> {
                if (holder.subListData.getVisibility() == View.GONE) {
                    holder.labelVector.setImageResource(R.drawable.expanded_vector);
                    holder.subListData.setVisibility(View.VISIBLE);

                } else {
                    holder.subListData.setVisibility(View.GONE);
                    holder.labelVector.setImageResource(R.drawable.unexpanded_vector);
                }
                return false;
            });
            // Touching the expanded nested list collapses it again.
            holder.subListData.setOnTouchListener((view, motionEvent) -> {
                holder.subListData.setVisibility(View.GONE);
                holder.labelVector.setImageResource(R.drawable.unexpanded_vector);
                return false;
            });

        } else {
            // Childless rows keep the arrow's space only when furtherSubList is true (INVISIBLE);
            // otherwise the arrow is GONE.
            if (furtherSubList) {
                holder.labelVector.setVisibility(View.INVISIBLE);
            } else {
                holder.labelVector.setVisibility(View.GONE);
            }
            // Clearing both touch listeners keeps a recycled row from toggling a list that no
            // longer belongs to it.
            holder.labelValueRow.setOnTouchListener(null);
            holder.subListData.setOnTouchListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelTV;
        TextView valueTV;
        ImageView labelVector;
        RecyclerView subListData;
        ConstraintLayout labelValueRow;
        ImageButton infoButton;
        ImageButton infoButton1;

        ViewHolder(View itemView) {
            super(itemView);
            labelTV = itemView.findViewById(R.id.label);
            valueTV = itemView.findViewById(R.id.value);
            labelVector = itemView.findViewById(R.id.vector_expandable);
            subListData = itemView.findViewById(R.id.sub_breakdown_recycler_view);
            labelValueRow = itemView.findViewById(R.id.label_value_row);
            infoButton = itemView.findViewById(R.id.info_btn);
            infoButton1 = itemView.findViewById(R.id.info_btn1);

        }

    }

    /**
     * Clears the list object the caller passed in, since the constructor stores that reference
     * without copying it.
     */
    public void clearData() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list and arrow-spacing flag and redraws every row. The text colours and
     * context stay the same.
     */
    public void updateData(List<LabelValueModal> dataSet, Boolean furtherSubList) {
        this.dataSet = dataSet;
        this.furtherSubList = furtherSubList;
        notifyDataSetChanged();
    }
}
