/*
 * Shows one support solution screen. It reads the fragment arguments and a JSON blob from
 * PrefUtil.getSupportData, turns the HTML in its "text" field into a styled, clickable
 * SpannableStringBuilder with Jsoup, and posts yes/no feedback with Volley. onCreateView calls
 * getData, saveSupportLogs, initializations, parseHtml and feedbackWorking in that order, because
 * the later steps read the fields getData fills (resSteps, title, descriptor, overview). The
 * submit-ticket button's visibility is then decided, and the floating WhatsApp button's bottom
 * margin follows from it. All logging goes through MainActivity.saveSupportLogs as JSON objects
 * built here.
 */
package com.raltetro.fragments.Support;

import static com.raltetro.firebase.FirebaseLogs.recordException;
import static com.raltetro.firebase.FirebaseLogs.trackEvent;
import static com.raltetro.firebase.FirebaseLogs.trackScreenView;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.Redirection;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.FragmentResolutionStepsBinding;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class ResolutionStepsFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentResolutionStepsBinding binding;
    /**
     * Taken from the arguments in getData and left null when there are no arguments; keyType and
     * keySubType also feed the ticket bundle and the feedback request.
     */
    private String selectedCategory;
    private String type;
    private String key;
    private String keyType;
    private String keySubType;
    /**
     * Created in initializations and used by the internal links built in parseContent; its calls
     * are cancelled in onDestroyView.
     */
    private Redirection redirection;
    /**
     * Accumulates the whole rendered solution text; parseHtml starts it fresh and parseContent
     * appends to it.
     */
    private SpannableStringBuilder ssb;
    private CoordinatorLayout coordinatorLayout;

    private Logs logs;
    /**
     * Filled from the support JSON by parseData, which yields the literal string "null" for a
     * missing key, so later checks compare against "null" rather than a Java null.
     */
    private String resSteps,descriptor,overview,title;
    /**
     * Defaults to true when the arguments lack "launchTicketEligibility".
     */
    private Boolean ticketLaunchEligibility;

    /**
     * Created lazily on the first feedback tap and reused for later taps.
     */
    private RequestQueue requestQueue;


    /**
     * Fragments are recreated through this no-argument constructor, so all input comes through the
     * arguments bundle.
     */
    public ResolutionStepsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentResolutionStepsBinding.inflate(inflater,container, false);

        // Any exception during setup is recorded and the root view is still returned, possibly
        // only partly configured.
        try {

            ((MainActivity)getActivity()).selectItem(R.id.navigation_support);
            // Must run first: every later step reads the fields it fills.
            getData();
            saveSupportLogs();
            initializations();
            parseHtml();
            feedbackWorking();

            // The button shows only when eligibility is true, key equals "fault" ignoring case,
            // and keyType and keySubType are both non-null and neither is "null", "" or "NA". For
            // example, key "Fault" with keyType "Billing" and keySubType "NA" hides it.
            if(!ticketLaunchEligibility){
                binding.submitTicketButton.setVisibility(View.GONE);
            }
            else if(!key.equalsIgnoreCase("fault")){
                binding.submitTicketButton.setVisibility(View.GONE);
            } else if (keyType == null || keySubType == null) {
                binding.submitTicketButton.setVisibility(View.GONE);
            }else if(!keyType.equalsIgnoreCase("null") && !(keyType.equalsIgnoreCase(""))
                    && !(keyType.equalsIgnoreCase("NA")) && !(keySubType.equalsIgnoreCase("null"))
                    && !(keySubType.equalsIgnoreCase("")) && !(keySubType.equalsIgnoreCase("NA"))){
                binding.submitTicketButton.setVisibility(View.VISIBLE);
            }else{
                binding.submitTicketButton.setVisibility(View.GONE);
            }
            // Runs after the visibility decision because the margin it sets depends on whether the
            // button is visible.
            adjustWhatsappPosition();

            // keyType and keySubType are forwarded under the names faultType and subFaultType, and
            // title is the one read from the support JSON.
            binding.submitTicketButton.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("selectedCategory",selectedCategory);
                bundle.putString("faultType",keyType);
                bundle.putString("subFaultType",keySubType);
                bundle.putString("title",title);
                bundle.putString("type",type);
                ((MainActivity) getActivity()).replaceFragment(new ComplaintFormFragment(), "ComplaintFormTag", "ResolutionStepsFragmentTag", true,true,bundle);
            });
        }
        catch (Exception exception){
            recordException(exception);
        }
        return binding.getRoot();
    }

    /**
     * Takes only the direct children of the first div in the HTML. A nested div has each of its
     * children rendered as a paragraph, and an ol or ul with class solutions-steps-list has each
     * item rendered as a bullet. Any other child is skipped. If the HTML has no div, Jsoup's
     * first() returns null, the exception lands in the catch and the text view is left unset.
     */
    private void parseHtml() {
        try {

            Log.i("SUPPORT", "GET DATA RESPONSE IS "+resSteps);

            // A new builder on each call so text from an earlier parse is not repeated.
            ssb = new SpannableStringBuilder();

            // Parse the HTML string using Jsoup

            Document doc = Jsoup.parse(resSteps);
            // Select the child elements of the first div

            Elements children = doc.select("div").first().children();

            for (Element child : children) {

                if(child.is("div")) {
                    Elements divItems = child.children();
                    int index = 1;
                    for(Element divItem : divItems) {
                        parseContent(divItem);

                        // index starts at 1 and is compared with the child count, so "\n\n" goes
                        // only between paragraphs. Three children give separators after the first
                        // and second only.
                        if(index != child.children().size()) {
                            ssb.append("\n\n");
                        }
                        index++;
                    }
                }
                else if (child.is("ol.solutions-steps-list") || child.is("ul.solutions-steps-list")) {

                    Elements listItems = child.children();

                    int index = 0;
                    // For example, at a density of 2.0 this gives a 20 px gap.
                    int gapSize = (int) dp(10); // gap between bullet and text, 10dp in pixels

                    for (Element listItem : listItems) {
                        Log.i("STEP", "LIST ITEM IS "+listItem.text());
                        // Recorded before parsing so the bullet span covers exactly this item's
                        // text.
                        int start = ssb.length();
                        parseContent(listItem);

                        // The BulletSpan constructor that takes a bullet radius (here 8 px) exists
                        // only from API 28; older devices get the default radius.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ssb.setSpan(new BulletSpan(gapSize,ContextCompat.getColor(getContext(),R.color.brown_orange),8), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            ssb.setSpan(new BulletSpan(gapSize, ContextCompat.getColor(getContext(), R.color.brown_orange)), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        index++;
                        // The newline is appended after the span is set and the span is exclusive,
                        // so the separator is not part of the bulleted range and the last item
                        // gets none.
                        if (index < listItems.size()) {
                            ssb.append("\n"); // Add new line only if it's not the last item
                        }
                    }
                }
            }
            // Set the spannable to the TextView
            binding.htmlText.setText(ssb);
            // Without LinkMovementMethod the ClickableSpans would not receive taps; the
            // transparent highlight stops a coloured block from flashing over a tapped link.
            binding.htmlText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.htmlText.setHighlightColor(Color.TRANSPARENT);
        }
        catch (Exception exception){
            recordException(exception);
        }
    }

    /**
     * Each button restyles both buttons so only the latest choice looks selected, then sends that
     * choice. Tapping again sends another request.
     */
    private void feedbackWorking() {
        binding.yesButton.setOnClickListener(v -> {
            trackEvent(getContext(),"yes_feedback_submitted");
            binding.yesButton.setBackgroundResource(R.drawable.background_button_green);
            binding.yesButton.setTextColor(ContextCompat.getColor(getContext(), R.color.green2));
            binding.noButton.setBackgroundResource(R.drawable.background_button_grey);
            binding.noButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray23));
            submitFeedback("yes");

        });
        binding.noButton.setOnClickListener(v -> {
            trackEvent(getContext(),"no_feedback_submitted");
            binding.noButton.setBackgroundResource(R.drawable.background_button_red_support);
            binding.noButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
            binding.yesButton.setBackgroundResource(R.drawable.background_button_grey);
            binding.yesButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray23));
            submitFeedback("no");
        });
    }

    private void initializations() {
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).adjustHeader(title, true,R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).showWhatsapp();
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
        }

        // Both "null" from parseData's missing-key sentinel and an empty string hide the view.
        if (descriptor.equalsIgnoreCase("null") || descriptor.equalsIgnoreCase("")) {
            binding.descriptor.setVisibility(View.GONE);
        }
        else {
            binding.descriptor.setVisibility(View.VISIBLE);
            binding.descriptor.setText(descriptor);
        }

        if (overview.equalsIgnoreCase("null") || overview.equalsIgnoreCase("")){
            binding.overview.setVisibility(View.GONE);
        }else{
            binding.overview.setVisibility(View.VISIBLE);
            binding.overview.setText(overview);
        }


        // Needed before any internal link in the parsed text is tapped.
        redirection = new Redirection(((MainActivity) getActivity()),getContext());

    }

    /**
     * If the stored support data is not valid JSON, the JSONException is rethrown unchecked. It
     * reaches onCreateView's catch, which skips all the remaining setup.
     */
    private void getData() {

        if(getArguments()!=null){
            selectedCategory = getArguments().getString("selectedCategory");
            type = getArguments().getString("type");
            key = getArguments().getString("key");
            keyType = getArguments().getString("keyType");
            keySubType = getArguments().getString("keySubType");
            // Missing key means eligible, so only callers that explicitly pass false hide the
            // ticket button.
            ticketLaunchEligibility = getArguments().getBoolean("launchTicketEligibility",true);
        }
        Log.i("SUPPORT", "RESOLUTION STEPS ARE"+PrefUtil.getSupportData());

        try {
            JSONObject supportData = new JSONObject(PrefUtil.getSupportData());
            resSteps =  parseData(supportData,"text");
            title = parseData(supportData,"tierTitle");
            descriptor = parseData(supportData,"descriptor");
            overview = parseData(supportData,"overview");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Converts dp to pixels as a float. For example, 10 at density 2.75 gives 27.5, which
     * parseHtml truncates to 27.
     */
    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Walks the element's child nodes in order. Element nodes contribute only the first span found
     * in them, made into a link, and text nodes are appended with the ends of the run trimmed.
     */
    private void parseContent(Element element) {
        int index1 = 0;// Index of the current child node

        // Use the child nodes of the element
        int nodeSize = element.childNodes().size();
        for (Node node : element.childNodes()) {
            // The simple class name test matches only nodes whose exact class is Element; every
            // other node goes to the TextNode branch.
            String innerText = node.getClass().getSimpleName();

            Log.i("STEP", "IN THIS CHECK "+node);
            if (innerText.equals("Element")) {
                Log.i("STEP", "THIS IS AN ELEMENT");
                // Re-parsing the node's HTML lets selectFirst find the span whether the node is
                // the span itself or wraps one.
                Document htmlTag = Jsoup.parse(node.toString());
                Element span = htmlTag.selectFirst("span");
                if (span != null) {
                    // The "type" attribute picks internal routing or a web page, and "module" is
                    // the route or the address.
                    String routingType = span.attr("type");
                    String module = span.attr("module");

                    // The span's inner HTML becomes the visible link text.
                    SpannableString spannableText = new SpannableString(span.html());
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Log.i("STEP", "ITEM IN CLICKED "+routingType+module);
                            // Internal routes go through Redirection with a callback that shows a
                            // "Page not found" snackbar. Any other type opens module as a web
                            // page.
                            if(routingType.equalsIgnoreCase("internal_routing")) {
                                redirection.route(module, () -> {
                                    try {
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity()).showSnackBar(getContext(),"Page not found", "whatsapp", "error");
                                        }
                                    } catch (Exception e) {
                                        recordException(e);
                                    }
                                });
                            }
                            else {
                                OpenWebPage.openWebPage(getContext(), module);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Underlines every clickable link so it stands out from plain text.
                            ds.setUnderlineText(true); // keep underline for clickable links
                        }
                    };

                    // The link covers the whole inserted text and is exclusive, so text appended
                    // next is not clickable.
                    spannableText.setSpan(clickableSpan, 0, span.html().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableText);
                }

            } else {
                TextNode textNode = (TextNode) node;
                Log.i("STEP", "TO APPEND TEXT IS "+ textNode.text());
                    // If it's the first node, remove the leading space
                    if (index1 == 0) {
                        ssb.append(textNode.text().stripLeading());
                    }else if ((index1+1) == nodeSize) {
                        // Remove trailing space for the last node
                        ssb.append(textNode.text().stripTrailing());
                    }
                    else {
                        ssb.append(textNode.text());
                    }

            }

            index1++;
        }
    }

    /**
     * Returns 0 when detached from a context; the fraction is truncated, so 18 at density 2.75
     * gives 49.
     */
    public int dpToPixel(int dp) {
        if(getContext() == null) return 0;
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    private void adjustWhatsappPosition() {
        FloatingActionButton whatsappButton = ((MainActivity) getActivity()).getWhatsappButton();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams = (ConstraintLayout.LayoutParams) whatsappButton.getLayoutParams();
        // A 100 dp bottom margin lifts the floating button above the visible submit-ticket button;
        // otherwise all four margins are 18 dp.
        if (binding.submitTicketButton.getVisibility() == View.VISIBLE){
            layoutParams.setMargins(dpToPixel(18), dpToPixel(18), dpToPixel(18), dpToPixel(100));
        } else {
            Log.i("RESOLUTION", "IN THIS CHECK");
            layoutParams.setMargins(dpToPixel(18), dpToPixel(18), dpToPixel(18), dpToPixel(18));
        }
        // Reassigning the params is what applies the new margins to the button.
        whatsappButton.setLayoutParams(layoutParams);
    }
    /**
     * POSTs the feedback to a URL made of two string resources joined together. Each outcome is
     * logged through saveFeedbackLogs, where apiResult says whether the call returned and
     * apiResponse says whether the server reported success.
     */
    private void submitFeedback(String response) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, (getString(R.string.api_path_es)+getString(R.string.support_ticket_api)),
                (Response.Listener<String>) result -> {
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if "responsetype" is absent, which sends control to the
                        // catch below.
                        String responseType = jsonObject.getString("responsetype");
                        if(responseType.equalsIgnoreCase("success")) {
                            saveFeedbackLogs(response,"success","success",jsonObject.getString("message"));

                        }
                        else {
                            String message = jsonObject.getString("message");
                            // This server message means the session is no longer valid, so the
                            // user is told and the stored token is expired.
                            if(message.equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");

                                new TokenExpiration(getContext()).expireToken(false);
                            }

                            saveFeedbackLogs(response,"success","failure",jsonObject.getString("message"));

                        }
                    }
                    catch (Exception e){
                        // Unparseable replies are logged as a returned call with a failed
                        // response.
                        recordException(e);
                        saveFeedbackLogs(response,"success","failure",e.toString());

                    }
                },
                (VolleyError e) -> {
                    // Network or HTTP errors are logged as a failed call.
                    recordException(e);
                    saveFeedbackLogs(response,"failure","failure",e.toString());


                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());

                // selectedCategory must be non-null here; an empty value just leaves out
                // "service".
                if (!selectedCategory.equalsIgnoreCase("")) {
                    params.put("service", selectedCategory);
                }

                params.put("action", "maintainLog");
                params.put("calltype", "LAUNCH_TT");
                // Overwritten below, since a HashMap put replaces the value, so the sent response
                // is always the tapped button's value.
                params.put("response", "no");

                // Only type "Info" uses the info field names; every other type, including
                // null-free values like "Fault", uses the fault names.
                if (type.equalsIgnoreCase("Info")) {
                    params.put("infotype", keyType);
                    params.put("infosubtype", keySubType);
                } else {
                    params.put("faulttype", keyType);
                    params.put("subfaulttype", keySubType);
                }
                params.put("response",response);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                params.put("app_version", String.valueOf(228));
                // Keep session credentials out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i("generate_tt_params", "generate_tt_params:" + loggedParams);

                return params;

            }
        };
        // 100000 ms initial timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // When the fragment is detached the request is built but never queued, so nothing is sent
        // or logged.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("ResolutionStepsFragmentAPICall");
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Returns the string at key, or "null" when the key is absent or unreadable; callers depend on
     * this sentinel.
     */
    private String  parseData(JSONObject supportData, String key) {
        if (supportData.has(key)) {
            try {
                return supportData.getString(key);
            } catch (JSONException e) {
                recordException(e);
                return "null";
            }
        }
        return "null";
    }

    /**
     * Logs the opening of this screen at most once per arguments bundle. After logging, it sets
     * "saveLogs" to false in the arguments, which stay with the fragment, so a view recreated from
     * the back stack does not log again. A missing "logsAction" throws inside the try and skips
     * the logging.
     */
    private void saveSupportLogs() {
        try {
            Log.i("SUPPORT", "IN SAVE LOGS FUNCTION"+getArguments().getBoolean("saveLogs",true));

            if (getArguments().getBoolean("saveLogs",true)) {
                // The solution-log action logs only the solution, labelled supportOpeningLogId and
                // marked as accessed from a shortcut; otherwise a tier log is written first and
                // then the solution.
                if(getArguments().getString("logsAction").equalsIgnoreCase("INSERT_SOLUTION_LOG")){
                    saveSolutionLogs("supportOpeningLogId","true");
                }
                else {
                    JSONObject logData = new JSONObject();
                    logData.put("action", "INSERT_SUPPORT_TIER_LOG");
                    logData.put("tierOption", getArguments().getString("title"));
                    logData.put("type", getArguments().getString("type"));
                    logData.put("isLastTier", getArguments().getString("isLastTier"));
                    logData.put("faultType", getArguments().getString("keyType"));
                    logData.put("subFaultType", getArguments().getString("keySubType"));
                    // An absent "firstTier" reads as false, giving the supportTierLogId label.
                    if(!getArguments().getBoolean("firstTier")){
                        logData.put("logsLabel", "supportTierLogId");
                    }
                    else {
                        logData.put("logsLabel", "supportCategoryLogId");
                    }

                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).saveSupportLogs(logData);

                    }
                    saveSolutionLogs("supportTierLogId","false");
                }

                getArguments().remove("saveLogs");
                getArguments().putBoolean("saveLogs",false);
            }
        }
        catch (Exception e){
            recordException(e);
        }
    }

    /**
     * apiResult and apiResponse carry the call and server outcomes as described in submitFeedback.
     */
    private void saveFeedbackLogs(String response, String apiResult, String apiResponse, String apiResponseMessage){
        try {
            logs = new Logs(getContext());
            JSONObject logData = new JSONObject();
            logData.put("action", "INSERT_USEFUL_INFO_LOG");
            logData.put("logsLabel", "solutionLogId");
            logData.put("response",response);
            logData.put("apiResult",apiResult);
            logData.put("apiResponse",apiResponse);
            logData.put("apiResponseMessage",apiResponseMessage);

            if (getActivity() != null) {
                ((MainActivity) getActivity()).saveSupportLogs(logData);
            }
        }
        catch (Exception e){
            recordException(e);
        }
    }
    /**
     * Reads resSteps, so it gives useful text only after getData has run.
     */
    private void saveSolutionLogs(String label, String accessedFromShortcut){
        try {
            JSONObject logData = new JSONObject();
            logData.put("action", "INSERT_SOLUTION_LOG");
            logData.put("logsLabel", label);
            logData.put("solutionText",resSteps);
            logData.put("accessedFromShortcut",accessedFromShortcut);
            // tierTitle comes from the arguments, unlike the title field, which comes from the
            // support JSON.
            logData.put("tierTitle",getArguments().getString("tierTitle"));
            logData.put("tierOption",getArguments().getString("title"));

            if (getActivity() != null) {
                ((MainActivity) getActivity()).saveSupportLogs(logData);

            }
        }
        catch (Exception exception){
            recordException(exception);
        }
    }
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Sent on every resume, including when returning to this screen.
            trackScreenView(getContext(),"ResolutionStepsFragment","ResolutionStepsFragment");
        }
        catch (Exception exception){
            recordException(exception);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if(redirection!=null){
                // Stops pending routing requests so their callbacks do not run against a destroyed
                // view.
                redirection.cancelAPICalls();
            }


            // Drops the view references once the view is gone.
            binding = null;
        }
        catch (Exception exception){
            recordException(exception);
        }
    }
}
