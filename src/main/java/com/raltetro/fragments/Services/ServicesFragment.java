/*
 * Shows one tab of service offerings (Internet, Phone, Video, Other Services or Recommended) from
 * JSON kept in PrefUtil, hides entries the customer is not eligible for, and opens a detail screen
 * when a row is tapped. onCreateView inflates one of two layouts, then a background thread loads
 * the tab's services and the availed services, records where eligibility-dependent entries sit,
 * and starts a chain of POST requests. Each request handler stores its result in shared fields and
 * hands control back to getNextAPICall under its own name, which picks the next needed request or
 * ends by calling populateData. populateData drops ineligible entries via removeServices, builds a
 * ServicesModal per remaining entry with its subscribed flag, and attaches a fresh adapter;
 * onItemClick saves the tapped row as JSON in PrefUtil before swapping in the target fragment.
 */
package com.raltetro.fragments.Services;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.ServicesAdapter;
import com.raltetro.adapters.customerDetails.ReccommendedServicesAdapter;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.Internet.Optimus.OptimusFragment;
import com.raltetro.fragments.Services.Internet.SafeWebSettings.SafeWebFragment;
import com.raltetro.fragments.Services.Internet.SpeedUp.SpeedUpFragment;
import com.raltetro.fragments.Services.OtherServices.Exitlag.ExitlagFragment;
import com.raltetro.fragments.Services.Video.VideoServicesSubFragment;
import com.raltetro.models.Services.ServicesModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both adapters report taps through the same onItemClick, so rows from the grid tabs and from the
 * horizontal recommended list are routed by the same service-value rules.
 */
public class ServicesFragment extends Fragment implements ServicesAdapter.ItemListener, ReccommendedServicesAdapter.ItemListener {
    /**
     * Plans for the NAYATV entry, rebuilt by checkForNayaTV from the server reply; populateData
     * puts them on the NAYATV row in place of the plans in the stored JSON. Stays null until that
     * request succeeds.
     */
    private JSONArray nayaTVPlansArray;
    /**
     * Full request URL built in getAPIs; this and the other two URL fields must be set before any
     * request method runs, which onCreateView does before starting the background thread.
     */
    private String nayaTvAPI;
    /**
     * The current tab's service entries; getServicesData replaces it, removeServices deletes from
     * it in place, and checkIfServicesExist reports indexes into it, so any index is only valid
     * for its contents at the time of the lookup.
     */
    JSONArray servicesArray;
    /**
     * Adapter for the non-recommended tabs; initView creates a new one on each call rather than
     * updating the old one.
     */
    private ServicesAdapter adapter;
    /*RecyclerView*/
    private RecyclerView recyclerView2;
    /**
     * Plans of the row being built in populateData; for NAYATV it is swapped for nayaTVPlansArray.
     */
    JSONArray servicePlans;
    private ShimmerFrameLayout servicesShimmer;
    /**
     * Scratch fields for the row being built in populateData, left holding the last row's values
     * afterwards. serviceValue is also overwritten by checkIfServicesExist as it scans.
     */
    private String serviceValue;
    private String serviceLogo;
    private String serviceDescription;
    private String serviceDetailedDescription;
    private String serviceName;
    private String manualLink;
    /**
     * Root view returned by onCreateView; every findViewById in this class goes through it, so it
     * must be inflated before initializations or initializationsForRecommended run.
     */
    View view;
    /*Layouts*/
    LinearLayout mainLayout;
    private ConstraintLayout noData;
    /**
     * Availed service types from the landing data with underscores turned into spaces, e.g.
     * CODE_BARRING is stored as "CODE BARRING"; populateData converts row values the same way
     * before matching.
     */
    List<String> availedServices = new ArrayList<>();
    /**
     * Subscribed flag for the row being built; populateData recomputes it for each row before the
     * row is added.
     */
    Boolean isSubscribed;
    /**
     * Created on the first request that finds a context and shared by all four requests, so
     * onDestroyView can cancel them together by tag.
     */
    RequestQueue requestQueue;
    private String serviceTermsConditions;
    /**
     * Set by getSurveyStatus; true marks the CUSTOMER_SHIFTING row as subscribed and is passed to
     * the generic detail screen.
     */
    Boolean surveyStatusOpen = false;
    private String potsNumbersAPI;
    /**
     * Phone numbers from getNumberPots. It starts empty, so if no numbers arrive removeServices
     * sees length 0 and may drop MOBILE_OFFER.
     */
    JSONArray numbersArray = new JSONArray();
    /**
     * Remaining phone lines as text from checkEligibilityForPOTS. The default "0" makes
     * populateData mark PHONE_REQUEST as subscribed unless the eligibility reply gives another
     * count.
     */
    String remainingLinesPhone = "0";
    private String checkPOTSEligibility;
    /**
     * Lines already availed and old numbers, filled from the eligibility reply and handed only to
     * the generic detail screen.
     */
    String linesAvailed = "0";
    String oldPhoneNumbers = "";
    /**
     * Eligibility results from the request chain; removeServices drops a tracked entry whose flag
     * is still false when the chain ends.
     */
    Boolean codeBarringEligibility = false, potsEligibility = false, nayaTVEligibility = false;
    /**
     * Whether the tab's list contains the matching entry; getNextAPICall uses these to decide
     * which requests to make.
     */
    Boolean mobileOfferExists = false;
    Boolean requestTelephoneExists = false;
    Boolean codeBarringExists = false;
    Boolean nayaTVExists = false;
    Boolean customerShiftingExists = false;
    Boolean emailAlreadyRegistered = false;
    /**
     * Indexes of tracked entries before any removal: a key means the tab tracks that service, -1
     * means it was not found. Keys absent from the map are never removed by removeServices.
     */
    HashMap<String, Integer> locationOfServices = new HashMap<>();
    /**
     * Fresh index lookup made inside removeServices after earlier removals may have shifted
     * entries.
     */
    HashMap<String, Integer> location = new HashMap<>();
    /**
     * Defaults to "Internet" when no argument is passed; also decides the layout, the JSON source
     * and the analytics screen name.
     */
    private String tabOpened = "Internet";
    /**
     * Rows shown by either adapter; the same list is handed to the adapter twice, and populateData
     * appends to it.
     */
    private List<ServicesModal> packagesData = new ArrayList<>();
    private String registeredEmail = "";
    /*Recommended Tab Services*/
    private TextView serviceType;
    private RecyclerView recommendedServicesRecyclerView;
    private ShimmerFrameLayout reccommendedShimmer;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the tab then
     * comes back from the arguments bundle, not from fields.
     */
    public ServicesFragment() {
        Log.i("h", "EMPTY CONSTRUCTOR CALLED");
    }

