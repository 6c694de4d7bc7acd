/*
 * Lists FileDetailsModal entries as cards from videos_section, each showing the entry's name, and
 * hands the tapped entry to the ItemListener. The list and the listener come in through the
 * constructor. The Context is taken from the first parent seen in onCreateViewHolder and reused
 * for later inflations. Each bind sets a new click listener on the whole card, which looks up its
 * entry by the holder's position at the moment of the tap.
 */
package com.raltetro.adapters.Support.UserManuals;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.Support.FileDetailsModal;

import java.util.List;

public class ManualsAdapter extends RecyclerView.Adapter<ManualsAdapter.ViewHolder> {
    List<FileDetailsModal> mValues;
    private List<FileDetailsModal> myList;
    private Context context;
    private String type;
    private ItemListener mListener3;
    public interface ItemListener {

        void onItemClick(FileDetailsModal item);
    }
    public ManualsAdapter(List<FileDetailsModal> myList ,ItemListener  mListener3){
        this.myList = myList;
        this.mListener3 = mListener3;

    }

    public ManualsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.videos_section,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    @Override
    public void onBindViewHolder(ManualsAdapter.ViewHolder holder, int position) {
        // The binding adapter position equals the position argument while binding, so both choose
        // the same entry here.
        FileDetailsModal mItem = myList.get(holder.getBindingAdapterPosition());
        holder.videoName.setText(mItem.getName());


        holder.videoCard.setOnClickListener((View.OnClickListener) view -> {
            // The entry is logged through its string form before the listener is called, and the
            // lookup runs again at tap time.
            Log.i("selected_package","selected_package:"+ myList.get(holder.getBindingAdapterPosition()));


            // The lookup uses the position at tap time, so the listener gets the entry the card
            // currently shows.
            mListener3.onItemClick(myList.get(holder.getBindingAdapterPosition()));


        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder  {

        CardView videoCard;
        TextView videoName;
        ImageView playVideo;
        ViewHolder(View view) {
            super(view);
            // The root of videos_section must be a CardView, since the whole card is the click
            // target.
            videoCard = (CardView) view;
            videoName =  (TextView) view.findViewById(R.id.video_title);
            playVideo =  (ImageView) view.findViewById(R.id.play_button);
        }
    }
}
