/*
 * Shows connected devices in a RecyclerView, one card per entry of myList. Each card shows the
 * device name, its access point, a blacklist switch and an icon chosen from the device type.
 * Next-button taps and user toggles of the switch go to the ItemListener. The item handed over
 * comes from mValues at the same position, so both lists have to line up index for index.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;
import com.raltetro.databinding.OnlineDevicesLayoutBinding;
import com.raltetro.models.NetworkManagement.ConnectedDevices;

import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder>{
    private Context context;
    /**
     * myList drives the rows shown and the item count. mValues is read only inside the click and
     * switch callbacks.
     */
    private final List<ConnectedDevices> myList;
    private final DevicesAdapter.ItemListener mListener3;
    List<ConnectedDevices> mValues;
    public DevicesAdapter(List<ConnectedDevices> dataList, ItemListener mListener,List<ConnectedDevices> mValues) {
        this.myList=dataList;
        this.mListener3=mListener;
        this.mValues=mValues;
    }

    @NonNull
    @Override
    public DevicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the first parent and reused for every later inflation.
        if(context==null)
        {
            context=parent.getContext();
        }
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        OnlineDevicesLayoutBinding devicesLayoutBinding=OnlineDevicesLayoutBinding.inflate(layoutInflater,parent,false);
        return new ViewHolder(devicesLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesAdapter.ViewHolder holder, int position) {
        OnlineDevicesLayoutBinding binding=holder.binding;
        ConnectedDevices connectedDevices=myList.get(holder.getBindingAdapterPosition());
        binding.deviceName.setText(connectedDevices.getName());
        binding.accessPoint.setText(connectedDevices.getAccessPoint());
        Log.i("DEVICES","DEVICE IS "+connectedDevices.getName()+connectedDevices.getAccessMode());
        // The access mode is matched without case: "blacklisted" or "BLACKLISTED" checks the
        // switch, and any other value unchecks it. On a recycled card the previous bind's listener
        // is still attached at this point, and its isPressed guard keeps these programmatic
        // changes from reaching onBlackList.
        if(connectedDevices.getAccessMode().equalsIgnoreCase("BLACKLISTED")){
            binding.blacklistSwitch.setChecked(true);
        }
        else{
                binding.blacklistSwitch.setChecked(false);
        }
        // "PC" gets the laptop icon and "SmartPhone" the phone icon, both matched without case.
        // Any other type, such as "Tablet", gets the unknown-device icon. Every branch sets an
        // image, so a recycled card never shows its last device's icon.
        if(connectedDevices.getDeviceType().equalsIgnoreCase("PC")){
            binding.deviceLogo.setImageResource(R.drawable.ic_laptop);
        }
        else if(connectedDevices.getDeviceType().equalsIgnoreCase("SmartPhone")){
            binding.deviceLogo.setImageResource(R.drawable.ic_mobile_circle);
        }
        else{
            binding.deviceLogo.setImageResource(R.drawable.ic_unknown_devices);

        }
        Log.i("h","DEVICE NAME"+connectedDevices.getName()+" DEVICE TYPE "+connectedDevices.getDeviceType());
        // The position is read when the tap happens, not when the card is bound, so a card that
        // has moved reports its current row.
        binding.nextButton.setOnClickListener(v -> mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition())));
        binding.blacklistSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only react to user toggles, not to programmatic setChecked calls
            if (buttonView.isPressed()) {
                // The switch itself is passed along so the receiver can change its state.
                mListener3.onBlackList(mValues.get(holder.getBindingAdapterPosition()), isChecked,binding.blacklistSwitch);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }
    /**
     * Holds the generated binding, so each bind reaches the card's views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        OnlineDevicesLayoutBinding binding;
        ViewHolder(OnlineDevicesLayoutBinding cardsBinding){
            super(cardsBinding.getRoot());
            this.binding=cardsBinding;
        }
    }

    /**
     * Callbacks for a device card: onItemClick fires from the next button, and onBlackList carries
     * the new checked state after a user toggle.
     */
    public interface ItemListener {
        void onItemClick(ConnectedDevices item);
        void onBlackList(ConnectedDevices item,Boolean isChecked, MaterialSwitch m);
    }
}
