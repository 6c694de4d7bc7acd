/*
 * Shows the call detail records for one of the user's POTS numbers over a chosen date range, as a
 * list and as a line chart of call amounts. When the view is created, it builds the numbers
 * endpoint URL, sets up the host activity header and posts a request for the user's numbers. A
 * successful reply fills the spinner, presets the range from the first of the current month to
 * today and requests records at once. getCallDetailRecord sends the range through a ReportsService
 * subclass whose success callback feeds parseResponse, which keeps rows whose origin equals
 * selectedPhoneNumber and rebuilds the list and chart.
 */
package com.raltetro.fragments.More.ReportsInfo;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.MobileOffer.MobileOfferCdrAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentCallDetailRecordBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.MobileOfferCDR;
import com.raltetro.utils.PrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment must be hosted by MainActivity, because the header setup and the date warnings cast
 * getActivity() to that type.
 */
public class CallDetailRecordFragment extends Fragment {

    /**
     * onDestroyView sets this to null, and the date listeners check for null before they write
     * labels.
     */
    private FragmentCallDetailRecordBinding binding;
    /**
     * getNumberPots fills this from the PHONENO fields. It stays null until that request succeeds
     * with at least one entry, and the generate button sends no request while it is null.
     */
    private String[] numbers_array;
    /**
     * Holds the start date chosen in its dialog and seeds that dialog's initial day, so reopening
     * the picker shows the last choice.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the end date in the same way as myCalendar holds the start date, for the second
     * picker.
     */
    final Calendar myCalendar2 = Calendar.getInstance();
    /**
     * parseResponse sizes this to the number of matching rows, and the error callback sizes it to
     * zero; initData then copies it into paymentData.
     */
    public MobileOfferCDR[] payment_array;
    private RequestQueue requestQueue;
    /**
     * Y values for the chart, one per matched record in response order, parsed from the amount
     * field.
     */
    float yAxisValuesUploads[];
    ReportsService apiService;
    /**
     * Labels 0 to 20 in steps of 5, which initChart places on an axis value list at positions 0 to
     * 4.
     */
    int yAxisData[] = new int[]{0, 5, 10, 15, 20};
    /**
     * selectedPhoneNumber starts empty and is set by the spinner; parseResponse compares it with
     * each row's dFrom. potsNumbersAPI is built in getAPIs.
     */
    private String selectedPhoneNumber = "", potsNumbersAPI;
    /**
     * This is the backing list passed to each new MobileOfferCdrAdapter; initData clears it and
     * refills it from payment_array.
     */
    private List<MobileOfferCDR> paymentData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCallDetailRecordBinding.inflate(inflater, container, false);
        // Any exception while the view is being wired is recorded, and the root view is still
        // returned.
        try {
            // getAPIs must run before getNumberPots, which posts to potsNumbersAPI.
            // initializations starts the selection shimmer that getNumberPots later hides.
            getAPIs();
            initializations();
            getNumberPots();

            // Copies the chosen day into myCalendar, so the dialog reopens on it, then writes the
            // label in dd-MM-yyyy form.
            DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (binding != null) {
                    updateLabel(binding.inputStartDate, myCalendar);
                } else {
                    Log.i("CallDetailRecord", "binding or inputStartDate is null");
                }
            };

