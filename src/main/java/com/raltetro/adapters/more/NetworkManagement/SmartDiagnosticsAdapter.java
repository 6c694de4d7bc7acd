/*
 * Lists diagnostic checks, each with a name and a logo loaded by Glide. A check whose status is
 * "identified", in any case, is marked with a red circle. The list is kept by reference and bound
 * by plain position, one row per element.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltetro.R;
import com.raltetro.databinding.SmartDiagnosticItemsBinding;
import com.raltetro.models.NetworkManagement.SmartDiagnosticItems;

import java.util.List;

public class SmartDiagnosticsAdapter extends RecyclerView.Adapter<SmartDiagnosticsAdapter.ViewHolder> {
    private Context context;
    private final List<SmartDiagnosticItems> dataList;
    private String status;
    public SmartDiagnosticsAdapter(List<SmartDiagnosticItems> dataList) {
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public SmartDiagnosticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured from the first parent and later used both for inflation and for
        // Glide.
        if(context==null)
        {
            context=parent.getContext();
        }
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        SmartDiagnosticItemsBinding binding=SmartDiagnosticItemsBinding.inflate(layoutInflater,parent,false);
        return new SmartDiagnosticsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartDiagnosticsAdapter.ViewHolder holder, int position) {
        SmartDiagnosticItemsBinding binding=holder.binding;
        SmartDiagnosticItems smartDiagnosticItems=dataList.get(position);
        Glide.with(context).load(smartDiagnosticItems.getLogo()).into(binding.propLogo);
        binding.propText.setText(smartDiagnosticItems.getName());
        // Both branches set the marker's visibility, so a recycled row never keeps a stale red
        // circle. GONE also frees the marker's space rather than leaving a gap.
        if(smartDiagnosticItems.getStatus().equalsIgnoreCase("identified")){
            binding.propError.setVisibility(View.VISIBLE);
            binding.propError.setImageResource(R.drawable.background_circle_red);
        }else{
            binding.propError.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the generated binding so each bind reaches the row's views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        SmartDiagnosticItemsBinding binding;
        ViewHolder(SmartDiagnosticItemsBinding cardsBinding){
            super(cardsBinding.getRoot());
            this.binding=cardsBinding;
        }
    }
}
