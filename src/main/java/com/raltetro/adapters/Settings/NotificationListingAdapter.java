/*
 * Lists notifications grouped under date headers. Header elements become date rows from
 * R.layout.header, and every other element is cast to ContentItem and shown with its text, its
 * time and a Glide-loaded logo from R.layout.notification_list. getItemViewType decides the row
 * kind by class, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills
 * it in. The view holders look up their views once with findViewById and keep them in fields.
 */
package com.raltetro.adapters.Settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltetro.R;
import com.raltetro.models.Settings.ContentItem;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;

import java.util.List;

public class NotificationListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final private String tag = "NotificationListingAdapter";
   List<ListItem> list;
   /**
    * Overwritten with the parent's context on every onCreateViewHolder call and used later by
    * Glide in onBindViewHolder.
    */
   Context c;
   private static final int TYPE_HEADER = 0;
   private static final int TYPE_ITEM = 1;

   public NotificationListingAdapter(List<ListItem> list) {
       // Reads list.size() before storing the list, so a null list throws here.
       Log.i(tag, "IN NOTIFICATION ADAPTER "+list.size());
        this.list = list;
        Log.i(tag, "IN NOTIFICATION ADAPTER LIST SIZE IS "+this.list.size());
    }
    /**
     * An inner class rather than a static one, so each holder keeps a reference to the adapter; if
     * an id is missing from the inflated layout, its field is null.
     */
    class VHItem extends RecyclerView.ViewHolder  {


        TextView notificationText, time;
            ImageView icon;

        public VHItem(View view) {
            super(view);
            notificationText = (TextView) view.findViewById(R.id.description);
            time = (TextView) view.findViewById(R.id.time_info);
            icon = (ImageView) view.findViewById(R.id.logo);

        }
    }
    class VHHeader extends RecyclerView.ViewHolder  {
        TextView date;
        public VHHeader(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);

        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        c = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The viewType comes from getItemViewType, so a header layout is inflated only for
        // positions holding a Header.
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.header, parent, false);
            viewHolder = new VHHeader(v);

            Log.i(tag, "IN NOTIFICATION ADAPTER HEADER VIEW");
        }
        else
        {
            View v = inflater.inflate(R.layout.notification_list, parent, false);
            viewHolder = new VHItem(v);

            Log.i(tag, "IN NOTIFICATION ADAPTER ITEM VIEW");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       if(holder instanceof VHHeader){
           VHHeader vhHeader = (VHHeader) holder;
           Header Header = (Header) list.get(position);
           vhHeader.date.setText(Header.getDate());
           Log.i(tag, "IN NOTIFICATION ADAPTER HEADER BIND VIEW");
       }else if(holder instanceof  VHItem){
           VHItem vhItem = (VHItem) holder;
           // Every non-Header element is cast here, so the list must hold only Header and
           // ContentItem objects.
           ContentItem item = (ContentItem) list.get(position);
           vhItem.notificationText.setText(item.getNotificationText());
           vhItem.time.setText(item.getTime());
           // Glide uses the context stored at creation time and fills the icon once the logo has
           // loaded.
           Glide.with(c)
                   .load(item.getLogo())
                   .into(vhItem.icon);
       
           Log.i(tag, "IN NOTIFICATION ADAPTER ITEM BIND VIEW" + holder.getBindingAdapterPosition() +item.getLogo());

       }

    }
    @Override
    public int getItemViewType(int position) {
        return isPositionHeader (position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Header placement follows only where Header objects sit in the list; the position must be
        // inside its bounds.
        return list.get(position) instanceof Header;
    }
    @Override
    public int getItemCount() {

        return list.size();

    }


}
