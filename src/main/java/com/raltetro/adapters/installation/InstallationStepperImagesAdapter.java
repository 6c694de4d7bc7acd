/*
 * Shows one image per installation status entry in a RecyclerView. RecyclerView sizes the list
 * with getItemCount, inflates stepper_images rows in onCreateViewHolder, and fills each row's
 * ImageView in onBindViewHolder from the entry's getStepImage value. The list is kept by
 * reference, so later changes to it appear only once the adapter is notified.
 */
package com.raltetro.adapters.installation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.Installation.InstallationStatus;

import java.util.List;

public class InstallationStepperImagesAdapter extends RecyclerView.Adapter<InstallationStepperImagesAdapter.ViewHolder> {

    private List<InstallationStatus> installationStatusList;
    private Context context;

    public InstallationStepperImagesAdapter(List<InstallationStatus> installationStatusList) {

        this.installationStatusList = installationStatusList;
    }

    @NonNull
    @Override
    public InstallationStepperImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the first parent and then reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.stepper_images, parent, false);
        return new InstallationStepperImagesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final InstallationStepperImagesAdapter.ViewHolder holder, int position) {
        InstallationStatus payment_ = installationStatusList.get(position);
        // getStepImage must return a drawable resource id, since setImageResource resolves it as
        // one.
        holder.step_image.setImageResource(payment_.getStepImage());

    }

    @Override
    public int getItemCount() {
        return installationStatusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView step_image;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so rebinding a recycled row skips findViewById.
            step_image = itemView.findViewById(R.id.step_image);

        }
    }
}
