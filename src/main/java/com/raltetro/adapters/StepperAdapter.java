/*
 * Binds a list of ComplaintStatus steps to complaints_stepper rows. Each row shows the step title,
 * the completion time when one is present, and an info icon when the step description is
 * non-empty. Tapping that icon opens a CustomDialog carrying the description, and the dialog uses
 * the context held by the adapter.
 */
package com.raltetro.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Classes.CustomDialog;
import com.raltetro.R;
import com.raltetro.models.Support.ComplaintStatus;

import java.util.List;

public class StepperAdapter extends RecyclerView.Adapter<StepperAdapter.ViewHolder> {
    private List<ComplaintStatus> complaintStatusList;
    private Context context;
    int mActiveStep;


    public StepperAdapter(Context context, List<ComplaintStatus> complaintStatusList, int mActiveStep) {
        this.context = context;
        this.complaintStatusList = complaintStatusList;
        this.mActiveStep = mActiveStep;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context only when the constructor got null; the same context
        // is later passed to the info dialog.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.complaints_stepper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ComplaintStatus item = complaintStatusList.get(holder.getBindingAdapterPosition());
        Log.i("item_position", "item_position_in_list:" + holder.getBindingAdapterPosition() + item.getStepDescription());

        holder.stepTitle.setText(item.getStepTitle());

        // The icon appears only for a non-empty description, and its click handler checks the
        // description again before opening the dialog.
        if (item.getStepDescription().equals("") || item.getStepDescription().isEmpty()) {
            holder.infoIcon.setVisibility(View.GONE);
        } else {
            holder.infoIcon.setVisibility(View.VISIBLE);
        }

        // A time is shown only when the text is neither empty nor the word "null" in any letter
        // case, so both "" and "NULL" hide the time view.
        if (!item.getDateTime().equals("") && !item.getDateTime().equalsIgnoreCase("null")) {
            holder.doneTime.setVisibility(View.VISIBLE);
            holder.doneTime.setText(item.getDateTime());
        } else {
            holder.doneTime.setVisibility(View.GONE);
        }

        holder.infoIcon.setOnClickListener(view -> {
            if (!item.getStepDescription().equals("") && !item.getStepDescription().isEmpty()) {
                // Passes "info", the step description and "Okay" as the first three arguments; the
                // remaining arguments are null and the last is false.
                CustomDialog.showDialog(context, "info", item.getStepDescription(), "Okay", null, null, null, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return complaintStatusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView stepTitle, doneTime;
        ImageView infoIcon;


        ViewHolder(View itemView) {
            super(itemView);

            stepTitle = itemView.findViewById(R.id.step_title);
            infoIcon = itemView.findViewById(R.id.info_icon);
            doneTime = itemView.findViewById(R.id.done_time);

        }
    }
}
