/*
 * Lists recommended services as cards that show a name and an image, and reports the tapped
 * service through ItemListener. It takes two lists: myDashboardServicesList decides the count and
 * what each card displays, while mValues provides the object passed to the listener on a tap. Both
 * lists need matching order and at least equal length. Otherwise a tapped card hands over a
 * different service or throws IndexOutOfBoundsException.
 */
package com.raltetro.adapters.customerDetails;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.raltetro.databinding.DashboardServicesSectionBinding;
import com.raltetro.models.Services.ServicesModal;

import java.util.List;

public class ReccommendedServicesAdapter extends RecyclerView.Adapter<ReccommendedServicesAdapter.ViewHolder> {

    List<ServicesModal> mValues;

    private final List<ServicesModal> myDashboardServicesList;
    private final ItemListener mListener3;
    /**
     * Set once from the first parent in onCreateViewHolder. Glide.with(context) ties every image
     * load to that context's lifecycle.
     */
    private Context context;
    private RequestBuilder<PictureDrawable> requestBuilder;

    public ReccommendedServicesAdapter(List<ServicesModal> myDashboardServicesList, ItemListener listener3, List<ServicesModal> items) {
        this.myDashboardServicesList = myDashboardServicesList;
        mListener3 = listener3;
        mValues = items;

    }

    @NonNull
    @Override
    public ReccommendedServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        DashboardServicesSectionBinding binding =
                DashboardServicesSectionBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ReccommendedServicesAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReccommendedServicesAdapter.ViewHolder holder, int position) {
        ServicesModal servicesModal = myDashboardServicesList.get(holder.getBindingAdapterPosition());

        holder.binding.serviceName.setText(servicesModal.getServiceName());
        // Glide loads the image asynchronously and replaces any earlier request on the same
        // ImageView, so a recycled card does not keep showing the previous service's image.
        Glide.with(context).load(servicesModal.getServiceImage()).into(holder.binding.serviceImage);

        // Only the image is clickable; the name text has no listener. The adapter position is
        // looked up at tap time, so the reported service follows the card's current place in the
        // list.
        holder.binding.serviceImage.setOnClickListener(view -> {
            Log.i("selected_service","selected_service:" + mValues.get(holder.getBindingAdapterPosition()));
            mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
        });

    }


    @Override
    public int getItemCount() {
        return myDashboardServicesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        DashboardServicesSectionBinding binding;

        ViewHolder(DashboardServicesSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface ItemListener {
        void onItemClick(ServicesModal servicesModal);
    }
}
