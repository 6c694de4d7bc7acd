/*
 * Lists the plans of one plan type and opens a details screen when one is tapped. The type arrives
 * as the tab title passed to newInstance and read back in onCreate. onCreateView builds the
 * disclaimer, filters the shared service_plans JSON into packagesList, and hands that list to a
 * RecyclerView adapter that calls back into onItemClick. The same parse also records the terms
 * text and whether the trial is the current plan, and both travel in the bundle sent to the
 * details screen.
 */
package com.raltetro.fragments.Services.OtherServices.Exitlag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.R;
import com.raltetro.adapters.Services.Exitlag.ExitlagPackagesAdapter;
import com.raltetro.databinding.FragmentSpeedUpPackagesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.ExitlagModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitlagPackagesFragment extends Fragment implements ExitlagPackagesAdapter.ItemListener{

    private FragmentSpeedUpPackagesBinding binding;
    /**
     * Matched case-insensitively against plan_type while parsing, but compared exactly with
     * "Limited Plans" when choosing the disclaimer.
     */
    private String packageType;
    /**
     * The adapter receives this same list object, filled before the adapter is created.
     */
    private List<ExitlagModel> packagesList = new ArrayList<>();
    /**
     * Taken from package_terms_conditions and forwarded unchanged to the details screen.
     */
    private String termsConditions;
    /**
     * Set to true when the current plan's plan_value is the trial name, in any letter case.
     * Nothing here resets it to false.
     */
    private Boolean trialAvailed = false;

    /**
     * Stores the title under selectedTabTitle, the key onCreate reads.
     */
    public static ExitlagPackagesFragment newInstance(String selectedTabTitle) {
        ExitlagPackagesFragment fragment = new ExitlagPackagesFragment();
        Bundle args = new Bundle();
        args.putString("selectedTabTitle", selectedTabTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            packageType = getArguments().getString("selectedTabTitle");
            Log.i("SpeedUp", "PACKAGE TYPE IS " + packageType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = FragmentSpeedUpPackagesBinding.inflate(inflater, container, false);

            setDisclaimerText();

            parseDataAccordingToPlanType();

            // Must follow the parse so the adapter starts with the filtered plans.
            initRecyclerView();

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }


    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.packagesRecyclerView.setLayoutManager(layoutManager);

        ExitlagPackagesAdapter adapter = new ExitlagPackagesAdapter(getContext(), packageType, packagesList, this);
        binding.packagesRecyclerView.setAdapter(adapter);

    }

    private void parseDataAccordingToPlanType() {
        try{
            // The fragment and its list outlive the view, so clearing first keeps a recreated view
            // from listing the same plans twice.
            packagesList.clear();
            JSONObject services = new JSONObject(PrefUtil.getSelectedServiceDetails());
            Log.i("EXITLAG", "IN HERE exit "+PrefUtil.getSelectedServiceDetails());
            // getString throws when the terms key is missing. That skips every plan and leaves the
            // list empty.
            termsConditions = services.getString("package_terms_conditions");
            Log.i("EXITLAG", "parseDataAccordingToPlanType: "+termsConditions);

            JSONArray servicePlans = new JSONArray(services.getString("service_plans"));
            for (int j = 0; j < servicePlans.length(); j++) {
                JSONObject jsonObject = servicePlans.getJSONObject(j);
                // Keeps plans of this page's type that are not current. A missing is_current_plan
                // counts as not current because optString then returns an empty string. Example:
                // with packageType "yearly", a non-current plan typed "Yearly" is kept. This
                // constructor also needs price_per_month and total_price; a missing key ends the
                // loop with the plans gathered so far.
                if (jsonObject.getString("plan_type").equalsIgnoreCase(packageType) && !(jsonObject.optString("is_current_plan").equalsIgnoreCase("true"))){
                    packagesList.add(new ExitlagModel(jsonObject.getString("plan_name"),
                            jsonObject.getString("plan_value"),
                            jsonObject.getString("price"),
                            jsonObject.getString("price_per_month"),
                            jsonObject.getString("total_price"),
                            jsonObject.getString("price_duration_label_for_app"),
                            jsonObject.getString("plan_type"),
                            jsonObject.getString("description"),
                            jsonObject.getString("discount"),
                            jsonObject.getString("tax")));
                }
                // The trial counts as used once it is the current plan
                if (jsonObject.optString("is_current_plan").equalsIgnoreCase("true") && jsonObject.getString("plan_value").equalsIgnoreCase("Exitlag Trial"))
                    trialAvailed = true;
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("EXITLAG", "IS THIS ON RESUME CALLED");
        try{
            // Asks the list to lay out again each time the page resumes; the disclaimer below is
            // also shown each time.
            binding.packagesRecyclerView.requestLayout();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        binding.disclaimer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemClick(ExitlagModel exitlagModel) {
        Log.i("EXITLAG", "ITEM SELECTED");
        ExitLagPackageDetailsFragment exitLagPackageDetailsFragment = new ExitLagPackageDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planName", exitlagModel.getPlanName());
        bundle.putString("planValue", exitlagModel.getPlanValue());
        bundle.putString("price", exitlagModel.getPrice());
        bundle.putString("tax", exitlagModel.getTax());
        bundle.putString("planType", exitlagModel.getPlanType());
        bundle.putString("totalPrice", exitlagModel.getTotalPrice());
        bundle.putString("termsConditions", termsConditions);
        bundle.putBoolean("trialAvailed", trialAvailed);

        ((MainActivity) getActivity()).replaceFragment(exitLagPackageDetailsFragment, "ExitlagPackageDetails", "ExitlagPackagesFragment", true, true, bundle);
    }

    /**
     * Builds a bold "Disclaimer: " heading, then body text, then a bold, coloured, clickable
     * "link" that opens a support web page. The Limited Plans tab gets an extra sentence about
     * network-restricted plans and one link colour; every other tab gets only the support sentence
     * and another colour.
     */
    private void setDisclaimerText() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        SpannableString spannableStringDisclaimerHeading = new SpannableString("Disclaimer: ");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableStringDisclaimerHeading.setSpan(boldSpan, 0, spannableStringDisclaimerHeading.length(), 0);
        spannableBuilder.append(spannableStringDisclaimerHeading);
        SpannableString spannableStringDisclaimerText = new SpannableString("Limited Plans, available exclusively for " +
                "Examplenet users at a reduced monthly cost, can only be used on the Examplenet network. For technical support, follow the ");

        spannableBuilder.append(spannableStringDisclaimerText);

        SpannableString spannableStringDisclaimerLink = new SpannableString("link");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                OpenWebPage.openWebPage(getContext(), "https://www.exitlag.com/knowledgebase");
            }
        };
        spannableStringDisclaimerLink.setSpan(boldSpan, 0, spannableStringDisclaimerLink.length(), 0);
        spannableStringDisclaimerLink.setSpan(clickableSpan, 0, spannableStringDisclaimerLink.length(), 0);
        spannableStringDisclaimerLink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.redForErrorText)),
                0, spannableStringDisclaimerLink.length(), 0);
        spannableBuilder.append(spannableStringDisclaimerLink);

        // Exact, case-sensitive comparison, unlike the plan filter.
        if (packageType.equals("Limited Plans"))
            binding.disclaimer.setText(spannableBuilder);
        else {
            // Rebuilt from scratch with a fresh bold span and click handler rather than trimmed,
            // so the limited-plan sentence is left out.
            spannableBuilder = new SpannableStringBuilder();
            spannableStringDisclaimerHeading = new SpannableString("Disclaimer: ");
            boldSpan = new StyleSpan(Typeface.BOLD);
            spannableStringDisclaimerHeading.setSpan(boldSpan, 0, spannableStringDisclaimerHeading.length(), 0);
            spannableBuilder.append(spannableStringDisclaimerHeading);
            spannableStringDisclaimerText = new SpannableString("For technical support, follow the ");
            spannableBuilder.append(spannableStringDisclaimerText);

            spannableStringDisclaimerLink = new SpannableString("link");
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    OpenWebPage.openWebPage(getContext(), "https://www.exitlag.com/knowledgebase");
                }
            };
            spannableStringDisclaimerLink.setSpan(boldSpan, 0, spannableStringDisclaimerLink.length(), 0);
            spannableStringDisclaimerLink.setSpan(clickableSpan, 0, spannableStringDisclaimerLink.length(), 0);
            spannableStringDisclaimerLink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)),
                    0, spannableStringDisclaimerLink.length(), 0);
            spannableBuilder.append(spannableStringDisclaimerLink);

            binding.disclaimer.setText(spannableBuilder);

        }
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod.
        binding.disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Only the view references are dropped; packagesList and the parsed fields stay on the
            // fragment until it is destroyed.
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