    /**
     * Stores the tab name in the arguments bundle, which outlives a recreated instance;
     * onCreateView reads it back.
     */
    public static ServicesFragment newInstance(String tabOpened) {
        Log.i("SERVICES", "NEW INSTANCE OF SERVICES CREATED");
        ServicesFragment fragment = new ServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabOpened", tabOpened);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SERVICE", "IN ON CREATE OF SERVICES");
    }


    /**
     * Order matters here: URLs are built first, the tab is resolved, the chosen layout is inflated
     * and its views bound, and only then does the background thread start the request chain that
     * later touches those views. If anything throws before inflation, the exception is only
     * recorded and the current value of view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Assumes the host activity is MainActivity; the cast is made whenever an activity
            // exists.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }
            // Built before the background thread starts, because getString needs the fragment
            // attached and the requests need these URLs.
            getAPIs();
            if (getArguments() != null) {
                tabOpened = getArguments().getString("tabOpened");
            }
            // A bundle whose tabOpened value is missing gives null, which falls back to the
            // Internet tab.
            if (tabOpened == null) {
                tabOpened = "Internet";
            }
            Log.i("SERVICES", "TAB OPENED IS " + tabOpened);
            // Tab names are matched ignoring case here, but getServicesData switches on the exact
            // string, so callers must pass names exactly as written, e.g. "Other Services".
            if (tabOpened.equalsIgnoreCase("Recommended")) {
                view = inflater.inflate(R.layout.fragment_dashboard_services, container, false);
                // Clears rows left from an earlier view of this same fragment instance, since
                // populateData only appends.
                packagesData.clear();
                initializationsForRecommended();
                startRecommededServicesShimmer();
            } else {
                adjustHeader();
                view = inflater.inflate(R.layout.fragment_value_added_services, container, false);
                initializations();
                startServicesShimmer();
                packagesData.clear();
                // Attaches an adapter over the still-empty list so the RecyclerView has one while
                // the shimmer runs; populateData later attaches a new adapter with the rows.
                initView();
            }
            // Preference reads and JSON scanning run off the main thread; view changes further
            // down are posted back to it.
            new Thread(() -> {
                try {
                    // Must run before populateData matches rows against availedServices, and
                    // getServicesData must run before checkIfServicesExist, which scans
                    // servicesArray.
                    getAvailedServices();
                    /*getting data on which this module relies*/
                    getServicesData();
                    // Reset so removeServices acts only on the keys this tab adds; the Internet
                    // tab adds none, so nothing is removed there.
                    locationOfServices = new HashMap<>();
                    // The recommended list may hold any tracked service, so all five are looked
                    // up; the flags are reset first so values left on this instance cannot trigger
                    // extra requests.
                    if (tabOpened.equalsIgnoreCase("Recommended")){
                        mobileOfferExists = false;
                        requestTelephoneExists = false;
                        codeBarringExists = false;
                        nayaTVExists = false;
                        customerShiftingExists = false;
                        // Each key starts at -1 and checkIfServicesExist replaces it with the
                        // entry's index, e.g. for [BOD, CODE_BARRING] the result has
                        // CODE_BARRING=1 and the other four still -1.
                        HashMap serviceToLook = new HashMap();
                        serviceToLook.put("PHONE_REQUEST", -1);
                        serviceToLook.put("MOBILE_OFFER", -1);
                        serviceToLook.put("CODE_BARRING", -1);
                        serviceToLook.put("NAYATV", -1);
                        serviceToLook.put("CUSTOMER_SHIFTING", -1);
                        /*checking if the service exists in the json array and getting its location*/
                        locationOfServices = checkIfServicesExist(serviceToLook);
                        if (locationOfServices.get("MOBILE_OFFER") != -1) {
                            mobileOfferExists = true;
                        }
                        if (locationOfServices.get("PHONE_REQUEST") != -1) {
                            requestTelephoneExists = true;
                        }
                        if (locationOfServices.get("CODE_BARRING") != -1) {
                            codeBarringExists = true;
                        }
                        if (locationOfServices.get("NAYATV") != -1) {
                            nayaTVExists = true;
                        }
                        if (locationOfServices.get("CUSTOMER_SHIFTING") != -1) {
                            customerShiftingExists = true;
                        }
                        // Starts the request chain; getNextAPICall decides from the flags set
                        // above which request comes first.
                        getNextAPICall("start");
                    }else {
                        // Phone tab tracks the three POTS-related services, whose visibility
                        // depends on the number and eligibility requests.
                        if (tabOpened.equalsIgnoreCase("Phone")) {
                            mobileOfferExists = false;
                            requestTelephoneExists = false;
                            codeBarringExists = false;
                            HashMap serviceToLook = new HashMap();
                            serviceToLook.put("PHONE_REQUEST", -1);
                            serviceToLook.put("MOBILE_OFFER", -1);
                            serviceToLook.put("CODE_BARRING", -1);
                            /*checking if the service exists in the json array and getting its location*/
                            locationOfServices = checkIfServicesExist(serviceToLook);
                            if (locationOfServices.get("MOBILE_OFFER") != -1) {
                                mobileOfferExists = true;
                            }
                            if (locationOfServices.get("PHONE_REQUEST") != -1) {
                                requestTelephoneExists = true;
                            }
                            if (locationOfServices.get("CODE_BARRING") != -1) {
                                codeBarringExists = true;
                            }
                            getNextAPICall("start");
                        } else if (tabOpened.equalsIgnoreCase("Internet")) {
                            // No service is tracked, so with the exists flags still false from
                            // construction the chain goes straight to populateData.
                            locationOfServices = checkIfServicesExist(new HashMap());
                            getNextAPICall("start");
                        } else if (tabOpened.equalsIgnoreCase("Video")) {
                            HashMap serviceToLook = new HashMap();
                            serviceToLook.put("NAYATV", -1);
                            /*checking if the service exists in the json array and getting its location*/
                            locationOfServices = checkIfServicesExist(serviceToLook);
                            if (locationOfServices.get("NAYATV") != -1) {
                                nayaTVExists = true;
                            }
                            getNextAPICall("start");
                        } else if (tabOpened.equalsIgnoreCase("Other Services")) {
                            HashMap serviceToLook = new HashMap();
                            serviceToLook.put("CUSTOMER_SHIFTING", -1);
                            /*checking if the service exists in the json array and getting its location*/
                            locationOfServices = checkIfServicesExist(serviceToLook);
                            if (locationOfServices.get("CUSTOMER_SHIFTING") != -1) {
                                customerShiftingExists = true;
                            }
                            getNextAPICall("start");
                        }
                    }
                } catch (Exception e) {
                    // A failure here is logged before the chain starts, so populateData is not
                    // reached and the shimmer keeps running.
                    Log.i("h", "Exception here " + e);
                    FirebaseLogs.recordException(e);
                }
            }).start();
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return view;
    }

    /**
     * A one-column GridLayoutManager gives a vertical single-column list. The adapter is built on
     * the calling thread, while attaching it is posted to the UI thread.
     */
    private void initView() {
        Log.i("SERVICES", "IN INIT VIEW " + tabOpened);
        RecyclerView.LayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 1);
        adapter = new ServicesAdapter(packagesData, this, packagesData);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    recyclerView2.setLayoutManager(mLayoutManager2);
                    recyclerView2.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Horizontal list for the recommended tab; a new adapter is attached with the full list, so no
     * change notification is sent.
     */
    private void initViewRecommended() {
        ReccommendedServicesAdapter adapter = new ReccommendedServicesAdapter(packagesData, this, packagesData);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    recommendedServicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    recommendedServicesRecyclerView.setAdapter(adapter);
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Saved details are reset to "[]" first, so a target that gets no fresh details (SafeWeb) or a
     * failed build does not read the previous row. Targets get their data from PrefUtil, not from
     * fragment arguments.
     */
    @Override
    public void onItemClick(ServicesModal servicesModal) {
        Log.i("SERVICES_FRAGMENT", "ON SERVICE BUTTON CLICKED");
        FirebaseLogs.trackEvent(getContext(), "view_services_details");
        PrefUtil.setSelectedServiceDetails("[]");
        // SAFEWEB opens its own screen only when already availed; an unavailed SAFEWEB falls
        // through to the generic details branch.
        if (servicesModal.getServiceValue().equalsIgnoreCase("SAFEWEB") && servicesModal.isAvailed()) {
            Fragment spFr = new SafeWebFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "SafeWebFragmentTag", "SafeWebFragment", false, true, null);
            }
        } else if (servicesModal.getServiceValue().equalsIgnoreCase("BOD")) {
            // BOD opens the speed-up screen; service_plans is stored as the array's JSON text, so
            // the reader must parse it again.
            Fragment spFr = new SpeedUpFragment();
            JSONObject details = new JSONObject();
            try {
                details.put("package_name", servicesModal.getServiceName());
                details.put("package_value", servicesModal.getServiceValue());
                details.put("package_logo", servicesModal.getServiceImage());
                details.put("package_description", servicesModal.getServiceDescription());
                details.put("package_terms_conditions", servicesModal.getTermsConditions());
                details.put("service_plans", servicesModal.getServicePlans().toString());
                details.put("already_availed", servicesModal.isAvailed());
                details.put("opened_tab", tabOpened);
                PrefUtil.setSelectedServiceDetails(details.toString());
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
                FirebaseLogs.recordException(e);
            }
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "SpeedUpFragmentTag", "ServicesFragment", false, true, null);
            }
        } else if (servicesModal.getServiceValue().equalsIgnoreCase("EXITLAG")) {
            // Adds the detailed description and the two email fields, so the Exitlag screen knows
            // whether an email is already registered.
            Fragment spFr = new ExitlagFragment();
            JSONObject details = new JSONObject();
            try {
                details.put("package_name", servicesModal.getServiceName());
                details.put("package_value", servicesModal.getServiceValue());
                details.put("package_logo", servicesModal.getServiceImage());
                details.put("package_description", servicesModal.getServiceDescription());
                details.put("package_detailed_description", servicesModal.getDetailedDescription());
                details.put("package_terms_conditions", servicesModal.getTermsConditions());
                details.put("service_plans", servicesModal.getServicePlans().toString());
                details.put("already_availed", servicesModal.isAvailed());
                details.put("email_already_registered", servicesModal.getEmailAlreadyRegistered());
                details.put("registered_email", servicesModal.getRegisteredEmail());
                details.put("opened_tab", tabOpened);
                PrefUtil.setSelectedServiceDetails(details.toString());
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
                FirebaseLogs.recordException(e);
            }
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "ExitlagFragmentTag", "ServicesFragment", false, true, null);
            }
        } else if (servicesModal.getServiceValue().equalsIgnoreCase("OPTIMUS")) {
            // Same keys as the Exitlag branch plus manual_link, which may be null when the entry
            // had no manual-link key.
            Fragment spFr = new OptimusFragment();
            JSONObject details = new JSONObject();
            try {
                details.put("package_name", servicesModal.getServiceName());
                details.put("package_value", servicesModal.getServiceValue());
                details.put("package_logo", servicesModal.getServiceImage());
                details.put("package_description", servicesModal.getServiceDescription());
                details.put("package_detailed_description", servicesModal.getDetailedDescription());
                details.put("package_terms_conditions", servicesModal.getTermsConditions());
                details.put("service_plans", servicesModal.getServicePlans().toString());
                details.put("already_availed", servicesModal.isAvailed());
                details.put("email_already_registered", servicesModal.getEmailAlreadyRegistered());
                details.put("registered_email", servicesModal.getRegisteredEmail());
                details.put("opened_tab", tabOpened);
                details.put("manual_link", servicesModal.getManualLink());
                PrefUtil.setSelectedServiceDetails(details.toString());
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
                FirebaseLogs.recordException(e);
            }
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "OptimusFragmentTag", "ServicesFragment", false, true, null);
            }
        } else if (servicesModal.getServiceValue().equalsIgnoreCase("BASIC-CABLE-TV") || servicesModal.getServiceValue().equalsIgnoreCase("JOYBOX") ||
                servicesModal.getServiceValue().equalsIgnoreCase("ATV BOX 4K SEI") || servicesModal.getServiceValue().equalsIgnoreCase("DIGITAL-BOX-HD")) {
            // The four TV box values share one screen. ATV BOX 4K SEI is routed here but, unlike
            // the other three, is not forced to unsubscribed in populateData.
            Fragment spFr = new VideoServicesSubFragment();
            JSONObject details = new JSONObject();
            try {
                details.put("package_name", servicesModal.getServiceName());
                details.put("package_value", servicesModal.getServiceValue());
                details.put("package_logo", servicesModal.getServiceImage());
                details.put("package_description", servicesModal.getServiceDescription());
                details.put("package_detailed_description", servicesModal.getDetailedDescription());
                details.put("package_terms_conditions", servicesModal.getTermsConditions());
                details.put("service_plans", servicesModal.getServicePlans().toString());
                details.put("already_availed", servicesModal.isAvailed());
                details.put("opened_tab", tabOpened);
                PrefUtil.setSelectedServiceDetails(details.toString());
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
                FirebaseLogs.recordException(e);
            }
            // Only this branch passes a Bundle (refreshData=true) and true as the fourth
            // replaceFragment argument.
            Bundle args = new Bundle();
            args.putBoolean("refreshData", true);
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "BasicCableFragmentTag", "ServicesFragment", true, true, args);
            }
        } else {
            // Generic detail screen; it also gets the phone state gathered by the request chain.
            // numbersArray is stored as a nested JSON array, unlike service_plans, which is stored
            // as text.
            Fragment spFr = new ServicesDetailsFragment();
            JSONObject details = new JSONObject();
            try {
                details.put("package_name", servicesModal.getServiceName());
                details.put("package_value", servicesModal.getServiceValue());
                details.put("package_logo", servicesModal.getServiceImage());
                details.put("package_description", servicesModal.getServiceDescription());
                details.put("package_terms_conditions", servicesModal.getTermsConditions());
                details.put("service_plans", servicesModal.getServicePlans().toString());
                details.put("already_availed", servicesModal.isAvailed());
                details.put("opened_tab", tabOpened);
                details.put("remainingLinesPhone", remainingLinesPhone);
                details.put("linesAvailed", linesAvailed);
                details.put("oldNumbers", oldPhoneNumbers);
                details.put("numbersArray", numbersArray);
                details.put("surveyOpenStatus", surveyStatusOpen);
                details.put("requestTelephoneEligibility", potsEligibility);
                PrefUtil.setSelectedServiceDetails(details.toString());
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
                FirebaseLogs.recordException(e);
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(spFr, "ServicesDetailsFragmentTag", "ServicesFragment", false, true, null);
            }
        }
    }

    /**
     * Selects the stored JSON for the tab by exact name; an unmatched tab or a parse failure
     * leaves servicesArray as the empty array set first, which later shows the no-data view.
     */
    public void getServicesData() {
        servicesArray = new JSONArray();
        switch (tabOpened) {
            case "Internet":
                try {
                    servicesArray = new JSONArray(PrefUtil.getInternetServices());
                } catch (JSONException e) {
                    Log.i("h", "JSON EXCEPTION IN GETTING INTERNET SERVICES" + e);
                    FirebaseLogs.recordException(e);
                }
                break;
            case "Phone":
                try {
                    servicesArray = new JSONArray(PrefUtil.getPhoneServices());
                } catch (JSONException e) {
                    Log.i("h", "JSON EXCEPTION IN GETTING PHONE SERVICES" + e);
                    FirebaseLogs.recordException(e);
                }
                break;
            case "Video":
                try {
                    servicesArray = new JSONArray(PrefUtil.getVideoServices());
                } catch (JSONException e) {
                    Log.i("h", "JSON EXCEPTION IN GETTING VIDEO SERVICES" + e);
                    FirebaseLogs.recordException(e);
                }
                break;
            case "Other Services":
                try {
                    Log.i("SERVICES", "OTHER SERVICES ARRAY IS " + PrefUtil.getOtherServices());
                    servicesArray = new JSONArray(PrefUtil.getOtherServices());
                } catch (JSONException e) {
                    Log.i("h", "JSON EXCEPTION IN GETTING OTHER SERVICES" + e);
                    FirebaseLogs.recordException(e);
                }
                break;
            case "Recommended":
                try {
                    servicesArray = new JSONArray(PrefUtil.getRecommendedServices());
                } catch (JSONException e) {
                    Log.i("h", "JSON EXCEPTION IN GETTING RECOMMENDED SERVICES" + e);
                    FirebaseLogs.recordException(e);
                }
                break;
        }
    }

    /**
     * Reads element 3 of the landing data array, which must be an array of objects with
     * SERVICETYPE. On any failure it stops adding and only logs, keeping entries added so far; it
     * never clears the list, so a second call appends again.
     */
    public void getAvailedServices() {
        try {
            JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
            for (int i = 0; i < jsonArray.getJSONArray(3).length(); ++i) {
                String service = jsonArray.getJSONArray(3).getJSONObject(i).getString("SERVICETYPE").replaceAll("_", " ");
                availedServices.add(service);
            }
        } catch (Exception e) {
            Log.i("h", "JSON EXCEPTION " + e);
        }
    }

    /**
     * Last request in the chain. Every outcome except "Invalid Credentials" calls
     * getNextAPICall("getSurveyStatus"), which ends the chain with populateData.
     */
    private void getSurveyStatus() {
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.node_path) + getString(R.string.customer_shifting_api_new), response -> {
            //returns the response
            try {
                Log.i("RESPONSE", "RES Submit SURVEY STATUS" + response);
                JSONObject jsonObject = new JSONObject(response);
                // A success reply means a survey is open, which populateData turns into a
                // subscribed CUSTOMER_SHIFTING row.
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    surveyStatusOpen = true;
                    getNextAPICall("getSurveyStatus");
                } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else {
                    surveyStatusOpen = false;
                    getNextAPICall("getSurveyStatus");
                }
            } catch (Exception e) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting survey status", "error");
                }
                Log.i("history_error", e.toString());
                FirebaseLogs.recordException(e);
                getNextAPICall("getSurveyStatus");
            }
        }, error -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting survey status", "error");
            }
            Log.i("Volley Response", "error 3" + error);
            getNextAPICall("getSurveyStatus");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String userID = PrefUtil.getUserID();
                params.put("userid", userID.trim());
                params.put("calltype", "getSurveyStatus");
                String sessionid = PrefUtil.getSessionId();
                params.put("sessionid", sessionid.trim());
                String token = PrefUtil.getToken();
                params.put("token", token.trim());
                String platform = PrefUtil.getPlatform();
                params.put("platform", platform.trim());
                return params;
            }
        };
        // 100000 ms is a 100-second timeout per attempt, combined with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // Without a context nothing is queued and the chain does not advance.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel this request along with the others.
            request.setTag("SERVICES_FRAGMENT");
            requestQueue.add(request);
        }
    }

    /**
     * Fetches the customer's POTS numbers. A non-empty reply replaces numbersArray and makes
     * CODE_BARRING eligible; an empty reply keeps the previous numbersArray, initially empty.
     */
    public void getNumberPots() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, potsNumbersAPI, response -> {
            //returns the response
            try {
                Log.i("get_pots", "get_pots_response: " + response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    JSONArray dataJArray = jsonObject.getJSONArray("data");
                    // For example, a data array of two objects yields numbersArray with their two
                    // PHONENO strings and codeBarringEligibility true; an empty array changes
                    // neither.
                    if (dataJArray.length() > 0) {
                        numbersArray = new JSONArray();
                        for (int i = 0; i < dataJArray.length(); i++) {
                            Log.i("IN HERE", "CHECK3");
                            JSONObject myData = dataJArray.getJSONObject(i);
                            numbersArray.put(myData.getString("PHONENO"));
                            codeBarringEligibility = true;
                        }
                        // Passes control on; the next step is the POTS eligibility check if
                        // PHONE_REQUEST is tracked, else later steps.
                        getNextAPICall("getNumberPots");
                    } else {
                        getNextAPICall("getNumberPots");
                    }
                } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else {
                    getNextAPICall("getNumberPots");
                }
            } catch (Exception e) {
                Log.i("history_error", e.toString());
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting mobile numbers", "error");
                }
                getNextAPICall("getNumberPots");
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("Volley Response", "error 2" + error);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting mobile numbers", "error");
            }
            getNextAPICall("getNumberPots");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String userID = PrefUtil.getUserID();
                params.put("userid", userID.trim());
                params.put("servicetype", "POTS");
                String sessionid = PrefUtil.getSessionId();
                params.put("sessionid", sessionid.trim());
                String token = PrefUtil.getToken();
                params.put("token", token.trim());
                String platform = PrefUtil.getPlatform();
                params.put("platform", platform.trim());
                return params;
            }
        };
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("SERVICES_FRAGMENT");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Asks the server whether more phone lines can be requested. Success sets potsEligibility and
     * the three line fields; any other reply, parse error or network error leaves potsEligibility
     * false and moves on.
     */
    public void checkEligibilityForPOTS() {
        Log.i("Tag", "INSIDE CHECK POTS ELIGIBILITY");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, checkPOTSEligibility, response -> {
            //returns the response
            try {
                Log.i("RESPONSE POTS", "RES Pots feasible" + response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    potsEligibility = true;
                    JSONObject jsonObjectMain = jsonObject.getJSONObject("data");
                    // Trimmed so populateData's comparison with "0" matches; a REMAINING of "0"
                    // still marks PHONE_REQUEST subscribed even though potsEligibility is true.
                    remainingLinesPhone = jsonObjectMain.getString("REMAINING").trim();
                    linesAvailed = jsonObjectMain.getString("LINESAVAILED").trim();
                    oldPhoneNumbers = jsonObjectMain.getString("OLDNO").trim();
                    getNextAPICall("checkEligibilityPots");
                } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else {
                    potsEligibility = false;
                    getNextAPICall("checkEligibilityPots");
                }
            } catch (Exception e) {
                Log.i("history_error", e.toString());
                FirebaseLogs.recordException(e);
                // Also undoes the true set above if the reply was a success but a field such as
                // REMAINING was missing.
                potsEligibility = false;
                getNextAPICall("checkEligibilityPots");
            }
        }, error -> {
            Log.i("Volley Response", "error 1" + error);
            potsEligibility = false;
            getNextAPICall("checkEligibilityPots");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String userID = PrefUtil.getUserID();
                params.put("userid", userID.trim());
                params.put("calltype", "CHECKFEASIBILITY");
                String sessionid = PrefUtil.getSessionId();
                params.put("sessionid", sessionid.trim());
                String token = PrefUtil.getToken();
                params.put("token", token.trim());
                String platform = PrefUtil.getPlatform();
                params.put("platform", platform.trim());
                return params;
            }
        };
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("SERVICES_FRAGMENT");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Runs on the main thread: the start step posts it there, and the later steps call it from
     * Volley response handlers, which Volley delivers on the main thread. The runOnUiThread call
     * inside therefore runs its block at once.
     */
    public void populateData() {
        Log.i("h", "POPULATE DATA " + servicesArray);
        /*Populate all data in services fragment*/
        try {
            // Ineligible entries are removed first, so the empty check and the row loop both see
            // only entries that will be shown.
            removeServices();
            Log.i("h", "POPULATE DATA AFTER REMOVING SERVICES " + servicesArray);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    try {
                        if (servicesArray != null) {
                            // An empty list hides the section title on the recommended tab and
                            // shows the placeholder on the other tabs.
                            if (servicesArray.length() == 0) {
                                if (tabOpened.equalsIgnoreCase("Recommended")) {
                                    serviceType.setVisibility(View.GONE);
                                } else {
                                    noData.setVisibility(View.VISIBLE);
                                    TextView textView = view.findViewById(R.id.no_data_text);
                                    textView.setText("No services available!");
                                    ImageView imageView = view.findViewById(R.id.no_data);
                                    imageView.setImageResource(R.drawable.no_data_placeholder_blue);
                                }
                            }
                        }
                    } catch (Exception e){
                        FirebaseLogs.recordException(e);
                    }
                });
            }
            // Each row hides the placeholder; with no rows the loop does not run and the
            // placeholder stays visible.
            for (int i = 0; i < servicesArray.length(); i++) {
                Log.i("SERVICES", "IN NO DATA IS " + view.findViewById(R.id.no_data_container));
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                }
                try {
                    Log.i("SERVICE", "SERVICE DATA IS " + servicesArray.getJSONObject(i));
                    // These five keys are read with getString/getJSONArray, which throw when a key
                    // is missing; the exception is logged and the row is still added with whatever
                    // the scratch fields then hold.
                    serviceName = servicesArray.getJSONObject(i).getString("service_name");
                    serviceDescription = servicesArray.getJSONObject(i).getString("service_description");
                    serviceLogo = servicesArray.getJSONObject(i).getString("service_logo_android");
                    servicePlans = servicesArray.getJSONObject(i).getJSONArray("service_plans");
                    serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                    // Optional fields are reset so a row without them does not carry over the
                    // previous row's values.
                    serviceTermsConditions = null;
                    serviceDetailedDescription = null;
                    emailAlreadyRegistered = false;
                    registeredEmail = "";
                    manualLink = null;
                    if (servicesArray.getJSONObject(i).has("service_terms_conditions_array")) {
                        serviceTermsConditions = servicesArray.getJSONObject(i).getString("service_terms_conditions_array");
                    }
                    if (servicesArray.getJSONObject(i).has("service_detailed_description")) {
                        serviceDetailedDescription = servicesArray.getJSONObject(i).getString("service_detailed_description");
                    }
                    if (servicesArray.getJSONObject(i).has("email_already_registered")) {
                        Log.i("SERVICE", "ALREADY REGISTERED EMAIL " + servicesArray.getJSONObject(i).getString("email_already_registered"));
                        // The value is read as text and parsed, so "true" in any letter case gives
                        // true and anything else gives false.
                        emailAlreadyRegistered = Boolean.parseBoolean(servicesArray.getJSONObject(i).getString("email_already_registered"));
                    }
                    if (servicesArray.getJSONObject(i).has("email")) {
                        Log.i("SERVICE", "ALREADY REGISTERED EMAIL " + servicesArray.getJSONObject(i).getString("email"));
                        registeredEmail = servicesArray.getJSONObject(i).getString("email");
                    }
                    if (servicesArray.getJSONObject(i).has("manual-link")) {
                        manualLink = servicesArray.getJSONObject(i).getString("manual-link");
                    }
                } catch (Exception e) {
                    Log.i("h", "Exception here " + e);
                    FirebaseLogs.recordException(e);
                }
                // The availed values had "_" turned into " ", so service_value is turned the same way.
                if (availedServices != null) {
                    isSubscribed = availedServices.contains(serviceValue.replaceAll("_", " "));
                } else {
                    isSubscribed = false;
                }
                // NAYATV rows show the server plans instead of the stored ones; a non-empty plan
                // list marks the row as not subscribed.
                if (serviceValue.equalsIgnoreCase("NAYATV")) {
                    /*naya tv shows the plans fetched from the server*/
                    servicePlans = nayaTVPlansArray;
                    if (servicePlans.length() > 0) {
                        isSubscribed = false;
                    }
                }
                // These four values end up unsubscribed regardless of availedServices, since the
                // later checks only touch PHONE_REQUEST and CUSTOMER_SHIFTING.
                if (serviceValue.equalsIgnoreCase("EXITLAG") || serviceValue.equalsIgnoreCase("BASIC-CABLE-TV") ||
                        serviceValue.equalsIgnoreCase("JOYBOX") || serviceValue.equalsIgnoreCase("DIGITAL-BOX-HD")) {
                    isSubscribed = false;
                }
                // With the default or a returned REMAINING of "0" the row is marked subscribed; a
                // value like "2" leaves the availedServices result.
                if (serviceValue.equalsIgnoreCase("PHONE_REQUEST")) {
                    if (remainingLinesPhone.equalsIgnoreCase("0")) {
                        isSubscribed = true;
                    }
                } else if (serviceValue.equalsIgnoreCase("CUSTOMER_SHIFTING")) {
                    // An open survey marks CUSTOMER_SHIFTING as subscribed.
                    if (surveyStatusOpen) {
                        isSubscribed = true;
                    }
                }
                Log.i("SERVICES", "TERMS ARE " + serviceTermsConditions);
                packagesData.add(new ServicesModal(serviceName, serviceValue, serviceDescription, serviceDetailedDescription, serviceTermsConditions, serviceLogo, servicePlans, isSubscribed, emailAlreadyRegistered, registeredEmail, manualLink));
            }
            // A new adapter is attached over the full list on the matching layout.
            if (tabOpened.equalsIgnoreCase("Recommended")) {
                initViewRecommended();
            } else {
                initView();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Each removal looks the index up again because removing an entry shifts the ones after it.
     * Example: [BOD, PHONE_REQUEST, CODE_BARRING, MOBILE_OFFER] with PHONE_REQUEST=1 and
     * CODE_BARRING=2 stored, nothing eligible: PHONE_REQUEST goes from index 1, the fresh lookup
     * then finds CODE_BARRING at 1, not 2; using the stored 2 would have removed MOBILE_OFFER
     * instead.
     */
    public void removeServices() {
        /*Removing all services with eligibility false*/
        /*removing pots (Code barring, Mobile offer, request telephone) */
        try {
            Log.i("SERVICES", "LOC OF SERVICES " + locationOfServices);
            // Only services this tab tracks can be removed; the stored index is checked just to
            // know the entry exists.
            if (locationOfServices.containsKey("PHONE_REQUEST")) {
                if (!potsEligibility) {
                    if (locationOfServices.get("PHONE_REQUEST") != -1) {
                        HashMap serviceToLook = new HashMap();
                        serviceToLook.put("PHONE_REQUEST", -1);
                        location = checkIfServicesExist(serviceToLook);
                        // The fresh lookup result is unboxed and passed to JSONArray.remove, which
                        // deletes that position in place.
                        int phoneRemove = location.get("PHONE_REQUEST");
                        servicesArray.remove(phoneRemove);
                    }
                }
            }
            if (locationOfServices.containsKey("CODE_BARRING")) {
                if (!codeBarringEligibility) {
                    if (locationOfServices.get("CODE_BARRING") != -1) {
                        HashMap serviceToLook = new HashMap();
                        serviceToLook.put("CODE_BARRING", -1);
                        location = checkIfServicesExist(serviceToLook);
                        /*removing code barring*/
                        int codeRemove = location.get("CODE_BARRING");
                        servicesArray.remove(codeRemove);
                    }
                }
            }
            if (locationOfServices.containsKey("NAYATV")) {
                if (!nayaTVEligibility) {
                    if (locationOfServices.get("NAYATV") != -1) {
                        HashMap serviceToLook = new HashMap();
                        serviceToLook.put("NAYATV", -1);
                        location = checkIfServicesExist(serviceToLook);
                        /*removing naya tv*/
                        int naatvRemove = location.get("NAYATV");
                        servicesArray.remove(naatvRemove);
                    }
                }
            }
            // MOBILE_OFFER stays if any phone numbers were found or the customer is POTS-eligible;
            // it is removed only when both are missing.
            if (locationOfServices.containsKey("MOBILE_OFFER")) {
                if (numbersArray != null) {
                    if (numbersArray.length() == 0) {
                        if (!potsEligibility) {
                            if (locationOfServices.get("MOBILE_OFFER") != -1) {
                                HashMap serviceToLook = new HashMap();
                                serviceToLook.put("MOBILE_OFFER", -1);
                                location = checkIfServicesExist(serviceToLook);
                                /*removing mobile offer*/
                                int mobileRemove = location.get("MOBILE_OFFER");
                                servicesArray.remove(mobileRemove);
                            }
                        }
                    }
                } else {
                    // A null numbersArray is treated like an empty one: removal then depends only
                    // on POTS eligibility.
                    if (!potsEligibility) {
                        if (locationOfServices.get("MOBILE_OFFER") != -1) {
                            HashMap serviceToLook = new HashMap();
                            serviceToLook.put("MOBILE_OFFER", -1);
                            location = checkIfServicesExist(serviceToLook);
                            /*removing mobile offer*/
                            int mobileRemove = location.get("MOBILE_OFFER");
                            servicesArray.remove(mobileRemove);
                        }
                    }
                }
            }
        } catch (Exception e){
            // A failure stops the remaining removals; entries not yet handled stay in the list.
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Fills the given map in place and returns the same map. Keys not found keep their prior value
     * (-1 from callers); if a value appears twice the later index wins; entries without
     * service_value are skipped. It also overwrites the serviceValue field.
     */
    public HashMap checkIfServicesExist(HashMap serviceToLook) {
        for (int i = 0; i < servicesArray.length(); i++) {
            try {
                serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                if (serviceToLook.containsKey(serviceValue)) {
                    /*UPDATE WITH THE LOCATION OF EACH SERVICE*/
                    serviceToLook.put(serviceValue, i);
                }
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
            }
        }
        return serviceToLook;
    }

    /**
     * Fetches Naya TV plans and renames the server keys into the plan_name, plan_value, price and
     * planAlias form the NAYATV row uses.
     */
    public void checkForNayaTV() {
        Log.i("naya_tv_check", "naya_tv_check" + tabOpened);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, nayaTvAPI, response -> {
            //returns the response
            try {
                Log.i("naya_tv_check here", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    JSONObject jsonObjectMain = jsonObject.getJSONObject("data");
                    JSONArray plansArray = jsonObjectMain.getJSONArray("plans");
                    nayaTVPlansArray = new JSONArray();
                    for (int i = 0; i < plansArray.length(); i++) {
                        JSONObject plansObject = new JSONObject();
                        plansObject.put("plan_name", plansArray.getJSONObject(i).getString("PLANNAME"));
                        plansObject.put("plan_value", plansArray.getJSONObject(i).getString("SERVICETYPE"));
                        plansObject.put("price", plansArray.getJSONObject(i).getString("AMOUNT"));
                        plansObject.put("planAlias", plansArray.getJSONObject(i).getString("PLAN_ALIAS"));
                        nayaTVPlansArray.put(plansObject);
                        // isSubscribed here is the shared row field; populateData sets it again
                        // for every row it builds.
                        isSubscribed = false;
                    }
                    // Eligibility means at least one plan came back; with none, removeServices
                    // drops NAYATV on tabs that track it.
                    if (plansArray.length() != 0) {
                        nayaTVEligibility = true;
                    } else {
                        nayaTVEligibility = false;
                    }
                    getNextAPICall("checkForNayaTV");
                } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else {
                    // Any other reply shows the server's message in a dialog and still continues
                    // the chain, with eligibility unchanged.
                    CustomDialog.showDialog(getContext(), "warning", jsonObject.getString("message"), "Okay", null, null, null, false);
                    getNextAPICall("checkForNayaTV");
                }
            } catch (Exception e) {
                Log.i("naya_tv_check", e.toString());
                getNextAPICall("checkForNayaTV");
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("Volley_Response", "error" + error);
            getNextAPICall("checkForNayaTV");
            // Network errors are recorded and the chain continues, leaving nayaTVEligibility as it
            // was.
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("call_type", "GET_SERVICE_PLANS");
                String userID = PrefUtil.getUserID();
                params.put("userid", userID.trim());
                String sessionid = PrefUtil.getSessionId();
                params.put("sessionid", sessionid.trim());
                String token = PrefUtil.getToken();
                params.put("token", token.trim());
                String platform = PrefUtil.getPlatform();
                params.put("platform", platform.trim());
                return params;
            }
        };
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("SERVICES_FRAGMENT");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Called only for the non-recommended tabs, before inflation; the header text is the same for
     * all four.
     */
    private void adjustHeader() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Services & Products", false, R.color.black_to_white);
        }
    }

    /**
     * Binds views from fragment_value_added_services; must run right after that layout is inflated
     * and before initView or the shimmer use them.
     */
    private void initializations() {
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        recyclerView2 = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.no_data_layout);
        Log.i("SERVICES", "IN INTIALIZATIONS" + noData);
        servicesShimmer = view.findViewById(R.id.shimmer_services);
    }

    /**
     * Binds views from fragment_dashboard_services for the recommended tab; the value-added views
     * stay null on this tab.
     */
    private void initializationsForRecommended() {
        serviceType = view.findViewById(R.id.service_type);
        recommendedServicesRecyclerView = view.findViewById(R.id.recommended_services_recycler_view);
        reccommendedShimmer = view.findViewById(R.id.shimmer_view_container_reccommended);
    }

    /**
     * Each URL is a shared base path plus an endpoint, both string resources; getString needs the
     * fragment attached.
     */
    private void getAPIs() {
        potsNumbersAPI = getString(R.string.api_path_es) + getString(R.string.pots_numbers_api);
        checkPOTSEligibility = getString(R.string.api_path_es) + getString(R.string.check_eligibility_new);
        nayaTvAPI = getString(R.string.api_path_es) + getString(R.string.nayatv_api);
    }

    /**
     * Posted to the UI thread because shimmer methods are also called from the background thread;
     * the null check covers the tab whose layout lacks this shimmer.
     */
    private void startServicesShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (servicesShimmer != null) {
                        servicesShimmer.setVisibility(View.VISIBLE);
                        servicesShimmer.startShimmer();
                    }
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Hides the placeholder animation once the chain ends, just before populateData fills the
     * list.
     */
    private void stopServicesShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (servicesShimmer != null) {
                        servicesShimmer.stopShimmer();
                        servicesShimmer.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Recommended-tab counterpart of startServicesShimmer, posted to the UI thread for the same
     * reason.
     */
    private void startRecommededServicesShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (reccommendedShimmer != null) {
                        reccommendedShimmer.setVisibility(View.VISIBLE);
                        reccommendedShimmer.startShimmer();
                    }
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Recommended-tab counterpart of stopServicesShimmer.
     */
    private void stopRecommededServicesShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (reccommendedShimmer != null) {
                        reccommendedShimmer.stopShimmer();
                        reccommendedShimmer.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * The name says which step just finished; the fixed order is numbers, POTS eligibility, Naya
     * TV plans, survey status, then populateData, and each step skips ahead to the next one whose
     * service is tracked. Example: a Phone tab with MOBILE_OFFER and PHONE_REQUEST runs
     * getNumberPots, then checkEligibilityForPOTS, then populateData.
     */
    private void getNextAPICall(String callName) {
        Log.i("SERVICES", "IN API CALLS IN SERVICES FRAGMENT");
        try {
            if (callName.equalsIgnoreCase("start")) {
                // Both MOBILE_OFFER and CODE_BARRING depend on the numbers list, so either one
                // triggers getNumberPots.
                if (mobileOfferExists || codeBarringExists) {
                    getNumberPots();
                } else if (requestTelephoneExists) {
                    checkEligibilityForPOTS();
                } else if (nayaTVExists) {
                    checkForNayaTV();
                } else if (customerShiftingExists) {
                    getSurveyStatus();
                } else {
                    if (tabOpened.equalsIgnoreCase("Recommended")) {
                        stopRecommededServicesShimmer();
                    } else stopServicesShimmer();
                    // Called from the lookup thread here: the list is filled on the main thread,
                    // where the adapter reads it.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(this::populateData);
                    }
                }
            } else if (callName.equalsIgnoreCase("getNumberPots")) {
                // After the numbers step, only the later three steps remain to be considered.
                if (requestTelephoneExists) {
                    checkEligibilityForPOTS();
                } else if (nayaTVExists) {
                    checkForNayaTV();
                } else if (customerShiftingExists) {
                    getSurveyStatus();
                } else {
                    if (tabOpened.equalsIgnoreCase("Recommended")) {
                        stopRecommededServicesShimmer();
                    } else stopServicesShimmer();
                    // Reached from a Volley response handler on the main thread, so populateData
                    // is called directly.
                    populateData();
                }
            } else if (callName.equalsIgnoreCase("checkEligibilityPots")) {
                // After the POTS eligibility step, only Naya TV and the survey remain.
                if (nayaTVExists) {
                    checkForNayaTV();
                } else if (customerShiftingExists) {
                    getSurveyStatus();
                } else {
                    if (tabOpened.equalsIgnoreCase("Recommended")) {
                        stopRecommededServicesShimmer();
                    } else stopServicesShimmer();
                    populateData();
                }
            } else if (callName.equalsIgnoreCase("checkForNayaTV")) {
                // After the Naya TV step, only the survey remains.
                if (customerShiftingExists) {
                    getSurveyStatus();
                } else {
                    if (tabOpened.equalsIgnoreCase("Recommended")) {
                        stopRecommededServicesShimmer();
                    } else stopServicesShimmer();
                    populateData();
                }
            } else if (callName.equalsIgnoreCase("getSurveyStatus")) {
                // The survey is the last step, so the chain always ends here once it runs.
                if (tabOpened.equalsIgnoreCase("Recommended")) {
                    stopRecommededServicesShimmer();
                } else stopServicesShimmer();
                populateData();
            }
        } catch (Exception e) {
            // A failure here stops the chain without populating the list.
            Log.e("SERVICES", "Error in getNextAPICall: " + e.getMessage());
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled by their shared tag, so their handlers do not run and the
        // chain stops once the view is gone.
        super.onDestroyView();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY VIEW");
        if (requestQueue != null) {
            requestQueue.cancelAll("SERVICES_FRAGMENT");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("SERVICES", "LIFECYCLE IN DETACH");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("SERVICES", "LIFECYCLE IN ON STOP");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics screen name is the tab name plus "ServicesFragment", e.g. "Video" gives
        // "VideoServicesFragment"; "Other Services" is special-cased because its name contains a
        // space.
        try {
            Bundle bundle = new Bundle();
            if (tabOpened.equalsIgnoreCase("Other Services")) {
                FirebaseLogs.trackScreenView(getContext(), "OtherServicesFragment", "OtherServicesFragment");
            } else {
                FirebaseLogs.trackScreenView(getContext(), tabOpened + "ServicesFragment", tabOpened + "ServicesFragment");
            }
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

}
