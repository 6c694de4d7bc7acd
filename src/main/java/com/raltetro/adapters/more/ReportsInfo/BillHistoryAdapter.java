/*
 * Binds a list of BillHistory entries into billing history cards in a RecyclerView. Each card
 * shows either a paid receipt or an unpaid invoice, along with the payment date and billing month.
 * onCreateViewHolder inflates one card binding per holder and onBindViewHolder fills it from the
 * entry at the holder's binding position. Tapping the details button hands that entry to the
 * ItemListener given to the constructor. The adapter keeps the list reference it receives, so the
 * caller must notify the adapter after changing that list.
 */
package com.raltetro.adapters.more.ReportsInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.databinding.BillingHistoryCardsBinding;
import com.raltetro.models.Billing.BillHistory;

import java.util.List;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.ViewHolder> {

  /**
   * Taken from the first parent that asks for a holder and reused for every later inflation.
   */
  private Context context;
  private final List<BillHistory> billHistoryList;
  /**
   * Called directly from the details button's click handler, so it must be non-null before any
   * card is tapped.
   */
  private final ItemListener mListener3;

  public BillHistoryAdapter(List<BillHistory> billHistoryList, ItemListener mListener3) {
    this.billHistoryList = billHistoryList;
    this.mListener3= mListener3;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (context == null) context = parent
            .getContext();
    return new ViewHolder(BillingHistoryCardsBinding.inflate(LayoutInflater.from(context),
            parent, false));
  }

  @SuppressLint({"SetTextI18n", "RecyclerView"})
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // During a bind the binding position equals the position argument, so either gives the same
    // entry.
    final BillHistory history = billHistoryList.get(holder.getBindingAdapterPosition());
    Log.i("bill_history_list", "billing_history_list_size:" + billHistoryList.size());
    Log.i("bill_history_list", "billing_history_list:" + billHistoryList);

   // A receipt number of "-" means the bill is not paid yet, so the invoice is shown instead
   if (history.getReceiptNo().trim().equals("-")){
     // The receipt number is trimmed before the check, so " - " also counts as unpaid; it must be
     // non-null or the trim throws.
     holder.binding.receiptNoValue.setText(history.getInvoiceNo());
     holder.binding.receiptNoTitle.setText("Invoice No");
     holder.binding.paymentLabel.setText("Bill Amount");
     holder.binding.paymentValue.setText("Rs. " + history.getInvoiceAmount());

   } else {
     holder.binding.receiptNoValue.setText(history.getReceiptNo());
     holder.binding.receiptNoTitle.setText("Receipt No");
     holder.binding.paymentLabel.setText("Payment");
     holder.binding.paymentValue.setText("Rs. " + history.getPaymentAmount());

   }

    // Date and month are set after the branch because both paid and unpaid cards show them the
    // same way.
    holder.binding.paymentDateValue.setText(history.getPaymentDate());
    holder.binding.billingMonth.setText(history.getBillingMonth());

    holder.binding.billDetailsBtn.setOnClickListener(new View.OnClickListener() {


      @Override
      public void onClick(View view) {
        // The entry is looked up when the click happens, so after items shift the listener gets
        // the entry now in this holder's slot, not the one first bound.
        mListener3.onItemClick(billHistoryList.get(holder.getBindingAdapterPosition()));

      }
    });


  }

  @Override
  public int getItemCount() {
    return billHistoryList.size();
  }

  /**
   * Implemented by the screen that owns the list to react to a tapped card's details button.
   */
  public interface ItemListener {
    void onItemClick(BillHistory item);
  }

  /**
   * Holds the generated binding so the bind step can reach each view without lookups.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    BillingHistoryCardsBinding binding;

    TextView payment;

    ViewHolder(BillingHistoryCardsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
