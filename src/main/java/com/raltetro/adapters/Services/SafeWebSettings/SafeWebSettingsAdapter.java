/*
 * Shows SafeWebCategories as checkbox rows. The label and the starting tick come from myList. A
 * tap stores the new state on the mValues element at the same position and reports that element
 * and the state to ItemListener. The two lists must line up by index.
 */
package com.raltetro.adapters.Services.SafeWebSettings;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.SafewebSettingsSectionBinding;
import com.raltetro.models.Support.SafeWebCategories;

import java.util.List;

public class SafeWebSettingsAdapter extends RecyclerView.Adapter<SafeWebSettingsAdapter.ViewHolder> {
    private final List<SafeWebCategories> myList;
    private final SafeWebSettingsAdapter.ItemListener mListener3;
    List<SafeWebCategories> mValues;
    SparseBooleanArray checkBoxStateArray = new SparseBooleanArray();
    Boolean onClick = false;
    private Context context;

    public SafeWebSettingsAdapter(List<SafeWebCategories> myList, ItemListener mListener3, List<SafeWebCategories> mValues) {
        this.myList = myList;
        this.mListener3 = mListener3;
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        SafewebSettingsSectionBinding binding = SafewebSettingsSectionBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new SafeWebSettingsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final SafeWebCategories clickItem = myList.get(viewHolder.getBindingAdapterPosition());
        viewHolder.binding.cb.setText(clickItem.getCategoryName());
        // The handler below is a click listener, not a checked-change listener, so this call while
        // binding does not fire the callback.
        viewHolder.binding.cb.setChecked(clickItem.isCategorySelected());
        viewHolder.binding.cb.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state and this line sets the same value again.
            viewHolder.binding.cb.setChecked(viewHolder.binding.cb.isChecked());
            // The new state goes into mValues, while binding reads it from myList. A row scrolled
            // away and back keeps its tick only if both lists hold the same objects.
            mValues.get(viewHolder.getBindingAdapterPosition()).setIsSelected(viewHolder.binding.cb.isChecked());
            mListener3.onItemClick(mValues.get(viewHolder.getBindingAdapterPosition()), viewHolder.binding.cb.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from myList, so mValues needs at least this many entries.
        return myList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SafewebSettingsSectionBinding binding;

        ViewHolder(SafewebSettingsSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Interface functions
     */
    public interface ItemListener {
        void onItemClick(SafeWebCategories cl, Boolean onClicked);
    }
}
