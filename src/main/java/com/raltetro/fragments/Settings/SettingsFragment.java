/*
 * Shows the settings screen inside MainActivity. When the view is created, it restyles the host's
 * header, colors and overlays, and sets the fingerprint switch from the stored Touch ID
 * preference. It then wires the switch and the notification card. The switch writes the Touch ID
 * preference and reports an analytics event for each change, and the card swaps the host's content
 * to NotificationSettingsFragment. Any exception during view setup is recorded through
 * FirebaseLogs instead of being thrown, so the inflated root is still returned. The binding lives
 * from onCreateView until onDestroyView nulls it.
 */
package com.raltetro.fragments.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.BiometricHelperClass;
import com.raltetro.Classes.Logs;
import com.raltetro.R;
import com.raltetro.databinding.FragmentSettingsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONObject;

public class SettingsFragment extends Fragment {

    private String TAG = "SETTINGS";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentSettingsBinding binding;
    private String notificationsAPI;
    private RequestQueue requestQueue;
    /**
     * Rebuilt from scratch on every saveLogs call, so keys from an earlier log record never carry
     * over.
     */
    private JSONObject logs_data = new JSONObject();
    private Logs data_obj;

    private ActivityResultLauncher<String> requestPermissionLauncher;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    /**
     * Holds the verb of the latest switch change; as a field it can be overwritten by a nested
     * listener call before the outer call logs it.
     */
    private String action;

    private String mParam1;
    private String mParam2;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The values travel in the arguments bundle, which the framework keeps across re-creation,
        // and onCreate reads them back into mParam1 and mParam2.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the no-arg constructor, in which
        // case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        try {

            // initializations runs before the listener below is attached, so its setChecked from
            // the stored preference neither fires the listener nor logs an event.
            initializations();
            getAPIs();

            binding.fingerPrintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            action="enable";
                            // Enabling is kept only when the device supports biometrics; the toast
                            // warns that Touch ID and auto login exclude each other.
                            if (BiometricHelperClass.isBiometricSupported(getContext())) {
                                Toast.makeText(getContext(), "Auto Login will not work if Touch ID is enabled." , Toast.LENGTH_SHORT).show();
                                PrefUtil.enableTouchId(true);
                            }else{
                                // toggle flips the switch back off, which re-enters this listener
                                // with isChecked false: the preference is stored as disabled and
                                // the disable event is logged, and since action is shared, the
                                // outer call then also logs disable.
                                binding.fingerPrintSwitch.toggle();
                            }
                        } else {
                            PrefUtil.enableTouchId(false);
                            action="disable";
                        }
                        FirebaseLogs.trackEvent(getContext(),action+"_fingerprint_authentication");
                    }
            );

            // Opens the notification settings screen through the host's replaceFragment,
            // registered under the tag NotificationSettingsFragmentTag.
            binding.notificationCard.setOnClickListener(view -> ((MainActivity) getActivity()).replaceFragment(new NotificationSettingsFragment(), "NotificationSettingsFragmentTag", "SettingsFragment",false,true,null));
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "SettingsFragment", "SettingsFragment");
    }

    private void getAPIs() {
    }

    private void initializations(){
        // Host calls are skipped when the fragment is detached; the switch sync below still runs
        // because it only touches the binding.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Settings", false, R.color.black_to_white);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).hideShimmer();

            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();


            ((MainActivity) getActivity()).enableNotificationVisibility("", false);
        }

        binding.fingerPrintSwitch.setChecked(PrefUtil.touchIdEnabled());


    }

    /**
     * Builds a notification-settings log record and hands it to Logs, posting to the path made by
     * joining two string resources. The action name is upper-cased, so enable becomes ENABLE, and
     * loginId is trimmed. Any JSON or posting error is recorded instead of thrown.
     */
    private void saveLogs(String actionName,String apiResult,String apiResponse,String apiResponseMessage) {
        try {
            logs_data = new JSONObject();
            logs_data.put("type", "APP_NOTIFICATIONS");
            logs_data.put("category", "PROMOTION");
            logs_data.put("action", actionName.toUpperCase());
            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", apiResponseMessage);
            logs_data.put("loginId", PrefUtil.getLoginId().trim());

            data_obj = new Logs(getContext());
            data_obj.saveLogs(logs_data, getString(R.string.logs_api_path) + getString(R.string.notification_setting_logs));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the arguments drops the stored params once the fragment is finally destroyed.
        if (getArguments() != null)
            getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll("SettingsFragmentAPICall");
            }
            // Dropping the binding releases the destroyed view tree while the fragment instance
            // itself may still be kept on the back stack.
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


}
