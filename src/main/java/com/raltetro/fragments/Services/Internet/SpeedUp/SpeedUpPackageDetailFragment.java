/*
 * Shows one speed-up package chosen earlier, lets the user pick a start date and hour, and posts a
 * subscription request for it to the speed-up API. The fragment arguments fill the package fields,
 * and setDateTime turns the picked date and hour into the start and end text on screen plus the
 * date and duration values sent to the API. The Activate button checks the date, the monthly
 * choice for one-month night plans and the terms checkbox before subscribeSpeedUp runs. The
 * outcome, success or failure, is recorded through saveLogs. Calls made in onCreateView must keep
 * their order, because later steps read fields that earlier steps set.
 */
package com.raltetro.fragments.Services.Internet.SpeedUp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.Reviews;
import com.raltetro.Classes.TermsConditions;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.databinding.FragmentSpeedUpPackageDetailBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the time picker's listener for day packages and as the terms adapter's item listener.
 */
public class SpeedUpPackageDetailFragment extends Fragment implements TimePickerDialog.OnTimeSetListener,  TermsConditionsAdapter.ItemListener {

    private FragmentSpeedUpPackageDetailBinding binding;
    /**
     * Holds the chosen start date and hour. showDateTimeDialog sets it and setDateTime reads it,
     * so setDateTime must not run before a Calendar is assigned here.
     */
    private Calendar calendar;
    /**
     * Stays null until one of the radio buttons shown for one-month night plans is checked. The
     * Activate check and saveLogs both depend on that null state.
     */
    private Boolean recursive;

    //parameters from previous fragment
    private String packageType = "", uploadSpeed = "", downloadSpeed = "", startTime = "", endTime = "",
            planValue = "", price = "", duration = "",planName = "";

    private String dayandWeekendSpeedUpAPI= "", nightSpeedUpAPI="",nightSpeedUpRecursiveAPI = "";

    private Loader loader;
    /**
     * Duration in whole hours as text, sent as the "duration" param. For a day package it is "12"
     * or "24".
     */
    private String durationForAPI = "";

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormatForAPI;
    private SimpleDateFormat timeFormat;
    /**
     * Start date in "dd-MMM-yyyy" form. getParams upper-cases it before sending.
     */
    private String startDateForAPI = "";
    private String speedUpApi = "";
    /**
     * days and repeat are only set in subscribeSpeedUp for night and OPTIMUS packages, and only
     * sent for those types.
     */
    private String days = "";
    private String repeat = "";
    private Logs logs_obj;
    private String logsAPI = "";
    private RequestQueue requestQueue;
    private Reviews reviews_obj;
    private JSONArray termsArray = new JSONArray();
    /**
     * True from the time the view is created until the first onResume clears the date field and
     * checkboxes. Later resumes keep what the user entered.
     */
    private Boolean toReset = true;
    private JSONObject logs_data = new JSONObject();
    private String freeSpeedUpApi="";
    private String freeSpeedUpLogsApi="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is released in onDestroyView. Any callback that runs after that would find
        // it null.
        binding = FragmentSpeedUpPackageDetailBinding.inflate(inflater, container, false);

        try {
            // Order matters here. The formats are created before anything is formatted, and the
            // arguments are read before populateData and termsConditionsWorking use packageType,
            // duration and termsArray.
            initializations();
            getAPIs();
            getValuesFromArgument();
            adjustHeaderandBackgroundColor();
            populateData();
            termsConditionsWorking();


            binding.bodDatetime.setOnClickListener(v -> {
                Log.i("SPEED_UP","IN ON CLICK OF DATETIME");
                showDateTimeDialog();
            });

            binding.btnActivate.setOnClickListener(v -> {

                // The three checks run in order, so the user sees one warning at a time. An empty
                // date field means no date was picked yet, because onResume clears the field.
                if (binding.bodDatetime.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.scrl.scrollTo(0,binding.scrl.getBottom());
                    CustomDialog.showDialog(getContext(), "warning", "Please select date", "Okay",
                            null, null, null, false);
                }
                else if (recursive==null && packageType.equalsIgnoreCase("Night Packages") &&
                duration.equalsIgnoreCase("One Month"))
                {
                    binding.scrl.scrollTo(0,binding.scrl.getBottom());
                    CustomDialog.showDialog(getContext(), "warning", "Please select monthly"+
                                    " plan",
                            "Okay", null, null, null, false);
                }

                else if (!packageType.equalsIgnoreCase("OPTIMUS") && !binding.termsLayout.termsConditionsCheckboxLess.isChecked()){
                    binding.scrl.scrollTo(0,binding.scrl.getBottom());
                    CustomDialog.showDialog(getContext(), "warning", getString(R.string.accept_terms_msg), "Okay", null, null, null, false);
                }
                else {
                    subscribeSpeedUp();
                }
            });

        }catch (Exception e)
        {
            // Any failure during setup is only recorded, and the possibly half-filled view is
            // still returned.
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();

    }

