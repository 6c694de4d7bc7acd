/*
 * Shows numbered terms, one row for each TermsConditionsModal, with its number and text filled in
 * from the record's accessors. Tapping any row calls the same ItemListener method with no
 * arguments, so the listener cannot tell which term was tapped.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.TermsConditionsLayoutBinding;
import com.raltetro.models.Services.TermsConditionsModal;

import java.util.List;

public class TermsConditionsAdapter extends RecyclerView.Adapter<TermsConditionsAdapter.ViewHolder> {

    /**
     * The caller's list is held as given, so any change to it needs an adapter notification before
     * the rows match.
     */
    private final List<TermsConditionsModal> termsList;
    private final ItemListener itemListener;
    private Context context;

    public TermsConditionsAdapter(List<TermsConditionsModal> termsList, ItemListener itemListener) {
        this.termsList = termsList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public TermsConditionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The first parent's Context is kept and reused for all later inflations.
        if (context == null) {
            context = viewGroup.getContext();
        }
        TermsConditionsLayoutBinding binding = TermsConditionsLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new TermsConditionsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TermsConditionsAdapter.ViewHolder viewHolder, final int i) {
        final TermsConditionsModal termsConditionsModal = termsList.get(viewHolder.getBindingAdapterPosition());

        viewHolder.binding.number.setText(termsConditionsModal.number());
        viewHolder.binding.term.setText(termsConditionsModal.term());
        // A new listener is set on every bind, replacing the one from the recycled row; each one
        // makes the same argument-free call.
        viewHolder.binding.root.setOnClickListener(view -> itemListener.onItemClick());
    }

    @Override
    public int getItemCount() {
        return termsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TermsConditionsLayoutBinding binding;

        ViewHolder(TermsConditionsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Click callback for a term row
     */
    public interface ItemListener {
        /**
         * Takes no item or position, so every row triggers an identical callback.
         */
        void onItemClick();
    }

}
