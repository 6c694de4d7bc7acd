/*
 * Stand-in for com.ixrerix.widget.MultiSpinner, the app's renamed copy of the multi-choice
 * spinner widget (thomashaertel MultiSpinner API), which no registry serves. Only the members the
 * app calls: setAdapter(adapter, allSelected, listener), setSelected(boolean[]) and the
 * MultiSpinnerListener callback. A tap opens a multi-choice dialog; OK stores the choice, shows
 * the chosen items as the text and reports the choice to the listener.
 */
package com.ixrerix.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinner extends AppCompatTextView {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ListAdapter adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
        setOnClickListener(v -> showDialog());
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDialog());
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> showDialog());
    }

    /**
     * Items are shown by their toString. allSelected starts with every item chosen, otherwise
     * none.
     */
    public void setAdapter(ListAdapter adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = allSelected;
        }
        refreshText();
    }

    /**
     * Sets the chosen items without calling the listener. Entries beyond the adapter are ignored.
     */
    public void setSelected(boolean[] selected) {
        for (int i = 0; i < this.selected.length; i++) {
            this.selected[i] = i < selected.length && selected[i];
        }
        refreshText();
    }

    private CharSequence[] getItems() {
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        return items;
    }

    private void refreshText() {
        CharSequence[] items = getItems();
        List<CharSequence> chosen = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                chosen.add(items[i]);
            }
        }
        setText(TextUtils.join(", ", chosen));
    }

    /**
     * The dialog works on a copy, so Cancel leaves the earlier choice in place.
     */
    private void showDialog() {
        if (adapter == null) {
            return;
        }
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(getItems(), choice, (dialog, which, isChecked) -> choice[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = choice;
                    refreshText();
                    if (listener != null) {
                        listener.onItemsSelected(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
