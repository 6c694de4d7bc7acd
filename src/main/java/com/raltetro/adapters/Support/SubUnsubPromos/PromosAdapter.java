/*
 * Turns a list of Promos into cards from promos_email_cards, one card per entry of promosList, and
 * reports a button tap as the Promos at the same position in mValues. onCreateViewHolder keeps the
 * parent's Context from its first call and reuses it for every later inflation. onBindViewHolder
 * fills the title, text and button label, then attaches a new click listener. The item count comes
 * from promosList alone, so the size of mValues never limits how many cards appear.
 */
package com.raltetro.adapters.Support.SubUnsubPromos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.R;
import com.raltetro.models.Support.Promos;

import java.util.List;

/**
 * Shows each promo from promosList as a card and passes clicks on its button to the
 * ItemListener.
 */
public class PromosAdapter extends RecyclerView.Adapter<PromosAdapter.ViewHolder> {
    /**
     * Set once from the first parent seen in onCreateViewHolder and never replaced afterwards.
     */
    private Context context;
    private List<Promos> promosList;

    private PromosAdapter.ItemListener mListener3;

    List<Promos> mValues;



    public interface ItemListener {

        void onItemClick(Promos item);
    }

    /**
     * mValues is read at click time with the same position as promosList, so it must hold at
     * least as many entries, in matching order.
     */
    public PromosAdapter(List<Promos> promosList ,ItemListener mListener3,List<Promos> mValues){
        this.promosList = promosList;
        this.mListener3 = mListener3;
        this.mValues = mValues;


    }

    @NonNull
    @Override
    public PromosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.promos_email_cards, parent, false);

        return new PromosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromosAdapter.ViewHolder holder, int position) {


        // isSubscribed() must not be null, or the equals call throws while binding.
        Promos   mItem = promosList.get(holder.getBindingAdapterPosition());
        // The title is the type followed by a colon, so a type of "Email" shows as "Email:".
        holder.email_title.setText(mItem.type()+":");
        holder.email.setText(mItem.promo());
        // Only the exact string "1" selects the SUBSCRIBE label; "0", "" or any other value shows
        // UNSUBSCRIBE.
        if(mItem.isSubscribed().equals("1") ){
            holder.card_btn_text.setText("SUBSCRIBE");
        }else{
            holder.card_btn_text.setText("UNSUBSCRIBE");
        }

        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the card was bound, so the
                // reported item follows the card if entries have shifted since binding.
                mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()));
            }
        });





    }

    @Override
    public int getItemCount() {
        return promosList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        LinearLayout btn_submit;
        TextView email;
        TextView email_title;
        TextView card_btn_text;




        ViewHolder(View view) {
            super(view);
            // The layout's root view must be a CardView, or this cast throws when the holder is
            // created.
            cardView = (CardView) view;

            btn_submit = (LinearLayout) view.findViewById(R.id.btn_submit);
            email = (TextView) view.findViewById(R.id.email);
            email_title = (TextView) view.findViewById(R.id.email_title);
            card_btn_text = (TextView) view.findViewById(R.id.card_btn_text);

        }
    }
}
