/*
 * Lists the user's subscribed packages read-only: each row shows the service type and plan name of
 * one SubscribedPackages entry, with no click handling or selection.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.SubsribedPacakgesLayoutBinding;
import com.raltetro.models.SubscribedPackages;

import java.util.List;

public class SubscribedPackagesAdapter extends RecyclerView.Adapter<SubscribedPackagesAdapter.ViewHolder> {

    private final List<SubscribedPackages> subscribedPackagesList;
    private Context context;

    public SubscribedPackagesAdapter(List<SubscribedPackages> subscribedPackagesList) {
        this.subscribedPackagesList = subscribedPackagesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (context == null) {
            context = parent.getContext();
        }

        SubsribedPacakgesLayoutBinding binding = SubsribedPacakgesLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Uses the position argument directly; at bind time it equals the holder's binding adapter
        // position.
        SubscribedPackages subscribedPackages = subscribedPackagesList.get(position);
        holder.binding.serviceType.setText(subscribedPackages.getServiceType());
        holder.binding.planName.setText(subscribedPackages.getPlanName());

    }

    @Override
    public int getItemCount() {
        return subscribedPackagesList.size();
    }

    /**
     * Holds the generated binding so the bind step can reach serviceType and planName without view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SubsribedPacakgesLayoutBinding binding;

        ViewHolder(SubsribedPacakgesLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
