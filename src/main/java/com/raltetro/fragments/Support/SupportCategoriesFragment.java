/*
 * Shows one level of a nested support menu stored as a JSON array in preferences, with one list
 * row per array element. A row either opens a new copy of this fragment one level deeper or, on
 * the last tier, opens the resolution steps. onCreate reads the stored JSON. onCreateView then
 * records a support log, reads the bundle arguments, parses the JSON, sets up the host header and
 * list, and styles an optional outage notice. Clicking a row writes that row's child data back to
 * the same preference before the next fragment is created, so the next fragment's onCreate parses
 * the deeper level. The notice arguments are forwarded unchanged to every deeper level.
 */
package com.raltetro.fragments.Support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.R;
import com.raltetro.adapters.Support.SupportCategoriesAdapter;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.apiCalls.SupportService;
import com.raltetro.databinding.FragmentSupportCategoriesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Notification.OntComplaint;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintStatusFragment;
import com.raltetro.models.Support.SupportItemsModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item listener for its own adapter, so row taps come back to onItemClick.
 */
public class SupportCategoriesFragment extends Fragment implements SupportCategoriesAdapter.ItemListener {

    //    Binding variable instance
    private FragmentSupportCategoriesBinding binding;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Filled by populateData and handed as is to the adapter in initView, so it must be built
     * before initView runs.
     */
    private ArrayList<SupportItemsModel> supportCategoriesList;
    /**
     * title, overview and descriptor come from the first JSON element, or title keeps the bundle
     * value if parsing yields no elements; dataString is the raw JSON text of this level.
     */
    private String title, overview, descriptor, dataString;
    /**
     * The intimation fields and actionToDisplay are copied from the arguments and passed on in
     * onItemClick, so the same notice appears at every level of the menu.
     */
    private String selectedCategory, intimationMessage, intimationAction, intimationFaultType, intimationSubFaultType, actionToDisplay;

    /**
     * Replaced with a new anonymous subclass each time the LAUNCH_TT action is tapped.
     */
    private SupportService supportService;
    private BillingService billingService;
    private Loader loader;
    /**
     * alarmId and ticketId come only from the arguments and are used only by the notice actions.
     */
    private String alarmId;
    private String ticketId;
    private Logs logs;


    public SupportCategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two parameters under ARG_PARAM1 and ARG_PARAM2. onItemClick builds its next level
     * with the plain constructor and a custom bundle instead.
     */
    public static SupportCategoriesFragment newInstance(String param1, String param2) {
        SupportCategoriesFragment fragment = new SupportCategoriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Log.i("SUPPORT", "IS ON CREATE CALLED");
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }


