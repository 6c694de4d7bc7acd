/*
 * Binds dashboard usage cards into a RecyclerView and decides, card by card, whether each card's
 * action button is offered. Each card is a DataUsage with a title, value, image and action label.
 * On each bind, status flags and the internet services list are read from PrefUtil. Volume Gift
 * and Get Extra GBs cards scan that list for a matching service and keep the ServicesModal they
 * find in a field. An Upgrade Package card starts a Volley POST whose reply sets eligibility and
 * may show one info dialog. A tap on a card with a visible action hands the matching mValues row
 * and a stored service to ItemListener; these lookup fields are shared by all rows.
 */
package com.raltetro.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.fragments.CustomerDetails.DashboardFragment;
import com.raltetro.models.CustomerDetails.DataUsage;
import com.raltetro.models.Services.ServicesModal;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUsageAdapter extends RecyclerView.Adapter< DataUsageAdapter.ViewHolder > {

    /**
     * Rows that drive binding and the item count, while taps read mValues at the same position, so
     * both lists must hold the same row order for a tap to send the card that was shown.
     */
    private final List< DataUsage > myDataUsageList;
    /**
     * Taken from the first parent in onCreateViewHolder; binding and the eligibility request read
     * it afterwards.
     */
    private Context context;
    /**
     * Created on the first eligibility check that has a context, and reused for later ones.
     */
    private RequestQueue requestQueue;
    private final ItemListener mListener3;
    /**
     * Set true when landing entry 32 reports an ongoing activity; nothing in this class clears it,
     * so it holds for later binds and replies.
     */
    public Boolean activityOngoing = false;
    /**
     * Set only when activity status is false and outage status is true, so an ongoing activity
     * takes precedence; read by the eligibility reply to choose the info dialog.
     */
    public Boolean hasOutage = false;
    /**
     * Parsed again from PrefUtil.getInternetServices() on each bind; falls back to an empty array
     * so that both service scans run zero times.
     */
    private JSONArray servicesArray;
    private String serviceValue = "";
    /**
     * Last EXTRA_GBS service found; it is sent on a tap of any visible card not labelled Volume
     * Gift, including Upgrade Package.
     */
    private ServicesModal extraGBServiceItem;
    private String serviceName;
    private String serviceDescription;
    private String serviceLogo;
    private String serviceTermsConditions;
    private JSONArray servicePlans;
    List<DataUsage> mValues;
    DashboardFragment dashboardFragment;
    /**
     * Last VOLUME_TRANSFER service found; it is sent on a tap of a visible Volume Gift card.
     */
    private ServicesModal volumeTransferServiceItem;
    /**
     * Reset to false before each scan, so a services list without the entry hides the action.
     */
    private Boolean extraGBsExist;
    private Boolean volumeOfferExists;
    private JSONArray landing_data_array;

    /**
     * myDataUsageList feeds display and count, mValues feeds click payloads, and the fragment
     * supplies the shimmer loader that the eligibility callbacks stop.
     */
    public DataUsageAdapter(List<DataUsage> myDataUsageList, ItemListener mListener3, List<DataUsage> mValues, DashboardFragment dashboardFragment) {
        this.myDataUsageList = myDataUsageList;
        this.mListener3 = mListener3;
        this.mValues = mValues;
        this.dashboardFragment = dashboardFragment;
    }

    @NonNull
    @Override
    public DataUsageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; holders created later reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.datausage_section, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final DataUsageAdapter.ViewHolder holder, int position) {

        // Reads the row at the holder's adapter position rather than the position argument; during
        // a normal bind both are the same.
        final DataUsage myData = myDataUsageList.get(holder.getBindingAdapterPosition());

        holder.cardTitle.setText(myData.getTitle());
        holder.cardValue.setText(myData.getValue());
        holder.cardBtnText.setText(myData.getBtnText());
        holder.image.setImageResource(myData.getImageId());
        // Places the button icon to the left of the label, loaded through context, which
        // onCreateViewHolder sets before any bind.
        holder.cardBtnText
                .setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(context.getResources(), myData.getBtnIconId(), null),
                        null, null, null);

        // Entry 32 of the landing data carries the activity and outage status flags
        try {
            // Missing landing data, a parse failure, fewer than 33 entries or a missing key all
            // land in the empty catch and leave both flags as they were.
            landing_data_array = new JSONArray(PrefUtil.getLandingData());
            // Example: activity true and outage true sets only activityOngoing; activity false and
            // outage true sets only hasOutage; false and false changes neither flag.
            if (landing_data_array.getJSONObject(32).getBoolean("ACTIVITY STATUS") || landing_data_array.getJSONObject(32).getBoolean("OUTAGE STATUS")) {
                if (landing_data_array.getJSONObject(32).getBoolean("ACTIVITY STATUS")) {
                    activityOngoing = true;
                } else {
                    if (landing_data_array.getJSONObject(32).getBoolean("OUTAGE STATUS")) {
                        hasOutage = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // A parse failure is swallowed; the null check below covers the first bind, while a
            // later bind keeps the previously parsed array.
            servicesArray = new JSONArray(PrefUtil.getInternetServices());
        } catch (Exception e) {
        }
        if (servicesArray == null) {
            servicesArray = new JSONArray();
        }

        // The label must match exactly and with the same case; a card with any other label keeps
        // whatever visibility and background its holder already had, unless the eligibility reply
        // sets them.
        if (myData.getBtnText().equals("Volume Gift")) {
            volumeOfferExists = false;
            checkIfVolumeOfferExists();
            // When the service exists, the action is shown on a brown_orange background; otherwise
            // it is hidden on light_orange.
            if (volumeOfferExists) {
                holder.cardBtnText.setVisibility(View.VISIBLE);
                holder.services_shortcut.setBackgroundResource(R.color.brown_orange);
            } else {
                holder.cardBtnText.setVisibility(View.INVISIBLE);
                holder.services_shortcut.setBackgroundResource(R.color.light_orange);
            }
        } else {
            if (myData.getBtnText().equals("Get Extra GBs")) {
                extraGBsExist = false;
                checkIfExtraGBsExists();
                if (extraGBsExist) {
                    holder.cardBtnText.setVisibility(View.VISIBLE);
                    holder.services_shortcut.setBackgroundResource(R.color.brown_orange);
                } else {
                    holder.cardBtnText.setVisibility(View.INVISIBLE);
                    holder.services_shortcut.setBackgroundResource(R.color.light_orange);
                }
            }
        }

        // Upgrade eligibility comes from the server, so this card's look is set later in the reply
        // callback; when logged out, nothing here changes it.
        if (myData.getBtnText().equals("Upgrade Package")) {
            if (PrefUtil.isLoggedIn()) {
                checkEligibilityForPackageUpgrade(holder);
            }
        }

        holder.services_shortcut.setOnClickListener(view -> {

            // Taps do nothing while the label is hidden. The label text, not the bound row,
            // chooses which stored service is sent, and a JSONException from the listener is
            // rethrown unchecked.
            if (holder.cardBtnText.getVisibility() == View.VISIBLE) {
                if (holder.cardBtnText.getText().toString().trim().equalsIgnoreCase("Volume Gift")) {
                    try {
                        mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()), volumeTransferServiceItem);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    try {
                        mListener3.onItemClick(mValues.get(holder.getBindingAdapterPosition()), extraGBServiceItem);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return myDataUsageList.size();
    }


    /**
     * Caches the views of one inflated datausage_section card so they are looked up only once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView cardTitle;
        TextView cardValue;
        TextView cardBtnText;
        LinearLayout services_shortcut;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.card_image);
            cardTitle = view.findViewById(R.id.card_title);
            cardValue = view.findViewById(R.id.card_value);
            cardBtnText = view.findViewById(R.id.card_btn_text);
            services_shortcut = view.findViewById(R.id.service_shortcuts);
        }
    }

    /**
     * Posts a CHECK_USER_ELIGIBILITY form to api_path plus auto_plan_assignment. The reply toggles
     * this holder's action, stores eligibility in PrefUtil, stops the fragment's shimmer and may
     * open one info dialog. Needs context, so it must run after onCreateViewHolder.
     */
    public void checkEligibilityForPackageUpgrade(@NonNull ViewHolder holder) {
        Log.i("check_eligibility", "within check package eligibility");

        String url = context.getString(R.string.api_path) + context.getString(R.string.auto_plan_assignment);

        // Built before sending so that both the toast path and the dialogs in the callback can use
        // it.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);

        if (PrefUtil.isLoggedIn()) {


            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> {

                        try {

                            Log.i("eligibility_API", response);

                            // A logout while the request was pending drops the reply without
                            // touching the views, the preferences or the shimmer.
                            if (!PrefUtil.isLoggedIn()) {
                                return;
                            }

                            // Only a body wrapped in braces is parsed as JSON. An Invalid
                            // Credentials error shows a toast, expires the token and returns
                            // before the steps below.
                            if(response.trim().startsWith("{") && response.trim().endsWith("}")){
                                JSONObject jsonObject = new JSONObject(response);
                                if(!jsonObject.isNull("error")){
                                    if(jsonObject.getString("error").trim().equals("Invalid Credentials")){
                                        customAlertDialog.showErrorToast(jsonObject.getString("error").trim());
                                        TokenExpiration tokenExpiration = new TokenExpiration(context);
                                        tokenExpiration.expireToken(false);
                                        return;
                                    }
                                }
                            }

                            // Strip surrounding quotes from the plain response
                            String response_edited = response.replaceAll("^\"|\"$", "");
                            // "1" means eligible. "0", the maintenance message and any other reply
                            // all mean not eligible.
                            // The holder may have been recycled for another card meanwhile.
                            boolean showsUpgradeCard = holder.cardBtnText.getText().toString().equals("Upgrade Package");
                            // Example: a body of "1" becomes 1 after stripping the quotes and
                            // marks the user eligible; a JSON object that passed the check above
                            // falls through to the last branch.
                            if (response_edited.equals("1")) {
                                Log.i("response_1", "resposne :1");
                                if (showsUpgradeCard) holder.cardBtnText.setVisibility(View.VISIBLE);
                                PrefUtil.setPackageChangeEligibility(true);
                                if (showsUpgradeCard) holder.services_shortcut.setBackgroundResource(R.color.brown_orange);
                            } else if (response_edited.equals("0")) {
                                if (showsUpgradeCard) holder.cardBtnText.setVisibility(View.INVISIBLE);
                                PrefUtil.setPackageChangeEligibility(false);
                                if (showsUpgradeCard) holder.services_shortcut.setBackgroundResource(R.color.light_orange);
                            } else if (response_edited.equals("System is undergoing a maintenance activity. Please try again later after some time.")) {
                                if (showsUpgradeCard) holder.cardBtnText.setVisibility(View.INVISIBLE);
                                PrefUtil.setPackageChangeEligibility(false);
                                if (showsUpgradeCard) holder.services_shortcut.setBackgroundResource(R.color.light_orange);
                            } else {
                                if (showsUpgradeCard) holder.cardBtnText.setVisibility(View.INVISIBLE);
                                PrefUtil.setPackageChangeEligibility(false);
                                if (showsUpgradeCard) holder.services_shortcut.setBackgroundResource(R.color.light_orange);
                            }

                            // Shimmer is stopped on every reply that reaches this point, whatever
                            // the eligibility result.
                            dashboardFragment.getDataUsageLoader().stopShimmer();
                            dashboardFragment.getDataUsageLoader().hideShimmer();
                            // At most one dialog opens. The maintenance reply comes first, then
                            // activityOngoing, then hasOutage, using the flags set while binding.
                            if (response_edited.equals("System is undergoing a maintenance activity. Please try again later after some time.")) {
                                customAlertDialog.openDialog("Dear Customer, you may face difficulty in services, due to an undergoing activity. Please check back later.", "OKAY", "Info", false);
                            } else {
                                if (activityOngoing) {
                                    customAlertDialog.openDialog("Dear Customer, you may experience unavailability of services due to an undergoing activity.", "OKAY", "Info", false);
                                } else {
                                    if (hasOutage) {
                                        customAlertDialog.openDialog("Dear Customer, you may experience unavailability of services due to an outage.", "OKAY", "Info", false);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A failure while handling the reply stops the shimmer, hides the
                            // action if the holder still shows an upgrade card, and is reported to
                            // Crashlytics without changing stored eligibility.
                            Log.i("eligibility_API", e.toString());
                            dashboardFragment.getDataUsageLoader().stopShimmer();
                            dashboardFragment.getDataUsageLoader().hideShimmer();
                            if (holder.cardBtnText.getText().toString().equals("Upgrade Package")) holder.cardBtnText.setVisibility(View.INVISIBLE);
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    }, error -> {

                // Network errors stop the shimmer but leave the card and stored eligibility as
                // they were.
                dashboardFragment.getDataUsageLoader().stopShimmer();
                dashboardFragment.getDataUsageLoader().hideShimmer();
                Log.i("Volley_Response", "error"+error);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(error);

            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Form body with the user id, a fixed key, the session id and token from
                    // PrefUtil, and a platform label.
                    Map<String, String> params = new HashMap<>();
                    params.put("USERID", PrefUtil.getUserID());
                    params.put("KEY", "CHECK_USER_ELIGIBILITY");
                    params.put("sessionid", PrefUtil.getSessionId());
                    params.put("token", PrefUtil.getToken());
                    params.put("platform", "RalteTro Android");
                    return params;
                }
            };

            // Sets a 100000 ms initial timeout, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Without a context the request is silently not sent; the tag groups these requests so
            // RequestQueue.cancelAll can cancel them together.
            if (context != null) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context);
                }

                stringRequest.setTag("DataUsageAdapterAPICall");
                requestQueue.add(stringRequest);
            }
        }
    }


    /**
     * Walks every service. Each entry whose service_value equals EXTRA_GBS, ignoring case, sets
     * extraGBsExist and replaces extraGBServiceItem, so the last match wins. An entry missing a
     * key is logged and skipped, but a flag set before the failing read stays true.
     */
    private void checkIfExtraGBsExists() {

        for (int counter = 0; counter < servicesArray.length(); counter++) {
            try {

                serviceValue = servicesArray.getJSONObject(counter).getString("service_value");

                if (serviceValue.equalsIgnoreCase("EXTRA_GBS")) {

                    extraGBsExist = true;

                    serviceName = servicesArray.getJSONObject(counter).getString("service_name");
                    serviceDescription = servicesArray.getJSONObject(counter).getString("service_description");
                    serviceLogo = servicesArray.getJSONObject(counter).getString("service_logo_android");
                    servicePlans = servicesArray.getJSONObject(counter).getJSONArray("service_plans");
                    serviceValue = servicesArray.getJSONObject(counter).getString("service_value");
                    serviceTermsConditions = servicesArray.getJSONObject(counter).getString("service_terms_conditions_array");

                    extraGBServiceItem = new ServicesModal(serviceName, serviceValue, serviceDescription, serviceTermsConditions, serviceLogo, servicePlans, false);

                }
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
            }
        }

    }

    /**
     * Same scan for VOLUME_TRANSFER, filling volumeOfferExists and volumeTransferServiceItem; the
     * last complete match wins, and a failing entry is logged and skipped.
     */
    private void checkIfVolumeOfferExists() {

        for (int counter = 0; counter < servicesArray.length(); counter++) {
            try {

                serviceValue = servicesArray.getJSONObject(counter).getString("service_value");

                if (serviceValue.equalsIgnoreCase("VOLUME_TRANSFER")) {

                    volumeOfferExists = true;

                    serviceName = servicesArray.getJSONObject(counter).getString("service_name");
                    serviceDescription = servicesArray.getJSONObject(counter).getString("service_description");
                    serviceLogo = servicesArray.getJSONObject(counter).getString("service_logo_android");
                    servicePlans = servicesArray.getJSONObject(counter).getJSONArray("service_plans");
                    serviceValue = servicesArray.getJSONObject(counter).getString("service_value");
                    serviceTermsConditions = servicesArray.getJSONObject(counter).getString("service_terms_conditions_array");

                    volumeTransferServiceItem = new ServicesModal(serviceName, serviceValue, serviceDescription, serviceTermsConditions, serviceLogo, servicePlans, false);

                }
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
            }
        }

    }

    /**
     * Receives taps on cards whose action is visible: the mValues row and the stored service,
     * which is null if no matching service was ever found.
     */
    public interface ItemListener {
        void onItemClick(DataUsage data, ServicesModal serviceItem) throws JSONException;
    }

}
