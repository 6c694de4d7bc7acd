/*
 * Shows the notification settings screen: a push-notification card and two expandable lists, one
 * of email addresses and one of phone numbers, each entry with a promotional-subscription switch.
 * When the view is created, two POST requests go to the same promotional endpoint and differ only
 * in their calltype. A successful non-empty reply fills the matching list and builds its adapter;
 * an empty reply or a failure hides that section instead. A switch tap in either adapter comes
 * back through onItemClick to updateData, which posts a subscribe or unsubscribe call. The push
 * switch posts to a separate endpoint and stores the result in preferences. Every request shares
 * one lazily created queue and one tag, and onDestroyView cancels that tag.
 */
package com.raltetro.fragments.Settings;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Settings.Notifications.PromosAdapter;
import com.raltetro.databinding.FragmentNotificationSettingsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Support.Promos;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PromosAdapter.ItemListener so that both adapters report their switch taps back to
 * this fragment, which sends the server call.
 */
public class NotificationSettingsFragment extends Fragment implements PromosAdapter.ItemListener {

    /**
     * Valid from onCreateView until onDestroyView sets it to null.
     */
    private FragmentNotificationSettingsBinding binding;
    /**
     * Created on the first request sent by getData, updateData or toggleNotification, then shared
     * by all three; onDestroyView cancels its tagged requests.
     */
    private RequestQueue requestQueue;
    /**
     * Created in initializations; only getData's error listener uses it, to hide it.
     */
    private Loader loader;
    /**
     * Built by getAPIs, which must run before getData or updateData build a request; both the list
     * fetches and the subscription updates post to this URL.
     */
    private String getpromotionIntimationAPI;
    /**
     * Endpoint for the push-notification toggle, also built by getAPIs.
     */
    private String notificationsAPI;
    /**
     * Filled in place by getData and passed by reference to emailAdapter, so the adapter shows
     * whatever this list holds.
     */
    private List<Promos> emailArray=new ArrayList<>();
    /**
     * Same role as emailArray, for phone numbers and smsAdapter.
     */
    private List<Promos> numbersArray=new ArrayList<>();
    private PromosAdapter emailAdapter;
    private PromosAdapter smsAdapter;
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment reaches the started state.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private String callType;

    /**
     * Order matters: initializations creates the loader that getData's error path hides, and
     * getAPIs sets the URL that both getData calls read. Any exception during setup is recorded,
     * and the root view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false);
        try {
            initializations();
            getAPIs();
            // The same helper is called twice with the roles swapped, so each header toggles its
            // own list and collapses the other one.
            setClickListener(binding.emailContainer,binding.emailRecyclerView,binding.emailExpandButton,binding.smsRecyclerView,binding.smsExpandButton);
            setClickListener(binding.smsContainer,binding.smsRecyclerView,binding.smsExpandButton,binding.emailRecyclerView,binding.emailExpandButton);
            // Each fetch carries its own JSON key, target list and calltype; the replies can
            // arrive in either order because each one only touches its own list and section.
            getData("EMAILADDRESS", getpromotionIntimationAPI,emailArray,"GET_EMAILS_DETAILS");
            getData("CONTACTNO", getpromotionIntimationAPI,numbersArray,"GET_NUMBERS_DETAILS");
            appNotificationWorking();
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
        return binding.getRoot();
    }

    /**
     * Registers the POST_NOTIFICATIONS permission callback used by the app card's click handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        isGranted -> {
                            if (isGranted) {
                                // After a grant the card switches from the "next" arrow to the
                                // push switch.
                                adjustNotificationCardView();
                            } else {
                                // Denied permanently ("Never Ask Again"): send the user to the system settings
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                                    Log.i("PERMISSION", "PERMISSION DENIED PERMANENTLY");
                                    openNotificationSettings();
                                }

                            }
                        });
    }

    /**
     * Starts the system notification settings screen for this app in a new task.
     */
    private void openNotificationSettings()  {
        // Links to this app's notification settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before Android O the settings screen reads the "app_package" and "app_uid" extras. From
        // O on it reads the standard package extra key, which needs no uid.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else {
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Wires the push switch and the card tap. The saved preference is applied before the listener
     * is attached, so this initial setChecked sends no request.
     */
    private void appNotificationWorking() {
        binding.pushNotificationSwitch.setChecked(PrefUtil.isPushNotificationEnabled());

        binding.pushNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only physical presses count. The toggle() calls in toggleNotification revert the
            // switch without a press, so a revert never sends another request.
            if (buttonView.isPressed()) {
                String action = null;
                if (isChecked) {
                    toggleNotification("enable");
                    action = "ENABLE";
                } else {
                    toggleNotification("disable");
                    action = "DISABLE";
                }
                // Produces event names such as "ENABLE_push_notifications" or
                // "DISABLE_push_notifications".
                FirebaseLogs.trackEvent(getContext(), action.concat("_push_notifications"));
            }
        });

