/*
 * Shows one card per network property, with its name and its logo loaded through Glide. The layout
 * follows a status string fixed at construction. "start" shows only the name and logo; any other
 * status adds state, an optional action button and a nested list of error descriptions. Action
 * button taps pass the item to ItemListener. For descriptions, initView parses the item's JSON
 * array into a shared scratch list and hands a copy to a new ErrorDescriptionAdapter on the card's
 * inner RecyclerView. Each holder keeps a snapshot of its inflated constraints, so a bind can undo
 * layout changes left by the card's previous item.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltetro.databinding.NetworkDetailsCardsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.NetworkManagement.ErrorDescription;
import com.raltetro.models.NetworkManagement.NetworkOptimizationDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NetworkOptimizationDetailsAdapter extends RecyclerView.Adapter<NetworkOptimizationDetailsAdapter.ViewHolder> {
    private Context context;
    private List<NetworkOptimizationDetails> dataList=new ArrayList<>();
    /**
     * Scratch space reused by initView on every card. It is cleared at the start of each call and
     * copied before it is handed on, so no two cards share descriptions.
     */
    private final List<ErrorDescription> errorList=new ArrayList<>();
    /**
     * status is final, so every bind of one adapter takes the same branch of onBindViewHolder.
     */
    private final String status;
    private final NetworkOptimizationDetailsAdapter.ItemListener listener;


    public NetworkOptimizationDetailsAdapter(List<NetworkOptimizationDetails>dataList,String status,ItemListener listener) {
        this.dataList = dataList;
        this.status=status;
        this.listener=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context==null)
        {
            context=parent.getContext();
        }
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        NetworkDetailsCardsBinding binding=NetworkDetailsCardsBinding.inflate(layoutInflater,parent,false);
        return new NetworkOptimizationDetailsAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetworkDetailsCardsBinding binding=holder.binding;
        NetworkOptimizationDetails networkOptimizationDetails=dataList.get(holder.getBindingAdapterPosition());
        binding.propName.setText(networkOptimizationDetails.getPropName());
        // Glide uses the context captured in onCreateViewHolder, which has always run for a holder
        // before that holder is bound.
        Glide.with(context).load(networkOptimizationDetails.getPropLogo()).into(binding.propLogo);
        // Matched without case, so "Start" also takes this branch.
        if(status.equalsIgnoreCase("start")){
            binding.actionButton.setVisibility(View.GONE);
            // The logo's bottom link is cleared and its top pinned to the card's top edge, so with
            // the action button gone the logo is anchored only to the top.
            ConstraintSet set2 = new ConstraintSet();
            set2.clone( binding.constraintLayout);
            set2.clear( binding.propLogo.getId(), ConstraintSet.BOTTOM);
            set2.connect( binding.propLogo.getId(), ConstraintSet.TOP,  binding.constraintLayout.getId(), ConstraintSet.TOP, 0);
            set2.applyTo( binding.constraintLayout);
            binding.errorDescription.setVisibility(View.GONE);
            binding.stateText.setVisibility(View.GONE);
            binding.stateLogo.setVisibility(View.GONE);
        }else{
            // Start from the card's inflated layout so a recycled card keeps nothing from its last item.
            holder.initialConstraints.applyTo(binding.constraintLayout);
            // Only the state "Normal", in any case, writes the state into the text. Any other
            // state hides both the state text and the state logo.
            if(networkOptimizationDetails.getState().equalsIgnoreCase("Normal")){
                binding.stateText.setText(networkOptimizationDetails.getState());
            }else{
                binding.stateLogo.setVisibility(View.GONE);
                binding.stateText.setVisibility(View.GONE);
            }

            // The literal text "null" means no action. The button shows only for a real action
            // while status is "diagnosed". For example, action "Restart" under "diagnosed" gives a
            // button labelled Restart, and the same item under any other status hides it.
            if(!networkOptimizationDetails.getAction().equalsIgnoreCase("null") && status.equalsIgnoreCase("diagnosed")){
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(networkOptimizationDetails.getAction());
            }else{
                binding.actionButton.setVisibility(View.GONE);
                // This is the same logo re-anchoring as the "start" branch, applied whenever the
                // action button is hidden. The snapshot applied earlier lets the next bind undo
                // it.
                ConstraintSet set2 = new ConstraintSet();
                set2.clone( binding.constraintLayout);
                set2.clear( binding.propLogo.getId(), ConstraintSet.BOTTOM);
                set2.connect( binding.propLogo.getId(), ConstraintSet.TOP,  binding.constraintLayout.getId(), ConstraintSet.TOP, 0);
                set2.applyTo( binding.constraintLayout);
            }

            // The descriptions "null" and "NA" mean there is none. Any other value is treated as a
            // JSON array of strings and parsed by initView.
            if(!networkOptimizationDetails.getDescription().equalsIgnoreCase("null") && !networkOptimizationDetails.getDescription().equalsIgnoreCase("NA")){
                binding.errorDescription.setVisibility(View.VISIBLE);
                initView(binding,networkOptimizationDetails);
            }else{
                binding.errorDescription.setVisibility(View.GONE);
            }

            // This reads the row at tap time. In the start branch no listener is set, and the
            // button is hidden there.
            binding.actionButton.setOnClickListener(v -> {
                listener.onItemClick(dataList.get(holder.getBindingAdapterPosition()));
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        NetworkDetailsCardsBinding binding;
        /**
         * Captured once per holder, right after inflation and before any bind changes the
         * constraints. Reapplying it resets the logo anchoring that the hide-action path alters.
         */
        final ConstraintSet initialConstraints = new ConstraintSet();
        ViewHolder(NetworkDetailsCardsBinding myLayoutBinding){
            super(myLayoutBinding.getRoot());
            this.binding=myLayoutBinding;
            initialConstraints.clone(myLayoutBinding.constraintLayout);
        }
    }

    // Parses the JSON array of error descriptions and shows them in the nested list
    private void initView(NetworkDetailsCardsBinding binding,NetworkOptimizationDetails networkOptimizationDetails){
        // Clearing first keeps the previous card's entries out of this one.
        errorList.clear();
        try{
            // A description that is not a JSON array throws here. The exception is logged, and the
            // card shows whatever parsed before the failure: for "Weak signal" that is an empty
            // nested list.
            JSONArray ja = new JSONArray(networkOptimizationDetails.getDescription());
            for (int i = 0; i < ja.length(); i++) {
                ErrorDescription graphItems = new ErrorDescription(ja.getString(i));
                errorList.add(graphItems);
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        // A grid of one column lays the descriptions out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        binding.errorDescription.setLayoutManager(layoutManager);
        // A copy is passed because errorList is cleared again on the next card's bind.
        ErrorDescriptionAdapter adapter=new ErrorDescriptionAdapter(new ArrayList<>(errorList),status);
        binding.errorDescription.setAdapter(adapter);
    }


    /**
     * Receives the card's item when its action button is tapped.
     */
    public interface ItemListener {
        void onItemClick(NetworkOptimizationDetails details);
    }
}
