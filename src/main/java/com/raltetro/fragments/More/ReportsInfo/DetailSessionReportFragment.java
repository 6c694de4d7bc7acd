/*
 * Lists a user's network sessions for a chosen date range and totals their upload and download
 * volume. The view opens with the range set from the first of the current month to today and
 * requests it at once; date pickers on the two fields and the generate button let the user pick
 * another range, which is checked for order and a span of at most three calendar months before
 * getDetailSessionReport sends it through ReportsService. A successful response is parsed on a
 * background thread into DetailSessionReport rows and running byte totals, formatted by cvdata1,
 * then handed to the UI thread to fill the totals and the list. Shimmer placeholders and a
 * disabled generate button mark a request in flight; hideShimmer and the error callback undo both.
 */
package com.raltetro.fragments.More.ReportsInfo;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.DetailSessionReportAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentDetailSessionReportBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.DetailSessionReport;
import com.raltetro.utils.PrefUtil;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailSessionReportFragment extends Fragment {
    /**
     * Backing list handed to the adapter in initView; it is refilled from payment_array by
     * initData after each parse.
     */
    private final List<DetailSessionReport> paymentData = new ArrayList<>();
    public int number_of_cards;
    private FragmentDetailSessionReportBinding binding;
    /**
     * Fill buffer for one response, sized to the response length and written row by row on the
     * parse thread.
     */
    private DetailSessionReport[] payment_array;
    private ReportsService apiService;
    /**
     * Holds the start picker's selection and myCalendar2 the end picker's; both begin at the
     * current time, so each picker first opens on today even though the start field shows the
     * first of the month.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    private final Calendar myCalendar2 = Calendar.getInstance();
    /**
     * Running byte sums for uplink, downlink and both, reset at the start of every parse so a new
     * report does not add onto the previous one.
     */
    private long input = 0;
    private long output = 0;
    private long total = 0;

    private String totalText, inputText, outputText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDetailSessionReportBinding.inflate(inflater, container, false);
        try{
            initializations();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy", Locale.US);
            String todayDate=dateFormat.format(new Date());
            Calendar cld = Calendar.getInstance();
            // set the first day of this month as default from date
            cld.set(Calendar.DATE, 1);
            // The calendar's day was set to 1, so this is the first day of the current month, not
            // of the previous one.
            Date OneMonthAgoFirst = cld.getTime();
            String firstDate = dateFormat.format(OneMonthAgoFirst);
            binding.inputStartDate.setText(firstDate);
            binding.inputEndDate.setText(todayDate);
            // The first request goes out as soon as the view is built, using the default range
            // just written into the fields.
            getDetailSessionReport(firstDate,todayDate);

            // This listener stores the picked day in myCalendar and writes it into the start-date
            // field in the same dd-MM-yyyy form the generate button parses.
            DatePickerDialog.OnDateSetListener dateenddate = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(binding.inputStartDate, myCalendar);
            };

            // The picker opens only on ACTION_UP, and returning true consumes the touch so the
            // field's own handling of that touch does not run.
            binding.inputStartDate.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    DatePickerDialog a = new DatePickerDialog(getContext(), dateenddate,
                            myCalendar.get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH));
                    a.show();
                    return true;
                }
                return false;
            });

            // *************Date Picker***********

            DatePickerDialog.OnDateSetListener dateenddate2 = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(binding.inputEndDate, myCalendar2);
            };

            binding.inputEndDate.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    DatePickerDialog a = new DatePickerDialog(getContext(), dateenddate2,
                            myCalendar2.get(Calendar.YEAR), myCalendar2
                            .get(Calendar.MONTH), myCalendar2
                            .get(Calendar.DAY_OF_MONTH));

                    a.show();

                    return true;
                }
                return false;
            });

            binding.btnGenerateHistory.setOnClickListener(v -> {
                String fromDate = binding.inputStartDate.getText().toString().trim();
                String toDate = binding.inputEndDate.getText().toString().trim();
                FirebaseLogs.trackEvent(getContext(),"generate_detail_session_report");
                try {
                    // Both fields are read back with the pattern updateLabel writes; text that
                    // does not match throws ParseException, which is logged and no request is
                    // sent.
                    Date dd = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(toDate.trim());
                    Date dd2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(fromDate.trim());
                    Calendar cdd = new GregorianCalendar();
                    cdd.setTime(dd);
                    cdd.get(Calendar.MONTH);
                    Calendar cdd2 = new GregorianCalendar();
                    cdd2.setTime(dd2);
                    cdd2.get(Calendar.MONTH);
                    // month span between the two dates, counting year changes
                    int monthCount = (cdd.get(Calendar.YEAR) - cdd2.get(Calendar.YEAR)) * 12
                            + cdd.get(Calendar.MONTH) - cdd2.get(Calendar.MONTH);

                    // Order is checked before span; equal start and end dates pass and give a
                    // count of 0.
                    if (dd2.getTime() > dd.getTime()) {
                        CustomDialog.showDialog(getContext(), "warning",
                                "Start date should be smaller than end date.", "Okay", null,
                                null, null, false);
                    } else {
                        if (monthCount > 3) {
                            CustomDialog.showDialog(getContext(), "warning",
                                    "Interval should be of 3 months only.", "Okay", null,
                                    null, null,false);
                        } else {
                            getDetailSessionReport(fromDate, toDate);
                        }
                    }

                } catch (ParseException eee) {
                    Log.i("DetailSessionReportFragment","EXCEPTION IS"+eee.getMessage());
                    FirebaseLogs.recordException(eee);
                }

            });

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    private void initView() {

        hideShimmer();
        // With fewer than five rows the list shrinks to its content; otherwise the height from the
        // layout is kept.
        if(paymentData.size()<5){
            ViewGroup.LayoutParams layoutParams = binding.recyclerView2.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.recyclerView2.setLayoutParams(layoutParams);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(layoutManager);
        // A new adapter is built over paymentData on every report, so no change notification is
        // needed.
        DetailSessionReportAdapter adapter = new DetailSessionReportAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);

    }
    private void initData() {
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }





    private void parseResponse(JSONArray data_details) {

        Log.i("detail_session","detail_session_response_DETAILS: " + data_details);
        // Parsing and formatting run off the main thread; every view update is posted back through
        // runOnUiThread.
        Thread paymentArray=new Thread(() -> {
            try {
                // Any exception from here on, including a missing JSON key, skips the remaining
                // rows and goes to the outer catch that shows the error layout.
                payment_array = new DetailSessionReport[data_details.length()];
                input=0;
                output=0;
                total=0;


                for (int i = 0; i < data_details.length(); i++) {
                    Log.i("h","FOR CHECKING 1TOTAL LENGTH "+data_details.length()+"CURRENT ITERATION "+i);
                    String timeUtilizedFormatted="0";
                    JSONObject obj = data_details.getJSONObject(i);
                    // Each field passes through checkDataForNull, so a JSON null, the text "null"
                    // or an empty value becomes "0" before any parsing.
                    String acct_session_time = checkDataForNull(obj.getString("ACCTSESSIONTIME")); //Session Time
                    String logInTime = checkDataForNull(obj.getString("ACCTSTARTTIME")); //LogIn Time
                    String logOutTime = checkDataForNull(obj.getString("ACCTSTOPTIME")); //Logout Time
                    String upLink= checkDataForNull(obj.getString("ACCTINPUTOCTETS"));//UpLink
                    String downLink= checkDataForNull(obj.getString("ACCTOUTPUTOCTETS")); //DownLink



                    try {
                        Long.parseLong(acct_session_time);
                    }catch (Exception e){
                        FirebaseLogs.recordException(e);
                    }


                    // Formats the session time in seconds as hours, minutes and seconds
                    try {

                        // Integer arithmetic splits the seconds: 3725 gives 1 hour, 125 seconds
                        // left, 2 minutes and 5 seconds, formatted as "1hrs 2min 5sec"; a
                        // non-numeric value leaves the preset "0".
                        long sessionTime = Long.parseLong(acct_session_time);
                        long hour = (long) Math.floor(sessionTime / 3600);

                        long remainingSec =sessionTime % 3600;
                        long min =(long) Math.floor(remainingSec / 60);
                        long sec = remainingSec % 60;

                        timeUtilizedFormatted = hour + "hrs " + min + "min " + sec + "sec";

                        Log.i("h","TIME UTILIZED IS"+timeUtilizedFormatted);
                    }catch (Exception e){
                        FirebaseLogs.recordException(e);
                    }






                    //total upload and download
                    input += Long.parseLong(upLink);
                    // Unlike the session time, an unparseable uplink or downlink is not caught per
                    // row: the NumberFormatException ends the whole parse in the outer catch.
                    output += Long.parseLong(downLink);
                    total += (Long.parseLong(upLink)+Long.parseLong(downLink));

                    // cvdata1 returns only spaces for zero bytes, so a blank trimmed result marks
                    // a zero count and is replaced with "0 Byte".
                    String upLinkBytes=cvdata1(Long.parseLong(upLink)) + " ",downLinkBytes=cvdata1(Long.parseLong(downLink))  + " ", totalUplinkDownlinkBytes = " ";

                    if(upLinkBytes.trim().isEmpty()){ //if upLinkBytes is empty (0 byte)
                        upLinkBytes="0 Byte ";
                    }
                    if(downLinkBytes.trim().isEmpty()){ //if downLinkBytes is empty (0 byte)
                        downLinkBytes="0 Byte ";
                    }
                    if(!(cvdata1(Long.parseLong(upLink)).trim().isEmpty()) || !(cvdata1(Long.parseLong(downLink)).trim().isEmpty())){ //if either is non-zero sum them
                        // The total is formatted from the summed byte counts, so units carry over:
                        // 600 KB plus 600 KB is 1228800 bytes and shows as 1 MB 176 KB.
                        totalUplinkDownlinkBytes = cvdata1(Long.parseLong(upLink) + Long.parseLong(downLink)) + " ";
                    }
                    else{ //both uplink and downlink are zero
                        totalUplinkDownlinkBytes="0 Byte ";
                    }




                    payment_array[i] = new DetailSessionReport(
                            logInTime.trim(),
                            logOutTime.trim(),
                            timeUtilizedFormatted.trim(),
                            upLinkBytes.trim(),
                            downLinkBytes.trim(),
                            totalUplinkDownlinkBytes.trim());


                }
                // Copies the finished rows into paymentData only after every row is built.
                initData();
                totalText=cvdata1(total);
                inputText=cvdata1(input);
                outputText=cvdata1(output);

                // If the fragment has been detached by now, the parsed results are dropped without
                // touching the views.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        try {
                            binding.totalBandwidth.setText(totalText );
                            binding.totalUplink.setText(inputText );
                            binding.totalDownlink.setText(outputText );
                            initView();

                        } catch (Exception e) {
                            FirebaseLogs.recordException(e);
                        }
                    });
                }
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
                if (getActivity() != null) {
                    // The error path hides every loading placeholder and shows the no-data
                    // container with an error message and image in place of the list.
                    getActivity().runOnUiThread(() -> {
                        try {
                            hideShimmer();
                            binding.summaryShimmer.setVisibility(View.GONE);
                            binding.recyclerView2.setVisibility(View.GONE);
                            binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                            binding.noDataLayout.noDataText.setText("Error loading data");
                            binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                        } catch (Exception ex) {
                            FirebaseLogs.recordException(ex);
                        }
                    });
                }
            }
        });
        // The method returns at once; results reach the views later through the posted UI work.
        paymentArray.start();
    }

    public void getDetailSessionReport(String fromdate,String todate) {

        // Resets the screen to its loading state: totals cleared, shimmers running, no-data
        // container hidden and the generate button disabled until a response or error arrives.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    binding.recyclerView2.setVisibility(View.GONE);
                    binding.totalBandwidth.setText("");
                    binding.totalUplink.setText("");
                    binding.totalDownlink.setText("");
                    binding.shimmerLayout.setVisibility(View.VISIBLE);
                    binding.shimmerLayout.startShimmer();
                    binding.summaryShimmer.showShimmer(true);
                    binding.btnGenerateHistory.setEnabled(false);
                    binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
                    binding.summaryShimmer.setVisibility(View.VISIBLE);
                    binding.recyclerView2.setVisibility(View.VISIBLE);
                }catch(Exception e){
                    FirebaseLogs.recordException(e);
                }
            });
        }

        // A new service is created for each request and the field keeps only the latest, which the
        // success callback reads for its data array and onDestroyView asks to cancel.
        apiService = new ReportsService(getContext(), "DetailReportAPICall") {
            @Override
            public void onSuccessProceed(String response) {
                super.onSuccessProceed(response);
                parseResponse(DetailSessionReportFragment.this.apiService.getDataArray());

            }

            @Override
            public void onErrorProceed(String message,String responseCode) {
                try{
                    super.onErrorProceed(message,responseCode);
                    binding.btnGenerateHistory.setEnabled(true);
                    binding.summaryShimmer.setVisibility(View.GONE);
                    binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                    // A "No data found" message, in any case, shows the no-data image; any other
                    // message shows the error image, and the message text is shown either way.
                    if(message.equalsIgnoreCase("No data found")){
                        binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                    }else{
                        binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                    }
                    binding.noDataLayout.noDataText.setText(message);
                    DetailSessionReportFragment.this.hideShimmer();
                    binding.recyclerView2.setVisibility(View.GONE);
                }
                catch (Exception e){
                    FirebaseLogs.recordException(e);
                }
            }
        };

        // Request parameters combine the chosen dates with the user id, session id, token and
        // platform saved in PrefUtil, each trimmed except the dates.
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID().trim());
        params.put("type", "session");
        params.put("fromdate", fromdate);
        params.put("todate", todate);
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        apiService.getReportsData("DetailSessionReport", params);
    }



    /**
     * Splits a byte count into GB, MB, KB and byte parts using powers of 1024 and joins the
     * non-zero parts with spaces: 1536 gives "  1 KB  512 Byte ", while 0 gives three spaces,
     * which callers trim and test for emptiness.
     */
    private String cvdata1(long val_in_cvdata1) {
        Log.i("val_in_cvdata1","val_in_cvdata1:"+val_in_cvdata1);
        // Integer division by 1073741824 (2^30) gives the whole gigabytes; the remainders below
        // feed the next smaller unit in turn.
        long gb = val_in_cvdata1/1073741824;
        long gb_int = 0;

        // byte to gb
        if (gb>=1) {
            gb_int = (long) Math.floor(gb);
            showdata(gb_int,"GB");
        }
        //gb to mb calculation
        long mb_remainder = val_in_cvdata1-(gb_int * 1073741824);
        long mb=mb_remainder/1048576 ;
        long mb_int=0;



        Log.i("my","my:"+mb);
        if (mb>=1) {
            mb_int = (long) Math.floor(mb);
            Log.i("mb","mb:"+mb);
            showdata(mb_int,"MB");

        }
        //mb to kb calculation
        long kb_remainder = mb_remainder-(mb_int * 1048576);
        long kb=kb_remainder/1024 ;
        long kb_int=0;

        Log.i("ky","ky:"+mb);
        if (kb>=1) {
            kb_int = (long) Math.floor(kb);
            Log.i("kb","kb:"+kb_int);
            showdata(kb_int,"KB");

        }
        //kb to byte calculation
        long b_remainder = kb_remainder-(kb_int * 1024);
        long b= b_remainder ;
        showdata(b,"Byte");
        Log.i("gb+mb+kb",gb_int+","+mb_int+","+kb_int);
        // Only this line builds the result; each showdata call contributes its text or an empty
        // string for a zero unit.
        String val= showdata(gb_int,"GB")+" "+showdata(mb_int,"MB")+" "+showdata(kb_int,"KB")+" "+showdata(b,"Byte");
        Log.i("value_from_cvdata1","value_returned_from_cvdata1:"+val);

        return val;

    }
    /**
     * Returns "<count> <unit> " with a trailing space for a non-zero count and an empty string for
     * zero, which is how cvdata1 leaves out zero units.
     */
    private String showdata(long fg,String val){
        String str = "";
        if(fg==0){

            Log.i("value_from_showdata","value_returned_from_showdata:"+fg+" "+val);

            return str;
        }
        else{
            if(val.equals("mb")){
                str = val + " ";
            }else {
                str = val + " ";
            }
            Log.i("value_from_showdata","value_returned_from_showdata:"+fg+" "+str);

            return fg+" "+str;
        }


    }

    /**
     * Uses the same dd-MM-yyyy pattern the generate button parses, so a picked date always reads
     * back without a ParseException.
     */
    private void updateLabel(EditText startDate, Calendar cld) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        startDate.setText(sdf.format(cld.getTime()));
    }


    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"DetailSessionReportFragment","DetailSessionReportFragment");
    }


    /**
     * Maps null, the text "null" in any case, and the empty string to "0", so later numeric
     * parsing sees zero instead of a missing value.
     */
    public String checkDataForNull(String data) {
        if(data==null) {
            return "0";
        }else if(data.equalsIgnoreCase("null")) {
            return "0";
        }else if(data.equalsIgnoreCase("")) {
            return "0";
        }else {
            return  data;
        }

    }

    /**
     * Undoes the loading state set by getDetailSessionReport, including re-enabling the generate
     * button; it writes through binding, so it must run on the UI thread while the view exists.
     */
    public void hideShimmer() {
        Log.i("h","IN HIDE SHIMMER");
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmer();
        binding.summaryShimmer.hideShimmer();
        binding.btnGenerateHistory.setEnabled(true);
        binding.recyclerView2.setVisibility(View.VISIBLE);
    }

    private void initializations(){
        if(getActivity()!=null){
            ((MainActivity)getActivity()).adjustHeader("Detail Session Report", true, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity)getActivity()).hideShimmer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();

            // The latest service is asked to cancel its calls before binding is cleared, because
            // its callbacks write through binding.
            if (apiService != null) {
                apiService.cancelAPICalls();
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


}