        // A tap does nothing while system notifications are already on. From Android 13 (TIRAMISU)
        // it asks for the runtime permission; older versions have no such permission, so it opens
        // the settings screen instead.
        binding.appContainer.setOnClickListener((listener) -> {
                    boolean notificationsEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
                    if (!notificationsEnabled) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissionLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS);
                        }
                        else {
                            openNotificationSettings();
                        }
                    }
                }
        );

    }
    /**
     * Configures the host activity's header, navigation menu and colours when the fragment is
     * attached, then builds the loader from the current context.
     */
    private void initializations() {
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).getNavMenu().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).showWhatsapp();
            ((MainActivity) getActivity()).adjustHeader("Notification", true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
        }
        loader = new Loader(getContext());
    }

    /**
     * Parameters are named for email, but the method is also called with the SMS views first.
     * Opening one list collapses the other and resets its arrow. Example: email is open and the
     * SMS header is tapped, so SMS becomes visible and email becomes GONE. Collapsing a list
     * leaves the other one as it is.
     */
    private void setClickListener(ConstraintLayout emailContainer, RecyclerView emailRecyclerView, ImageView emailExpandButton, RecyclerView smsRecyclerView, ImageView smsExpandButton) {
        emailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailRecyclerView.getVisibility()==VISIBLE){
                    emailRecyclerView.setVisibility(GONE);
                    emailExpandButton.setImageResource(R.drawable.ic_expand_more);
                }
                else {
                    emailRecyclerView.setVisibility(VISIBLE);
                    emailExpandButton.setImageResource(R.drawable.ic_expand_less);
                    smsExpandButton.setImageResource(R.drawable.ic_expand_more);
                    smsRecyclerView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Each URL is the shared base path resource followed by an endpoint resource.
     */
    private void getAPIs() {
        getpromotionIntimationAPI= getString(R.string.api_path_es)+getString(R.string.promotional_intimation_settings);
        notificationsAPI = getString(R.string.api_path_es) + getString(R.string.notification_settings_api);
    }

    /**
     * Builds a JSON audit record and hands it to Logs for posting to the notification-settings log
     * endpoint. EMAILADDRESS maps to type EMAILS with an "email" field, and CONTACTNO maps to SMS
     * with "phoneNumber". Any other type, such as APP_NOTIFICATIONS, is passed through without a
     * value field. Failures are reported to Crashlytics and not rethrown, so logging never
     * interrupts the caller.
     */
    private void saveLogs(String action, String Type_,String Promo, String APIResult, String APIResponse, String APIResponseMessage) {
        try {
            JSONObject bodyObject = new JSONObject();
            Logs logs=new Logs(getContext());
            if (Type_.equals("EMAILADDRESS")){
                bodyObject.put("type","EMAILS");
                bodyObject.put("email", Promo);
            } else if (Type_.equals("CONTACTNO")) {
                bodyObject.put("type","SMS");
                bodyObject.put("phoneNumber", Promo);
            }else {
                bodyObject.put("type",Type_);
            }
            // Category is always PROMOTION. The action is uppercased, so "enable" from
            // toggleNotification is stored as "ENABLE".
            bodyObject.put("category", "PROMOTION");
            bodyObject.put("action", action.toUpperCase());
            bodyObject.put("apiResult", APIResult);
            bodyObject.put("apiResponse", APIResponse);
            bodyObject.put("apiResponseMessage", APIResponseMessage);
            bodyObject.put("loginId", PrefUtil.getLoginId().trim());
            new Logs(getContext()).saveLogs(bodyObject, getString(R.string.logs_api_path) + getString(R.string.notification_setting_logs));
        } catch (Exception e) {
            Log.i("PERSONAL","EXCEPTION HERE IS "+e);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * type is both the JSON key read from each item and the choice of which section to build or
     * hide; callType only goes into the request parameters. A reply that is not "success" ends
     * with a toast and token expiry for "Invalid Credentials", or with a warning dialog otherwise.
     */
    public void getData(String type, String PromotionUrl, List<Promos> array,String callType) {
        Log.i("email_addresses","within_get_email_addresses");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PromotionUrl, response -> {
            try {
                Log.i("email_addresses","email_addresses_response: "+response);

                JSONObject responseObject = new JSONObject(response);
                if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                    JSONArray jsonArray=responseObject.getJSONArray("data");
                    Log.i("email_addresses", "email_addresses_array_length: "+ jsonArray.length());
                    // Cleared before refilling so that a repeated fetch does not duplicate
                    // entries.
                    array.clear();
                    if (jsonArray.length()>0){
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            // The item's value sits under a key equal to type. For type
                            // "CONTACTNO" the number is read from the item's "CONTACTNO" field. A
                            // missing key throws JSONException, which the catch below turns into
                            // hiding the section.
                            String promo=object.getString(type);
                            String isSubscribed=object.getString("ISSUBSCRIBED");
                            // The type is stored in each Promos so that updateData can later
                            // choose an email or SMS calltype and parameter name.
                            Promos promos=new Promos(promo,isSubscribed,type);
                            array.add(promos);
                        }
                        // A new adapter is built on every successful fetch and bound to the shared
                        // list.
                        if (type.equals("EMAILADDRESS")){
                            initEmailView();
                        }
                        else {
                            initNumbersView();
                        }
                    }else {
                        // An empty data array means nothing to show, so the whole section is
                        // hidden.
                        Log.i("hello", "getData:  why not coming");;
                        if (type.equals("EMAILADDRESS")){
                            Log.i("hello", "getData:  why not coming");;
                            hideEmailContainer();
                        }
                        else {
                            hideContactNoContainer();
                        }
                    }
                }
                else {
                    // Compared without regard to case. An expired session ends the token rather
                    // than showing a dialog.
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), "error",responseObject.getString("message").trim());
                        new TokenExpiration(getContext()).expireToken(false);
                        // Returns early so that the warning dialog below is not also shown.
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                }
            } catch (Exception exception) {
                // Any parse failure, for example a missing "responsetype" or "data", hides the
                // section and is reported.
                Log.i("emails_error", String.valueOf(exception));
                if (type.equals("EMAILADDRESS")){
                    Log.i("hello", "getData:  why not coming");
                    hideEmailContainer();
                }
                else {
                    hideContactNoContainer();
                }
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }, error -> {
            Log.i("Volley Response", "error" + error);
            // Network errors hide the loader as well as the section.
            loader.hide();
            if (type.equals("EMAILADDRESS")){
                Log.i("hello", "getData:  why not coming");
                hideEmailContainer();
            }
            else {
                hideContactNoContainer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                params.put("calltype",callType);
                // Session credentials are kept out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i("email_address_params", "email_address_params:" + type+loggedParams);
                return params;
            }
        };
        // Allows 100000 ms (100 seconds) per attempt, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        String REQUEST_TAG = "NotificationSettingsFragmentAPICall";
        // When the fragment is detached, getContext() is null and the request is not sent at all.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel every pending request of this screen in one
            // call.
            stringRequest.setTag(REQUEST_TAG);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Hides the email header, its arrow and dividerLine1.
     */
    public void hideEmailContainer(){
        binding.emailContainer.setVisibility(GONE);
        binding.emailExpandButton.setVisibility(GONE);
        binding.dividerLine1.setVisibility(GONE);
    }

    /**
     * Also hides dividerLine1, so the divider disappears when either list is empty or fails to
     * load.
     */
    public void hideContactNoContainer(){
        binding.dividerLine1.setVisibility(GONE);
        binding.smsExpandButton.setVisibility(GONE);
        binding.smsContainer.setVisibility(GONE);
    }

    /**
     * The adapter passes the tapped switch itself, so updateData can read its new state and flip
     * it back on failure.
     */
    @Override
    public void onItemClick(Promos item, MaterialSwitch Switch) {
        updateData(item, Switch);
    }

    /**
     * A one-column GridLayoutManager acts as a plain vertical list.
     */
    private void initEmailView() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        binding.emailRecyclerView.setLayoutManager(manager);
        emailAdapter = new PromosAdapter(emailArray, NotificationSettingsFragment.this);
        binding.emailRecyclerView.setAdapter(emailAdapter);
    }

    private void initNumbersView() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        binding.smsRecyclerView.setLayoutManager(manager);
        smsAdapter = new PromosAdapter(numbersArray, NotificationSettingsFragment.this);
        binding.smsRecyclerView.setAdapter(smsAdapter);
    }

    /**
     * The switch already shows its new state when this runs. Checked selects SUBSCRIBE_EMAIL or
     * SUBSCRIBE_SMS, unchecked the UNSUBSCRIBE form; for example, an SMS switch turned off sends
     * UNSUBSCRIBE_SMS and logs DISABLE. Every outcome is recorded through saveLogs, with apiResult
     * "success" whenever a response arrived and "failure" on network errors.
     */
    public void updateData(Promos item,MaterialSwitch Switch) {
        String Action = null;
        String CallType=null;
        if (Switch.isChecked()){
            CallType=item.type().equals("EMAILADDRESS")?"SUBSCRIBE_EMAIL":"SUBSCRIBE_SMS";
            Action = "ENABLE";
        }
        else {
            CallType=item.type().equals("EMAILADDRESS")?"UNSUBSCRIBE_EMAIL":"UNSUBSCRIBE_SMS";
            Action = "DISABLE";
        }
        // Java lambdas can only capture effectively final locals, so the chosen values are copied
        // into finals here.
        final String callType=CallType;
        String finalAction = Action;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,getpromotionIntimationAPI , response -> {
            try {
                Log.i("update_email","update_email_response: "+response);

                JSONObject responseObject = new JSONObject(response);
                if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                    saveLogs(finalAction,item.type(),item.promo(), "success", "success", responseObject.getString("message"));
                }
                else {
                    // An expired session logs the failure and ends the token, but leaves the
                    // switch in its new position.
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), "error",responseObject.getString("message").trim());
                        saveLogs(finalAction,item.type(),item.promo(),"success", "failure", "Invalid Credentials");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    // A server refusal puts the switch back to its state before the tap.
                    Switch.setChecked(!Switch.isChecked());
                    CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                    saveLogs(finalAction,item.type(),item.promo(),"success", "failure", responseObject.getString("message"));
                }
            } catch (Exception exception) {
                Log.i("emails_error", String.valueOf(exception));
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(exception);
                // The message is chosen from the state before the revert. An unchecked switch
                // means the user was unsubscribing, so for an item of type "CONTACTNO" the text
                // ends in "unsubscribing the contactno".
                if (!Switch.isChecked()){
                    CustomDialog.showDialog(getContext(), "error", "An error occurred while unsubscribing the "+item.type().toLowerCase(), "Okay", null, null, null, false);
                }else {
                    CustomDialog.showDialog(getContext(), "error", "An error occurred while subscribing the "+item.type().toLowerCase(), "Okay", null, null, null, false);
                }

                Switch.setChecked(!Switch.isChecked());
                saveLogs(finalAction,item.type(),item.promo(),"success", "failure", exception.toString());
            }
        }, error -> {
            Log.i("Volley Response", "error" + error);
            if (!Switch.isChecked()){
                CustomDialog.showDialog(getContext(), "error", "An error occurred while unsubscribing the "+item.type().toLowerCase(), "Okay", null, null, null, false);
            }else {
                CustomDialog.showDialog(getContext(), "error", "An error occurred while subscribing the "+item.type().toLowerCase(), "Okay", null, null, null, false);
            }

            // Network errors revert the switch the same way as a refused reply.
            Switch.setChecked(!Switch.isChecked());
            saveLogs(finalAction,item.type(),item.promo(),"failure", "failure", error.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // The value goes under "email" for email items and under "cellno" for every other
                // type.
                if (item.type().equals("EMAILADDRESS"))params.put("email", item.promo());
                else params.put("cellno", item.promo());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                params.put("calltype",callType);
                // Session credentials are kept out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i("update_email_params", "update_email_address_params:" + loggedParams);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        String REQUEST_TAG = "NotificationSettingsFragmentAPICall";
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag(REQUEST_TAG);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * action is "enable" or "disable" and is sent as the "check" parameter with notificationtype
     * PROMOTION. On success the preference is updated, so the next time the screen opens it shows
     * the saved state. Every failure path except an expired session toggles the switch back; the
     * isPressed guard keeps that toggle from sending a new request.
     */
    private void toggleNotification(String action) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, notificationsAPI, response -> {
            try {
                Log.i("submit_feedback", "submit_feedback_response:" + response);

                JSONObject responseObject = new JSONObject(response);
                if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                    // An action other than these two strings leaves the stored preference
                    // unchanged.
                    if (action.equalsIgnoreCase("enable")) {
                        PrefUtil.enablePushNotifications(true);
                    } else if (action.equalsIgnoreCase("disable")) {
                        PrefUtil.enablePushNotifications(false);
                    }
                    saveLogs(action, "APP_NOTIFICATIONS", "NA", "success", "success", responseObject.getString("message").trim());
                } else {
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        // Unlike the other two requests, this one shows the session_expired string
                        // resource and not the server's message.
                        CustomToast.showToast(getContext(), "error", getString(R.string.session_expired));
                        saveLogs(action, "APP_NOTIFICATIONS", "NA", "success", "failure", responseObject.getString("message").trim());
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                    // Puts the push switch back to where it was before the user's tap.
                    binding.pushNotificationSwitch.toggle();
                    saveLogs(action, "APP_NOTIFICATIONS", "NA", "success", "failure", responseObject.getString("message").trim());
                }
            } catch (Exception exception) {
                Log.i("submit_API", String.valueOf(exception));

                CustomDialog.showDialog(getContext(), "error", "Unable to update setting", "Okay", null, null, null, false);

                binding.pushNotificationSwitch.toggle();
                saveLogs(action, "APP_NOTIFICATIONS", "NA", "success", "failure", exception.toString());
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }, error -> {
            Log.i("Volley_Response", "error" + error);

            CustomDialog.showDialog(getContext(), "error", "Unable to update setting", "Okay", null, null, null, false);

            binding.pushNotificationSwitch.toggle();
            saveLogs(action, "APP_NOTIFICATIONS", "NA", "failure", "failure", error.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim().trim());
                params.put("notificationtype", "PROMOTION");
                params.put("check", action);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                // Session credentials are kept out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i("SETTINGS", "NOTIFICATION TOGGLE PARAMS " + notificationsAPI + loggedParams);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        String REQUEST_TAG = "NotificationSettingsFragmentAPICall";
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag(REQUEST_TAG);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Reads whether the system allows this app's notifications, not the stored preference. When
     * allowed, the promotional switch is shown; when not, the "next" arrow leads to the permission
     * flow. INVISIBLE keeps each view's space, so the card layout does not shift.
     */
    private void adjustNotificationCardView() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());
        boolean notificationsEnabled = notificationManager.areNotificationsEnabled();
        if (notificationsEnabled) {
            binding.notificationSubLabel.setText("Enable/disable promotional alerts");
            binding.pushNotificationSwitch.setVisibility(View.VISIBLE);
            binding.notificationNextButton.setVisibility(View.INVISIBLE);
        } else {
            binding.notificationSubLabel.setText("Enable push notifications");
            binding.pushNotificationSwitch.setVisibility(View.INVISIBLE);
            binding.notificationNextButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The check runs again on every resume because the user may come back from the system settings
     * screen with notifications changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        adjustNotificationCardView();
        FirebaseLogs.trackScreenView(getContext(),"NotificationSettingsFragment","NotificationSettingsFragment");
    }

    /**
     * Cancelling the tagged requests stops Volley from delivering responses to callbacks that use
     * binding, which is set to null right after.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.cancelAll("NotificationSettingsFragmentAPICall");
        }
        if (binding != null) {
            binding = null;
        }
    }
}
