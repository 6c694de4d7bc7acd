/*
 * Renders a list of speed-up package cards whose colours and labels depend on a package-type
 * string fixed at construction, and tracks which card and which of its two pricing options is
 * selected. Binding runs adjustViewAccordingToPackageType first, which styles the card, fills its
 * labels and caches the selected-stroke and option-background colours in fields.
 * adjustViewOfSelectedCards then reads those cached colours to highlight the chosen card and
 * option. The two selection indices are shared adapter state: click handlers change them and call
 * notifyDataSetChanged so every visible card is rebound. Only the subscribe button reports the
 * choice to the ItemListener.
 */
package com.raltetro.adapters.Services.SpeedUp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;
import com.raltetro.databinding.SpeedUpPackagesCardBinding;
import com.raltetro.models.Services.SpeedUpModal;

import java.util.ArrayList;
import java.util.List;

public class SpeedUpPackagesAdapter extends RecyclerView.Adapter<SpeedUpPackagesAdapter.ViewHolder> {
    private final Context c;
    private final ItemListener mListener;
    private final String tag ="SPEED_UP_PACKAGES_ADAPTER";
    /**
     * Adapter position of the highlighted card; the caller supplies it, so passing 0 highlights
     * the first card before any tap.
     */
    private int selectedCardPosition=0;
    /**
     * Chosen option within the highlighted card: 0 means selectionCard1 and 1 means
     * selectionCard2; any other value leaves option styling as the type styling set it.
     */
    private int selectedSelectionCardPosition=0;
    /**
     * This and the next field are written on every bind from the package type, which never
     * changes, so each bind writes the same values; for an unrecognised type they stay 0, a fully
     * transparent colour int.
     */
    private int selectedCardStrokeColor;
    private int selectionCardBackgroundColor;
    /**
     * Compared case-insensitively with "Day Packages", "Night Packages" and "Weekend Packages";
     * any other value gets no type-specific styling or option labels.
     */
    private String packageType = "";
    private String termsConditions;
    List<SpeedUpModal> dataList = new ArrayList<>();
    private View view;

    /**
     * The list is stored by reference, and the two trailing positions let the caller restore an
     * earlier selection; note the option index comes before the card index.
     */
    public SpeedUpPackagesAdapter(Context c, String packageType, List<SpeedUpModal> downloadDataList, ItemListener mListener,int selectedSelectionCardPosition, int selectedCardPosition) {
        this.packageType = packageType;
        this.c = c;
        this.mListener = mListener;
        dataList = downloadDataList;
        this.termsConditions = termsConditions;
        this.selectedCardPosition = selectedCardPosition;
        this.selectedSelectionCardPosition = selectedSelectionCardPosition;
    }

