/*
 * Shows promo subscription rows, each a label with a switch. The switch is set from the Promos
 * string isSubscribed and the label's icon from its type. Toggles the user makes are passed to the
 * ItemListener together with the switch, and the adapter itself never changes the Promos data.
 */
package com.raltetro.adapters.Settings.Notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;
import com.raltetro.models.Support.Promos;

import java.util.List;

public class PromosAdapter extends RecyclerView.Adapter<PromosAdapter.ViewHolder> {

    private List<Promos> dataList;
    /**
     * Called on each user toggle without a null check, so it must be non-null.
     */
    private ItemListener mListener3;
    private Context context;

    public PromosAdapter(List<Promos> dataList, ItemListener mListener3) {
        this.dataList = dataList;
        this.mListener3 = mListener3;
    }

    @NonNull
    @Override
    public PromosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (context == null)
            context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.promos_cards, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull PromosAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Reads by the holder's binding position instead of the argument; during a normal bind
        // both give the same index.
        Promos data = dataList.get(holder.getBindingAdapterPosition());

        Log.i("printing", "onBindViewHolder: " + data.type());
        Log.i("printing11", "onBindViewHolder: " + data.isSubscribed());
        holder.label.setText(data.promo());

        // Only the string "true", in any letter case, turns the switch on; any other value, such
        // as "yes", leaves it off.
        if (data.isSubscribed().equalsIgnoreCase("true")) {
            holder.enable_switch.setChecked(true);
            Log.i("here",  "onBindViewHolder: " + "i am here");
        } else {
            holder.enable_switch.setChecked(false);
            Log.i("here", "onBindViewHolder: " + "i am there");
        }
        // A type of "EMAILADDRESS", in any case, gets the email icon; every other type gets the
        // phone icon.
        if (data.type().equalsIgnoreCase("EMAILADDRESS")) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_orange_icon, 0, 0, 0);
        }
        else {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_orange_icon, 0, 0, 0);

        }
        // The isPressed check drops the setChecked calls made above and on later rebinds, so the
        // listener reacts only to touches. The item is fetched again at click time so it matches
        // the row's current position.
        holder.enable_switch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isPressed()) {
                mListener3.onItemClick(dataList.get(holder.getBindingAdapterPosition()), holder.enable_switch);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        MaterialSwitch enable_switch;

        ViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.switch_label);
            enable_switch = view.findViewById(R.id.enable_switch);

        }
    }

    /**
     * The switch is passed with the item so the caller can read or change its checked state.
     */
    public interface ItemListener {
        void onItemClick(Promos item, MaterialSwitch enable_switch);
    }
}
