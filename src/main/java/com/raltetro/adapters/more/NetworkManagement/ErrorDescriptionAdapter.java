/*
 * Renders error descriptions as rows of text, each with the same fixed error icon.
 * NetworkOptimizationDetailsAdapter creates one of these per card to fill that card's nested error
 * list.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.databinding.ErrorDescLayoutBinding;
import com.raltetro.models.NetworkManagement.ErrorDescription;

import java.util.List;

public class ErrorDescriptionAdapter extends RecyclerView.Adapter<ErrorDescriptionAdapter.ViewHolder> {
    private Context context;
    private final List<ErrorDescription> errorList;
    private final String status;
    /**
     * The list is kept by reference, so the rows and the count follow later changes the caller
     * makes to it. The details adapter passes a fresh copy, so clearing its shared list for the
     * next card does not empty this one.
     */
    public ErrorDescriptionAdapter(List<ErrorDescription> errorList,String status) {
        this.errorList = errorList;
        this.status=status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent and is reused for later inflations.
        if(context==null)
        {
            context=parent.getContext();
        }
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        ErrorDescLayoutBinding binding= ErrorDescLayoutBinding.inflate(layoutInflater,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ErrorDescLayoutBinding binding=holder.binding;
        // The bind position indexes straight into the list, one row per element.
        ErrorDescription errorDesc=errorList.get(position);
         binding.errorDesc.setText(errorDesc.getDesc());
         // The icon is set on every bind and is the same for every row.
         binding.errorIcon.setImageResource(R.drawable.ic_error_desc);
    }

    @Override
    public int getItemCount() {
        return errorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ErrorDescLayoutBinding binding;
        ViewHolder(ErrorDescLayoutBinding myLayoutBinding){
            super(myLayoutBinding.getRoot());
            this.binding= myLayoutBinding;
        }
    }
}