    @Override
    public SpeedUpPackagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("H", "INSIDE ADAPTER"+packageType);
        SpeedUpPackagesCardBinding binding = SpeedUpPackagesCardBinding.inflate(LayoutInflater.from(c), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SpeedUpPackagesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            Log.i(tag, "PACKAGE TYPE IS " + packageType);
            // The click handlers below call getBindingAdapterPosition again when tapped, so they
            // use the holder's position at click time rather than the one read here.
            SpeedUpModal modal = dataList.get(holder.getBindingAdapterPosition());
            // Must run before adjustViewOfSelectedCards, because it sets selectedCardStrokeColor
            // and selectionCardBackgroundColor, which that method reads.
            adjustViewAccordingToPackageType(holder, modal);
            adjustViewOfSelectedCards(holder);

            holder.binding.btnSubscribe.setOnClickListener(view -> {
                // Switching to another card resets the pricing choice to the first option
                if(selectedCardPosition != holder.getBindingAdapterPosition()) {
                    selectedSelectionCardPosition = 0;
                }
                // Example: card 2 has option 1 chosen and the user taps subscribe on card 0, so
                // the index resets to 0 and the listener gets card 0's modal with (0, 0).
                selectedCardPosition = holder.getBindingAdapterPosition();

                mListener.onItemClick(modal, selectedSelectionCardPosition,selectedCardPosition);
                // Rebinding every card is what removes the highlight from the previously selected
                // card.
                notifyDataSetChanged();
            });

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A chosen option always uses the same light blue fill, blue stroke and filled circle whatever
     * the package type. An unchosen one uses the cached type background, so this must be called
     * after type styling has run for the current bind.
     */
    private void adjustSelectionCardView(MaterialCardView card, ImageView icon, Boolean isSelected) {
        if(isSelected) {
            card.setCardBackgroundColor(ContextCompat.getColor(c, R.color.light_blue2));
            card.setStrokeColor(ContextCompat.getColor(c, R.color.blue1));
            icon.setImageResource(R.drawable.filled_circle);
        } else {
            card.setCardBackgroundColor(selectionCardBackgroundColor);
            card.setStrokeColor(ContextCompat.getColor(c, R.color.light_black));
            icon.setImageResource(R.drawable.hollow_circle);
        }
    }

    private void adjustViewOfSelectedCards(ViewHolder holder) {
        Log.i(tag, "SELECTED CARD POSITION IS "+selectedCardPosition+" SELECTION CARD POSITIION IS "+selectedSelectionCardPosition);
        Log.i(tag, "BINDING ADAPTER POSITION IS "+holder.getBindingAdapterPosition()+" SELECTION CARD POSITIION IS "+selectedSelectionCardPosition);
        // Weekend cards still get the stroke here, but their two option cards show From and To
        // times, not choices, so no option is highlighted.
        if(selectedCardPosition == holder.getBindingAdapterPosition()) {
            holder.binding.speedUpCard.setStrokeColor(selectedCardStrokeColor);
            if(!packageType.equalsIgnoreCase("Weekend Packages")) {
                if(selectedSelectionCardPosition == 0) {
                    adjustSelectionCardView(holder.binding.selectionCard1, holder.binding.selectionIcon1, true);
                    adjustSelectionCardView(holder.binding.selectionCard2, holder.binding.selectionIcon2, false);
                } else if(selectedSelectionCardPosition == 1) {
                    Log.i(tag, "IN SELECTION CARD 1 COLOR");
                    adjustSelectionCardView(holder.binding.selectionCard1, holder.binding.selectionIcon1, false);
                    adjustSelectionCardView(holder.binding.selectionCard2, holder.binding.selectionIcon2, true);
                }
            }
        } else {
            // Recycled holders may carry an earlier highlight, so non-selected cards are reset
            // explicitly: transparent stroke and both options unchosen.
            holder.binding.speedUpCard.setStrokeColor(ContextCompat.getColor(c, R.color.transparent));
            adjustSelectionCardView(holder.binding.selectionCard1, holder.binding.selectionIcon1, false);
            adjustSelectionCardView(holder.binding.selectionCard2, holder.binding.selectionIcon2, false);
        }
    }

    private void adjustViewAccordingToPackageType(ViewHolder holder, SpeedUpModal modal) {
        // Equal speeds, ignoring case, show once; otherwise both are joined, so upload "10" and
        // download "20" give "10|20".
        if (modal.uploadSpeed().equalsIgnoreCase(modal.downloadSpeed())) {
            holder.binding.packageName.setText(modal.uploadSpeed());
        } else {
            holder.binding.packageName.setText(modal.uploadSpeed() + "|" + modal.downloadSpeed());
        }
        if (packageType.equalsIgnoreCase("Day Packages")) {
            holder.binding.cardBody.setBackgroundResource(R.color.white);
            holder.binding.btnSubscribe.setBackgroundResource(R.drawable.btn_bg_rounded_corners_speed_up);
            holder.binding.packageName.setTextColor(ContextCompat.getColor(c, R.color.brown_orange));
            holder.binding.packageNameUnit.setTextColor(ContextCompat.getColor(c, R.color.black));
            holder.binding.selectionText.setText("Choose a pricing plan");
            holder.binding.selectionText.setTextColor(ContextCompat.getColor(c, R.color.black));

            holder.binding.selectionIcon1.setVisibility(View.VISIBLE);
            holder.binding.selectionIcon2.setVisibility(View.VISIBLE);

            holder.binding.selectionCard1.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white));
            holder.binding.selectionCard2.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white));

            holder.binding.speedUpCard.setStrokeWidth(6);
            selectedCardStrokeColor = ContextCompat.getColor(c, R.color.dark_blue);
            selectionCardBackgroundColor = ContextCompat.getColor(c, R.color.white);

            parseSubVariants(holder, modal);

        } else if (packageType.equalsIgnoreCase("Night Packages")) {
            holder.binding.cardBody.setBackgroundResource(R.color.darker_blue1);
            holder.binding.btnSubscribe.setBackgroundResource(R.drawable.btn_bg_rounded_corners_speed_up);
            holder.binding.packageName.setTextColor(ContextCompat.getColor(c, R.color.brown_orange));
            holder.binding.packageNameUnit.setTextColor(ContextCompat.getColor(c, R.color.white));
            holder.binding.selectionText.setText("Choose a pricing plan");
            holder.binding.selectionText.setTextColor(ContextCompat.getColor(c, R.color.white));

            holder.binding.selectionIcon1.setVisibility(View.VISIBLE);
            holder.binding.selectionIcon2.setVisibility(View.VISIBLE);

            holder.binding.selectionCard1.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white95Percent));
            holder.binding.selectionCard2.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white95Percent));

            holder.binding.speedUpCard.setStrokeWidth(4);
            selectedCardStrokeColor = ContextCompat.getColor(c, R.color.white);
            selectionCardBackgroundColor = ContextCompat.getColor(c, R.color.white95Percent);

            parseSubVariants(holder, modal);

        } else if (packageType.equalsIgnoreCase("Weekend Packages")) {
            holder.binding.cardBody.setBackgroundResource(R.drawable.orange_gradient_backgound);
            holder.binding.btnSubscribe.setBackgroundResource(R.drawable.btn_bg_rounded_corners_speed_up_blue);
            holder.binding.packageNameUnit.setTextColor(ContextCompat.getColor(c, R.color.black));
            holder.binding.packageName.setTextColor(ContextCompat.getColor(c, R.color.white));
            holder.binding.selectionText.setText("Boring Weekends No More!");
            holder.binding.selectionText.setTextColor(ContextCompat.getColor(c, R.color.white));

            holder.binding.selectionLabel1.setText("From"+":");
            holder.binding.selectionLabel2.setText("To"+":");
            // replace removes every ":00", so a start time "18:00" shows as "Friday 18" and
            // "10:00:00" would become "10".
            holder.binding.selectionValue1.setText("Friday"+" "+modal.startTime().replace(":00", ""));
            holder.binding.selectionValue2.setText("Monday"+" "+modal.endTime().replace(":00", ""));

            holder.binding.selectionIcon1.setVisibility(View.GONE);
            holder.binding.selectionIcon2.setVisibility(View.GONE);

            holder.binding.selectionCard1.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white));
            holder.binding.selectionCard2.setCardBackgroundColor(ContextCompat.getColor(c, R.color.white));

            holder.binding.speedUpCard.setStrokeWidth(4);
            selectedCardStrokeColor = ContextCompat.getColor(c, R.color.white);
            selectionCardBackgroundColor = ContextCompat.getColor(c, R.color.white);
        }


        // Tapping the card body selects it and resets to the first option but does not notify the
        // listener.
        holder.binding.speedUpCard.setOnClickListener(view -> {
            selectedSelectionCardPosition = 0;
            selectedCardPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
        });

        // packageType is fixed for the adapter, so in a weekend list no holder ever receives
        // option listeners and taps on the options do nothing.
        if(!packageType.equalsIgnoreCase("Weekend Packages")) {
            holder.binding.selectionCard1.setOnClickListener(view -> {
                selectedSelectionCardPosition = 0;
                selectedCardPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });

            holder.binding.selectionCard2.setOnClickListener(view -> {
                selectedSelectionCardPosition = 1;
                selectedCardPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Called only from the subscribe button, with the tapped card's modal, the option index and
     * the card position.
     */
    public interface ItemListener {
        void onItemClick(SpeedUpModal modal, int selectionCardPosition, int cardPosition);
    }

    /**
     * The adapter reaches the card's views directly through this binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SpeedUpPackagesCardBinding binding;

        ViewHolder(SpeedUpPackagesCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Fills the two option cards from the subVariants JSON array: entry 0 goes to card 1 and entry
     * 1 to card 2, each with "duration_app" plus ":" as label and "price" after "Rs." as value.
     * Entries past index 1 are not shown.
     */
    private void parseSubVariants(ViewHolder holder, SpeedUpModal modal) {
        if(modal.subVariants().length() > 0) {
            try {
                holder.binding.selectionCard1.setVisibility(View.VISIBLE);
                holder.binding.selectionLabel1.setText(modal.subVariants().getJSONObject(0).getString("duration_app") + ":");
                holder.binding.selectionValue1.setText("Rs." + modal.subVariants().getJSONObject(0).getString("price"));

                // Example: a single entry with duration_app "1 Day" and price "50" shows "1 Day:"
                // and "Rs.50", and card 2 is hidden.
                if(modal.subVariants().length() == 1) {
                    holder.binding.selectionCard2.setVisibility(View.GONE);
                } else {
                    holder.binding.selectionCard2.setVisibility(View.VISIBLE);
                    holder.binding.selectionLabel2.setText(modal.subVariants().getJSONObject(1).getString("duration_app") + ":");
                    holder.binding.selectionValue2.setText("Rs." + modal.subVariants().getJSONObject(1).getString("price"));
                }
            } catch (Exception e) {

            }
        } else {
            // With an empty array the modal's own duration and price fill card 1 as the only
            // option.
            holder.binding.selectionCard1.setVisibility(View.VISIBLE);
            holder.binding.selectionCard2.setVisibility(View.GONE);
            holder.binding.selectionLabel1.setText(modal.duration() + ":");
            holder.binding.selectionValue1.setText("Rs." + modal.price());
        }
    }

}
