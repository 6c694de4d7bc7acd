/*
 * Shows ServerPingModel rows as label and value pairs. updateData swaps in a new list and
 * clearData empties the current one; both then make RecyclerView rebind every row.
 */
package com.raltetro.adapters.Services.Optimus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.ServerPingRowBinding;
import com.raltetro.models.Services.Optimus.ServerPingModel;

import java.util.List;

public class ServerPingAdapter extends RecyclerView.Adapter<ServerPingAdapter.ViewHolder> {
    Context context;
    private List<ServerPingModel> dataSet;

    public ServerPingAdapter(Context context, List<ServerPingModel> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public ServerPingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When no Context was given, the parent's Context is used and kept for every later
        // inflation.
        if (context == null) {
            context = parent.getContext();
        }
        ServerPingRowBinding binding = ServerPingRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServerPingModel model = dataSet.get(holder.getBindingAdapterPosition());
        holder.binding.label.setText(model.getLabel());
        holder.binding.value.setText(model.getValue());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * This empties the list object itself, so the list the caller passed to the constructor or to
     * updateData is emptied as well, and that list must support clear().
     */
    public void clearData() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the reference is stored, so the caller must not change this list afterwards without
     * notifying the adapter.
     */
    public void updateData(List<ServerPingModel> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ServerPingRowBinding binding;

        ViewHolder(ServerPingRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
