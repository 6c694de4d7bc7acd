/*
 * Shows internet package upgrades from myList as cards with price, name, speed and volume. A click
 * on a card's activate button reports the PackageUpgrade at the same position in mValues to the
 * ItemListener. The two lists are indexed by the same position, so mValues needs at least as many
 * entries as myList for every click to resolve.
 */
package com.raltetro.adapters.Services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Classes.Loader;
import com.raltetro.databinding.PackageUpgradeSectionBinding;
import com.raltetro.models.Services.PackageUpgrade;

import java.util.List;

public class PackageUpgradeAdapter extends RecyclerView.Adapter<PackageUpgradeAdapter.ViewHolder> {


    Boolean newPackage = false;
    List<PackageUpgrade> mValues;
    private final String mCarryForward;
    private final String mAdditionalVolumeUsage;
    private final List<PackageUpgrade> myList;
    private final ItemListener mListener3;
    private Context context;
    private ItemClickListener clickListener;
    private Loader loader;


    /**
     * myList drives what is displayed and how many rows exist, while mValues supplies the object
     * handed to the listener on click.
     */
    public PackageUpgradeAdapter(List<PackageUpgrade> myList, ItemListener mListener3, List<PackageUpgrade> mValues, String mCarryForward, String mAdditionalVolumeUsage) {
        this.myList = myList;
        this.mListener3 = mListener3;
        this.mValues = mValues;
        this.mCarryForward = mCarryForward;
        Log.i("h", "IN ADAPTER " + mCarryForward);
        this.mAdditionalVolumeUsage = mAdditionalVolumeUsage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        PackageUpgradeSectionBinding binding = PackageUpgradeSectionBinding.inflate(LayoutInflater.from(context), parent, false);
        // A new Loader replaces the previous one each time a holder is created, so the field
        // refers to the most recently created one.
        loader = new Loader(context);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PackageUpgrade myPackageUpgrade = myList.get(holder.getBindingAdapterPosition());
        // Example: planPrice 1500 with planSpeed 10 shows "Rs.1500/month" and "Speed: 10 Mbps".
        holder.binding.packagePrice.setText("Rs." + myPackageUpgrade.getPlanPrice() + "/month");
        holder.binding.packageName.setText(myPackageUpgrade.getPlanName());
        holder.binding.packageSpeed.setText("Speed: " + myPackageUpgrade.getPlanSpeed() + " Mbps");
        holder.binding.packageVolume.setText("Volume: " + myPackageUpgrade.getPlanVolume());
        // The details link is hidden on every bind, so from these cards only the activate button
        // reaches the listener.
        holder.binding.viewDetails.setVisibility(View.GONE);

        holder.binding.btnActivate.setOnClickListener(v -> {
            Log.i("selected_package", "selected_package:" + mValues.get(holder.getBindingAdapterPosition()));
            // Reads mValues at the holder's current position, so a position past mValues' end
            // throws IndexOutOfBoundsException.
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));

        });

        holder.binding.viewDetails.setOnClickListener(v -> {
            Log.i("selected_package", "selected_package:" + mValues.get(holder.getBindingAdapterPosition()));
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));

        });

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Feeds ViewHolder.onClick, which calls this listener directly, so it must be set before that
     * method runs.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemListener {
        void onItemClick(PackageUpgrade selected_package);

    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Not static, so onClick can reach the adapter's clickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PackageUpgradeSectionBinding binding;

        ViewHolder(PackageUpgradeSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getBindingAdapterPosition());
        }
    }

}
