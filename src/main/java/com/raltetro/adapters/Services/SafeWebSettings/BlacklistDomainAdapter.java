/*
 * Lists blacklisted domains as rows, each with a cancel button. The names and the row count come
 * from blacklistDomainList. A tap on cancel passes the mValues element at that row's current
 * position to ItemListener, which decides what to do with it.
 */
package com.raltetro.adapters.Services.SafeWebSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.BlacklistDomainLayoutBinding;
import com.raltetro.models.Services.BlacklistDomain;

import java.util.List;

public class BlacklistDomainAdapter extends RecyclerView.Adapter<BlacklistDomainAdapter.ViewHolder> {
    private final List<BlacklistDomain> blacklistDomainList;
    private final BlacklistDomainAdapter.ItemListener mListener3;
    /**
     * Not final and package-visible, so code in this package can swap the list the callbacks read
     * from.
     */
    List<BlacklistDomain> mValues;
    private Context context;

    /**
     * blacklistDomainList drives the shown names and the row count. mValues supplies the item handed to
     * the listener. Both must hold the same domains in the same order, and mValues must be at
     * least as long.
     */
    public BlacklistDomainAdapter(List<BlacklistDomain> blacklistDomainList, ItemListener mListener3, List<BlacklistDomain> mValues) {
        this.blacklistDomainList = blacklistDomainList;
        this.mListener3 = mListener3;
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The Context is taken from the first parent and reused for later rows.
        if (context == null) {
            context = viewGroup.getContext();
        }
        BlacklistDomainLayoutBinding binding = BlacklistDomainLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BlacklistDomainAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final BlacklistDomain clickItem = blacklistDomainList.get(viewHolder.getBindingAdapterPosition());
        viewHolder.binding.domainName.setText(clickItem.domainName());
        // The position is looked up on tap, so after notified inserts or removals the callback
        // receives the element at the row's new index.
        viewHolder.binding.cancelButton.setOnClickListener(v -> mListener3.onItemClick(mValues.get(viewHolder.getBindingAdapterPosition())));

    }

    @Override
    public int getItemCount() {
        // The count comes only from blacklistDomainList, so mValues is never asked for an index
        // beyond it.
        return blacklistDomainList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BlacklistDomainLayoutBinding binding;

        ViewHolder(BlacklistDomainLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Interface functions
     */
    public interface ItemListener {
        void onItemClick(BlacklistDomain mValue);
    }
}
