/*
 * Shows a list of apps, each row with a name, an icon and a checkbox whose state is written back
 * into the AppModal's selected flag. updateAppsInRecyclerView swaps in a new list and redraws
 * every row. Exceptions thrown while binding or counting are reported to FirebaseLogs instead of
 * being thrown, and a failing count reports zero rows.
 */
package com.raltetro.adapters.Settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.AdapterAppListBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Setting.AppModal;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListHolder> {


   private List<AppModal> lstApps ;
    private Context context;

    public AppListAdapter(List<AppModal> lstApps) {
        this.lstApps = lstApps;
    }

    @NonNull
    @Override
    public AppListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null)
            context = parent.getContext();
        AdapterAppListBinding binding = AdapterAppListBinding.inflate(LayoutInflater.from(context),parent,false);
        return new AppListHolder(binding);

    }


    @SuppressLint("NotifyDataSetChanged")
    public void updateAppsInRecyclerView(List<AppModal> lstApps){
        this.lstApps = lstApps;
        notifyDataSetChanged();

    }
    @Override
    public void onBindViewHolder(@NonNull AppListHolder holder, @SuppressLint("RecyclerView") int position) {

        try {
            AppModal modal;
            modal = lstApps.get(position);
            holder.binding.textViewAppName.setText(modal.getApplicationName());
            holder.binding.imageViewAppIcon.setImageDrawable(modal.getApplicationIconURL());
            // The old listener is cleared before setChecked; otherwise it would write this row's
            // value into the modal the recycled holder showed before.
            holder.binding.checkBoxIsAppSelected.setOnCheckedChangeListener(null);
            holder.binding.checkBoxIsAppSelected.setChecked(modal.isSelected());

            // Tapping anywhere on the card flips the checkbox, which goes through the listener
            // below and so updates the modal too.
            holder.binding.appCard.setOnClickListener(v -> holder.binding.checkBoxIsAppSelected.setChecked(!holder.binding.checkBoxIsAppSelected.isChecked()));

            // Set after setChecked so the initial bind does not call setSelected; only later
            // changes do.
            holder.binding.checkBoxIsAppSelected.setOnCheckedChangeListener((compoundButton, b) -> modal.setSelected(b));
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        // If the list is null, the exception is reported and zero rows are shown.
        try {
            return lstApps.size();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
            return 0;
        }
    }

    static class AppListHolder extends RecyclerView.ViewHolder {
        AdapterAppListBinding binding;

        AppListHolder(AdapterAppListBinding binding) {
            super(binding.getRoot());
            try {
                this.binding = binding;

            }catch (Exception e){
                FirebaseLogs.recordException(e);
            }
        }
    }
}
