/*
 * Shows the user's open complaints, read from the complaints JSON held by PrefUtil rather than
 * from the network. On every resume, parseComplaintsData clears and refills the shared paymentData
 * list from that stored array, keeping only records with no close time. initPaymentView then
 * attaches a fresh one-column adapter over that list. onCreateView must have run first, because it
 * looks up the RecyclerView and creates the alert dialog and the snackbar anchors that these steps
 * use. Failures in the lifecycle methods are recorded in Crashlytics under the current user id
 * instead of being thrown.
 */
package com.raltetro.fragments.Support.ComplaintHistory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;
import com.raltetro.adapters.Support.ComplaintHistory.ComplaintsHistoryAdapter;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveComplaintsFragment extends Fragment implements ComplaintsHistoryAdapter.ItemListener{

    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads the same keys
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * startShimmer hides promosShimmer and shows complaintShimmer; hideShimmer does the reverse.
     */
    private LinearLayout promosShimmer;
    private LinearLayout complaintShimmer;
    public int number_of_cards;
    private ShimmerFrameLayout shimmer;
    private CustomAlertDialog customAlertDialog;
    /**
     * Taken from MainActivity in onCreateView and passed to showErrorToast, so the error message
     * appears in the activity's coordinator layout and is anchored to its navigation menu view.
     * Both stay null when no host activity is present.
     */
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Per-record scratch fields. parseComplaintsData resets each field it uses before reading
     * every kept record, so the initial values written here never reach the list.
     */
    private RecyclerView recyclerView2;
    private String main_type = "", sub_type = "", date_time = "", tt_id = "", description = "Not provided", pocName = "",
            pocContact = "Not provided", payment_status, due_date, net_payable;
    private boolean allowRefresh = false;

    final Calendar myCalendar = Calendar.getInstance();

    final Calendar myCalendar2 = Calendar.getInstance();

    public ActiveComplaintsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments bundle rather than in constructor parameters, because the
     * framework keeps the arguments when it recreates the fragment.
     */
    public static ActiveComplaintsFragment newInstance(String param1, String param2) {
        ActiveComplaintsFragment fragment = new ActiveComplaintsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installment_history, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        try {
            // With no host activity, the background change is skipped and coordinatorLayout and
            // anchorView stay null.
            if((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
                coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
                anchorView = ((MainActivity) getActivity()).getNavMenu();
            }
            recyclerView2 = view.findViewById(R.id.recycler_view2);
            TextView fragment_title = view.findViewById(R.id.recent_bills);
            // ClosedComplaintsFragment inflates the same layout; this screen hides the title view.
            fragment_title.setVisibility(View.GONE);
            customAlertDialog = new CustomAlertDialog(getContext());
            shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_layout);
            promosShimmer = view.findViewById(R.id.promos_cards);
            complaintShimmer = view.findViewById(R.id.complaint_cards);
        }
        catch (Exception e){
            Log.i("EXCEPTION", "EXCEPTION IN OPEN " + e);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Each view is null-checked, so a view that could not be found is simply skipped.
     */
    private void startShimmer() {
        if(promosShimmer != null)
            promosShimmer.setVisibility(View.GONE);

        if(complaintShimmer != null)
            complaintShimmer.setVisibility(View.VISIBLE);

        if(shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        }
    }

    private void hideShimmer() {
        if(shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }

        if(promosShimmer != null)
            promosShimmer.setVisibility(ViewGroup.VISIBLE);

        if(complaintShimmer != null)
            complaintShimmer.setVisibility(View.GONE);
    }

    /**
     * Shared with the adapter. The list is cleared and refilled on each resume rather than
     * replaced, so the same object is handed to every new adapter.
     */
    private List<ComplaintsHistory> paymentData = new ArrayList<>();

    private void initPaymentView(){
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView2.setLayoutManager(gridLayoutManager);
        // The same list object is passed for both list arguments.
        ComplaintsHistoryAdapter complaintsHistoryAdapter = new ComplaintsHistoryAdapter(paymentData, paymentData,this);
        recyclerView2.setAdapter(complaintsHistoryAdapter);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Log.i("on_resume", "on_resume");
            Log.i("allowRefresh", "allowRefresh:" + allowRefresh );

            // Parsing runs before the adapter is built, so the new adapter starts with the
            // refreshed list. Because this repeats on every resume, data that PrefUtil stored
            // while the fragment was paused is picked up.
            parseComplaintsData();
            initPaymentView();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ActiveComplaintsFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ActiveComplaintsFragment");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void parseComplaintsData() {
        try {
            // The stored value must be a JSON array string. Anything else throws here, before
            // clear(), and goes to the catch with paymentData unchanged.
            JSONArray jarr = new JSONArray(PrefUtil.getComplaintsData());
            Log.i("h", "Complaints count is " + jarr.length());
            paymentData.clear();
            for (int i = 0; i < jarr.length(); i++) {
                // A record counts as open when it has no CLOSE_TIME key or its CLOSE_TIME is the
                // text "null". For example, {"ID":"7","CLOSE_TIME":"null"} is kept, while a record
                // with any other CLOSE_TIME text is skipped.
                Boolean activeTab = false;
                if (jarr.getJSONObject(i).has("CLOSE_TIME")) {
                    if (jarr.getJSONObject(i).getString("CLOSE_TIME") == null)
                        activeTab = true;
                    else if (jarr.getJSONObject(i).getString("CLOSE_TIME").equals("null"))
                        activeTab = true;
                }
                    else
                        activeTab = true;

                if (activeTab) {
                    JSONObject jObj = jarr.getJSONObject(i);
                    // Each field is reset before it is read, so a missing key gives an empty
                    // string instead of the previous record's value.
                    main_type = "";
                    if (jObj.has("FAULTTYPE")) {
                        if (jObj.getString("FAULTTYPE") != null) {
                            main_type = jObj.getString("FAULTTYPE");
                        }
                    }

                    sub_type = "";
                    if (jObj.has("SUBFAULTTYPE")) {
                        if (jObj.getString("SUBFAULTTYPE") != null) {
                            sub_type = jObj.getString("SUBFAULTTYPE");
                        }
                    }

                    date_time = "";
                    if (jObj.has("TT_CREATION_TIME")) {
                        if (jObj.getString("TT_CREATION_TIME") != null)
                            date_time = jObj.getString("TT_CREATION_TIME");

                    }
                    tt_id = "";
                    if (jObj.has("ID")) {
                        if (jObj.getString("ID") != null) {
                            tt_id = jObj.getString("ID");
                        }
                    }

                    // For these three fields, the text "null" in any letter case is also treated
                    // as absent and leaves the field empty.
                    description = "";
                    if (jObj.has("DESCRIPTION"))
                        if (jObj.getString("DESCRIPTION") != null)
                            if (!jObj.getString("DESCRIPTION").equalsIgnoreCase("null"))
                                description = jObj.getString("DESCRIPTION");

                    pocName = "";
                    if (jObj.has("POCNAME"))
                        if (jObj.getString("POCNAME") != null)
                            if (!jObj.getString("POCNAME").equalsIgnoreCase("null"))
                                pocName = jObj.getString("POCNAME");

                    pocContact = "";
                    if (jObj.has("POCCONTACT"))
                        if (jObj.getString("POCCONTACT") != null)
                            if (!jObj.getString("POCCONTACT").equalsIgnoreCase("null"))
                                pocContact = jObj.getString("POCCONTACT");

                    // activeTab is always true here, so every item added is marked active.
                    paymentData.add(new ComplaintsHistory(tt_id, main_type, sub_type, date_time, description, pocName, pocContact, activeTab));
                }
            }
            Log.i("within payment data", "within init complaints data");

        } catch (final Exception e) {
            Log.i("MYAPP", "unexpected JSON exception" + e);
            // The error message is shown and the exception recorded. Records added before the
            // failure stay in the list, and onResume still builds the adapter afterwards.
            customAlertDialog.showErrorToast("Error in Loading Complaints History", coordinatorLayout, anchorView);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Rows on this screen take no action when tapped.
     */
    @Override
    public void onItemClick(ComplaintsHistory complaintsHistory) {

    }
}