            // The dialog opens on ACTION_UP, and returning true consumes that touch, so the field
            // is filled through the picker rather than by typing.
            binding.inputStartDate.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    return true;
                }
                return false;
            });

            DatePickerDialog.OnDateSetListener date2 = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (binding != null) {
                    updateLabel(binding.inputEndDate, myCalendar2);
                } else {
                    Log.w("CallDetailRecord", "binding or inputEndDate is null");
                }
            };

            binding.inputEndDate.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getContext(), date2, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                            myCalendar2.get(Calendar.DAY_OF_MONTH)).show();
                    return true;
                }
                return false;
            });

            binding.btnGenerateHistory.setOnClickListener(v -> {
                // The dates are read back from the fields, so whatever updateLabel or
                // getNumberPots wrote there is what gets validated and sent.
                String dateStartInput = binding.inputStartDate.getText().toString().trim();
                String dateEndInput = binding.inputEndDate.getText().toString().trim();

                FirebaseLogs.trackEvent(getContext(), "generate_cdr");

                try {
                    // Both fields must parse as dd-MM-yyyy. A field that can't be parsed goes to
                    // the ParseException catch, and no request is sent.
                    Date date_end = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(dateEndInput);
                    Date date_start = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(dateStartInput);

                    // The calendar named start is set from the end date and the one named end from
                    // the start date, so the difference below is the end date's months minus the
                    // start date's months.
                    Calendar start = new GregorianCalendar();
                    start.setTime(date_end);
                    start.get(Calendar.MONTH);

                    Calendar end = new GregorianCalendar();
                    end.setTime(date_start);
                    end.get(Calendar.MONTH);

                    int startYear = start.get(Calendar.YEAR);
                    int endYear = end.get(Calendar.YEAR);

                    int startMonth = start.get(Calendar.MONTH);
                    int endMonth = end.get(Calendar.MONTH);

                    // Only month boundaries are counted and days are ignored. In the same year,
                    // month indexes 1 and 7 give 6 and pass, while indexes 0 and 7 give 7 and are
                    // rejected.
                    int diff_of_months = startMonth + startYear * 12 - (endMonth + endYear * 12);

                    Log.i("diff_of_months", "diff_of_months:" + diff_of_months);

                    // A reversed range is reported before the length check runs, and a request
                    // goes out only once the number list has loaded.
                    if (date_start.getTime() > date_end.getTime()) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity())
                                    .showSnackBar(getContext(), "Start date should be smaller than end date.", "warning");
                        }
                    } else if (diff_of_months > 6) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity())
                                    .showSnackBar(getContext(), "Interval should be of 6 months only.", "warning");
                        }
                    } else if (numbers_array != null) {
                        // The field text goes to the request unchanged, in the same dd-MM-yyyy
                        // form that was just validated.
                        getCallDetailRecord(dateStartInput, dateEndInput);
                    }
                } catch (ParseException e) {
                    Log.i("Callt", "EXCEPTION IS" + e.getMessage());
                    FirebaseLogs.recordException(e);
                }
            });
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * Ends the loading state, re-enables the button that getCallDetailRecord disabled, and
     * attaches a fresh single-column adapter over paymentData.
     */
    private void initView() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.btnGenerateHistory.setEnabled(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        Log.i("h", "DATA OF CDR " + paymentData);
        MobileOfferCdrAdapter contactListAdapter = new MobileOfferCdrAdapter(paymentData);
        binding.recyclerView2.setAdapter(contactListAdapter);
    }

    /**
     * Requires payment_array to be non-null; both the success path and the error path assign it
     * before calling this. The method ends by calling initView.
     */
    private void initData() {
        paymentData.clear();
        Log.i("h", "CDR DATA IN INIT DATA" + payment_array.length);
        Collections.addAll(paymentData, payment_array);
        Log.i("h", "CDR DATA IN INIT DATA " + paymentData.size());
        initView();
    }

    /**
     * Draws one line whose points are (index, amount) taken from yAxisValuesUploads, so that array
     * must be set first. The visible window spans at most 30 points, while the maximum viewport
     * spans all lengthDays. For 45 records, the view shows 0 to 30 out of 0 to 45 and scrolls
     * horizontally.
     */
    private void initChart(int lengthDays) {
        binding.chart.setInteractive(true);
        binding.chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        int days = 0;
        if (lengthDays > 30) {
            days = 30;
        } else {
            days = lengthDays;
        }
        Viewport zoomViewport = initViewPort(0, days);

        binding.chart.setCurrentViewportWithAnimation(zoomViewport);
        binding.chart.setInteractive(true);
        binding.chart.setScrollEnabled(true);
        binding.chart.setValueTouchEnabled(true);
        binding.chart.setFocusableInTouchMode(true);
        // With automatic viewport calculation turned off, the chart keeps the fixed vertical range
        // of 0 to 500 from initViewPort instead of fitting the range to the amounts.
        binding.chart.setViewportCalculationEnabled(false);
        binding.chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        binding.chart.startDataAnimation();

        List<PointValue> xValuesLTE = new ArrayList<>();
        List<AxisValue> xAxisY = new ArrayList<>();
        final ArrayList<AxisValue> xAxisValues = new ArrayList<>();
        ArrayList<PointValue> yAxisValues = new ArrayList<>();
        ArrayList<PointValue> yAxisValuesDownload = new ArrayList<>();

        Line linePPPOE = new Line(xValuesLTE).setColor(ContextCompat.getColor(getContext(), R.color.maroon));

        for (int k = 0; k < yAxisData.length; k++) {
            xAxisY.add(k, new AxisValue(k).setLabel(String.valueOf(yAxisData[k])));
        }
        // A point's x value is the record's position among the matched rows, not its date or time.
        for (int m = 0; m < yAxisValuesUploads.length; m++) {
            xValuesLTE.add(new PointValue(m, yAxisValuesUploads[m]));
        }
        linePPPOE.setHasPoints(false);
        List<Line> lines = new ArrayList<>();

        lines.add(linePPPOE);

        LineChartData data = new LineChartData();
        data.setLines(lines);
        Axis axisX = new Axis();
        axisX.setValues(xAxisValues);
        axisX.setTextSize(14);
        axisX.setTextColor(Color.parseColor("#B0ACAB"));
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setTextColor(Color.parseColor("#B0ACAB"));
        axisY.setTextSize(14);
        data.setAxisYLeft(axisY);
        binding.chart.setLineChartData(data);

        Viewport v = new Viewport(binding.chart.getMaximumViewport());
        v.top = 110;
        // The maximum viewport covers every record horizontally; the current viewport is then
        // reset to the capped window, so the view starts at the first record.
        binding.chart.setMaximumViewport(initViewPort(0, lengthDays));
        binding.chart.setCurrentViewport(zoomViewport);
        binding.chart.setCurrentViewportWithAnimation(zoomViewport);

        String[] chartTitles = new String[]{
                "Uploads",
                "Downloads",
                "Total",
        };
    }

    /**
     * Makes two passes over the array. The first counts rows whose dFrom equals
     * selectedPhoneNumber, so both arrays can be sized exactly; the second fills them in response
     * order, with j as the write index. A missing JSON field, or an amount that Float.parseFloat
     * rejects, jumps to the catch, which shows the error placeholder instead of results.
     */
    private void parseResponse(JSONArray response) {
        try {
            int count = 0;
            Log.i("CDR", "LENGTH IS " + response.length() + response);
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                Log.i("CDR", "EMAIL IS " + jsonObject.getString("dFrom"));
                String origin_phone_number = jsonObject.getString("dFrom");
                // The match is an exact, case-sensitive string comparison, so a number written
                // differently in the response than in the spinner gives zero matches.
                if (origin_phone_number.equals(selectedPhoneNumber)) {
                    Log.i("CDR", "IN EMAIL MATCHED");
                    count++;
                }
            }
            payment_array = new MobileOfferCDR[count];
            yAxisValuesUploads = new float[count];
            int j = 0;
            for (int i = 0; i < response.length(); i++) {

                JSONObject jsonObject = response.getJSONObject(i);
                String originPhoneNumber = jsonObject.getString("dFrom");
                String destNumber = jsonObject.getString("dTo");
                String date = jsonObject.getString("date");
                String time = jsonObject.getString("time");
                Log.i("h", "IN HERE IN MATCHED BEFORE 1" + jsonObject.getString("ammount"));
                String amount = jsonObject.getString("ammount");
                // An amount that reads as the text null becomes 0, so the row still yields a chart
                // point.
                if (amount.equalsIgnoreCase("null")) {
                    amount = "0";
                }
                String duration = jsonObject.getString("duration");


                Log.i("h", "IN HERE IN MATCHED BEFORE " + originPhoneNumber + " SELECTED " + selectedPhoneNumber);
                // Uses the same condition as the counting pass, so j never goes past count.
                if (originPhoneNumber.equals(selectedPhoneNumber)) {
                    Log.i("h", "IN HERE IN MATCHED AFTER");
                    payment_array[j] = new MobileOfferCDR(originPhoneNumber, destNumber, date, time, amount, duration);
                    yAxisValuesUploads[j] = Float.parseFloat(amount);
                    j++;
                }
            }
            // With zero matches, the list and chart are built empty and the scroll view stays
            // visible, unlike on the error paths.
            initData();
            initView();
            // The chart gets the matched count. Its visible width is capped at 30 inside initChart.
            initChart(count);
        } catch (Exception e) {
            Log.i("CallDetailRecord", "EXCEPTION IS" + e.getMessage());
            FirebaseLogs.recordException(e);
            binding.shimmerLayout.stopShimmer();
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.btnGenerateHistory.setEnabled(true);
            binding.scrollView.setVisibility(View.GONE);
            binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
            binding.noDataLayout.noDataText.setText("Error loading data");
            binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
        }
    }

    /**
     * Puts the screen into its loading state and disables the button, so no second request can be
     * started from it until a callback re-enables it.
     */
    public void getCallDetailRecord(String dateStartInput, String dateEndInput) {
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        binding.btnGenerateHistory.setEnabled(false);

        // Requires numbers_array to have at least one entry. If the spinner has not set a number
        // yet, the first number becomes the filter.
        if (selectedPhoneNumber.isEmpty()) {
            selectedPhoneNumber = numbers_array[0];
        }
        // Each call creates a new ReportsService in apiService, and onDestroyView cancels only the
        // one held last.
        apiService = new ReportsService(getContext(), "CallDetailHistoryAPICall") {

            @Override
            public void onSuccessProceed(String response) {
                super.onSuccessProceed(response);
                // The super call runs first; the parsed array is then read back from the same
                // service instance.
                parseResponse(apiService.getDataArray());
            }

            @Override
            public void onErrorProceed(String error, String response) {
                try {
                    super.onErrorProceed(error, response);
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.btnGenerateHistory.setEnabled(true);
                    // Empty arrays keep initData and initChart valid and clear any earlier list
                    // and chart before the placeholder covers them.
                    payment_array = new MobileOfferCDR[0];
                    yAxisValuesUploads = new float[0];
                    initData();
                    initView();
                    initChart(0);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                    binding.noDataLayout.noDataText.setText(error);
                    // The message text picks the image: exactly No data found, ignoring case, gets
                    // the no-data image, and any other message gets the error image.
                    if (error.equalsIgnoreCase("No data found")) {
                        binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                    } else {
                        binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                    }
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }
        };

        // Data to be sent as parameters
        Map<String, String> params = new HashMap<String, String>();
        // The credentials come from PrefUtil and are trimmed; the dates are sent as given, in
        // dd-MM-yyyy form.
        params.put("userid", PrefUtil.getUserID().trim());
        params.put("fromdate", dateStartInput);
        params.put("todate", dateEndInput);
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        Log.i("CALL", "PARAMS OF CALL DETAIL RECORD API IS fromdate=" + dateStartInput + " todate=" + dateEndInput);

        // The request is sent only after both callbacks are defined on apiService, so its reply
        // reaches either parseResponse or the error branch.
        apiService.getReportsData("CallDetailHistory", params);

    }


    /**
     * Uses the same dd-MM-yyyy pattern and Locale.US as the button's parser, so any label written
     * here parses back.
     */
    private void updateLabel(EditText editText, Calendar calendar) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editText.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Builds a viewport with a fixed vertical range of 0 to 500 and the given horizontal span.
     * initChart uses it for both the capped visible window and the full maximum.
     */
    private Viewport initViewPort(float left, float right) {
        Viewport port = new Viewport();
        port.top = 500;
        port.bottom = 0;
        port.left = left;
        port.right = right;
        return port;
    }


    /**
     * @param list                 chart line configs
     * @param textSize             title text size
     * @param hexLinearLayoutColor background color as a hex string
     * @param alphaValue           background alpha value
     */
    public void addTitles(LineChartView v1, List<Line> list, String[] strings, int textSize, String hexLinearLayoutColor, int alphaValue) {

        Log.i("chart_titles", "within_add_chart_titles");

        // Needs exactly one title per line; if the counts differ, it logs and adds nothing.
        // Otherwise a vertical box with a rounded, tinted background holds one TextView per title
        // in its line's color, is added to the chart's parent and is raised above it.
        if (list.size() != strings.length) {
            Log.i("chart_titles", "titles_donot_match");
            return;
        }
        LinearLayout v = new LinearLayout(getActivity());
        v.setOrientation(LinearLayout.VERTICAL);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8);
        // Color.parseColor throws IllegalArgumentException for a string it can't read, and this
        // method does not catch it.
        shape.setColor(Color.parseColor(hexLinearLayoutColor));
        shape.setAlpha(alphaValue);
        v.setBackground(shape);
        TextView[] v2 = new TextView[strings.length];
        for (int j = 0; j < strings.length; j++) {
            v2[j] = new TextView(getActivity());
            v2[j].setTextColor(list.get(j).getColor());
            v2[j].setText(strings[j]);
            v2[j].setTextSize(textSize);
            v.addView(v2[j]);
        }
        ((ViewGroup) binding.chart.getParent()).addView(v);
        v.bringToFront();
        Log.i("chart_titles", "titles_added");
    }

    /**
     * Posts the user's credentials with servicetype POTS and expects JSON with responsetype, data
     * and message fields. Only a success with a non-empty data array fills numbers_array and
     * triggers the first records request. An empty array, a failure message or a parse error shows
     * the no-data layout instead.
     */
    public void getNumberPots() {

        StringRequest getNumberTicketStatus = new StringRequest(Request.Method.POST, potsNumbersAPI,
                response -> {
                    try {
                        Log.i("get_pots", "get_pots_response: " + response);
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONArray dataArray = obj.getJSONArray("data");
                            if (dataArray.length() > 0) {
                                numbers_array = new String[dataArray.length()];
                                for (int k1 = 0; k1 < dataArray.length(); k1++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(k1);
                                    String pots_number = jsonObject.getString("PHONENO");
                                    numbers_array[k1] = pots_number;
                                }
                                initSpinner(numbers_array);
                                // The default range runs from the first day of the current month
                                // to today. Both dates fall in the same month, so the range is
                                // always within the six-month limit the button enforces.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                                String currentDate = dateFormat.format(new Date());
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.DATE, 1);
                                String firstDayDate = dateFormat.format(c.getTime());
                                binding.inputStartDate.setText(firstDayDate);
                                binding.inputEndDate.setText(currentDate);
                                binding.selectionShimmer.hideShimmer();
                                // Called directly with the preset dates, so the button's
                                // validation is not applied here.
                                getCallDetailRecord(firstDayDate, currentDate);
                            } else {
                                binding.selectionShimmer.hideShimmer();
                                binding.scrollView.setVisibility(View.GONE);
                                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                                binding.noDataLayout.noDataText.setText(obj.getString("message"));
                                binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                            }
                        } else {
                            String message = obj.getString("message");
                            // Only this message, ignoring case, is treated as an expired session:
                            // TokenExpiration takes over, and the selection shimmer is not hidden
                            // on this path.
                            if (message.equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                tokenExpiration.expireToken(false);
                            } else {
                                binding.selectionShimmer.hideShimmer();
                                binding.scrollView.setVisibility(View.GONE);
                                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                                binding.noDataLayout.noDataText.setText(obj.getString("message"));
                                binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                            }
                        }
                    } catch (Exception e) {
                        Log.i("history_error", e.toString());
                        try {
                            binding.selectionShimmer.hideShimmer();
                            binding.scrollView.setVisibility(View.GONE);
                            binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                            binding.noDataLayout.noDataText.setText("Error Loading Subscribed Numbers");
                            binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                        } catch (Exception c1) {
                            FirebaseLogs.recordException(c1);
                        }
                    }
                }, error -> {
            // Network and HTTP failures show the same text as a parse error and are also recorded.
            try {
                Log.i("Volley Response", "error" + String.valueOf(error));
                binding.selectionShimmer.hideShimmer();
                binding.scrollView.setVisibility(View.GONE);
                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                binding.noDataLayout.noDataText.setText("Error Loading Subscribed Numbers");
                binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                FirebaseLogs.recordException(error);
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", "POTS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        // The timeout is in milliseconds, 100 seconds per attempt, with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = 100000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getNumberTicketStatus.setRetryPolicy(policy);
        // Without a context the request is never queued. The tag lets onDestroyView cancel this
        // request.
        if (getContext() != null) {
            requestQueue = Volley.newRequestQueue(getContext());
            getNumberTicketStatus.setTag("CallDetailRecordFragment");
            requestQueue.add(getNumberTicketStatus);
        }
    }

    /**
     * Binds the numbers to the spinner. Each selection stores the chosen number, which only
     * affects the next parseResponse; it neither fetches data nor changes results already shown.
     */
    public void initSpinner(String[] numbers_array) {
        Log.i("init_spinner", "within_init_spinner");
        if (getActivity() != null) {

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_item, numbers_array);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
            binding.mobileNumbersSpinner.setAdapter(adapter1);
            binding.mobileNumbersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
                    Log.v("item", (String) parent.getItemAtPosition(arg2));
                    // Indexes the same array that backs the adapter, so spinner positions and
                    // array entries line up.
                    selectedPhoneNumber = numbers_array[arg2];
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            Log.i("init_spinner", "getActivity() returned null, cannot initialize spinner");
        }
    }


    @Override
    public void onResume() {
        try {
            // Logs a screen view each time the fragment resumes; any exception is recorded rather
            // than thrown.
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "CallDetailRecordFragment", "CallDetailRecordFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void getAPIs() {
        // Joins the base path and the endpoint from string resources; getString needs the fragment
        // to be attached, as it is during onCreateView.
        potsNumbersAPI = getString(R.string.api_path_es) + getString(R.string.pots_numbers_api);
    }

    private void initializations() {
        // The header, background and host shimmer change only when an activity is attached. The
        // selection shimmer starts either way and runs until getNumberPots reaches a result.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Call Detail Record", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
        binding.selectionShimmer.startShimmer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the argument bundle if the fragment was given one.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancels the last ReportsService call and every Volley request tagged for this
            // fragment before the binding is dropped. Volley does not deliver responses for
            // cancelled requests, so its callbacks can't reach the released view.
            if (apiService != null) {
                apiService.cancelAPICalls();
            }
            if (requestQueue != null) {
                requestQueue.cancelAll("CallDetailRecordFragment");
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }
}