            // Read once here rather than in onCreateView, so a view rebuilt later for this same
            // instance still parses this level's data, even after deeper levels have overwritten
            // the preference.
            dataString = PrefUtil.getSupportData();
        } catch (Exception e) {
            // On failure the parameters and dataString may stay null; populateData then records a
            // parse exception and leaves the list empty.
            FirebaseLogs.recordException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //        inflating the binding variable
        binding = FragmentSupportCategoriesBinding.inflate(inflater, container, false);

        try {
            loader = new Loader(getContext());
            // Runs first because it reads and then clears the saveLogs flag in the arguments. A
            // later view rebuild of this instance therefore reports back navigation instead of
            // logging the visit again.
            saveSupportLogs();
            // Must come before populateData: title set here from the bundle is overwritten by the
            // first element's tierTitle, and initializations then shows whichever value is left.
            getDataFromIntent();
            populateData();
            initializations();
            initView();
            adjustView();
        } catch (Exception e) {
            // Any exception skips all the remaining setup steps, but the inflated root is still
            // returned.
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void adjustView() {
        // The notice is shown only when an outageMessage argument was passed; otherwise the whole
        // layout is hidden.
        if (intimationMessage != null) {
            binding.intimationLayout.intimationLayout.setVisibility(View.VISIBLE);
            binding.intimationLayout.initimationText.setText(intimationMessage);


            // The action may arrive as the literal text "null", so that value is treated like a
            // missing action and the message is shown without a tappable part.
            if (intimationAction != null && !intimationAction.equalsIgnoreCase("null")) {

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Log.i("SUPPORT", "ACTION BUTTON CLICKED");
                        // Only LAUNCH_TT, AVAIL_AUTOBONUS and VIEW_COMPLAINT_STATUS are handled
                        // (case-sensitive); any other action makes the tap do nothing.
                        if (intimationAction.equals("LAUNCH_TT")) {
                            loader.show();
                            // The result of checkIfOpenTicketExists arrives through this
                            // openFragment override, which hides the loader shown just above.
                            supportService = new SupportService(getContext(), "SupportFragmentAPICall") {
                                @Override
                                public void openFragment(String action, Bundle bundle) {
                                    super.openFragment(action, bundle);
                                    SupportCategoriesFragment.this.loader.hide();
                                    // An existing ticket leads to the complaint status screen with
                                    // the service's own bundle; otherwise a new complaint form
                                    // opens with category built as faultType, a space, then
                                    // subFaultType.
                                    if (action.equals("ComplaintStatusFragmentTag")) {
                                        ((MainActivity) SupportCategoriesFragment.this.getActivity()).replaceFragment(new ComplaintStatusFragment(), action, "SupportFragment", true, true, bundle);
                                    } else {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("category", intimationFaultType + " " + intimationSubFaultType);
                                        bundle1.putString("alarmId", alarmId);
                                        bundle1.putString("source", "Support");
                                        ((MainActivity) SupportCategoriesFragment.this.getActivity()).replaceFragment(new OntComplaint(), action, "SupportFragment", true, true, bundle1);
                                    }
                                }
                            };
                            supportService.checkIfOpenTicketExists(intimationSubFaultType);
                        } else if (intimationAction.equals("AVAIL_AUTOBONUS")) {
                            availAutoBonus();
                        } else if (intimationAction.equals("VIEW_COMPLAINT_STATUS")) {
                            // Opens the complaint status screen for the ticketId argument, asking
                            // it to load the complaint data.
                            Bundle bundle = new Bundle();
                            bundle.putString("complaintId", ticketId);
                            bundle.putString("type", intimationFaultType);
                            bundle.putString("subType", intimationSubFaultType);
                            bundle.putString("requiredAction", "getComplaintsData");
                            ((MainActivity) getActivity()).replaceFragment(new ComplaintStatusFragment(), "ComplaintStatusFragmentTag", "DashboardFragment", true, true, bundle);
                        }
                    }
                };

                // The spans run from message length plus one to the end, so they cover only
                // actionToDisplay and not the joining space; for example "Outage" plus "Retry"
                // gives "Outage Retry" (12 chars) with styling on [7, 12).
                SpannableStringBuilder spannableString = new SpannableStringBuilder(intimationMessage);
                spannableString.append(" ");
                spannableString.append(actionToDisplay);
                spannableString.setSpan(new UnderlineSpan(), intimationMessage.length() + 1, spannableString.length(), 0);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), intimationMessage.length() + 1, spannableString.length(), 0);
                spannableString.setSpan(clickableSpan, intimationMessage.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_intimation)), intimationMessage.length() + 1, spannableString.length(), 0);

                binding.intimationLayout.initimationText.setClickable(true);
                // A ClickableSpan only receives taps when the TextView uses a movement method such
                // as LinkMovementMethod.
                binding.intimationLayout.initimationText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.intimationLayout.initimationText.setText(spannableString);

            }
        } else {
            binding.intimationLayout.intimationLayout.setVisibility(View.GONE);
        }

        // parseData returns the text "null" for a missing key, so descriptor and overview are
        // hidden when they are null, "null" or empty.
        if (descriptor != null) {
            if (descriptor.equalsIgnoreCase("null") || descriptor.equalsIgnoreCase("")) {
                binding.descriptor.setVisibility(View.GONE);
            } else {
                binding.descriptor.setVisibility(View.VISIBLE);
                binding.descriptor.setText(descriptor);
            }
        } else {
            binding.descriptor.setVisibility(View.GONE);
        }

        if (overview != null) {
            if (overview.equalsIgnoreCase("null") || overview.equalsIgnoreCase("")) {
                binding.overview.setVisibility(View.GONE);

            } else {
                binding.overview.setVisibility(View.VISIBLE);
                binding.overview.setText(overview);
            }
        } else {
            binding.overview.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped when the fragment is not attached; the header shows the title resolved by
     * getDataFromIntent and populateData.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader(title, true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).hideWhatsapp();
        }
    }

    /**
     * Turns each element of dataString into a SupportItemsModel. A row whose faultType is missing
     * or "null" becomes an info row keyed by infoType and infoSubType; otherwise it becomes a
     * fault row keyed by faultType and subfaultType.
     */
    private void populateData() {
        supportCategoriesList = new ArrayList<SupportItemsModel>();
        SupportItemsModel model;
        try {
            JSONArray dataArray = new JSONArray(dataString);
            for (int i = 0; i < dataArray.length(); i++) {
                String type = parseData(dataArray.getJSONObject(i), "type");
                if (i == 0) {
                    title = parseData(dataArray.getJSONObject(i), "tierTitle");
                    overview = parseData(dataArray.getJSONObject(i), "overview");
                    descriptor = parseData(dataArray.getJSONObject(i), "descriptor");
                }
                String key, keyType, keySubType;
                if (parseData(dataArray.getJSONObject(i), "faultType").equalsIgnoreCase("null")) {
                    key = "info";
                    keyType = parseData(dataArray.getJSONObject(i), "infoType");
                    keySubType = parseData(dataArray.getJSONObject(i), "infoSubType");
                } else {
                    key = "fault";
                    keyType = parseData(dataArray.getJSONObject(i), "faultType");
                    keySubType = parseData(dataArray.getJSONObject(i), "subfaultType");
                }
                // isLastTier is parsed with Boolean.parseBoolean, so a missing value (the text
                // "null") counts as false and the row drills down into another level.
                model = new SupportItemsModel(parseData(dataArray.getJSONObject(i), "tierOption"), parseJSONData(dataArray.getJSONObject(i)), parseData(dataArray.getJSONObject(i), "issueFlag"), type, key, keyType, keySubType, Boolean.parseBoolean(parseData(dataArray.getJSONObject(i), "isLastTier")), parseData(dataArray.getJSONObject(i), "tierTitle"));
                supportCategoriesList.add(model);
            }

            // Picks the corner style for each row. With three rows this gives topCorners,
            // noCorners, bottomCorners; with a single row it gives allCorners.
            for (int i = 0; i < supportCategoriesList.size(); i++) {
                if (supportCategoriesList.size() == 1) {
                    supportCategoriesList.get(i).setPosition("allCorners");
                } else if (i == 0) {
                    supportCategoriesList.get(i).setPosition("topCorners");
                } else if (i + 1 == dataArray.length()) {
                    supportCategoriesList.get(i).setPosition("bottomCorners");
                } else {
                    supportCategoriesList.get(i).setPosition("noCorners");
                }

                Log.i("SUPPORT", "TYPE IS " + supportCategoriesList.get(i).getType() + supportCategoriesList.get(i).getPosition());
            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Returns the text "null" when the key is absent or cannot be read as a string, which is why
     * callers compare against "null" rather than null.
     */
    private String parseData(JSONObject object, String key) {
        String data = "null";
        if (object.has(key)) {
            try {
                data = object.getString(key);
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
            }
        }
        return data;
    }

    /**
     * Picks the payload a row will pass to its next screen: for a last tier, the solution object
     * as JSON text, or "{}" if it is missing or unreadable; otherwise the tiers array, or "[]". A
     * drill-down row therefore always gives the next level text that parses as a JSONArray.
     */
    private String parseJSONData(JSONObject object) {
        String data = "";
        if (Boolean.parseBoolean(parseData(object, "isLastTier"))) {
            if (object.has("solution")) {
                try {
                    data = object.getJSONObject("solution").toString();
                } catch (JSONException e) {
                    FirebaseLogs.recordException(e);
                    data = new JSONObject().toString();
                }
            } else {
                data = new JSONObject().toString();
            }
        } else {
            if (object.has("tiers")) {
                try {
                    data = object.getJSONArray("tiers").toString();
                } catch (JSONException e) {
                    FirebaseLogs.recordException(e);
                    data = new JSONArray().toString();
                }
            } else {
                data = new JSONArray().toString();
            }
        }
        return data;
    }

    /**
     * Binds the list built by populateData; an empty list simply shows no rows.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.categoriesRecyclerView.setLayoutManager(layoutManager);
        SupportCategoriesAdapter adapter = new SupportCategoriesAdapter(supportCategoriesList, this);
        binding.categoriesRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores the row's payload in preferences for the next screen, then builds its arguments.
     * Requires this fragment's own arguments to contain logsAction; firstTier is true only when
     * this fragment is the top level opened with INSERT_SUPPORT_CATEGORY_LOG.
     */
    @Override
    public void onItemClick(SupportItemsModel selectedItem) {
        PrefUtil.setSupportData(selectedItem.getData());
        Bundle bundle = new Bundle();
        bundle.putString("selectedCategory", selectedCategory);
        bundle.putString("outageMessage", intimationMessage);
        bundle.putString("actionToDisplay", actionToDisplay);
        bundle.putString("action", intimationAction);
        bundle.putString("intimationFaultType", intimationFaultType);
        bundle.putString("intimationSubFaultType", intimationSubFaultType);
        bundle.putBoolean("saveLogs", true);
        bundle.putString("tierTitle", selectedItem.getTierTitle());
        bundle.putBoolean("firstTier", getArguments().getString("logsAction").equals("INSERT_SUPPORT_CATEGORY_LOG"));
        bundle.putString("logsAction", "INSERT_SUPPORT_TIER_LOG");
        bundle.putString("title", selectedItem.getTierOption());
        bundle.putString("key", selectedItem.getKey());
        bundle.putString("keyType", selectedItem.getKeyType());
        bundle.putString("keySubType", selectedItem.getKeySubType());
        bundle.putString("type", selectedItem.getType());
        bundle.putString("isLastTier", selectedItem.getLastTier().toString());
        // A last-tier row opens ResolutionStepsFragment and may launch a ticket only when its type
        // is Issue or Requirement (any case); any other row opens another level of this fragment.
        if (selectedItem.getLastTier()) {
            if (selectedItem.getType().equalsIgnoreCase("Issue") || selectedItem.getType().equalsIgnoreCase("Requirement")) {
                bundle.putBoolean("launchTicketEligibility", true);
            } else {
                bundle.putBoolean("launchTicketEligibility", false);
            }
            ((MainActivity) getActivity()).replaceFragment(new ResolutionStepsFragment(), "ResolutionStepsFragmentTag", "SupportCategoriesFragment", true, true, bundle);
        } else {
            ((MainActivity) getActivity()).replaceFragment(new SupportCategoriesFragment(), getUniqueTag(selectedItem.getTierOption()), "SupportFragment", true, true, bundle);
        }

    }

    /**
     * nextInt(61) yields 0 to 60, so the suffix is 20 to 80; "No Internet" with a draw of 27
     * becomes "NoInternet47Tag".
     */
    private String getUniqueTag(String tierOption) {
        int range = 20 + new Random().nextInt((80 - 20) + 1);
        return tierOption.replace(" ", "") + range + "Tag";
    }

    /**
     * the function to get data passed via bundles
     */
    private void getDataFromIntent() {
        // Missing keys default to null, except title, which defaults to an empty string.
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            selectedCategory = getArguments().getString("selectedCategory");
            intimationMessage = getArguments().getString("outageMessage", null);
            intimationAction = getArguments().getString("action", null);
            ticketId = getArguments().getString("ticketId", null);
            intimationFaultType = getArguments().getString("intimationFaultType", null);
            intimationSubFaultType = getArguments().getString("intimationSubFaultType", null);
            alarmId = getArguments().getString("alarmId", null);
            actionToDisplay = getArguments().getString("actionToDisplay", null);
        }
    }

    public void availAutoBonus() {
        // Uses its own local loader rather than the field, and both result callbacks hide it.
        Loader loader = new Loader(getContext());
        loader.show();
        // On success it shows the message in a dialog, then reloads the landing data; on error it
        // shows the given title and message.
        billingService = new BillingService(getContext(), "AutobonusAPICall") {
            @Override
            public void onSuccessProceed(String message) {
                super.onSuccessProceed(message);
                CustomDialog.showDialog(SupportCategoriesFragment.this.getContext(), "success", message, "Okay", null, null, null, false);
                loader.hide();
                new LandingDataService(SupportCategoriesFragment.this.getContext()).retrieveLandingData();
            }

            @Override
            public void onErrorProceed(String errorMessage, String errorTitle) {
                super.onErrorProceed(errorMessage, errorTitle);
                loader.hide();
                CustomDialog.showDialog(SupportCategoriesFragment.this.getContext(), errorTitle, errorMessage, "Okay", null, null, null, false);
            }
        };
        billingService.activateAutobonus();
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            // Reports a screen view each time the fragment resumes, including on return from a
            // deeper level.
            FirebaseLogs.trackScreenView(getContext(), "SupportCategoryFragment", "SupportCategoryFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * saveLogs defaults to true when absent, so the first build of a view logs the visit. The top
     * level, opened with INSERT_SUPPORT_CATEGORY_LOG, logs the selected category under
     * supportOpeningLogId. Deeper levels log the tier fields sent by onItemClick, labelled
     * supportCategoryLogId for the first tier below the top and supportTierLogId after that.
     */
    private void saveSupportLogs() {
        try {
            Log.i("SUPPORT", "IN SAVE LOGS FUNCTION" + getArguments().getBoolean("saveLogs", true));
            if (getArguments().getBoolean("saveLogs", true)) {
                JSONObject tierObject = new JSONObject();
                tierObject.put("action", getArguments().getString("logsAction"));
                Log.i("SUPPORT", "LOGS ACTION IS " + getArguments().getString("logsAction"));
                if (getArguments().getString("logsAction").equals("INSERT_SUPPORT_CATEGORY_LOG")) {
                    tierObject.put("logsLabel", "supportOpeningLogId");
                    tierObject.put("selectedCategory", getArguments().getString("selectedCategory"));
                } else {
                    if (!getArguments().getBoolean("firstTier")) {
                        tierObject.put("logsLabel", "supportTierLogId");
                    } else {
                        tierObject.put("logsLabel", "supportCategoryLogId");
                    }
                    tierObject.put("tierOption", getArguments().getString("title"));
                    tierObject.put("type", getArguments().getString("type"));
                    tierObject.put("isLastTier", getArguments().getString("isLastTier"));
                    tierObject.put("faultType", getArguments().getString("keyType"));
                    tierObject.put("subFaultType", getArguments().getString("keySubType"));
                }
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).saveSupportLogs(tierObject);
                }
                // Clearing the flag in the arguments makes a later view rebuild of this instance
                // take the else branch and report back navigation instead of logging again.
                getArguments().remove("saveLogs");
                getArguments().putBoolean("saveLogs", false);
            } else {
                ((MainActivity) getActivity()).supportBackNavigated();
            }
        } catch (Exception e) {
            // If the arguments are missing, the first getArguments call throws here, so neither a
            // log nor a back-navigation report is sent.
            FirebaseLogs.recordException(e);
        }
    }
}
