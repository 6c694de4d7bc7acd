/*
 * Shows a user's internet usage (uploads, downloads and total per category) for a chosen date
 * range, as a list and as a three-line chart. When the view is created it fills the date fields
 * with the first of the current month and today, requests that range at once, and wires up date
 * pickers and a button that checks a new range before requesting again. The ReportsService success
 * callback passes the JSON to parseData. parseData fills the payment_array and yAxisValues*
 * fields, which initData, initView and initChart then read, so those three must run only after it.
 * A shimmer placeholder and a disabled button mark a request in flight, and both callbacks restore
 * them.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.InternetUsageHistoryAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentInternetUsageHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.InternetUsageHistory;
import com.raltetro.utils.PrefUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

public class InternetUsageHistoryFragment extends Fragment {

    /**
     * Rows for the list, rebuilt by parseData on each successful response and copied into
     * paymentData by initData.
     */
    public InternetUsageHistory[] payment_array;
    /**
     * Per-category uploads, downloads and totals, with the same length and order as payment_array.
     * initChart turns each index into an x position.
     */
    float[] yAxisValuesDownloads, yAxisValuesTotal, yAxisValuesUploads;
    int[] yAxisData = {0, 5, 10, 15, 20};
    private FragmentInternetUsageHistoryBinding binding;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    /**
     * Backing list handed to the adapter. It is cleared and refilled, never replaced, by initData.
     */
    private List<InternetUsageHistory> paymentData = new ArrayList<>();
    private ReportsService apiService;

    /**
     * Calendar behind the start-date picker. It starts at the current moment, not at the
     * first-of-month text shown in the field, and only changes when the user picks a date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Calendar behind the end-date picker, kept apart from myCalendar so that picking one date
     * does not move the other.
     */
    final Calendar myCalendar2 = Calendar.getInstance();
    public int number_of_cards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInternetUsageHistoryBinding.inflate(inflater, container, false);

        try {
            initializations();

            // The pattern dd-MM-yyyy must match the one used by the button's parser and by
            // updateLabel, or reading the field text back will throw ParseException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String formattedStartDate = "";
            String formattedEndDate = "";

            Date date = new Date();
            formattedEndDate = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            // Only the day is reset, so the start date keeps today's month, year and time of day.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date startDate = calendar.getTime();
            formattedStartDate = simpleDateFormat.format(startDate);
            binding.inputStartDate.setText(formattedStartDate);
            binding.inputEndDate.setText(formattedEndDate);
            Log.i("INTERNET_USAGE", "FROM AND TO DATES ARE " + formattedStartDate + formattedEndDate);

            // Loads the default range straight away, before any listener is attached, so the
            // screen shows data without a button press.
            getInternetUsageHistory(formattedStartDate, formattedEndDate);


            DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel(binding.inputStartDate, myCalendar);
                }

            };

            // The picker opens only when the finger lifts, and that event is consumed. Other touch
            // actions return false and go on to the EditText.
            binding.inputStartDate.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getContext(), date1, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    return true;
                }
                return false;
            });


            DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar2.set(Calendar.YEAR, year);
                    myCalendar2.set(Calendar.MONTH, monthOfYear);
                    myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel(binding.inputEndDate, myCalendar2);
                }

            };


            binding.inputEndDate.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getContext(), date2, myCalendar2
                            .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                            myCalendar2.get(Calendar.DAY_OF_MONTH)).show();
                    return true;
                }
                return false;
            });

            // Reads both fields back as text, so dates typed by hand and dates chosen in a picker
            // follow the same path.
            binding.btnGenerateHistory.setOnClickListener(v -> {
                String from_date = binding.inputStartDate.getText().toString().trim();
                String to_date = binding.inputEndDate.getText().toString().trim();
                FirebaseLogs.trackEvent(getContext(), "generate_internet_usage_history");


                try {
                    // SimpleDateFormat is lenient by default, so an out-of-range day or month
                    // rolls over into a later date instead of failing. Text that does not fit the
                    // pattern throws ParseException, which is logged below, and no request is
                    // made.
                    Date endDate1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(to_date.trim());
                    Date startDate1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(from_date.trim());
                    Log.i("DateCheck", "Start Date: '" + from_date + "'");
                    Log.i("DateCheck", "End Date: '" + to_date + "'");
                    // The calendar named start holds the end date and the one named end holds the
                    // start date, so difference below is the end month minus the start month.
                    Calendar start = new GregorianCalendar();
                    start.setTime(endDate1);
                    int monthendDate = start.get(Calendar.MONTH);

                    Calendar end = new GregorianCalendar();
                    end.setTime(startDate1);
                    int monthStartDate = end.get(Calendar.MONTH);

                    // Counts calendar months, ignoring days. A start in month 2 and an end in
                    // month 8 of the same year gives 6 and is accepted. Month 1 to month 8 gives 7
                    // and is rejected. Across a year boundary, month 11 to month 2 of the next
                    // year gives (y+1)*12+1 - (y*12+10) = 3.
                    int difference = (start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)) - (end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH));

                    Log.i("diff_of_months", "diff_of_months:" + difference);


                    // Compares exact milliseconds, so equal dates pass. Both dates parse to
                    // midnight, so a one-day range is allowed.
                    if (startDate1.getTime() > endDate1.getTime()) {
                        if ((MainActivity) getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Start date should be smaller than end date.", "warning");
                        }


                    } else if ((difference > 6)) {
                        if ((MainActivity) getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Interval should be of 6 months only.", "warning");
                        }
                    } else {
                        getInternetUsageHistory(from_date, to_date);
                    }

                } catch (ParseException e) {
                    Log.i("InternetUsageHistoryFragment", "EXCEPTION IS" + e.getMessage());
                    FirebaseLogs.recordException(e);
                }
            });
        } catch (Exception e){
            // Any failure while setting up is only recorded. The root view is still returned,
            // possibly without some listeners attached.
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }


    private void initView() {

        // Ends the loading state started in getInternetUsageHistory and lets the user request
        // again.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.btnGenerateHistory.setEnabled(true);

        // With fewer than 5 rows the list shrinks to its content. Otherwise it keeps the height
        // from the layout, which this method does not change.
        if (paymentData.size() < 5) {
            ViewGroup.LayoutParams params = binding.recyclerView2.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.recyclerView2.setLayoutParams(params);
        }


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(layoutManager);
        // A new adapter is built on each call over the shared paymentData list.
        InternetUsageHistoryAdapter adapter = new InternetUsageHistoryAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);

    }

    private void initData() {
        // Needs payment_array to be non-null, which parseData assures by assigning it before every
        // call, even on an empty result.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }

    private void initChart(int number) {
        // Builds the chart from yAxisValues*; number is their length and sets the x range.
        binding.chart.setInteractive(true);

        //Enable zooming in both directions
        binding.chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);


        // At most 30 points are shown at once. For example, number 45 gives a visible window of 0
        // to 30 inside a scrollable range of 0 to 45, while number 12 shows 0 to 12 with nothing
        // to scroll.
        float calculatedValue = number > 30 ? 30 : number;
        Viewport mediumViewport = initViewPort(0, calculatedValue);

        Viewport temp = initViewPort(0, calculatedValue);
        binding.chart.setCurrentViewportWithAnimation(mediumViewport);


        binding.chart.setInteractive(true);
        binding.chart.setScrollEnabled(true);
        binding.chart.setValueTouchEnabled(true);
        binding.chart.setFocusableInTouchMode(true);
        // With automatic calculation off, the chart keeps the viewports set here instead of
        // fitting them to the data. The y range therefore stays fixed at 0 to 50, whatever the
        // values are.
        binding.chart.setViewportCalculationEnabled(false);
        binding.chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);


        binding.chart.startDataAnimation();

        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> correctAxisValues = new ArrayList<>();
        ArrayList<AxisValue> axisValuesDays = new ArrayList<>();
        List<PointValue> pointValues2 = new ArrayList<>();
        List<PointValue> pointValues3 = new ArrayList<>();


        Line correctLine = new Line(pointValues).setColor(ContextCompat.getColor(getContext(), R.color.maroon));


        //Y Axis Values
        for (int i = 0; i < yAxisData.length; i++) {
            correctAxisValues.add(i, new AxisValue(i).setLabel(String.valueOf(yAxisData[i])));
        }

        //Line points for uploads, downloads and total
        for (int i = 0; i < yAxisValuesUploads.length; i++) {
            // The array index is the x coordinate, so point i on each of the three lines belongs
            // to the same category.
            pointValues.add(new PointValue(i, yAxisValuesUploads[i]));
        }
        for (int i = 0; i < yAxisValuesDownloads.length; i++) {
            pointValues2.add(new PointValue(i, yAxisValuesDownloads[i]));
        }
        for (int i = 0; i < yAxisValuesTotal.length; i++) {
            pointValues3.add(new PointValue(i, yAxisValuesTotal[i]));
        }


        Line correctLine2 = new Line(pointValues2).setColor(ContextCompat.getColor(getContext(), R.color.very_light_orange));
        Line correctLine3 = new Line(pointValues3).setColor(ContextCompat.getColor(getContext(), R.color.yellow));

        //Hide data points
        correctLine.setHasPoints(false);
        correctLine2.setHasPoints(false);
        correctLine3.setHasPoints(false);


        // Line order is uploads (maroon), downloads (very light orange), then total (yellow).
        List<Line> lines = new ArrayList<>();
        lines.add(correctLine);
        lines.add(correctLine2);
        lines.add(correctLine3);


        LineChartData data = new LineChartData();
        data.setLines(lines);

        // Axis labels use a fixed grey of 14 text size on both axes.
        Axis axisX = new Axis();
        axisX.setValues(axisValuesDays);
        axisX.setTextSize(14);
        axisX.setTextColor(Color.parseColor("#B0ACAB"));
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setTextColor(Color.parseColor("#B0ACAB"));
        axisY.setTextSize(14);
        data.setAxisYLeft(axisY);
        binding.chart.setLineChartData(data);
        Viewport v = new Viewport(binding.chart.getMaximumViewport());

        v.top = 50;
        // The maximum viewport spans all entries, so the capped current window can scroll across them.
        binding.chart.setMaximumViewport(initViewPort(0, number));

        // The visible window is set after the maximum viewport, so it lies inside the full 0 to
        // number range.
        binding.chart.setCurrentViewport(mediumViewport);
        binding.chart.setCurrentViewportWithAnimation(mediumViewport);
        String[] titles = {"Uploads", "Downloads", "Total"};


    }


    /**
     * Reads four parallel arrays from the response. Their lengths are taken from total. If
     * uploads, downloads or the categories array is shorter, getJSONArray access or getString
     * throws, and the outer catch records the error; nothing is redrawn.
     */
    private void parseData(JSONObject jsonObjectData) {
        try {
            JSONArray uploads_data_array = jsonObjectData.getJSONArray("uploads");
            JSONArray downloads_data_array = jsonObjectData.getJSONArray("downloads");
            JSONArray total_data_array = jsonObjectData.getJSONArray("total");
            // Category labels come from this key exactly as spelled here. The server's key must
            // match it.
            JSONArray category_array = jsonObjectData.getJSONArray("catagories");

            // An empty total array takes the else branch, which still resets the list and chart to
            // empty.
            if (total_data_array.length() > 0) {
                yAxisValuesUploads = new float[total_data_array.length()];
                yAxisValuesDownloads = new float[total_data_array.length()];
                yAxisValuesTotal = new float[total_data_array.length()];
                payment_array = new InternetUsageHistory[total_data_array.length()];
                for (int i = 0; i < total_data_array.length(); i++) {
                    String category = category_array.getString(i);
                    String downloads = getValueWithoutExponential(downloads_data_array, i);
                    String uploads = getValueWithoutExponential(uploads_data_array, i);
                    String total = getValueWithoutExponential(total_data_array, i);

                    // The strings come from getValueWithoutExponential, so they parse back to
                    // floats. A non-numeric fallback string throws NumberFormatException, and the
                    // outer catch stops the whole parse.
                    yAxisValuesUploads[i] = Float.parseFloat(uploads);
                    yAxisValuesDownloads[i] = Float.parseFloat(downloads);
                    yAxisValuesTotal[i] = Float.parseFloat(total);
                    Log.i("total", "total:" + total);

                    payment_array[i] = new InternetUsageHistory(category, downloads, uploads, total);

                }

                // Fields must be filled first: initData copies the rows, initView binds the list,
                // and initChart reads the float arrays.
                initData();
                initView();
                initChart(total_data_array.length());


            } else {
                // Zero-length arrays, not null, so initData and the chart loops run without data
                // and clear the earlier result.
                payment_array = new InternetUsageHistory[0];
                yAxisValuesUploads = new float[0];
                yAxisValuesDownloads = new float[0];
                yAxisValuesTotal = new float[0];


                initData();
                initView();
                initChart(0);
                initData();
                initView();


            }


        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


    }


    /* Requests the internet usage history between the given dates */
    public void getInternetUsageHistory(String fromDate, String toDate) {
        // Shows the loading placeholder and disables the button until one of the callbacks runs.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        binding.btnGenerateHistory.setEnabled(false);


        // Each call builds a new service and overwrites apiService. onDestroyView therefore
        // cancels only the most recent request.
        apiService = new ReportsService(getContext(), "InternetUsageHistoryFragmentAPICall") {
            @Override
            public void onSuccessProceed(String res) {
                super.onSuccessProceed(res);

                // hideShimmer makes the list and chart visible again, which undoes an earlier
                // error callback that hid them.
                InternetUsageHistoryFragment.this.hideShimmer();
                binding.noDataLayout.noDataContainer.setVisibility(View.GONE);

                // Reads the parsed JSON from the service that just reported success.
                JSONObject jsonObjectData = apiService.getJSONData();
                parseData(jsonObjectData);


            }

            @Override
            public void onErrorProceed(String errorCode, String errorMsg) {
                super.onErrorProceed(errorCode, errorMsg);
                binding.btnGenerateHistory.setEnabled(true);
                binding.shimmerLayout.setVisibility(View.GONE);

                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                // The error code is compared without regard to case, and is then also used as the
                // visible message text.
                if (errorCode.equalsIgnoreCase("No data found")) {
                    binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                } else {
                    binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                }
                binding.noDataLayout.noDataText.setText(errorCode);
                InternetUsageHistoryFragment.this.hideShimmer();

                // Hides the list and chart so that no stale data shows beside the error
                // placeholder.
                binding.recyclerView2.setVisibility(View.GONE);


                binding.chart.setVisibility(View.GONE);
                binding.chartLabels.setVisibility(View.GONE);


            }
        };

        // Request parameters: the user and session credentials come from PrefUtil and are trimmed.
        // The dates are sent in the dd-MM-yyyy text form shown in the fields.
        Map<String, String> allVals = new HashMap<>();
        allVals.put("username", PrefUtil.getUserID().trim());
        allVals.put("reportOption", "0");
        allVals.put("fromDate", fromDate);
        allVals.put("toDate", toDate);
        allVals.put("sessionid", PrefUtil.getSessionId().trim());
        allVals.put("token", PrefUtil.getToken().trim());
        allVals.put("platform", PrefUtil.getPlatform().trim());

        apiService.getReportsData("InternetUsage", allVals);
    }


    //Updating the date of picker
    private void updateLabel(EditText editText, Calendar myCalendar) {
        // Writes the picked date in the same dd-MM-yyyy form that the button's parser expects.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editText.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * initialize viewport of the chart.
     * X & Y axis will be decided based on what you want to show
     *
     * @param left  : minimum value that you want to show on X-axis
     * @param right : maximum value that you want to show on X-axis
     */
    private Viewport initViewPort(float left, float right) {
        // The y range is always fixed at 0 to 50; only the x range comes from the arguments.
        Viewport mediumViewport = new Viewport();
        mediumViewport.top = 50; //maximum value of y axis
        mediumViewport.bottom = 0; //minimum value of y axis
        mediumViewport.left = left;
        mediumViewport.right = right;
        return mediumViewport;
    }


    /**
     * Stacks one TextView per line, coloured like its line, on a rounded, semi-transparent panel,
     * and adds that panel to the chart's parent.
     */
    public void addTitles(LineChartView lineChartView, List<Line> lines, String[] titles, int textSize, String color, int alpha) {
        Log.i("chart_titles", "within_add_chart_titles");
        // Titles are matched to lines by index, so the counts must match; if they do not, nothing
        // is added.
        if (lines.size() != titles.length) {
            Log.i("chart_titles", "titles_donot_match");
            return;
        }

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8);
        drawable.setColor(Color.parseColor(color));
        drawable.setAlpha(alpha);
        linearLayout.setBackground(drawable);

        TextView[] views = new TextView[titles.length];


        for (int i = 0; i < titles.length; i++) {
            views[i] = new TextView(getActivity());
            views[i].setTextColor(lines.get(i).getColor());
            views[i].setText(titles[i]);
            views[i].setTextSize(textSize);
            linearLayout.addView(views[i]);
        }

        // The chart's parent must be a ViewGroup. Adding to it places the panel after the chart,
        // and bringToFront keeps it drawn on top.
        ViewGroup rlMainView = (ViewGroup) lineChartView.getParent();
        rlMainView.addView(linearLayout);
        linearLayout.bringToFront();

        Log.i("chart_titles", "titles_added");
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "InternetUsageHistoryFragment", "InternetUsageHistoryFragment");
    }


    private void initializations() {
        // Header, background and stored references are set only when the host activity is
        // attached.
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Internet History", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the arguments Bundle in place when the fragment is destroyed.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }


    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Outstanding requests are cancelled before binding is set to null, because both
            // callbacks dereference binding.
            if (apiService != null) {
                apiService.cancelAPICalls();
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }


    /**
     * Turns the number at index i into plain decimal text: for example 1.5E7 becomes 15000000 and
     * 2.50 becomes 2.5. If the value is not numeric, the raw string is returned. If even that
     * fails, the result is "0".
     */
    private String getValueWithoutExponential(JSONArray jsonArray, int i) {
        try {
            return BigDecimal.valueOf(jsonArray.getDouble(i)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            Log.i("InternetUsageHistoryFragment", "EXCEPTION IS" + e.getMessage());

            try {
                return jsonArray.getString(i);
            } catch (Exception ex) {
                FirebaseLogs.recordException(ex);
                return "0";
            }
        }
    }

    /**
     * Restores the idle state. It also makes the list and chart visible, because an earlier error
     * callback may have hidden them.
     */
    public void hideShimmer() {
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmer();
        binding.btnGenerateHistory.setEnabled(true);
        binding.recyclerView2.setVisibility(View.VISIBLE);
        binding.chart.setVisibility(View.VISIBLE);
        binding.chartLabels.setVisibility(View.VISIBLE);
    }


}
