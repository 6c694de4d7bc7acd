/*
 * Renders a mixed activity-log list in a RecyclerView: Header entries become date rows and every
 * other entry is bound as a LogRecord card. getItemViewType picks the row kind from the runtime
 * class of each list element, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the element back to that class. Each card can expand to show device,
 * location and platform rows. That choice is stored on the LogRecord through setExpanded, so a
 * recycled or rebound card comes back in the same state.
 */
package com.raltetro.adapters.Settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltetro.R;
import com.raltetro.databinding.HeaderBinding;
import com.raltetro.databinding.LogRecordsBinding;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.models.Settings.LogRecord;

import java.util.List;

public class ActivityLogAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final private String tag = "ActivityLog";
    /**
     * Held by reference, not copied, so changes the caller makes are seen on the next bind; its
     * order alone decides where header rows fall.
     */
    List<ListItem> list;
    /**
     * Taken from the first parent seen and reused for inflation and Glide loads in every later
     * bind.
     */
    private Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ActivityLogAdapter(List<ListItem> list) {
        this.list = list;

        // The size is read right after assignment, so a null list throws NullPointerException at
        // construction.
        Log.i(tag, "DATA LIST SIZE "+this.list.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached once; later calls reuse it even when a different parent is passed.
        if(context == null)
            context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(context),parent,false);
            return new VHHeader(binding);
        } else {
            LogRecordsBinding binding = LogRecordsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new VHItem(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VHHeader){
            VHHeader vhHeader = (VHHeader) holder;
            // The cast holds because getItemViewType returned TYPE_HEADER for this position only
            // when the element is a Header.
            Header header = (Header) list.get(position);
            vhHeader.binding.date.setText(header.getDate());
            Log.i(tag, "IN NOTIFICATION ADAPTER HEADER BIND VIEW");
        }else if(holder instanceof  VHItem){
            VHItem vhItem = (VHItem) holder;
            // Every non-Header element reaches this cast, so the list must hold only Header and
            // LogRecord objects or a ClassCastException is thrown.
            LogRecord item = (LogRecord) list.get(position);
            // A failing Glide call is logged and swallowed so the text fields below are still
            // filled for this card.
            try {
                Glide.with(context).load(item.getLogo()).into(vhItem.binding.logo);
            }
            catch (Exception e){
                Log.i(tag, "EXCEPTION HERE "+e);
            }
            vhItem.binding.description.setText(item.getDescription());
            vhItem.binding.deviceInfo.setText(item.getDeviceName());
            vhItem.binding.platform.setText(item.getPlatform());
            vhItem.binding.locationInfo.setText(item.getLocation());
            vhItem.binding.timeInfo.setText(item.getTime());

            // Matching ignores case: a device type of "PHONE" gets the phone icon, "desktop" the
            // laptop icon, and any other value the unknown-device icon.
            if(item.getDeviceType().equalsIgnoreCase("Phone")){
                vhItem.binding.deviceInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_black, 0, 0, 0);
            }else if(item.getDeviceType().equalsIgnoreCase("Desktop")){
                vhItem.binding.deviceInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_laptop_black, 0, 0, 0);
            }else {
                vhItem.binding.deviceInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unknwon_device_black, 0, 0, 0);
            }

            if(item.getPlatform().equalsIgnoreCase("Android app")){
                vhItem.binding.platform.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_android_log, 0, 0, 0);
            }else if(item.getPlatform().equalsIgnoreCase("Customer Portal Web")){
                vhItem.binding.platform.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_web_log, 0, 0, 0);
            }else if(item.getPlatform().equalsIgnoreCase("iOS App")){
                vhItem.binding.platform.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ios, 0, 0, 0);
            }

            // Restores the saved state on every bind, because a recycled holder may still show the
            // visibility left by the card it held before.
            if(item.getExpanded()){
                vhItem.binding.expandCard.setImageResource(R.drawable.ic_arrow_up_logs);
                vhItem.binding.deviceInfo.setVisibility(View.VISIBLE);
                vhItem.binding.locationInfo.setVisibility(View.VISIBLE);
                vhItem.binding.platform.setVisibility(View.VISIBLE);
            }
            else{
                vhItem.binding.expandCard.setImageResource(R.drawable.ic_arrow_down);
                vhItem.binding.deviceInfo.setVisibility(View.GONE);
                vhItem.binding.locationInfo.setVisibility(View.GONE);
                vhItem.binding.platform.setVisibility(View.GONE);
            }
            // A new listener replaces the previous one on each bind, so a click always acts on the
            // item now shown in this holder.
            vhItem.binding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deviceInfo row stands in for the current state: GONE means collapsed, so
                    // the click expands. The flag is written to the item first so a later rebind
                    // matches what is on screen.
                    if(vhItem.binding.deviceInfo.getVisibility() == View.GONE) {
                        item.setExpanded(true);
                        vhItem.binding.expandCard.setImageResource(R.drawable.ic_arrow_up_logs);
                        vhItem.binding.deviceInfo.setVisibility(View.VISIBLE);
                        vhItem.binding.locationInfo.setVisibility(View.VISIBLE);
                        vhItem.binding.platform.setVisibility(View.VISIBLE);
                    }
                    else {
                        item.setExpanded(false);
                        vhItem.binding.expandCard.setImageResource(R.drawable.ic_arrow_down);
                        vhItem.binding.deviceInfo.setVisibility(View.GONE);
                        vhItem.binding.locationInfo.setVisibility(View.GONE);
                        vhItem.binding.platform.setVisibility(View.GONE);

                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader (position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // The row kind depends only on the element's class; the position must be inside the list
        // bounds.
        return list.get(position) instanceof Header;
    }
    @Override
    public int getItemCount() {

        return list.size();

    }

    /**
     * Keeps the generated binding so bind code reaches the card's views without lookups.
     */
    static class VHItem extends RecyclerView.ViewHolder  {


        LogRecordsBinding binding;
        public VHItem( LogRecordsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    static class VHHeader extends RecyclerView.ViewHolder  {

        HeaderBinding binding;
        public VHHeader(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
