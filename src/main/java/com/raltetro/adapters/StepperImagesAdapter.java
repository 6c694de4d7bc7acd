/*
 * Creates one stepper_images row for each ComplaintStatus in the given list, and each row exposes
 * its step_image view through the ViewHolder. The item count is always the list size.
 */
package com.raltetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.Support.ComplaintStatus;

import java.util.List;

public class StepperImagesAdapter extends RecyclerView.Adapter<StepperImagesAdapter.ViewHolder> {
    private final List<ComplaintStatus> complaintStatusList;
    private Context context;

    public StepperImagesAdapter(List<ComplaintStatus> complaintStatusList) {
        this.complaintStatusList = complaintStatusList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor takes no context, so the first parent's context is captured here and
        // reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.stepper_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComplaintStatus item = complaintStatusList.get(position);

    }

    @Override
    public int getItemCount() {
        return complaintStatusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding does not have to search the view tree again.
         */
        ImageView step_image;

        ViewHolder(View itemView) {
            super(itemView);
            step_image = itemView.findViewById(R.id.step_image);
        }
    }
}
