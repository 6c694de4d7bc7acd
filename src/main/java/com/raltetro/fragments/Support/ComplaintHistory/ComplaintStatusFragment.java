/*
 * Shows the status of one support complaint: a details card with type, subtype, ticket id,
 * description, a read-more sheet and a contact row, plus a five-stage vertical stepper with a
 * percentage bar for tracked complaints. onCreateView reads the fragment arguments and picks one
 * of three paths from requiredAction. One path closes the ticket, one loads the complaint list
 * first, and the third fills the card straight from the arguments before tracking. The close path
 * ends in getComplaintHistory, whose parsed list fills the same fields the arguments fill and then
 * either starts tracking or hides the progress views. trackComplaint posts to the tracking
 * endpoint, finds the entry whose TICKET matches complaintId and turns its five STAGE_n objects
 * into the rows and current step passed to initView. The two Volley requests share one lazily
 * created queue, and onDestroyView cancels the tracking request and any SupportService calls by
 * tag.
 */
package com.raltetro.fragments.Support.ComplaintHistory;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.StepDecorationComplaint.VerticalStepDecorationComplaint;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.StepperAdapter;
import com.raltetro.apiCalls.SupportService;
import com.raltetro.databinding.FragmentComplaintStatusBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.models.Support.ComplaintStatus;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintStatusFragment extends Fragment {
    /**
     * complaintId is the ticket matched against each TICKET in the tracking response. It can be
     * null until parseComplaintDetails takes it from the first non-header list entry.
     */
    private String complaintTrackingAPI, complaintId;
    private VerticalStepDecorationComplaint stepDecoration;
    private FragmentComplaintStatusBinding binding;
    private RequestQueue requestQueue;
    /**
     * Stepper rows, rebuilt on each trackComplaint call. The list is cleared at the start and
     * refilled with five entries only once the ticket is found, and this same list instance is
     * handed to StepperAdapter.
     */
    private List<ComplaintStatus> paymentData = new ArrayList<>();
    /**
     * Tracking-response entry whose TICKET equals complaintId. parseDateTime reads from it, so it
     * must be set before those calls.
     */
    private JSONObject selectedComplaint;
    /**
     * activeStep is STAGE minus one unless STATUS is "Done", and progress is activeStep * 100 / 5.
     * selectedComplaintCount can only be 0 or 1, because the search stops at the first match.
     */
    private int activeStep, progress, selectedComplaintCount;
    /**
     * Taken from the host activity's navigation menu in initializations.
     */
    private View anchorView;
    /**
     * Set by getComplaintHistory, with each call replacing the previous instance. onDestroyView
     * cancels its calls when it is non-null.
     */
    private SupportService apiService;

    private String description;
    private BottomSheetDialog descriptionBottomSheet;

    private CoordinatorLayout coordinatorLayout;
    /**
     * These start as empty strings, but getValueFromArguments or parseComplaintDetails can set
     * them to null. modifyDetailsCard treats a null subtype as no subtype.
     */
    private String faultType = "", faultSubType = "";
    private String pocName, pocContact;
    /**
     * requiredAction stays "" when there are no arguments. It becomes "getComplaintsData" when
     * arguments exist without it. complaintType decides between tracking and a static card.
     */
    private String requiredAction = "", complaintType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated outside the try, so getRoot() below always has a view to return even if setup
        // throws.
        binding = FragmentComplaintStatusBinding.inflate(inflater, container, false);
        try {
            getAPIs();
            initializations();
            // Must run before the branch below, because requiredAction, complaintId and
            // complaintType all come from the arguments.
            getValueFromArguments();
            // "CLOSE_TT" closes the ticket and then reloads the list. "getComplaintsData", which
            // is also the default when arguments lack requiredAction, loads the list to fill the
            // card. Anything else, including the "" left when there are no arguments at all, fills
            // the card directly from the arguments.
            if (requiredAction.equalsIgnoreCase("CLOSE_TT")) {
                closeTicket();
            } else if (requiredAction.equalsIgnoreCase("getComplaintsData")) {
                getComplaintHistory();
            } else {
                modifyDetailsCard();
                // A known type is tracked only when it is "Active", and a null type is tracked
                // too. Any other type shows the card alone, with the refresh button and every
                // progress view removed.
                if (complaintType != null) {
                    if (complaintType.equalsIgnoreCase("Active")) {
                        trackComplaint();

                    } else {
                        hideShimmer();
                        binding.refreshButton.setVisibility(View.GONE);
                        binding.progressShimmer.setVisibility(View.GONE);
                        binding.progressPercentage.setVisibility(View.GONE);
                        binding.completedTag.setVisibility(View.GONE);
                        binding.progressTextShimmer.setVisibility(View.GONE);
                        binding.progressAnim.setVisibility(View.GONE);
                    }
                } else {
                    trackComplaint();
                }
            }

            // Refresh resets the stepper and bar to their loading state before asking again. The
            // old decoration must be removed because initView adds a new one on each call. Any
            // tracking request still in flight is cancelled by its tag, so only the new request's
            // response fills paymentData.
            binding.refreshButton.setOnClickListener(v -> {
                binding.recyclerView.removeItemDecoration(stepDecoration);
                binding.recyclerView.setAdapter(null);
                if (requestQueue != null) {
                    requestQueue.cancelAll("TrackComplaintAPICall");
                }
                // The track goes back to its loading colour, and trackComplaint switches it to
                // gray2 once data arrives.
                binding.complaintsProgressBar.setTrackColor(ContextCompat.getColor(getContext(), R.color.logo_blue_color5));
                binding.complaintsProgressBar.setProgressCompat(0, false);
                binding.progressShimmer.showShimmer(true);
                binding.progressPercentage.setText("");
                binding.completedTag.setText("");
                binding.progressTextShimmer.setVisibility(View.VISIBLE);
                trackComplaint();
            });

        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
        return binding.getRoot();
    }

    /**
     * Rebuilds the stepper for the given step: a vertical layout manager, a decoration holding
     * done, in-progress and undone icons, and a StepperAdapter over paymentData. Each of the three
     * drawable arrays holds five icons in stage order, matching the five rows trackComplaint adds.
     */
    private void initView(int step) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        Drawable[] resArray = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_launched_done_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_assigned_done_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.appointment_set_done_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.team_premise_done_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.visit_done_icon, null)};
        Drawable[] undoneArray = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_launched_undone_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_assigned_undone_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.appointment_set_undone_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.team_premise_undone_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.visit_undone_icon, null)};
        Drawable[] progressArray = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_launched_progress_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ticket_assigned_progress_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.appointment_set_progress_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.team_premise_progress_icon, null), ResourcesCompat.getDrawable(getResources(), R.drawable.visit_undone_progress_icon, null)};

        // The decoration and the adapter both receive the same step. Width 130 and line width 5
        // are passed to the builder unchanged.
        stepDecoration = new VerticalStepDecorationComplaint.Builder(getContext())
                .doneRes(resArray)
                .progressRes(progressArray)
                .undoneRes(undoneArray)
                .width(130)
                .lineWidth(5)
                .currentStep(step)
                .build();
        // A new decoration is added on every call, which is why the refresh handler removes the
        // previous one first.
        binding.recyclerView.addItemDecoration(stepDecoration);
        StepperAdapter adapter = new StepperAdapter(getContext(), paymentData, step);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Posts GET_TICKETS with the stored credentials, then scans the returned tickets for
     * complaintId. On a match it derives the step and percentage, shows ADDITIONAL_TEXT when
     * present, builds five stage rows from each STAGE_n's DATETIME and COMMENTS, and calls
     * initView. An empty list, no match, a failure response, a parse error or a network error each
     * end in a snackbar. "Invalid Credentials" instead shows a toast and expires the session.
     */
    public void trackComplaint() {
        paymentData.clear();
        startShimmer();
        Log.i("track_complaint", "within_get_track_complaint");
        // Rebuilt from two string resources on every call, as getAPIs also does.
        complaintTrackingAPI = getString(R.string.api_path_es) + getString(R.string.complaint_tracking_api);

        StringRequest str = new StringRequest(Request.Method.POST, complaintTrackingAPI, response -> {
            try {
                // Hidden first, so every branch below, including the catch, leaves the main
                // shimmer stopped.
                hideShimmer();
                Log.i("complaint_tracking", "complaint_tracking_response: " + response);
                JSONObject jsonObject = new JSONObject(response);
                // Any responsetype other than "success" falls through to the final else branch.
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    if (dataArray.length() > 0) {
                        selectedComplaintCount = 0;
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            // The comparison is exact and case-sensitive, and it stops at the
                            // first match, so a later entry with the same TICKET is ignored.
                            if (jsonObject1.getString("TICKET").equals(complaintId)) {
                                selectedComplaint = jsonObject1;
                                selectedComplaintCount++;
                                break;
                            }
                        }
                        // With no match, the stepper stays empty and the progress bar, percentage
                        // and text shimmer keep their loading state.
                        if (selectedComplaintCount <= 0) {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), "Complaint's Information Not Found", "warning");
                            }
                            return;
                        }
                        // For example, STAGE "3" with STATUS "In Progress" gives activeStep 2 and
                        // progress 2 * 100 / 5 = 40. STAGE "5" with STATUS "Done" keeps 5 and
                        // gives 100. A non-numeric STAGE throws NumberFormatException and lands in
                        // the catch with the generic error snackbar.
                        activeStep = Integer.parseInt(selectedComplaint.getString("STAGE"));
                        if (!selectedComplaint.getString("STATUS").equalsIgnoreCase("Done")) {
                            activeStep--;
                        }
                        progress = (activeStep * 100) / 5;
                        binding.complaintsProgressBar.setProgressCompat(progress, true);
                        binding.progressPercentage.setText(progress + "%");
                        binding.complaintsProgressBar.setTrackColor(ContextCompat.getColor(getContext(), R.color.gray2));
                        binding.completedTag.setText("Completed");
                        binding.progressTextShimmer.setVisibility(View.GONE);
                        binding.progressShimmer.hideShimmer();
                        // Shown only when the text is neither blank nor "null", which is what
                        // Android's org.json getString returns for a JSON null value. A missing
                        // ADDITIONAL_TEXT key throws and goes to the catch.
                        if (!selectedComplaint.getString("ADDITIONAL_TEXT").equals("null") && !selectedComplaint.getString("ADDITIONAL_TEXT").trim().isEmpty()) {
                            binding.additionalMessage.setVisibility(View.VISIBLE);
                            binding.additionalMessage.setText(selectedComplaint.getString("ADDITIONAL_TEXT"));
                        } else {
                            binding.additionalMessage.setVisibility(View.GONE);
                        }
                        // Each call returns "" when its stage object or DATETIME is missing,
                        // instead of throwing.
                        String date_1 = parseDateTime("STAGE_1");
                        String date_2 = parseDateTime("STAGE_2");
                        String date_3 = parseDateTime("STAGE_3");
                        String date_4 = parseDateTime("STAGE_4");
                        String date_5 = parseDateTime("STAGE_5");

                        // isNull is true both for a missing COMMENTS key and for a JSON null, and
                        // either gives "". A missing STAGE_n object, however, throws here and
                        // sends the whole response to the catch.
                        String comments_1 = (!selectedComplaint.getJSONObject("STAGE_1").isNull("COMMENTS") && selectedComplaint.getJSONObject("STAGE_1").getString("COMMENTS") != null) ? selectedComplaint.getJSONObject("STAGE_1").getString("COMMENTS") : "";
                        String comments_2 = (!selectedComplaint.getJSONObject("STAGE_2").isNull("COMMENTS") && selectedComplaint.getJSONObject("STAGE_2").getString("COMMENTS") != null) ? selectedComplaint.getJSONObject("STAGE_2").getString("COMMENTS") : "";
                        String comments_3 = (!selectedComplaint.getJSONObject("STAGE_3").isNull("COMMENTS") && selectedComplaint.getJSONObject("STAGE_3").getString("COMMENTS") != null) ? selectedComplaint.getJSONObject("STAGE_3").getString("COMMENTS") : "";
                        String comments_4 = (!selectedComplaint.getJSONObject("STAGE_4").isNull("COMMENTS") && selectedComplaint.getJSONObject("STAGE_4").getString("COMMENTS") != null) ? selectedComplaint.getJSONObject("STAGE_4").getString("COMMENTS") : "";
                        String comments_5 = (!selectedComplaint.getJSONObject("STAGE_5").isNull("COMMENTS") && selectedComplaint.getJSONObject("STAGE_5").getString("COMMENTS") != null) ? selectedComplaint.getJSONObject("STAGE_5").getString("COMMENTS") : "";

                        // The five rows are added in a fixed order, the same order as the icon
                        // arrays in initView.
                        paymentData.add(new ComplaintStatus("Ticket Launched", date_1, comments_1));
                        paymentData.add(new ComplaintStatus("Ticket Assigned", date_2, comments_2));
                        paymentData.add(new ComplaintStatus("Appointment Set", date_3, comments_3));
                        paymentData.add(new ComplaintStatus("Team at Premisses", date_4, comments_4));
                        paymentData.add(new ComplaintStatus("Visit Done", date_5, comments_5));

                        // Called only after all five rows are added, so the adapter receives the
                        // complete list.
                        initView(activeStep);
                    } else {
                        // A success response with an empty data array shows the server's message
                        // in errorText plus a not-found snackbar.
                        hideShimmer();
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.errorText.setText(jsonObject.getString("message"));
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Complaint's Information Not Found", "warning");
                        }
                    }
                } else {
                    // An expired session shows a toast, expires the token and returns before
                    // errorText is shown.
                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getContext().getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    hideShimmer();
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.errorText.setText(jsonObject.getString("message"));
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "warning");
                    }
                }
            } catch (Exception ex) {
                hideShimmer();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Complaint Status", "error");
                }
                FirebaseLogs.recordException(ex);
            }
        }, error -> {
            FirebaseLogs.recordException(error);
            hideShimmer();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Complaint Status", "error");
            }
        }) {
            // Form fields for the POST, with each stored credential trimmed. Only the key names
            // are logged, not their values.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> ComplaintTracking = new HashMap<>();
                ComplaintTracking.put("userid", PrefUtil.getUserID().trim());
                ComplaintTracking.put("action", "GET_TICKETS");
                ComplaintTracking.put("sessionid", PrefUtil.getSessionId().trim());
                ComplaintTracking.put("token", PrefUtil.getToken().trim());
                ComplaintTracking.put("platform", "RalteTro Android");
                Log.i("COMPLAINT", "COMPLAINT STATUS PARAMS ARE " + ComplaintTracking.keySet());
                return ComplaintTracking;
            }
        };
        // Volley's timeout is in milliseconds, so this gives 100 seconds for the first try and one
        // retry. The backoff multiplier of 1 keeps the retry at the same 100 seconds.
        str.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        // Without a context the request is never queued. The queue is created on first use and
        // shared with closeTicket.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // This tag lets the refresh handler and onDestroyView cancel tracking requests alone.
            str.setTag("TrackComplaintAPICall");
            requestQueue.add(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen logs another view.
        FirebaseLogs.trackScreenView(getContext(), "ComplaintStatusFragment", "ComplaintStatusFragment");

    }

    private void getAPIs() {
        // The same URL that trackComplaint rebuilds on each call.
        complaintTrackingAPI = getString(R.string.api_path_es) + getString(R.string.complaint_tracking_api);
    }

    /**
     * When attached, sets up the host activity's shared UI for this screen. It selects the support
     * nav item, sets the header title, hides the WhatsApp control and the activity's shimmer,
     * shows the nav menu, and sets the background and status bar colours. The casts require the
     * host to be MainActivity.
     */
    private void initializations() {
        if (((MainActivity) getActivity()) != null) {
            // Change the selected menu item in Activity
            ((MainActivity) getActivity()).selectItem(R.id.navigation_support);

            (((MainActivity) getActivity())).adjustHeader("Complaint Status", true, R.color.black);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
            (((MainActivity) getActivity())).getNavMenu().setVisibility(View.VISIBLE);
            (((MainActivity) getActivity())).changeBackgroundColor(R.color.light_blue_background_color);
            (((MainActivity) getActivity())).changeStatusBarColor(R.color.light_blue_background_color);
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
    }

    /**
     * Guarded because request callbacks can arrive after onDestroyView has set binding to null.
     */
    private void startShimmer() {
        if (binding != null) {
            binding.shimmer.setVisibility(View.VISIBLE);
            binding.shimmer.startShimmer();
        }
    }

    /**
     * Same null guard as startShimmer. A late response after the view is gone therefore does
     * nothing here.
     */
    private void hideShimmer() {
        if (binding != null) {
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the launch arguments into fields. With no arguments, every field keeps its initial
     * value and complaintId stays null.
     */
    private void getValueFromArguments() {
        Log.i("COMPLAINT", "IN GET DATA FROM ARGUMENTS");

        if (getArguments() != null) {
            complaintId = getArguments().getString("complaintId");
            faultType = getArguments().getString("type");
            faultSubType = getArguments().getString("subType");
            requiredAction = getArguments().getString("requiredAction");
            // A missing requiredAction means "load the complaint list first".
            if (requiredAction == null) {
                requiredAction = "getComplaintsData";
            }
            description = getArguments().getString("description");
            pocName = getArguments().getString("pocName");
            pocContact = getArguments().getString("pocContact");
            complaintType = getArguments().getString("complaintType");
        }
    }

    /**
     * Fills the details card from fields only. It runs before tracking on the direct path, and
     * after the list is parsed on the other paths.
     */
    private void modifyDetailsCard() {
        binding.complaintType.setText(faultType);

        binding.shimmerCard.hideShimmer();
        binding.ticketLabel.setText("Ticket #");
        // No subtype, "None" and the text "null" all mean there is no subtype to show.
        if (faultSubType == null || faultSubType.equalsIgnoreCase("None") || faultSubType.equalsIgnoreCase("null")) {
            binding.complaintSubType.setVisibility(View.GONE);
        } else {
            binding.complaintSubType.setVisibility(View.VISIBLE);
            binding.complaintSubType.setText("(" + faultSubType + ")");
        }
        binding.ticketId.setText(complaintId);
        binding.description.setText(description);
        // Posted so the check runs after the TextView has been laid out. The read-more button
        // appears when the layout's text differs from description, compared ignoring case. A null
        // description therefore also shows it, and a missing layout hides it.
        binding.description.post(() -> {
            try {
                Layout layout = binding.description.getLayout();
                if (layout != null && layout.getText() != null) {
                    boolean isTextFullyVisible = layout.getText().toString().equalsIgnoreCase(description);
                    binding.readMoreButton.setVisibility(!isTextFullyVisible ? View.VISIBLE : View.GONE);
                } else {
                    binding.readMoreButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                FirebaseLogs.recordException(ex);
            }
        });
        // A new bottom sheet is built on each tap to show the whole description. The local
        // TextView shadows the field, hence this.description. Justification mode 1 (inter-word) is
        // set only on API 26 and above, where setJustificationMode exists.
        binding.readMoreButton.setOnClickListener((View.OnClickListener) v -> {
            descriptionBottomSheet = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
            descriptionBottomSheet.setContentView(R.layout.complaint_bottom_sheet);
            TextView description = descriptionBottomSheet.findViewById(R.id.description);
            ImageView crossButton = descriptionBottomSheet.findViewById(R.id.cross_btn);

            crossButton.setOnClickListener(v1 -> descriptionBottomSheet.dismiss());
            description.setText(this.description);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                description.setJustificationMode(1);
            }
            descriptionBottomSheet.show();
        });
        // For example, name "X" and contact "Y" give "X   |   Y", while contact "Y" alone gives
        // "Y" with no separator.
        String pocDetails = "";

        // Either one being null or empty drops it and its separator, and if both are missing the
        // row is hidden.
        if (pocName != null && !pocName.equalsIgnoreCase("")) {
            pocDetails = pocName;
        }
        if (pocContact != null && !pocContact.equalsIgnoreCase("")) {
            if (!pocDetails.equalsIgnoreCase("")) {
                pocDetails = pocDetails + "   |   ";
            }
            pocDetails = pocDetails + pocContact;
        }
        if (pocDetails.isEmpty()) {
            binding.pocDetails.setVisibility(View.GONE);

        } else {
            binding.pocDetails.setVisibility(View.VISIBLE);
            binding.pocDetails.setText(pocDetails);
        }


    }

    /**
     * Clears the argument bundle once the fragment is destroyed. Any exception is reported rather
     * than thrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            Log.i("SERVICES", "LIFECYCLE IN DESTROY");

            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * Cancels the tracking requests and the SupportService calls, then drops the binding. The null
     * checks in startShimmer and hideShimmer rely on this.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();

            if (requestQueue != null) {
                requestQueue.cancelAll("TrackComplaintAPICall");
            }

            if (apiService != null) {
                apiService.cancelAPICalls();
            }

            binding = null;
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }

    }

    /**
     * Requests every complaint (type ALL) through a SupportService tagged
     * "ComplaintHistoryAPICall". On success it passes the service's parsed list to
     * parseComplaintDetails. On error it hides the shimmer and shows responseType in a snackbar.
     */
    private void getComplaintHistory() {
        startShimmer();
        Log.i("installment_history", "within_get_complaint_history");

        apiService = new SupportService(getContext(), "ComplaintHistoryAPICall") {
            @Override
            public void onSuccessProceed(String message) {
                super.onSuccessProceed(message);
                Log.i("COMPLAINS", "IN HERE IN SUCCESS");
                // super runs first, then the list is read back from the same service instance
                // through getData.
                ComplaintStatusFragment.this.parseComplaintDetails(ComplaintStatusFragment.this.apiService.getData());
            }

            @Override
            public void onErrorProceed(String responseType, String message) {
                super.onErrorProceed(responseType, message);
                ComplaintStatusFragment.this.hideShimmer();
                if (ComplaintStatusFragment.this.getActivity() != null) {
                    ((MainActivity) ComplaintStatusFragment.this.getActivity()).showSnackBar(ComplaintStatusFragment.this.getContext(), responseType, "error");
                }

            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("username", PrefUtil.getUserID().trim());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", "RalteTro Android");
        params.put("type", "ALL");
        apiService.getComplaintsData(params);
    }


    /**
     * Scans the list on a new thread, skipping entries whose exact class is Header and casting the
     * rest to ComplaintsHistory. With no complaintId it takes the first such entry, including its
     * id. Otherwise it takes the entry whose id matches ignoring case. If nothing matches, the
     * fields keep their earlier values.
     */
    private void parseComplaintDetails(List<ListItem> listItem) {
        try {
            new Thread(() -> {
                try {
                    for (int i = 0; i < listItem.size(); i++) {
                        Log.i("COMPLAINTS", "IN HERE IN Data " + listItem.get(i).getClass());
                        if (listItem.get(i).getClass().equals(Header.class)) {
                            continue;
                        }
                        Log.i("COMPLAINTS", "IN HERE IN OTHER TYPE");
                        if (complaintId == null) {
                            complaintId = ((ComplaintsHistory) listItem.get(i)).getId();
                            pocName = ((ComplaintsHistory) listItem.get(i)).getPocName();
                            pocContact = ((ComplaintsHistory) listItem.get(i)).getPocContact();
                            description = ((ComplaintsHistory) listItem.get(i)).getComplaintDescription();
                            faultType = ((ComplaintsHistory) listItem.get(i)).getMainType();
                            faultSubType = ((ComplaintsHistory) listItem.get(i)).getSubType();
                            // complaintType is the status from getType(), and only "Active"
                            // starts tracking below.
                            complaintType = ((ComplaintsHistory) listItem.get(i)).getType();
                            break;
                        } else if (complaintId.equalsIgnoreCase(((ComplaintsHistory) listItem.get(i)).getId())) {
                            pocName = ((ComplaintsHistory) listItem.get(i)).getPocName();
                            pocContact = ((ComplaintsHistory) listItem.get(i)).getPocContact();
                            description = ((ComplaintsHistory) listItem.get(i)).getComplaintDescription();
                            faultType = ((ComplaintsHistory) listItem.get(i)).getMainType();
                            faultSubType = ((ComplaintsHistory) listItem.get(i)).getSubType();
                            complaintType = ((ComplaintsHistory) listItem.get(i)).getType();
                            break;
                        }
                    }
                    // View work is posted to the main thread because this runs on the worker
                    // thread. It is skipped when the fragment is no longer attached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread((Runnable) () -> {
                            try {
                                // Only "Active" starts tracking, and a null type leaves the static
                                // card. The card is refreshed afterwards from the fields just set.
                                if (complaintType != null && "Active".equalsIgnoreCase(complaintType)) {
                                    trackComplaint();
                                } else {
                                    hideShimmer();
                                    binding.refreshButton.setVisibility(View.GONE);
                                    binding.progressShimmer.setVisibility(View.GONE);
                                    binding.progressPercentage.setVisibility(View.GONE);
                                    binding.completedTag.setVisibility(View.GONE);
                                    binding.progressTextShimmer.setVisibility(View.GONE);
                                    binding.progressAnim.setVisibility(View.GONE);
                                }
                                modifyDetailsCard();

                            } catch (Exception ex) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Complaints History", "error");
                                }
                                FirebaseLogs.recordException(ex);
                            }

                        });
                    }
                } catch (Exception ex) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Complaints History", "error");
                    }
                    FirebaseLogs.recordException(ex);
                }
            }).start();

        } catch (Exception ex) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Complaints History", "error");
            }
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * Returns the stage's DATETIME text, or "" when the key is absent. Any exception, such as a
     * missing stage object or a null selectedComplaint, also gives "". A JSON null DATETIME passes
     * the has() check and comes back as the text "null".
     */
    private String parseDateTime(String stage) {
        try {
            if (selectedComplaint.getJSONObject(stage).has("DATETIME") && selectedComplaint.getJSONObject(stage).getString("DATETIME") != null) {
                return selectedComplaint.getJSONObject(stage).getString("DATETIME");
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Posts CLOSE_TT for complaintId with the stored credentials. The outcome is recorded through
     * saveLogs and shown in a dialog, or a toast when the session has expired. Every branch,
     * whether success, failure, parse error or network error, then calls getComplaintHistory to
     * reload the list.
     */
    private void closeTicket() {
        Log.i("installment_history", "within_close_ticket");
        String url = getString(R.string.api_path_es) + getString(R.string.support_ticket_api);
        StringRequest str = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", jsonObject.getString("message"), "Okay", null, null, null, false);
                    // apiResult records whether any response arrived: "success" in this listener
                    // and "failure" in the error listener. apiResponse records the server's
                    // verdict.
                    saveLogs(complaintId, "success", "success", jsonObject.getString("message"));
                    getComplaintHistory();
                } else {
                    saveLogs(complaintId, "success", "failure", jsonObject.getString("message"));
                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), "Session expired!", "error");
                        new TokenExpiration(getContext()).expireToken(false);
                    } else {
                        CustomDialog.showDialog(getContext(), "warning", jsonObject.getString("message"), "Okay", null, null, null, false);
                    }
                    getComplaintHistory();
                }
            } catch (Exception ex) {
                Log.i("complaints_error", ex.toString());
                saveLogs(complaintId, "success", "failure", ex.toString());
                CustomDialog.showDialog(getContext(), "warning", "Error closing ticket", "Okay", null, null, null, false);
                getComplaintHistory();
                FirebaseLogs.recordException(ex);
            }
        }, error -> {
            Log.i("Volley Response", "error" + error);
            saveLogs(complaintId, "failure", "failure", error.toString());
            CustomDialog.showDialog(getContext(), "warning", "Error closing ticket", "Okay", null, null, null, false);
            getComplaintHistory();
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Same credential fields as the tracking request, plus ticketid, calltype and
                // app_version.
                Map<String, String> ComplaintHistory = new HashMap<>();
                ComplaintHistory.put("userid", PrefUtil.getUserID().trim());
                ComplaintHistory.put("ticketid", complaintId);
                ComplaintHistory.put("sessionid", PrefUtil.getSessionId().trim());
                ComplaintHistory.put("token", PrefUtil.getToken().trim());
                ComplaintHistory.put("platform", "RalteTro Android");
                ComplaintHistory.put("calltype", "CLOSE_TT");
                ComplaintHistory.put("app_version", String.valueOf(228));
                Log.i("COMPLAINT", "PARAMS ARE " + ComplaintHistory.keySet());
                return ComplaintHistory;
            }
        };
        str.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // This tag differs from "TrackComplaintAPICall", so the refresh handler's cancelAll
            // and onDestroyView's cancelAll do not match it.
            str.setTag("ComplaintHistoryFragmentAPICall");
            requestQueue.add(str);
        }
    }

    /**
     * Builds a four-field JSON record and hands it to Logs with the ticket-closing logs URL from
     * resources. Any exception, including a null context, is reported to FirebaseLogs and never
     * reaches the caller.
     */
    private void saveLogs(String ticketId, String apiResult, String apiResponse, String apiResponseMessage) {
        try {
            String logsUrl = getContext().getString(R.string.logs_api_path) + getContext().getString(R.string.ticket_closing_logs);
            JSONObject jsonObject = new JSONObject();
            Logs logs = new Logs(getContext());

            jsonObject.put("ticketId", ticketId);
            jsonObject.put("apiResult", apiResult);
            jsonObject.put("apiResponse", apiResponse);
            jsonObject.put("apiResponseMessage", apiResponseMessage);
            logs.saveLogs(jsonObject, logsUrl);
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

}
