/*
 * Draws an installation progress stepper in which each row is a step with a title and an icon,
 * styled by where it sits relative to the active step index. Steps at or before the active index
 * count as reached: their title turns dark blue and their date, when present, appears as a
 * tooltip. The step right after the active one is marked "In Progress" in orange, unless the
 * active index is 3 or more.
 */
package com.raltetro.adapters.installation;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.StepperBinding;
import com.raltetro.models.Installation.InstallationStatus;

import java.util.List;

public class InstallationStepperAdapter extends RecyclerView.Adapter<InstallationStepperAdapter.ViewHolder> {

    private final List<InstallationStatus> installationStatusList;
    /**
     * Zero-based index of the last reached step. With a value of -1, no row counts as reached and
     * row 0 shows "In Progress".
     */
    int mActiveStep;

    private Context context;

    public InstallationStepperAdapter(List<InstallationStatus> installationStatusList, int activeStep) {
        this.installationStatusList = installationStatusList;
        mActiveStep = activeStep;
    }

    @NonNull
    @Override
    public InstallationStepperAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        StepperBinding binding =
                StepperBinding.inflate(LayoutInflater.from(context), parent, false);
        return new InstallationStepperAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InstallationStepperAdapter.ViewHolder holder, int position) {
        InstallationStatus installationStatus = installationStatusList.get(holder.getBindingAdapterPosition());

        holder.binding.stepTitle.setText(installationStatus.getStepTitle());
        holder.binding.stepperImage.setImageResource(installationStatus.getStepImage());

        // For example, with an active step of 1, rows 0 and 1 get dark blue titles and later rows
        // keep the layout's color.
        if (holder.getBindingAdapterPosition() <= mActiveStep) {
            holder.binding.stepTitle.setTextColor(context.getResources().getColor(R.color.dark_blue));
        }

        // getStepDate() must be non-null for reached steps, because isEmpty() is called on it. An
        // empty date leaves the tooltip as the layout defines it.
        if (holder.getBindingAdapterPosition() <= mActiveStep && !installationStatus.getStepDate().isEmpty() && !installationStatus.getStepDate().equals("")) {
            Log.i("step_date","step_date:"+installationStatus.getStepDate()+"");
            holder.binding.descriptionTooltip.setText(installationStatus.getStepDate());
            holder.binding.descriptionTooltip.setTextColor(context.getResources().getColor(R.color.dark_blue));
            holder.binding.descriptionTooltip.setVisibility(View.VISIBLE);
        }

        // With an active step of 1, row 2 shows "In Progress". With an active step of 3, no row
        // does, because the second condition fails. This branch never applies to the same row as
        // the date branch, since it needs a position greater than mActiveStep.
        if (holder.getBindingAdapterPosition() == mActiveStep + 1 && mActiveStep < 3) {
            Log.i("INSTALLATION", holder.getBindingAdapterPosition() + " ACTIVE STEP IS " + mActiveStep);
            holder.binding.descriptionTooltip.setText("In Progress");
            holder.binding.descriptionTooltip.setTextColor(context.getResources().getColor(R.color.brown_orange));
            holder.binding.descriptionTooltip.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return installationStatusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        StepperBinding binding;

        ViewHolder(StepperBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
