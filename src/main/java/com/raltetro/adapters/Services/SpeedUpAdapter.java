/*
 * Shows speed-up plans as cards in a RecyclerView and passes the chosen plan to the ItemListener
 * given at construction. onCreateViewHolder inflates the speed_up_cards layout and takes the
 * Context from the parent on first use. onBindViewHolder fills the name, price, download and
 * upload rows from one SpeedUpModal. The Activate button sends the plan at the holder's current
 * position back through the listener. The list is held by reference, so its size and order decide
 * what is shown.
 */
package com.raltetro.adapters.Services;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.R;
import com.raltetro.models.Services.SpeedUpModal;

import java.util.List;
import java.util.StringTokenizer;

public class SpeedUpAdapter extends RecyclerView.Adapter<SpeedUpAdapter.ViewHolder> {
    private List<SpeedUpModal> myList;
    private Context context;
    private String terms, type, time;
    private View anchorView;
    private CoordinatorLayout coordinatorLayout;
    private ItemListener mListener3;
    private FirebaseAnalytics mFirebaseAnalytics;
    private CustomAlertDialog customAlertDialog;

    public interface ItemListener {
        void onItemClick(SpeedUpModal item);
    }

    public SpeedUpAdapter(List<SpeedUpModal> myList, ItemListener itemListener) {
        this.myList = myList;
        this.mListener3 = itemListener;
    }

    @NonNull
    @Override
    public SpeedUpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("H", "INSIDE ADAPTER");
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.speed_up_cards, parent, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        customAlertDialog = new CustomAlertDialog(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedUpAdapter.ViewHolder holder, int position) {
        Log.i("h", "INSIDE ADAPTER");
        // The plan is read by the holder's binding position, which matches the position argument
        // during an ordinary bind.
        SpeedUpModal currentPlan = myList.get(holder.getBindingAdapterPosition());

        // The title is the plan name with the duration in brackets; for example, name "10Mb" and
        // duration "1 Day" give "10Mb (1 Day)".
        holder.package_name.setText(currentPlan.planName() + " (" + currentPlan.duration() + ")");
        holder.package_price.setText("Rs. " + currentPlan.price());
        // When the name has no '|', the whole plan name is shown in both the upload and download
        // rows.
        if(!currentPlan.planName().contains("|")) {
            holder.upload.setText("Uploads: " + currentPlan.planName());
            holder.download.setText("Downloads: " + currentPlan.planName());
        }
        else
        {
            // With a '|', the first piece goes to Downloads and the second to Uploads, so
            // "8Mb|2Mb" gives "Downloads: 8Mb" and "Uploads: 2Mb". StringTokenizer skips empty
            // pieces, and anything after the second piece is not shown.
            StringTokenizer stringTokenizer = new StringTokenizer(currentPlan.planName(), "|");
            holder.download.setText("Downloads: " + stringTokenizer.nextToken());
            holder.upload.setText("Uploads: " + stringTokenizer.nextToken());
        }

        // The position is looked up when the button is pressed, not at bind time, so the listener
        // gets the item that sits at this holder now, even if the list has shifted since.
        holder.btn_activate.setOnClickListener(view -> {
            Log.i("h", "SPEED UP ACTIVATE BUTTON CLICKED");
            mListener3.onItemClick(myList.get(holder.getBindingAdapterPosition()));
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Looks up each card's views once so that later binds reuse them; the root view must be a
     * CardView because it is cast directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView package_name, package_price, upload, download;
        Button btn_activate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            package_name = itemView.findViewById(R.id.package_name);
            package_price = itemView.findViewById(R.id.package_price);
            upload = itemView.findViewById(R.id.upload);
            download = itemView.findViewById(R.id.download);
            btn_activate = itemView.findViewById(R.id.btn_activate);
        }
    }
}
