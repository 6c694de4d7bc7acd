/*
 * Lets the user turn on an auto-bonus through a confirmation step and one billing API call.
 * Clicking the activate button opens a confirm dialog. Confirming logs an analytics event and
 * calls availAutoBonus, which shows a loader, sends the request through a BillingService subclass
 * and reports the reply in a dialog. On success it also fetches the landing data again. The loader
 * made in initializations is shared by these steps, and onDestroyView cancels the pending request
 * before releasing the binding.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.R;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.FragmentAutobonusBinding;
import com.raltetro.firebase.FirebaseLogs;

public class AutobonusFragment extends Fragment {

    private FragmentAutobonusBinding binding;
    private Loader loader;
    /**
     * Holds the most recent request so onDestroyView can cancel it. It stays null until the user
     * confirms activation.
     */
    private BillingService billingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAutobonusBinding.inflate(inflater, container, false);
        try {
            // Runs before the click listener can fire, because availAutoBonus uses the loader
            // created here.
            initializations();

            binding.btnActivateAutobonus.setOnClickListener(view -> {
                CustomDialog.showDialog(getContext(), "info",
                getString(R.string.autobonus_confirmation_msg), "Activate", "Cancel",
                        () -> {
                    FirebaseLogs.trackEvent(getContext(), "activate_autobonus");
                            availAutoBonus();
                        }
                        , null, false);
            });
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();

    }

    /**
     * Each call builds a new BillingService, whose overridden callbacks handle the reply, and
     * replaces the earlier instance in billingService. On success the response text becomes the
     * dialog message and LandingDataService reloads the landing data. On error the server's
     * errorType is used as the dialog type.
     */
    public void availAutoBonus() {
        loader.show();
        billingService = new BillingService(getContext(), "AutobonusAPICall") {
            @Override
            public void onSuccessProceed(String responseData) {
                super.onSuccessProceed(responseData);
                CustomDialog.showDialog(getContext(), "success", responseData, "Okay", null,
                        null, null, false);
                loader.hide();
                LandingDataService landingDataService = new LandingDataService(getContext());
                landingDataService.retrieveLandingData();

            }

            @Override
            public void onErrorProceed(String message, String errorType) {
                super.onErrorProceed(message, errorType);
                loader.hide();
                CustomDialog.showDialog(getContext(), errorType, message, "Okay", null,
                        null, null, false);
            }
        };
        billingService.activateAutobonus();
    }


    private void initializations() {
        loader = new Loader(getContext());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Pending calls are cancelled before the binding is released.
            if (billingService != null) {
                billingService.cancelAPICalls();
            }
            binding = null;
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