    private void initializations()
    {
        Log.i("SPEED UP","IN INITIALIZATIONS");
        toReset = true;
        loader = new Loader(getContext());
        logs_obj = new Logs(getContext());
        reviews_obj = new Reviews(getContext(),getActivity());


        binding.recursivePriceText.setVisibility(View.INVISIBLE);

        // Locale.US keeps month abbreviations and the AM/PM marker the same on every device. The
        // API and the 12-hour parser depend on that.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatForAPI = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    }

    private void showDateTimeDialog() {

        // Fresh "now" each time the dialog opens. It sets the earliest selectable date and is then
        // overwritten with the picked date.
        calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Only day packages let the user pick the hour. The other types take their
                    // start hour from the package's startTime.
                    if(packageType.equalsIgnoreCase("Day Packages")) {
                        Calendar now = Calendar.getInstance();

                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                this,
                                now.get(Calendar.HOUR_OF_DAY),
                                now.get(Calendar.MINUTE),
                                false
                        );

                        timePickerDialog.setThemeDark(false);
                        // With steps of one hour, 60 minutes and 60 seconds, only whole hours can
                        // be picked, which is why setDateTime always sets the minutes to 0.
                        timePickerDialog.setTimeInterval(1, 60,60);

                        // on today, only hours from the next full hour onwards are selectable
                        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {

                            // For example, at 14:25 this gives 15:25, so the earliest selectable
                            // hour is 15:00.
                            Calendar maxTime = Calendar.getInstance();
                            maxTime.add(Calendar.HOUR_OF_DAY,1);
                            timePickerDialog.setMinTime(maxTime.get(Calendar.HOUR_OF_DAY), 0,0);
                        }

                        timePickerDialog.setOnCancelListener(dialog -> Log.d("TimePicker", "Dialog was cancelled"));
                        timePickerDialog.show(getParentFragmentManager(), "Timepickerdialog");
                    }

                    else if(packageType.equalsIgnoreCase("Night Packages") ||
                    packageType.equalsIgnoreCase("Weekend Packages") || packageType.equalsIgnoreCase("OPTIMUS")) {

                       // The package's fixed start time is parsed to an hour, for example "11:00
                       // PM" gives 23.
                       setDateTime(convert12hoursTo24hours(startTime));

                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setMinDate(calendar);

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 6);
        // Dates can be booked up to six months ahead, the same limit getWeekNumberList walks to.
        datePickerDialog.setMaxDate(max);

        if (packageType.equalsIgnoreCase("WEEKEND PACKAGES")) {
            // Weekend packages may only start on the Fridays listed by getWeekNumberList.
            datePickerDialog.setSelectableDays(getWeekNumberList());
        }

        datePickerDialog.show(getParentFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {

        // The minute and second are ignored, because the picker's interval allows only whole
        // hours.
        setDateTime(hourOfDay);
    }

   private void adjustHeaderandBackgroundColor(){

        if (getActivity() != null) {
            ((MainActivity)getActivity()).adjustHeader("Speed Up", true,R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity)getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
        }
    }

    /**
     * Parses a "hh:mm a" string with Locale.US and returns its hour on a 24-hour clock, so "09:00
     * PM" gives 21 and "12:00 AM" gives 0.
     */
    private int convert12hoursTo24hours(String timeIn12HoursFormat){
        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        Date date = null;
        try {
            date = outFormat.parse(timeIn12HoursFormat);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(date);
        return timeCalendar.get(Calendar.HOUR_OF_DAY);

    }

    /**
     * Fills in the start and end date and time on screen and sets startDateForAPI, durationForAPI
     * and, for some types, duration. It expects calendar to already hold the chosen date.
     */
    private void setDateTime(int hourOfDay) {

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        // Minute is set to 0 but seconds and milliseconds keep their current values. The copy
        // below shares them, so differences between the two stay whole hours.
        String startDate = dateFormat.format(calendar.getTime());
        startDateForAPI = dateFormatForAPI.format(calendar.getTime());


        // calendar2 starts as a copy of the start and is moved to the end of the session.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(calendar.getTime());

        if (packageType.equalsIgnoreCase("Weekend Packages")) {
            // The weekend session runs from Friday to Monday's end hour. For example, a Friday
            // 23:00 start with an endTime of "09:00 AM" ends Monday 09:00, which gives 58 hours.
            calendar2.add(Calendar.DATE, 3);
            //derive hours from end time
            calendar2.set(Calendar.HOUR_OF_DAY, convert12hoursTo24hours(endTime));


            Date milis1 = calendar2.getTime();
            Date milis2 = calendar.getTime();

            durationForAPI = String.valueOf((milis1.getTime() - milis2.getTime()) / 1000 / 60 / 60);
            // duration is overwritten with the computed hours. From here on it is the text used
            // for display and logging.
            duration = durationForAPI + " hours";

        }
        else if (packageType.equalsIgnoreCase("Night Packages") ||
        packageType.equalsIgnoreCase("OPTIMUS"))
        {
            // Night and OPTIMUS sessions end on the same calendar day as they start. The hours are
            // the end hour minus the start hour, so a start at 1 and an end at 6 give "5".
            calendar2.set(Calendar.HOUR_OF_DAY, convert12hoursTo24hours(endTime));


            String startHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String endHour = String.valueOf(calendar2.get(Calendar.HOUR_OF_DAY));

            durationForAPI = String.valueOf(Integer.parseInt(endHour) - Integer.parseInt(startHour));

            if (duration.equalsIgnoreCase("One Month")) {
                Log.i("SPEED UP ", "MAXIMUM DATE IS " + calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));

                // For monthly plans only the displayed end date moves to the last day of the
                // month, for example a start on the 12th of a 31-day month ends on the 31st.
                // durationForAPI is already set at this point and stays the per-session hours.
                calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        }

        else if(packageType.equalsIgnoreCase("Day Packages")) {
            if (duration.equalsIgnoreCase("12 hours")) {
                calendar2.add(Calendar.HOUR_OF_DAY, 12);
                durationForAPI = "12";
            } else {
                calendar2.add(Calendar.HOUR_OF_DAY, 24);
                durationForAPI = "24";
            }

            // Day packages overwrite the package's time fields with the chosen times. For example,
            // 15:00 with 12 hours gives "03:00 PM" to "03:00 AM" the next day.
            startTime = timeFormat.format(calendar.getTime());
            endTime = timeFormat.format(calendar2.getTime());
        }

        String endDate = dateFormat.format(calendar2.getTime());


        binding.bodDatetime.setText(startDate + "  " + startTime);
        binding.startTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.startTime.setTypeface(Typeface.DEFAULT);
        binding.endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.endTime.setTypeface(Typeface.DEFAULT);

        // For monthly plans, populateData relabels the two rows as "Session Time" and "Duration".
        // The first row then shows the daily time range and the second the date range.
        if(duration.equalsIgnoreCase("One Month"))
        {
            binding.startTime.setText(startTime + " - " + endTime);
            binding.endTime.setText(startDate + " - " + endDate);
        }
        else {

            binding.startTime.setText(startTime);
            binding.startDate.setText(startDate);

            binding.endTime.setText(endTime);
            binding.endDate.setText(endDate);
        }

    }

    private void initializeDateTime() {
        calendar = Calendar.getInstance();
        if (packageType.equalsIgnoreCase("Day Packages")) {
            setDateTime(calendar.get(Calendar.HOUR_OF_DAY));
        } else if (packageType.equalsIgnoreCase("Night Packages"))
        {
            setDateTime(3);
        }
        else if (packageType.equalsIgnoreCase("Weekend Packages"))
        {
            setDateTime(23);
        }
    }

    /**
     * Collects every Friday from today up to six months ahead, used as the selectable weekend
     * start dates. Each entry keeps the current time of day, because only its date fields are set.
     * It uses dateFormat for logging, so it must run after initializations.
     */
    public Calendar[] getWeekNumberList() {
        List<Calendar> weekNumbers = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 6);
        Date maxDate = max.getTime();

        while (calendar.getTime().before(maxDate)) {
            int weeknumber = calendar.get(Calendar.DAY_OF_WEEK);
            if (weeknumber == Calendar.FRIDAY) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                weekNumbers.add(cal);
                // Once a Friday is found, jumping a whole week lands on the next Friday without
                // checking the days in between.
                calendar.add(Calendar.WEEK_OF_MONTH, 1); // move to next Friday
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1); // keep moving until Friday
            }
        }
        Calendar[] weekNumbersArray = new Calendar[weekNumbers.size()];
        for (int i = 0; i < weekNumbers.size(); i++) {
            Log.i("SPEED_UP", "DATES ARE " + dateFormat.format(weekNumbers.get(i).getTime()));
            weekNumbersArray[i] = weekNumbers.get(i);
        }
        return weekNumbersArray;
    }

