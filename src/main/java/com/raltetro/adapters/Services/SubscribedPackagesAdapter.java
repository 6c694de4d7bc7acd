package com.raltetro.adapters.Services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.SubsribedPacakgesLayoutBinding;
import com.raltetro.models.SubscribedPackages;

import java.util.List;

/**
 * Read-only list of subscribed packages showing service type and plan name. It has no click
 * handling.
 */
public class SubscribedPackagesAdapter extends RecyclerView.Adapter<SubscribedPackagesAdapter.ViewHolder> {

    private final List<SubscribedPackages> myPaymentList;
    private Context context;

    public SubscribedPackagesAdapter(List<SubscribedPackages> myPaymentList) {
        this.myPaymentList = myPaymentList;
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

        // The bind-time position is enough here because no listener keeps it for later use.
        SubscribedPackages subscribedPackages = myPaymentList.get(position);
        holder.binding.serviceType.setText(subscribedPackages.getServiceType());
        holder.binding.planName.setText(subscribedPackages.getPlanName());

    }

    @Override
    public int getItemCount() {
        return myPaymentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SubsribedPacakgesLayoutBinding binding;

        ViewHolder(SubsribedPacakgesLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
