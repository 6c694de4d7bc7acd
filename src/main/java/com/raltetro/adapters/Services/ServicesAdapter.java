/*
 * Shows value-added services as cards with name, description and an image loaded by Glide. Each
 * card shows either an action button or an "already availed" badge. The button's label depends on
 * the service value and on isAvailed. Both the activate button and the details link report the
 * ServicesModal at the same position in mValues to the ItemListener, while myList supplies what is
 * displayed.
 */
package com.raltetro.adapters.Services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.raltetro.databinding.VasSectionBinding;
import com.raltetro.models.Services.ServicesModal;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {
    private final List<ServicesModal> myList;
    private final ItemListener mListener3;
    /**
     * Indexed by the same position as myList. It must not be null, since the constructor logs its
     * size.
     */
    List<ServicesModal> mValues;
    private Context context;
    private RequestBuilder<PictureDrawable> requestBuilder;


    public ServicesAdapter(List<ServicesModal> myList, ItemListener mListener3, List<ServicesModal> mValues) {
        this.myList = myList;
        this.mListener3 = mListener3;
        this.mValues = mValues;
        Log.i("services_list_count", "services_list_count:" + mValues.size());
    }

    @NonNull
    @Override
    public ServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (context == null) {
            context = parent.getContext();
        }

        VasSectionBinding binding = VasSectionBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ServicesAdapter.ViewHolder holder, int position) {

        ServicesModal myAddOns = myList.get(holder.getBindingAdapterPosition());
        holder.binding.packageName.setText(myAddOns.getServiceName());
        holder.binding.packageDescription.setText(myAddOns.getServiceDescription());
        // The Glide request is tied to the cached context and loads whatever getServiceImage
        // returns into the row's image view.
        Glide.with(context).load(myAddOns.getServiceImage()).into(holder.binding.serviceImage);

        // Service values are checked before isAvailed, so these services keep an action button
        // even when already availed. getServiceValue must not be null. For OPTIMUS, the button
        // text changes only when availed; otherwise it shows the layout's activate text.
        if (myAddOns.getServiceValue().equalsIgnoreCase("OPTIMUS")) {
            holder.binding.alreadyAvailed.setVisibility(View.GONE);
            holder.binding.btnActivate.setVisibility(View.VISIBLE);
            if (myAddOns.isAvailed()) {
                holder.binding.btnActivate.setText("Optimize Now");
            } else {
                holder.binding.btnActivate.setText(holder.activateText);
            }
        } else if (myAddOns.getServiceValue().equalsIgnoreCase("SAFEWEB") && myAddOns.isAvailed()) {
            holder.binding.alreadyAvailed.setVisibility(View.GONE);
            holder.binding.btnActivate.setVisibility(View.VISIBLE);
            holder.binding.btnActivate.setText("Settings");

        } else if (myAddOns.getServiceValue().equalsIgnoreCase("PARENTAL_LOCKING")){
                holder.binding.alreadyAvailed.setVisibility(View.GONE);
                holder.binding.btnActivate.setVisibility(View.VISIBLE);
                holder.binding.btnActivate.setText("Settings");

        } else if (myAddOns.getServiceValue().equalsIgnoreCase("VOLUME_TRANSFER")){
            holder.binding.btnActivate.setVisibility(View.VISIBLE);
            holder.binding.btnActivate.setText("Transfer");
            holder.binding.alreadyAvailed.setVisibility(View.GONE);

        }

        else if (myAddOns.isAvailed()) {
            // For any other availed service the badge is shown as a plain, non-interactive label
            // and the action button is hidden.
            holder.binding.alreadyAvailed.setVisibility(View.VISIBLE);
            holder.binding.btnActivate.setVisibility(View.GONE);
            holder.binding.alreadyAvailed.setFocusable(false);
            holder.binding.alreadyAvailed.setClickable(false);

        } else {
            // Restoring the captured text matters because a recycled holder may still carry
            // "Settings", "Transfer" or "Optimize Now" from its previous row.
            holder.binding.alreadyAvailed.setVisibility(View.GONE);
            holder.binding.btnActivate.setVisibility(View.VISIBLE);
            holder.binding.btnActivate.setText(holder.activateText);
        }

        // Both buttons report the same mValues entry, so the listener cannot tell which one was
        // tapped.
        holder.binding.btnActivate.setOnClickListener(v -> {
            Log.i("selected_package", "selected_package:" + mValues.get(holder.getBindingAdapterPosition()));
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
        });

        holder.binding.viewDetails.setOnClickListener(v -> {
            Log.i("selected_package", "selected_package:" + mValues.get(holder.getBindingAdapterPosition()));
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
        });

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public interface ItemListener {
        void onItemClick(ServicesModal selected_package);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        VasSectionBinding binding;
        /**
         * Captured from the freshly inflated layout before any bind changes the button, so
         * branches can put the original text back.
         */
        final CharSequence activateText;

        ViewHolder(VasSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.activateText = binding.btnActivate.getText();

        }
    }

}
