/*
 * Shows the user's activity history as a list grouped by date, fetched from a server, with a
 * bottom-sheet filter for categories and for a start and end date-time. When the view is created
 * it sets a default range from 30 days ago to now. It then posts a request for the category list,
 * selects every category and chains into a second post for the logs, whose flattened result feeds
 * a RecyclerView adapter. The filter sheet edits shared fields in place: the selected categories,
 * the start and end calendars, and their request-format strings. When the sheet is dismissed these
 * are compared with snapshots taken when it opened, and the logs are fetched again only if
 * something changed.
 */
package com.raltetro.fragments.Settings;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Settings.ActivityLogAdapter;
import com.raltetro.databinding.FilterBottomSheetBinding;
import com.raltetro.databinding.FragmentActivityLogBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.models.Settings.LogRecord;
import com.raltetro.utils.PrefUtil;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own time-picker listener, so the second half of the two-step picker started
 * in showDateTimeDialog arrives in onTimeSet.
 */
public class ActivityLog extends Fragment implements
        TimePickerDialog.OnTimeSetListener {

    private final String  tag = "ActivityLog";
    private FragmentActivityLogBinding binding;
    private FilterBottomSheetBinding bottomSheetBinding;
    private RequestQueue requestQueue;
    /**
     * type holds "start" or "end" and is set by the sheet's start or end field before
     * showDateTimeDialog runs. Both picker callbacks read it to decide which bound is being edited
     * and which limits apply.
     */
    private String activityLogAPI, type;
    private BottomSheetDialog bottomSheetDialog;
    private ShimmerFrameLayout shimmer;
    /**
     * Category names from the server, empty until getCategories succeeds. Its length is the
     * yardstick for "all selected" in the summary text and in the checkbox logic.
     */
    private JSONArray categories = new JSONArray();

    /**
     * Current category selection, sent joined by commas as the request's category. The Before list
     * is a copy taken when the sheet opens, used only for the comparison on dismiss.
     */
    ArrayList<String> selectedCategoriesArray = new ArrayList<>();
    ArrayList<String> selectedCategoriesArrayBefore = new ArrayList<>();
    /**
     * The selected start and end strings are request-format copies of startCalendar and
     * endCalendar, and every place that changes a calendar also rewrites its string. The Before
     * strings are the snapshot for the dismiss check.
     */
    private String selectedStartDate, selectedEndDate, startDateBefore, endDateBefore;
    private DatePickerDialog datePickerDialog;
    /**
     * calendar is the working copy for the picker that is open. It is replaced by a new instance
     * each time a picker opens, so after onTimeSet hands it to one bound, editing the other bound
     * later never changes the first.
     */
    private Calendar calendar, startCalendar, endCalendar;
    private SimpleDateFormat simpleDateFormat, simpleDateFormat1;
    /**
     * Headers and log records interleaved in display order, rebuilt on every successful fetch.
     */
    private ArrayList<ListItem> activityLogModel;


    public ActivityLog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. initializations builds the URL that both requests post to.
        // intializeTime must run before getCategories, because a successful categories response
        // calls getLogsData, which reads the calendars and the date strings. Any exception is
        // recorded, and the view is still returned.
        binding = FragmentActivityLogBinding.inflate(inflater, container, false);
        try{
            initializations();
            intializeTime();
            headerFunctionality();
            filterFunctionality();
            // No sheet exists yet at this point, so this call attaches nothing; the call made
            // after the sheet is shown is the one that takes effect.
            setupBackPressListener();
            showShimmer();
            getCategories();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }


    /**
     * Adjusts the host activity's title, colours and loading state; it is skipped when the
     * fragment is not attached.
     */
    private void headerFunctionality() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).hideShimmer();
            ((MainActivity) getActivity()).adjustHeader("Activity History", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).enableNotificationVisibility("",false);
        }
        // Both requests post to this one URL and differ only by their action parameter.
        activityLogAPI = getString(R.string.api_path_creatives) + getString(R.string.activity_logs_api);
    }

    private void filterFunctionality() {
        // Each tap builds a new dialog and a new binding, so the sheet always opens on its first
        // view. The helper methods below read bottomSheetBinding, so they always act on the latest
        // sheet.
        binding.filter.setOnClickListener(view -> {
            bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
            bottomSheetBinding = FilterBottomSheetBinding.inflate(LayoutInflater.from(getContext()));
            bottomSheetDialog.setContentView(bottomSheetBinding.getRoot());
            // These snapshots are taken before any edit. The list is copied by content because the
            // clear button can replace selectedCategoriesArray with a new list.
            startDateBefore = selectedStartDate;
            endDateBefore = selectedEndDate;
            selectedCategoriesArrayBefore.clear();
            selectedCategoriesArrayBefore.addAll(selectedCategoriesArray);
            bottomSheetBinding.selectedCategories.setText(getSelectedCategoriesText());
            bottomSheetBinding.selectedDate.setText(simpleDateFormat.format(startCalendar.getTime()) + " - " + simpleDateFormat.format(endCalendar.getTime()));
            bottomSheetBinding.startDate.setText(simpleDateFormat.format(startCalendar.getTime()));
            bottomSheetBinding.endDate.setText(simpleDateFormat.format(endCalendar.getTime()));

            bottomSheetBinding.categorySelection.setOnClickListener(view1 -> {
                viewChangeForFirstToCategoriesSelection();
            });

            bottomSheetBinding.dateSelection.setOnClickListener(view1 -> {
                viewChangeForFirstToDatesSelection();
            });

            // In the categories view the button reads "Clear": it empties the selection and
            // redraws every checkbox unchecked. On the first view it reads "Clear All": it
            // reselects every category and restores the default 30-day range. The date view hides
            // the button, so only these two cases occur.
            bottomSheetBinding.clearButton.setOnClickListener(view1 -> {
                if (bottomSheetBinding.categoriesSelectionLayout.getVisibility() == View.VISIBLE) {
                    selectedCategoriesArray = new ArrayList<>();
                    populateCategoriesCheckBoxes();
                } else {
                    try {
                        for (int i = 0; i < categories.length(); i++) {
                            if (!selectedCategoriesArray.contains(categories.getString(i))) {
                                selectedCategoriesArray.add(categories.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        Log.i(tag, "EXCEPTION HERE " + e);
                    }
                    bottomSheetBinding.selectedCategories.setText(getSelectedCategoriesText());
                    // Rebuilds both calendars, both formatters and both request strings, so the
                    // dismiss check sees the reset as a change if the range had been edited.
                    intializeTime();
                    bottomSheetBinding.selectedDate.setText(simpleDateFormat.format(startCalendar.getTime()) + " - " + simpleDateFormat.format(endCalendar.getTime()));
                    bottomSheetBinding.startDate.setText(simpleDateFormat.format(startCalendar.getTime()));
                    bottomSheetBinding.endDate.setText(simpleDateFormat.format(endCalendar.getTime()));
                }

            });

            // The back arrow is visible only on the two sub-views, and it returns to the first
            // view.
            bottomSheetBinding.back.setOnClickListener(view1 -> {
                if (bottomSheetBinding.categoriesSelectionLayout.getVisibility() == View.VISIBLE) {
                    viewChangeForCategoriesToFirstView();
                } else if (bottomSheetBinding.dateSelectionLayout.getVisibility() == View.VISIBLE) {
                    viewChangeForDatesToFirstView();
                }
            });

            bottomSheetBinding.startDate.setOnClickListener(view1 -> {
                type = "start";
                showDateTimeDialog();
            });
            bottomSheetBinding.endDate.setOnClickListener(view1 -> {
                type = "end";
                showDateTimeDialog();
            });

            // The dialog is shown first because setupBackPressListener attaches its key listener
            // only when the dialog is showing.
            bottomSheetDialog.show();
            setupBackPressListener();

            bottomSheetDialog.setOnDismissListener(dialog -> {
                Log.i("ActivityLog", "BOTTOM SHEET DISMISSED");

                Log.i("ACTIVITYLOG", "START DATE BEFORE " + startDateBefore + " START CALENDAR AFTER " + selectedStartDate);
                Log.i("ACTIVITYLOG", "END DATE BEFORE " + endDateBefore + " END CALENDAR AFTER " + selectedEndDate);
                Log.i("ACTIVITYLOG", "CATEGORIES BEFORE " + selectedCategoriesArrayBefore + " AFTER " + selectedCategoriesArray);

                // A refetch happens when either date string differs or the category sets differ.
                // Example: before [A,B] and after [B,A] gives sizes 2 and 2 with containsAll true,
                // so there is no request. Before [A,B] and after [A] differ in size, so the
                // shimmer shows and the logs are fetched again.
                if (!endDateBefore.equalsIgnoreCase(selectedEndDate) || !startDateBefore.equalsIgnoreCase(selectedStartDate) ||
                        (selectedCategoriesArrayBefore.size() != selectedCategoriesArray.size() || !selectedCategoriesArray.containsAll(selectedCategoriesArrayBefore))) {
                    showShimmer();
                    getLogsData();
                }
            });
        });
    }

    /**
     * Validates the filter locally before posting. An empty selection shows the error panel and
     * sends no request.
     */
    private void getLogsData() {

        if (selectedCategoriesArray.isEmpty()) {
            hideShimmer();
            showErrorLayout("error", "Please select categories!");
            return;
        }
        //INFO: Interval may span at most 3 months
        int monthDiff = ((endCalendar.get(Calendar.YEAR) * 12) + endCalendar.get(Calendar.MONTH)) - ((startCalendar.get(Calendar.YEAR) * 12) + startCalendar.get(Calendar.MONTH));
        Log.i("ACTIVITY_LOG", "DIFFERENCE IN MONTHS " + monthDiff);
        // monthDiff counts month boundaries only, and the day of the month plays no part. The last
        // day of January to the last of April gives 3 and passes. The first of January to the
        // first of May gives 4 and is rejected. November to the following February gives
        // (Y+1)*12+1 − (Y*12+10) = 3.
        if (monthDiff > 3) {
            hideShimmer();
            showErrorLayout("error", "Date interval should be of 3 months!");
            return;
        }

        StringRequest getRequest = new StringRequest
                (Request.Method.POST, activityLogAPI,
                        response -> {
                            try {
                                // The credentials check runs only when the body looks like a JSON
                                // object. An "error" of "Invalid Credentials" shows a toast,
                                // expires the token and stops. Any other body falls through to the
                                // full parse, where a body that is not JSON throws and lands in
                                // the catch below.
                                if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                                    JSONObject resObject = new JSONObject(response);
                                    if (!resObject.isNull("error") && resObject.getString("error").trim().equals("Invalid Credentials")) {
                                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                        new TokenExpiration(getContext()).expireToken(false);
                                        return;
                                    }
                                }
                                Log.i(tag, "GET LOGS RESPONSE " + response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.i(tag, jsonObject.toString());
                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                    // The expected shape is data: [{date, data: [record…]}…],
                                    // flattened to one header followed by its records. Example:
                                    // two days with 2 and 1 records give [H, R, R, H, R], size 5.
                                    // Any missing key throws, and the whole list is discarded
                                    // through the catch.
                                    JSONArray receivedData = jsonObject.getJSONArray("data");
                                    activityLogModel = new ArrayList<>();
                                    for (int i = 0; i < receivedData.length(); i++) {
                                        JSONObject dateObject = receivedData.getJSONObject(i);
                                        Header header = new Header();
                                        header.setDate(dateObject.getString("date"));
                                        activityLogModel.add(header);

                                        JSONArray  dataArray = receivedData.getJSONObject(i).getJSONArray("data");
                                        for (int j = 0; j < dataArray.length(); j++) {
                                            JSONObject recordObject = dataArray.getJSONObject(j);
                                            LogRecord logRecord = new LogRecord(
                                                    recordObject.getString("timeToDisplay"),
                                                    recordObject.getString("platform"),
                                                    recordObject.getString("deviceType"),
                                                    recordObject.getString("deviceName"),
                                                    recordObject.getString("description"),
                                                    recordObject.getString("location"),
                                                    recordObject.getString("logo")
                                            );
                                            activityLogModel.add(logRecord);
                                        }
                                    }
                                    Log.i(tag, "DATA SIZE" + activityLogModel.size());
                                    hideShimmer();
                                    binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
                                    initView();
                                } else {
                                    hideShimmer();
                                    // Server messages are mapped to panel text. Credentials
                                    // problems expire the token instead of showing a panel. The
                                    // server's three-month message must match exactly, apart from
                                    // case, including its full stop.
                                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                        new TokenExpiration(getContext()).expireToken(false);
                                    } else if (jsonObject.getString("message").equalsIgnoreCase("No data exists")) {
                                        showErrorLayout("noData", "No data exists!");
                                    } else if (jsonObject.getString("message").equalsIgnoreCase("Date interval should be of 3 months.")) {
                                        showErrorLayout("error", "Date interval should be of 3 months!");
                                    } else {
                                        showErrorLayout("error", "Error encountered while getting data!");
                                    }
                                }

                            } catch (Exception ex) {
                                // Any parse or key failure ends here, so a partly read response
                                // never reaches the list.
                                hideShimmer();
                                Log.i("get_numbers_list", ex.toString());
                                showErrorLayout("error", "Error encountered while getting data!");
                                FirebaseLogs.recordException(ex);
                            }
                        }, error -> {
                    // A network failure or a timeout that outlasts the retries shows the same
                    // generic error as a parse failure.
                    hideShimmer();
                    Log.i("Volley_Response", "get_categories:" + error);
                    showErrorLayout("error", "Error encountered while getting data!");

                    FirebaseLogs.recordException(error);
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley reads these when it builds the POST body, so they reflect the selection
                // and the date strings at that point. Only the key names are logged.
                Map<String, String> params = new HashMap<>();

                params.put("userId", PrefUtil.getUserID().trim());
                params.put("action", "getLogs");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // Categories are comma-joined and trimmed; the dates are in yyyy-MM-dd HH:mm:ss
                // form.
                params.put("category", getCommaSeparatedList().trim());
                params.put("startDate", selectedStartDate.trim());
                params.put("endDate", selectedEndDate.trim());
                Log.i("get_logs", "get_logs_params:" + params.keySet());
                return params;
            }
        };
        // 100000 ms is the initial timeout, 100 seconds; the retry count and the backoff
        // multiplier are Volley's defaults.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // When the fragment is detached nothing is sent. The queue is created once and shared by
        // both requests. The shared tag lets onDestroyView cancel both of them.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            getRequest.setTag("ActivityLogAPICall");
            requestQueue.add(getRequest);
        }
    }

    /**
     * First network step. On success it replaces categories, selects every one and chains into
     * getLogsData, so the logs are always requested after the categories are known.
     */
    private void getCategories() {
        StringRequest getRequest = new StringRequest
                (Request.Method.POST, activityLogAPI,
                        response -> {
                            try {
                                if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                                    JSONObject resObject = new JSONObject(response);
                                    if (!resObject.isNull("error") && resObject.getString("error").trim().equals("Invalid Credentials")) {
                                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                        new TokenExpiration(getContext()).expireToken(false);
                                        return;
                                    }
                                }
                                JSONObject jsonObject = new JSONObject(response);
                                Log.i("naya_tv_sub_object", jsonObject.toString());
                                // The selection is cleared before the status is checked, so a
                                // failed response leaves no category selected.
                                selectedCategoriesArray.clear();
                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                    categories = jsonObject.getJSONArray("data");
                                    Log.i("ActivityLog", "CATEGORIES " + categories);
                                    for (int i = 0; i < categories.length(); i++) {
                                        selectedCategoriesArray.add(categories.getString(i));
                                    }

                                    getLogsData();

                                } else {
                                    // A non-success status shows the server's own message as a
                                    // warning snackbar rather than the error panel.
                                    hideShimmer();
                                    if (getActivity() != null)
                                        ((MainActivity)getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "warning");
                                }

                            } catch (Exception ex) {
                                // A parse failure or a missing "data" array shows the categories
                                // error panel.
                                Log.i("get_numbers_list", ex.toString());
                                hideShimmer();
                                showErrorLayout("error", "Error occurred while getting categories");

                                FirebaseLogs.recordException(ex);
                            }
                        }, error -> {
                    Log.i("Volley_Response", "get_categories:" + error);
                    hideShimmer();
                    showErrorLayout("error", "Error occurred while getting categories");
                    FirebaseLogs.recordException(error);
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("userId", PrefUtil.getUserID().trim());
                params.put("action", "getCategories");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("get_categories", "get_categories_params:" + params.keySet());
                return params;
            }
        };
        getRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            getRequest.setTag("ActivityLogAPICall");
            requestQueue.add(getRequest);
        }
    }

    /**
     * Rebuilds every row from categories and selectedCategoriesArray each time it runs, so the
     * checkboxes always mirror the list. The first row is the "Select All" box.
     */
    public void populateCategoriesCheckBoxes() {
        if (bottomSheetBinding.categoriesSelectionLayout != null) {
            bottomSheetBinding.categoriesSelectionLayout.removeAllViews();
        }
        CheckBox allCheckBox = new CheckBox(getContext());
        allCheckBox.setText("Select All Categories");
        allCheckBox.setTextSize(17);
        allCheckBox.setPadding(20, 0, 0, 0);
        allCheckBox.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The checked state is set before any listener is attached, so this call and the one on
        // each row fire nothing.
        allCheckBox.setChecked(selectedCategoriesArray.size() == categories.length());

        LinearLayout.LayoutParams allCheckboxLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        allCheckboxLayoutParams.setMargins(0, 0, 0, 40);
        allCheckBox.setLayoutParams(allCheckboxLayoutParams);

        // Checking "Select All" adds the missing categories and redraws, so every row shows
        // checked. Unchecking it changes nothing, because a row calls setChecked(false) on it when
        // a single category is removed, and that must not clear the others.
        allCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i(tag, "SELECTED CHECKBOX" + allCheckBox.getText());
            if (isChecked) {
                for (int i = 0; i < categories.length(); i++) {
                    try {
                        if (!selectedCategoriesArray.contains(categories.getString(i))) {
                            selectedCategoriesArray.add(categories.getString(i));
                        }
                    } catch (Exception e) {
                        Log.i(tag, "EXCEPTION HERE " + e);
                    }

                }

                populateCategoriesCheckBoxes();
            }
            Log.i(tag, "SELECTED CATEGORIES ARRAY" + selectedCategoriesArray);
        });

        if (bottomSheetBinding.categoriesSelectionLayout != null)
            bottomSheetBinding.categoriesSelectionLayout.addView(allCheckBox);

        for (int i = 0; i < categories.length(); i++) {
            try {
                CheckBox checkBox = new CheckBox(getContext());
                // The label text is the category name, and it is the exact value the row's
                // listener adds to or removes from the selection.
                checkBox.setText(categories.getString(i));
                checkBox.setTextSize(17);
                checkBox.setPadding(20, 0, 0, 0);
                checkBox.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                if (selectedCategoriesArray.contains(categories.getString(i))) {
                    checkBox.setChecked(true);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0, 0, 0, 5);
                checkBox.setLayoutParams(layoutParams);

                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Log.i(tag, "SELECTED CHECKBOX" + checkBox.getText());
                    // When the last missing row is checked, the size equals the category count.
                    // "Select All" is then checked, which fires its listener and redraws the whole
                    // list.
                    if (isChecked) {
                        selectedCategoriesArray.add(checkBox.getText().toString());
                        if (selectedCategoriesArray.size() == categories.length())
                            allCheckBox.setChecked(true);
                    } else {
                        // Removing one row unchecks "Select All". Its listener does nothing on
                        // uncheck, so only this category leaves the selection.
                        selectedCategoriesArray.remove(checkBox.getText().toString());
                        allCheckBox.setChecked(false);
                    }
                    Log.i(tag, "SELECTED CATEGORIES ARRAY" + selectedCategoriesArray);
                });
                if (bottomSheetBinding.categoriesSelectionLayout != null)
                    bottomSheetBinding.categoriesSelectionLayout.addView(checkBox);
            } catch (Exception e) {
                Log.i(tag, "EXCEPTION HERE " + e);
            }
        }
    }

    /**
     * The date view hides the clear button, so clearing never runs from this view.
     */
    private void viewChangeForFirstToDatesSelection() {
        bottomSheetBinding.dateSelection.setVisibility(View.GONE);
        bottomSheetBinding.categorySelection.setVisibility(View.GONE);
        bottomSheetBinding.divider2.setVisibility(View.GONE);
        bottomSheetBinding.dateSelectionLayout.setVisibility(View.VISIBLE);
        bottomSheetBinding.clearButton.setVisibility(View.GONE);
        bottomSheetBinding.back.setVisibility(View.VISIBLE);
        bottomSheetBinding.filtersText.setText("Date");
        bottomSheetBinding.filtersText.setPadding(100, 0, 0, 0);
    }

    /**
     * The date summary needs no refresh here, because onTimeSet already writes it after each pick.
     */
    private void viewChangeForDatesToFirstView() {
        bottomSheetBinding.filtersText.setText("Filters");
        bottomSheetBinding.dateSelection.setVisibility(View.VISIBLE);
        bottomSheetBinding.categorySelection.setVisibility(View.VISIBLE);
        bottomSheetBinding.divider2.setVisibility(View.VISIBLE);
        bottomSheetBinding.dateSelectionLayout.setVisibility(View.GONE);
        bottomSheetBinding.clearButton.setVisibility(View.VISIBLE);
        bottomSheetBinding.back.setVisibility(View.GONE);
        bottomSheetBinding.filtersText.setPadding(0, 0, 0, 0);
    }

    /**
     * The clear button is relabelled "Clear", matching the branch that empties the selection.
     */
    private void viewChangeForFirstToCategoriesSelection() {
        bottomSheetBinding.filtersText.setText("Categories");
        bottomSheetBinding.categorySelection.setVisibility(View.GONE);
        bottomSheetBinding.dateSelection.setVisibility(View.GONE);
        bottomSheetBinding.divider2.setVisibility(View.GONE);
        bottomSheetBinding.categoriesSelectionLayout.setVisibility(View.VISIBLE);
        bottomSheetBinding.clearButton.setText("Clear");
        bottomSheetBinding.back.setVisibility(View.VISIBLE);
        bottomSheetBinding.filtersText.setPadding(100, 0, 0, 0);

        populateCategoriesCheckBoxes();
    }

    /**
     * Restores "Clear All" and refreshes the category summary, which checkbox changes do not
     * update while the categories view is open.
     */
    private void viewChangeForCategoriesToFirstView() {
        bottomSheetBinding.filtersText.setText("Filters");
        bottomSheetBinding.categorySelection.setVisibility(View.VISIBLE);
        bottomSheetBinding.dateSelection.setVisibility(View.VISIBLE);
        bottomSheetBinding.divider2.setVisibility(View.VISIBLE);
        bottomSheetBinding.categoriesSelectionLayout.setVisibility(View.GONE);
        bottomSheetBinding.clearButton.setText("Clear All");
        bottomSheetBinding.back.setVisibility(View.GONE);
        bottomSheetBinding.filtersText.setPadding(0, 0, 0, 0);
        bottomSheetBinding.selectedCategories.setText(getSelectedCategoriesText());
    }

    /**
     * The summary is decided by count alone. Example: with four categories, 0 selected shows
     * "None", 4 show "All", and 2 show their comma list.
     */
    private String getSelectedCategoriesText() {
        String finalText;
        if (selectedCategoriesArray.isEmpty()) {
            finalText = "None";
        } else if (selectedCategoriesArray.size() == categories.length()) {
            finalText = "All";
        } else {
            finalText = getCommaSeparatedList();
        }
        return finalText;
    }

    /**
     * Joins the trimmed names with commas and no spaces. Example: [" A", "B "] gives "A,B"; an
     * empty list gives "".
     */
    private String getCommaSeparatedList() {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < selectedCategoriesArray.size(); i++) {
            if (i == 0) {
                stringBuilder = new StringBuilder(selectedCategoriesArray.get(i).trim());
            } else {
                stringBuilder.append(",").append(selectedCategoriesArray.get(i).trim());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The listener runs only for the sheet that is showing. Back on a sub-view returns to the
     * first view and consumes the key. On the first view it returns false, so the dialog's own
     * back handling dismisses the sheet and runs the dismiss listener.
     */
    private void setupBackPressListener() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i(tag, "BOTTOM SHEET DIALOG OPEN AND BACK PRESSED");
                    if (bottomSheetBinding.categoriesSelectionLayout.getVisibility() == View.VISIBLE) {
                        viewChangeForCategoriesToFirstView();
                    } else if (bottomSheetBinding.dateSelectionLayout.getVisibility() == View.VISIBLE) {
                        viewChangeForDatesToFirstView();
                    } else {
                        // Handle the back press or pass it to the system
                        return false;
                    }

                    return true; // Return true to indicate that the event has been consumed
                }
                return false;
            });
        }
    }

    /**
     * A two-step pick: date, then time. The date callback opens the time picker, and the time
     * result arrives in onTimeSet.
     */
    private void showDateTimeDialog() {
        calendar = Calendar.getInstance();

        // The date goes into the working calendar only. Start and end stay untouched until
        // onTimeSet, so cancelling the time picker leaves the range as it was.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year1, monthOfYear, dayOfMonth1) -> {
            // Set the selected date on the calendar
            calendar.set(Calendar.YEAR, year1);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth1);

            // Now show the time picker dialog
            Calendar calendarTimeMax = Calendar.getInstance();
            // The time picker opens at the current hour and minute in 12-hour mode.
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                    ActivityLog.this,
                    calendarTimeMax.get(Calendar.HOUR_OF_DAY),
                    calendarTimeMax.get(Calendar.MINUTE),
                    false
            );
            timePickerDialog.setThemeDark(false);
            // The time limits are times of day only. An end time cannot be later than the current
            // time when today is picked, or earlier than the start's time on the start's day. A
            // start time cannot be later than the end's time on the end's day.
            if (type.equalsIgnoreCase("end")) {
                if (isSameDay(calendar, calendarTimeMax))
                    timePickerDialog.setMaxTime(calendarTimeMax.get(Calendar.HOUR_OF_DAY), calendarTimeMax.get(Calendar.MINUTE), calendarTimeMax.get(Calendar.SECOND));
                if (isSameDay(calendar, startCalendar))
                    timePickerDialog.setMinTime(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), startCalendar.get(Calendar.SECOND));

            } else if (type.equalsIgnoreCase("start")) {
                if (isSameDay(calendar, endCalendar))
                    timePickerDialog.setMaxTime(endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), endCalendar.get(Calendar.SECOND));
            }
            timePickerDialog.setOnCancelListener(dialog -> Log.d("TimePicker", "Dialog was cancelled"));
            timePickerDialog.show(getParentFragmentManager(), "Timepickerdialog");
        };

        // The end date may range from the start's day to now plus one second. The start has no
        // lower limit, and its upper limit is the end's moment.
        if (type.equalsIgnoreCase("end")) {
            // Date Picker Dialog
            datePickerDialog = new DatePickerDialog(
                    getContext(),
                    dateSetListener,
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
            datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());

        } else if (type.equalsIgnoreCase("start")) {
            // Date Picker Dialog
            datePickerDialog = new DatePickerDialog(
                    getContext(),
                    dateSetListener,
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Compares the calendar day only, by year and day of year, ignoring the time of day.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Default range: the start is 30 days before now at 00:00:00 (milliseconds are not reset), and
     * the end is now. The formatters are created here too, so the filter sheet's texts depend on
     * this having run.
     */
    private void intializeTime() {
        endCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        //INFO: Minus 30 days
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
        simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Example: 14:05 shows as "02:05 PM" in the display format and "14:05:00" in the request
        // format.
        selectedStartDate = simpleDateFormat1.format(startCalendar.getTime());
        selectedEndDate = simpleDateFormat1.format(endCalendar.getTime());
    }

    /**
     * Completes the date picked earlier with the chosen time. A start has its seconds forced to 0,
     * while an end keeps them. The working calendar becomes the new bound, and its request string
     * is rewritten, so the dismiss check sees the change.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Handle the selected time here
        String selectedDateTime;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        if (type.equalsIgnoreCase("start")) {
            calendar.set(Calendar.SECOND, 0);
            selectedDateTime = simpleDateFormat.format(calendar.getTime());
            bottomSheetBinding.startDate.setText(selectedDateTime);
            selectedStartDate = simpleDateFormat1.format(calendar.getTime());
            startCalendar = calendar;
        } else {
            // Format the selected date and time
            selectedDateTime = simpleDateFormat.format(calendar.getTime());
            bottomSheetBinding.endDate.setText(selectedDateTime);
            selectedEndDate = simpleDateFormat1.format(calendar.getTime());
            endCalendar = calendar;
        }
        // Refreshes the combined range summary from both bounds.
        bottomSheetBinding.selectedDate.setText(simpleDateFormat.format(startCalendar.getTime()) + "-" + simpleDateFormat.format(endCalendar.getTime()));

    }

    /**
     * Each successful fetch installs a new one-column layout manager and a new adapter over the
     * new list.
     */
    private void initView() {
        binding.logsRecyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.logsRecyclerView.setLayoutManager(gridLayoutManager);

        ActivityLogAdapter adapter = new ActivityLogAdapter(activityLogModel);
        binding.logsRecyclerView.setAdapter(adapter);
    }


    /**
     * Hides the list and the message panel, so only the shimmer shows while a request is pending.
     */
    private void showShimmer() {
        if (binding.shimmerLayout != null) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
        }
        if (binding.logsRecyclerView != null) {
            binding.logsRecyclerView.setVisibility(View.GONE);
        }
        binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
    }

    /**
     * Hides only the shimmer. Each caller then shows either the list or the message panel.
     */
    private void hideShimmer() {
        if (binding.shimmerLayout != null) {
            binding.shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the arguments bundle when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    /**
     * Cancels both tagged requests. Volley does not deliver responses for cancelled requests, so
     * their callbacks do not touch the binding that is nulled right after.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll("ActivityLogAPICall");
            }
            binding = null;
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Records a screen view each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            FirebaseLogs.trackScreenView(getContext(), "ActivityLogFragment", "ActivityLogFragment");
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * "error" picks the error image, and any other value, such as "noData", picks the no-data
     * image. The parameter hides the field of the same name.
     */
    private void showErrorLayout(String type, String message){
        if(type.equalsIgnoreCase("error")){
            binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
        } else {
            binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder);
        }
        binding.noDataLayout.noDataText.setText(message);
        binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
    }
}
