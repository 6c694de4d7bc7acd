/*
 * Shows a list of UserRecordModal values in a RecyclerView, one UserRecordBinding row per entry.
 * The caller's list is held by reference, and the ItemListener receives a row's model when that
 * row's delete button is tapped; the first row never shows the button.
 */
package com.raltetro.adapters.Profile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.UserRecordBinding;
import com.raltetro.models.Profile.UserRecordModal;

import java.util.List;

public class UserRecordAdapter extends RecyclerView.Adapter<UserRecordAdapter.ViewHolder> {

    private final ItemListener mListener;
    private final List<UserRecordModal> dataList;
    private Context context;

    public interface ItemListener {
        void onItemClick(UserRecordModal userRecordModal);
    }

    /**
     * The list is kept by reference, so later changes by the caller appear once the caller
     * notifies the adapter; each entry's value is logged once here.
     */
    public UserRecordAdapter(List<UserRecordModal> dataList, ItemListener listener) {
        this.dataList = dataList;
        this.mListener = listener;

        for (int i = 0; i < this.dataList.size(); i++) {
            Log.i("BILLING_DATA", "DATA IS " + this.dataList.get(i).getValue());

        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is taken from the first parent seen and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        UserRecordBinding binding = UserRecordBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UserRecordModal userRecordModal = dataList.get(position);
        Log.i("USER_RECORD", "USER RECORD IS " + userRecordModal);
        // Rows after the first get a visible delete button and a 20-pixel top margin on the
        // container through new wrap_content RelativeLayout params; row 0 only hides the button
        // and keeps whatever params its view already has.
        if (position != 0) {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            holder.binding.container.setLayoutParams(params);
        } else {
            holder.binding.deleteButton.setVisibility(View.GONE);
        }
        holder.binding.value.setText(userRecordModal.getValue());

        // The lambda captures the model bound here, so the listener gets that object rather than a
        // position.
        holder.binding.deleteButton.setOnClickListener(view -> {
            mListener.onItemClick(userRecordModal);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        UserRecordBinding binding;

        ViewHolder(UserRecordBinding userRecordBinding) {
            super(userRecordBinding.getRoot());
            this.binding = userRecordBinding;
        }
    }
}