    private void termsConditionsWorking(){
        // Uses termsArray, so it must run after getValuesFromArgument has loaded it.
        TermsConditions.termsConditionsWorking(getContext(),binding.termsLayout,termsArray,false);
    }

    @Override
    public void onItemClick() {
        Log.i("SPEED_UP","ON ITEM CLICK ");
        // Called from the terms adapter and passes the same false flag used when the terms layout
        // is set up.
        TermsConditions.termsVisibility(binding.termsLayout,false);

    }

    private void getValuesFromArgument() {

        // getArguments must be non-null here. Otherwise the exception is caught in onCreateView
        // and the screen stays unfilled.
        Bundle bundle = getArguments();
        packageType = bundle.getString("packageType");
        uploadSpeed = bundle.getString("uploadSpeed");
        downloadSpeed = bundle.getString("downloadSpeed");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        planValue = bundle.getString("planValue");
        planName = bundle.getString("planName");
        price = bundle.getString("price");
        duration = bundle.getString("duration");

        // OPTIMUS overrides the end time, duration text, name and price it receives. Its end hour
        // is fixed at 9, and the start hour still comes from the startTime argument.
        if(packageType.equalsIgnoreCase("OPTIMUS")){
            endTime = "09:00 AM";
            duration = "7 HOURS";
            planName = "OPTIMUS";
            price="Free";
        }

        try{
            // The terms come from the stored details of the selected service. If that JSON is
            // missing or has no "package_terms_conditions", termsArray stays empty.
            JSONObject selectedserviceObject = new JSONObject(PrefUtil.getSelectedServiceDetails());
            termsArray = new JSONArray(selectedserviceObject.getString("package_terms_conditions"));

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }


private void populateData(){

    if(packageType!=null && duration!=null)
    {
        // Only one-month night plans offer a one-time or monthly-repeat choice. These listeners
        // are the only place recursive is ever set.
        if(packageType.equalsIgnoreCase("Night Packages") && duration.equalsIgnoreCase("One Month"))
        {
            binding.radioGroupTitle.setVisibility(View.VISIBLE);
            binding.radioGroup.setVisibility(View.VISIBLE);

            binding.fromLabel.setText("Session Time");
            binding.toLabel.setText("Duration");

            binding.oneTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                {
                    // One-time choice. subscribeSpeedUp later turns this into repeat "0".
                    recursive = false;

                    binding.recursivePriceText.setVisibility(View.INVISIBLE);
                }

            });

            binding.recursive.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                {
                    // Monthly choice. subscribeSpeedUp sends repeat "1" for it, and saveLogs adds
                    // " Recursive" to the logged duration.
                    recursive = true;
                    Log.i("SPEED_UP","THIS IS CALLED");
                    binding.recursivePriceText.setVisibility(View.VISIBLE);
                }

            });



        }
        else {

            binding.radioGroupTitle.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.GONE);

            // Removing the listeners means recursive stays null for every other package type.
            binding.oneTime.setOnCheckedChangeListener(null);
            binding.recursive.setOnCheckedChangeListener(null);

        }
    }



        if(packageType!=null){

            if(packageType.equalsIgnoreCase("Weekend Packages")){

                // Weekend names leave out the duration, because at this point it is only worked
                // out later from the chosen start in setDateTime.
                binding.packageName.setText(planName);

            }
            else {
                binding.packageName.setText(planName + " (" + duration + ")");
            }

        }

            binding.uploadValue.setText(uploadSpeed + " Mbps Upload");
            binding.downloadValue.setText(downloadSpeed + " Mbps Download");

        binding.price.setText(price);

        // Hidden terms for OPTIMUS line up with the Activate handler, which skips the terms check
        // for that type.
        if(packageType.equalsIgnoreCase("OPTIMUS")){
            binding.termsLayout.getRoot().setVisibility(View.GONE);
        }

    }

    /**
     * Builds and queues the subscription POST. It reads the state filled in by setDateTime and the
     * radio choice, so it must only run after the Activate checks pass.
     */
    private void subscribeSpeedUp()
    {
        loader.show();
        String finalURL ;
        if (packageType.equalsIgnoreCase("Night Packages")) {
            if(duration.equalsIgnoreCase("One Month")){
                // One-month night plans send 30 days. Here recursive is non-null because the
                // Activate handler blocks the null case.
                days = "30";
                if(recursive){

                    finalURL = speedUpApi;
                    repeat="1";
                }

                else{
                    finalURL = speedUpApi;
                    repeat="0";
                }
            }else{
                days="1";
                repeat = "0";
                finalURL = speedUpApi;
            }


        }else if(packageType.equalsIgnoreCase("OPTIMUS")){
            days="1";
            repeat = "0";
            finalURL = speedUpApi;
        }else{

            // Day and weekend packages leave days and repeat unset, and getParams does not send
            // them.
            finalURL =  speedUpApi;
        }
        // Every type except day packages gets a notice that the request may take a while. This
        // matches the long timeout set below.
        if(!packageType.equalsIgnoreCase("Day Packages"))
        {
            if(getActivity()!=null)
            {
                ((MainActivity)getActivity()).showSnackBar(getContext(),"This may take a few minutes.","info");
            }

        }

        Log.i("speeds_params:","speeds_params:"+ finalURL);

        StringRequest speedUpRequest = new StringRequest(Request.Method.POST, finalURL, response -> {

            try {
                // The loader is hidden and both checkboxes cleared first, so another subscription
                // needs the terms accepted again.
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("subscribe_service"," bod_subscription_response:" + response);

                JSONObject jsonObject = new JSONObject(response);

                // The response must be JSON with "responsetype" and "message". If either is
                // missing, control goes to the catch block below.
                String responseType = jsonObject.getString("responsetype");
                String message = jsonObject.getString("message");

                if (responseType.equalsIgnoreCase("success"))
                {
                    CustomDialog.showDialog(getContext(), "success", message, "Okay", null, null, null, false);
                    // The first log argument says a response arrived. The second says whether the
                    // server reported success.
                    saveLogs("success","success",message);
                    reviews_obj.requestReviews();

                } else {

                    saveLogs("success","failure",message);

                    // This server message is treated as an expired session. The user is told, and
                    // the token is expired instead of showing the message.
                    if (message.equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired),"error");
                        new TokenExpiration(getContext()).expireToken(false);

                    } else {
                        CustomDialog.showDialog(getContext(), "warning", message, "Okay", null, null, null, false);
                    }
                }

            } catch (Exception e) {
                // Covers responses that are not the expected JSON. The exception text is logged as
                // the failure message.
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                loader.hide();
                Log.i("EXCEPTION","EXCEPTION VAS DETAILS "+ e);
                CustomDialog.showDialog(getContext(), "error",
                        "Please contact Examplenet Support (000) 000 000 000.", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success","failure",e.toString());

            }

        }, error -> {
            // Network errors and timeouts end here. They are logged with "failure" for both the
            // request result and the response.
            Log.i("Volley_Response","bod_subscription_error:"+ error);
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            saveLogs("failure","failure",error.toString());
            FirebaseLogs.recordException(error);

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley sends the request, so it reads the field values as
                // they are at that time.
                params.put("userid", PrefUtil.getUserID().trim());

                if (packageType.equalsIgnoreCase("OPTIMUS")) {
                    params.put("isallday", "False");
                }
                else{
                    params.put("isallday", "False");
                }
                params.put("duration",durationForAPI);
                params.put("bandwidth", planValue);

                // For example, a start date with month abbreviation "Mar" is sent as "MAR",
                // followed by the 12-hour startTime.
                params.put("starttime", startDateForAPI.toUpperCase() + " " + startTime);

                // Each package type maps to its own calltype. days and repeat go only with the
                // types that set them in subscribeSpeedUp.
                if(packageType.equalsIgnoreCase("Night Packages")){
                    params.put("days",days);
                    params.put("repeat",repeat);
                    params.put("calltype", "SPEEDUPNIGHT");
                }else if(packageType.equalsIgnoreCase("OPTIMUS")){
                    params.put("days",days);
                    params.put("calltype", "FREESPEEDUPSESSION");
                }
                if(packageType.equalsIgnoreCase("Day Packages")){
                    params.put("calltype", "SPEEDUPDAY");
                } else if(packageType.equalsIgnoreCase("Weekend Packages")) {
                    params.put("calltype", "SPEEDUPWEEK");
                }

                // This log is written before the session id and token are added, so those values
                // never reach it.
                Log.i("speeds_params:","speeds_params:"+ params);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "MyExamplenet Android");

                return params;
            }

        };

        // The timeout is 7000 * 60 = 420000 ms (7 minutes) with no retry, so the same POST
        // reaches the server at most once.
        speedUpRequest.setRetryPolicy(new DefaultRetryPolicy( 7000 * 60, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if(getContext()!=null)
        {
            // One queue is created lazily and reused for later subscriptions from this fragment.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }

            // The tag lets onDestroyView cancel a request that is still pending.
            speedUpRequest.setTag("SpeedUpDetailsAPICall");
            requestQueue.add(speedUpRequest);
        }




    }

    private void getAPIs()
    {

        // logsAPI is the endpoint saveLogs always posts to.
        logsAPI = getString(R.string.logs_api_path) + getString(R.string.service_subs_logs);
        freeSpeedUpLogsApi = getString(R.string.logs_api_path) + getString(R.string.service_subs_logs);
        speedUpApi = getString(R.string.api_path_es) + getString(R.string.speed_up_api);

    }

    /**
     * Builds a fresh log record for each call from the current package state and the request
     * outcome, then hands it to Logs together with logsAPI.
     */
    private void saveLogs(String apiResult,String apiResponse,String apiResponseMessage)
    {
        try {

            logs_data = new JSONObject();

            if(packageType.equalsIgnoreCase("OPTIMUS")){
                logs_data.put("servicename", "Optimus BOD");
            }else{
                logs_data.put("servicename", "Speed Up");
            }

            // The logged plan name is planValue, the same value sent as "bandwidth".
            logs_data.put("planname", planValue);
            if(!packageType.equalsIgnoreCase("OPTIMUS")){
                logs_data.put("serviceSubtype", packageType);
            }
            logs_data.put("startDateTime", startDateForAPI + " " + startTime);

            // recursive is non-null only for one-month night plans, so only those can log the "
            // Recursive" suffix.
            if(recursive!=null)
            {
                if(recursive)
                {
                    logs_data.put("duration", duration + " Recursive");
                }
                else
                {
                    logs_data.put("duration", duration);
                }
            }
            else
            {
                if(packageType.equalsIgnoreCase("OPTIMUS")){
                    // OPTIMUS logs the computed hours instead of its fixed "7 HOURS" text.
                    logs_data.put("duration", durationForAPI);
                }else{
                    logs_data.put("duration", duration);
                }

            }

            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", apiResponseMessage);

            if(packageType.equalsIgnoreCase("OPTIMUS")){
                logs_obj.saveLogs(logs_data,logsAPI);
            }else{
                logs_obj.saveLogs(logs_data,logsAPI);
            }
            Log.i("checkLogs", "saveLogs: " + logs_data);

        }
        catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The arguments are cleared when the fragment is really finished. They are kept across a
        // configuration change, where the recreated fragment reads them again.
        if(getArguments()!=null && !(getActivity()!=null && getActivity().isChangingConfigurations()))
        {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {

        try {
            super.onDestroyView();


            if(requestQueue!=null){
                // Cancels the pending subscription before the binding is released. Without this,
                // its callbacks would touch a null binding.
                requestQueue.cancelAll("SpeedUpDetailsAPICall");
            }
            binding = null;
        }

        catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // Runs only on the first resume after a view is created, so a later resume does not
            // wipe the date or the accepted terms.
            if(toReset){
                binding.bodDatetime.setText("");
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

                toReset = false;
            }

            // The screen name is the package type without spaces, for example "Night Packages"
            // becomes "NightPackagesSpeedUpDetailFragment".
            FirebaseLogs.trackScreenView(getContext(), packageType.replace(" ", "")+"SpeedUpDetailFragment",
                    packageType.replace(" ", "")+"SpeedUpDetailFragment");
        }
        catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
}
