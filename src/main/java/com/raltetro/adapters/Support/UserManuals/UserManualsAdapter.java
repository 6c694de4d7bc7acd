/*
 * Shows each UserManualsModal as an expandable card from manuals_section, with its name and a
 * nested RecyclerView of its files. Binding sets the name and installs a card click handler that
 * switches toggle_box between VISIBLE and GONE and swaps the arrow icon to match. It then calls
 * initViewOfFiles, which gives the nested list a one-column GridLayoutManager and a new
 * PDFFilesAdapter over that category's getFileDetails(). The Activity from the constructor goes to
 * each PDFFilesAdapter, while inflation uses the Context from the first parent seen.
 */
package com.raltetro.adapters.Support.UserManuals;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.adapters.PDFFilesAdapter;
import com.raltetro.models.Support.UserManualsModal;

import java.util.List;

public class UserManualsAdapter extends RecyclerView.Adapter<UserManualsAdapter.ViewHolder> {

    private List<UserManualsModal> myList;
    private Context context;
    /**
     * Passed on to every nested PDFFilesAdapter; this class does not use it for anything else.
     */
    private Activity activity;
    public UserManualsAdapter(Activity activity, List<UserManualsModal> myList ){
        this.myList = myList;
        this.activity = activity;
    }

    @Override
    public UserManualsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.manuals_section,parent,false);
        return new UserManualsAdapter.ViewHolder(view);
    }

    public int getItemCount() {
        return myList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserManualsModal mItem = myList.get(holder.getBindingAdapterPosition());
        holder.categoryName.setText( mItem.getName());

        holder.videoCard.setOnClickListener(view -> {
            Log.i("selected_package","selected_package:"+ myList.get(holder.getBindingAdapterPosition()));
            // The open or closed state is read from the box's current visibility, not stored per
            // item. For example, a GONE box becomes VISIBLE and shows the up arrow, and the next
            // tap reverses both.
            if(holder.toggleBox.getVisibility() == View.VISIBLE){
                holder.toggleBox.setVisibility(View.GONE);
                holder.toggleButton.setImageResource(R.drawable.ic_arrow_down);
            }else{
                holder.toggleBox.setVisibility(View.VISIBLE);
                holder.toggleButton.setImageResource(R.drawable.ic_arrow_up);
            }
        });
        // This log calls getFileDetails().size(), so a category whose file list is null throws
        // here, before initViewOfFiles runs.
        Log.i("h","My List"+ myList.get(holder.getBindingAdapterPosition()).getFileDetails().size());
        initViewOfFiles(holder);

    }
    private void initViewOfFiles(ViewHolder holder){

        // A span count of 1 lays the files out as a single column. The context used here was
        // cached in onCreateViewHolder, which always runs before a holder is bound.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        holder.files.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every bind, so a recycled holder's nested list is replaced
        // outright with the new category's files.
        PDFFilesAdapter filesAdapter  = new PDFFilesAdapter(activity,myList.get(holder.getBindingAdapterPosition()).getFileDetails());
        holder.files.setAdapter(filesAdapter);
    }
    static class ViewHolder extends RecyclerView.ViewHolder  {

        CardView videoCard;
        TextView categoryName;
        RecyclerView files;
        ImageView toggleButton;
        RelativeLayout toggleBox;
        ViewHolder(View view) {
            super(view);
            // The root of manuals_section must be a CardView, because the whole card toggles the
            // file list.
            videoCard = (CardView) view;
            categoryName =  (TextView) view.findViewById(R.id.category_name);
            files =  (RecyclerView) view.findViewById(R.id.files);
            toggleButton = view.findViewById(R.id.toggle_button);
            toggleBox = view.findViewById(R.id.toggle_box);
        }
    }
}
