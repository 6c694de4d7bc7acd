/*
 * Lets the user switch a Wi-Fi signal-strength monitor on or off and pick which social-category
 * installed apps it covers. Turning the switch on runs a permission chain (notifications, then
 * fine location, then usage access), and each step either moves to the next or asks for its
 * permission. Every launcher callback re-enters the same step, so returning from a settings screen
 * re-checks the permission. The last step, appListView, loads the matching apps on a background
 * thread and shows them in the list. The search box and the Select button share lstApps,
 * lstAppsSearch and appListAdapter; Select saves the chosen apps and starts
 * StrengthCheckerService, and turning the switch off stops it.
 */
package com.raltetro.fragments.Settings.WifiStrength;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.DbHelper.SQLiteDatabaseHelper;
import com.raltetro.R;
import com.raltetro.Services.StrengthCheckerService;
import com.raltetro.adapters.Settings.AppListAdapter;
import com.raltetro.models.Setting.AppModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiSignalStrengthFragment extends Fragment {

    /**
     * Shared dialog that only shows the plain success or warning messages from the Select button;
     * permission prompts build their own dialogs.
     */
    private CustomAlertDialog customDialog;
    /**
     * Full list of loaded apps. Its contents are replaced only on the UI thread, and the Select
     * button reads isSelected from these same AppModal objects.
     */
    private ArrayList<AppModal> lstApps;
    private EditText appCompatEditTextSearchApps;
    /**
     * Filtered subset built by the search box. When it is non-null and non-empty, the Select
     * button reads selections from it instead of from lstApps.
     */
    private ArrayList<AppModal> lstAppsSearch;
    private AppListAdapter appListAdapter;
    private RecyclerView recyclerViewApps;
    private Button buttonSelect;
    private ShimmerFrameLayout shimmer;
    private MaterialSwitch wifiStrength;
    private CardView batteryUsageCard;
    private TextView batteryDrainMessage;
    private TextView note;

    /**
     * Paired with buttonSelect: showShimmer and hideShimmer start or stop it together with
     * disabling or enabling the button.
     */
    private ShimmerFrameLayout buttonShimmer;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Launchers for system settings screens. Each callback ignores the result and re-runs its
     * permission check, so the chain resumes when the user comes back.
     */
    private ActivityResultLauncher<Intent> notificationPermissionResultLauncher, locationPermissionResultLauncher, usageStatsPermissionResultLauncher;
    /**
     * Launchers for runtime permission requests; they receive true when the permission was
     * granted.
     */
    private ActivityResultLauncher<String> requestNotificationPermissionLauncher, requestLocationPermissionLauncher;


    /**
     * All launchers are registered here because AndroidX only allows registerForActivityResult
     * before the fragment is started; registering them on demand later would throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The result code is only logged; the next line re-checks the real notification state,
            // since a settings screen gives no reliable result.
            Log.i("WIFI", "CALL BACK OF NOTIFICATION PERMISSION " + result.getResultCode());
            checkForNotificationPermissionAndProceed();
        });

        locationPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            checkForLocationPermissionAndProceed();
        });

        usageStatsPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            checkForUsageStatsPermissionAndProceed();
        });

        requestNotificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                // On grant the chain moves to the location step. On denial the user either gets
                // another chance to grant it or is sent to settings.
                if (result) {
                    checkForLocationPermissionAndProceed();
                } else {
                    Log.i("PERMISSION", "PERMISSION DENIED");
                    // shouldShowRequestPermissionRationale is true when the user denied once but
                    // can still be asked again, so the dialog re-requests directly. When it is
                    // false (a permanent denial), only the app's notification settings can grant
                    // it.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                        Log.i("PERMISSION", "PERMISSION DENIED NOT PERMANENTLY");
                        new CustomAlertDialog(getContext()) {
                            @Override
                            public void proceed() {
                                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }

                            @Override
                            public void proceedOnCancel() {
                                // Cancelling turns the switch back off. The switch listener's off
                                // branch then clears the preference and hides the list, so the
                                // screen does not stay half-enabled.
                                super.proceedOnCancel();
                                wifiStrength.setChecked(false);
                            }
                        }.openDialog("Notification permission is required for monitoring Wifi Strength.", "Proceed", "Proceed", false);
                    } else {
                        new CustomAlertDialog(getContext()) {
                            @Override
                            public void proceed() {
                                openNotificationSettings();
                            }

                            @Override
                            public void proceedOnCancel() {
                                super.proceedOnCancel();
                                wifiStrength.setChecked(false);
                            }
                        }.openDialog("Notification permission is required for monitoring Wifi Strength. You can grant it in app settings.", "GO TO SETTINGS", "Confirm", false);
                    }
                }
            }
        });

        // Same pattern as the notification launcher, one step later: a grant moves on to the
        // usage-access check, and a denial re-asks or opens the app details screen.
        requestLocationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                if (result) {
                    checkForUsageStatsPermissionAndProceed();
                } else {
                    Log.i("PERMISSION", "PERMISSION DENIED");
                    // When this is false after a denial, the location permission can only be
                    // granted from the app details screen, which openSettings opens.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Log.i("PERMISSION", "PERMISSION DENIED NOT PERMANENTLY");
                        new CustomAlertDialog(getContext()) {
                            @Override
                            public void proceed() {
                                requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                            @Override
                            public void proceedOnCancel() {
                                super.proceedOnCancel();
                                wifiStrength.setChecked(false);
                            }
                        }.openDialog("Location access is required for monitoring Wifi Strength.", "Proceed", "Confirm", false);
                    } else {
                        new CustomAlertDialog(getContext()) {
                            @Override
                            public void proceed() {
                                openSettings();
                            }

                            @Override
                            public void proceedOnCancel() {
                                super.proceedOnCancel();
                                wifiStrength.setChecked(false);
                            }
                        }.openDialog("Location access is required for monitoring Wifi Strength. You can grant it in app settings.", "GO TO SETTINGS", "Confirm", false);
                    }
                }
            }
        });
    }

    /**
     * Binds the views, hides the list widgets until the permission chain finishes, and installs
     * the search, Select and switch listeners. Any exception during binding goes to Crashlytics,
     * and the view is still returned, possibly with listeners missing.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view_ = inflater.inflate(R.layout.fragment_wifi_strength, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        try {
            Log.i("WIFISTRENGTH", "ON CREATE VIEW OF WIFI SIGNAL STRENGTH");
            // The cast only yields null when there is no activity. A host that is not a
            // MainActivity throws ClassCastException, which the outer catch records.
            if (((MainActivity) getActivity()) != null) {
                ((MainActivity) getActivity()).adjustHeader("Wifi Strength", true, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
                ((MainActivity) getActivity()).hideShimmer();
            }

            batteryDrainMessage = view_.findViewById(R.id.wifi_strength_battery_drain_message);
            note = view_.findViewById(R.id.note);
            batteryUsageCard = view_.findViewById(R.id.battery_usage_card);
            wifiStrength = view_.findViewById(R.id.wifiStrengthSwitch);
            lstApps = new ArrayList<>();
            recyclerViewApps = view_.findViewById(R.id.recyclerViewApps);
            buttonSelect = view_.findViewById(R.id.buttonSelect);
            appCompatEditTextSearchApps = view_.findViewById(R.id.appCompatEditTextSearchApps);
            customDialog = new CustomAlertDialog(getContext());
            shimmer = view_.findViewById(R.id.shimmer_layout);
            buttonShimmer = view_.findViewById(R.id.button_shimmer);

            // The list, search box, Select button and loading shimmer stay hidden until
            // appListView reveals them.
            recyclerViewApps.setVisibility(View.GONE);
            appCompatEditTextSearchApps.setVisibility(View.GONE);
            buttonSelect.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);


        // When monitoring is off, the note and battery card are shown. When it is on, they keep
        // their layout visibility until appListView hides them.
        if (!PrefUtil.isWifiNotificationEnabled()) {
            note.setVisibility(View.VISIBLE);
            batteryUsageCard.setVisibility(View.VISIBLE);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // LineBreaker and its justification constant require API 29, hence the Q guard.
            batteryDrainMessage.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }

        appCompatEditTextSearchApps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // Filtering only happens with non-empty text and a loaded list. The query is
                    // lower-cased and trimmed, and names are matched by substring: "Chat" matches
                    // "Group chat". A query of only spaces passes the length check but trims to
                    // "", which matches every name.
                    if (editable != null && editable.toString().length() > 0 && lstApps != null && lstApps.size() > 0) {
                        lstAppsSearch = new ArrayList<>();
                        for (int j = 0; j < lstApps.size(); j++) {
                            AppModal appModal = lstApps.get(j);
                            if (appModal.getApplicationName().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                lstAppsSearch.add(appModal);
                            }
                        }
                        // The existing adapter is reused here. If text arrives before any load has
                        // created an adapter, the resulting exception is caught below and only
                        // printed.
                        appListAdapter.updateAppsInRecyclerView(lstAppsSearch);
                    } else {
                        // Clearing the filter drops lstAppsSearch, so the Select button falls back
                        // to the full list.
                        if (lstAppsSearch != null && lstAppsSearch.size() > 0)
                            lstAppsSearch = null;
                        // Detaching the adapter and clearing the recycled pool before attaching a
                        // fresh adapter over lstApps keeps views bound to filtered rows from being
                        // reused.
                        recyclerViewApps.setAdapter(null);
                        // A cache as large as the list keeps every row's view cached instead of
                        // rebinding it while scrolling.
                        recyclerViewApps.setItemViewCacheSize(lstApps.size());
                        recyclerViewApps.getRecycledViewPool().clear();

                        appListAdapter = new AppListAdapter(lstApps);
                        recyclerViewApps.setAdapter(appListAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Collects checked apps, saves them, and starts the service on success. An empty selection
        // only shows a warning and saves nothing.
        buttonSelect.setOnClickListener(selectView -> {

            ArrayList<AppModal> lstSelectedApps = new ArrayList<>();

            // While a filter is active, only checked apps in the filtered subset are saved. For
            // example, with 10 apps of which 3 are checked, a filter showing 2 apps with 1 checked
            // saves just that 1.
            if (lstAppsSearch != null && lstAppsSearch.size() > 0) {
                for (int k = 0; k < lstAppsSearch.size(); k++) {
                    AppModal appModal = lstAppsSearch.get(k);
                    if (appModal.isSelected()) {
                        lstSelectedApps.add(appModal);
                    }
                }
            } else {
                for (int k = 0; k < lstApps.size(); k++) {
                    AppModal appModal = lstApps.get(k);
                    if (appModal.isSelected()) {
                        lstSelectedApps.add(appModal);
                    }
                }
            }

            if (lstSelectedApps.size() > 0) {
                SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(getContext());
                // startWifiService runs only after a successful save, so the service starts only
                // with a non-empty saved set from this screen.
                boolean isSaved = db.saveApps(lstSelectedApps);
                if (isSaved) {
                    customDialog.openDialog("Applications updated successfuly", "OKAY", "Success", false);
                    startWifiService();
                } else {
                    customDialog.openDialog("Error while updating applications", "OKAY", "Warning", false);
                }
            } else {
                customDialog.openDialog("No applications selected", "OKAY", "Warning", false);
            }

        });


        // isShown is false until the view is attached to a window. So the programmatic setChecked
        // in onViewCreated restores the state without launching the permission chain, and only
        // later changes act.
        wifiStrength.setOnCheckedChangeListener((buttonView, isChecked) -> {

            Log.i("WIFISTRENGTH", PrefUtil.isWifiNotificationEnabled() + "INSIDE CHECKED CHANGED LISTENER" + wifiStrength.isShown());

            if (wifiStrength.isShown()) {
                if (isChecked) {
                    // Turning on starts the permission chain at its first step, notifications.
                    checkForNotificationPermissionAndProceed();
                } else {
                    // Turning off clears the preference, restores the note and battery card, hides
                    // the list controls and stops the service.
                    hideShimmer();
                    PrefUtil.enableWifiNotifications(false);
                    note.setVisibility(View.VISIBLE);
                    batteryUsageCard.setVisibility(View.VISIBLE);
                    recyclerViewApps.setVisibility(View.GONE);
                    appCompatEditTextSearchApps.setVisibility(View.GONE);
                    buttonSelect.setVisibility(View.GONE);
                    getContext().stopService(new Intent(getContext(), StrengthCheckerService.class));
                }
            }
        });
        } catch (Exception ex) {
            // Failures in view setup are reported with the stored user ID attached.
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }


        return view_;
    }

    /**
     * Restores the switch from the saved preference. Because this runs before the view is shown,
     * the change listener ignores it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wifiStrength.setChecked(PrefUtil.isWifiNotificationEnabled());
    }

    /**
     * Checks if the user has granted permission to access usage statistics.
     * <p>
     * This method queries the system's AppOpsManager service to check if the app has been
     * granted the android:get_usage_stats operation for the current package.
     *
     * @param context The application context from which to obtain the AppOpsManager.
     * @return {@code true} if usage stats permission is granted, {@code false} otherwise.
     */
    private boolean hasUsageStatsPermission(Context context) {
        // Get the AppOpsManager system service, used to check app operation permissions
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        // Only MODE_ALLOWED counts as granted; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
        // give false.
        int mode;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // If the Android API level is greater than 29 (Android 11+), use unsafeCheckOpNoThrow method
            // This method checks if the app has permission to access usage stats without throwing exceptions
            mode = appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.getPackageName()
            );
        } else {
            // For API levels less than 30, use checkOpNoThrow method
            // This method checks if the app has permission to access usage stats without throwing exceptions
            mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.getPackageName()
            );
        }

        // Return true if the mode is MODE_ALLOWED, indicating that the app has permission to access usage stats
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Checks if the given PackageInfo object represents a system package.
     *
     * @param packageInfo The PackageInfo object to check.
     * @return true if the PackageInfo object represents a system package, false otherwise.
     */
    private boolean isSystemPackage(PackageInfo packageInfo) {
        // Use bitwise AND operator (&) to check if the FLAG_SYSTEM flag is set in application info of the package
        // The FLAG_SYSTEM flag is set for system packages in Android
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Uses the category an app declares in its manifest. Apps that declare none report
     * CATEGORY_UNDEFINED and are excluded.
     */
    private boolean isAppHasSocialType(PackageInfo packageInfo) {
        return packageInfo.applicationInfo.category == ApplicationInfo.CATEGORY_SOCIAL;
    }


    /**
     * Opens this app's details screen. It goes through the location launcher, so coming back
     * re-runs checkForLocationPermissionAndProceed.
     */
    public void openSettings() {
        Log.i("PERMISSION", "PERMISSION DENIED PERMANENTLY");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        locationPermissionResultLauncher.launch(intent);
    }


    /**
     * Opens this app's notification settings. It goes through the notification launcher, so coming
     * back re-runs the notification check and, if now enabled, continues the chain.
     */
    public void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // Below API 26, the extras use the raw keys "app_package" and "app_uid"; from API 26 the
        // screen reads Settings.EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        }
        notificationPermissionResultLauncher.launch(intent);
    }


    /**
     * Checks if the app has usage statistics permission. If it does, calls appListView(),
     * otherwise it opens a CustomAlertDialog with a confirmation message and the option to
     * proceed to the usage access settings screen.
     */
    private void checkForUsageStatsPermissionAndProceed() {
        // Without usage access, the dialog sends the user to the system usage-access screen. Its
        // launcher re-runs this check on return, so the prompt repeats until access is granted or
        // the user cancels, which turns the switch off.
        if (!hasUsageStatsPermission(getContext())) {
            new CustomAlertDialog(getContext()) {
                @Override
                public void proceed() {
                    Log.d("d", "on Proceed");
                    usageStatsPermissionResultLauncher.launch(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
                }

                @Override
                public void proceedOnCancel() {
                    super.proceedOnCancel();
                    wifiStrength.setChecked(false);
                }
            }.openDialog("Usage access required for monitoring Wifi Strength. You can grant it in settings.", "GO TO SETTINGS", "Confirm", false);
        } else {
            appListView();
        }
    }


    /**
     * Shows a filtered list of the installed applications on the device in a RecyclerView. This function retrieves the
     * installed applications using the PackageManager class and creates AppModal objects for the matching ones,
     * marking those already saved in the database as selected. It then sets up a RecyclerView with a
     * LinearLayoutManager and an AppListAdapter to display the list of AppModal objects.
     */
    private void appListView() {

        // Disables the Select button while loading; hideShimmer in the UI callback re-enables it.
        showShimmer();

        note.setVisibility(View.GONE);
        batteryUsageCard.setVisibility(View.GONE);
        recyclerViewApps.setVisibility(View.VISIBLE);
        // This clears any old query. It fires afterTextChanged, which rebuilds the adapter over
        // lstApps.
        appCompatEditTextSearchApps.setText("");
        appCompatEditTextSearchApps.setVisibility(View.VISIBLE);
        buttonSelect.setVisibility(View.VISIBLE);

        // Clearing first drops the previous results right away. The thread fills a separate list
        // and swaps it in on the UI thread, so lstApps is never touched off the main thread.
        lstApps.clear();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewApps.setLayoutManager(layoutManager);

        // Starting Runnable to fetch installed apps.
        Thread thread = new Thread(() -> {

            try {

                // getContext returns null once the fragment is detached. The load is then skipped
                // entirely, and nothing hides the shimmer.
                Context _context = getContext();

                if (_context != null) {
                    PackageManager packageManager = _context.getPackageManager();
                    ArrayList<AppModal> loadedApps = new ArrayList<>();
                    // On Android 11 and later, this list only contains packages visible to this
                    // app under the platform's package visibility rules.
                    List<PackageInfo> list = packageManager.getInstalledPackages(0);
                    int k;
                    for (k = 0; k < list.size(); k++) {

                        PackageInfo packageInfo = list.get(k);
                        // The label is loaded once for the log and the filter below; the branches
                        // load it again when building the model.
                        String appName = String.valueOf(packageInfo.applicationInfo.loadLabel(_context.getPackageManager()));
                        String packageName = packageInfo.applicationInfo.packageName;

                        Log.i("APP_LIST", appName + " Package Name " + packageName);

                        // Labels containing a dot are skipped. loadLabel falls back to the package
                        // name, such as "com.example.app", when an app has no label.
                        if (!appName.contains(".")) {
                            // Keeps user-installed apps that declare the social category.
                            if (!isSystemPackage(packageInfo) && isAppHasSocialType(packageInfo)) {
                                AppModal appModal = new AppModal();
                                appModal.setApplicationName(String.valueOf(packageInfo.applicationInfo.loadLabel(_context.getPackageManager())));
                                appModal.setApplicationPackageName(packageInfo.applicationInfo.packageName);
                                appModal.setApplicationIconURL(packageInfo.applicationInfo.loadIcon(_context.getPackageManager()));
                                // A non-null result from isAppSaved marks an app stored by an
                                // earlier Select, so it is shown pre-checked.
                                SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(_context);
                                boolean isSaved = (db.isAppSaved(appModal) != null);
                                appModal.setSelected(isSaved);
                                loadedApps.add(appModal);
                                Log.d("Packages", "APPS HERE added" + packageInfo.applicationInfo.packageName);
                            }

                            // Also admits pre-installed system copies of the two listed package
                            // names, which the branch above excludes as system packages.
                            if ((isSystemPackage(packageInfo) && (packageName.equalsIgnoreCase("com.netflix.mediaclient") ||
                                    packageName.equalsIgnoreCase("com.google.android.youtube"))) ||
                                    packageName.equalsIgnoreCase("Gmail")) {
                                AppModal appModal = new AppModal();
                                appModal.setApplicationName(String.valueOf(packageInfo.applicationInfo.loadLabel(_context.getPackageManager())));
                                appModal.setApplicationPackageName(packageInfo.applicationInfo.packageName);
                                appModal.setApplicationIconURL(packageInfo.applicationInfo.loadIcon(_context.getPackageManager()));
                                SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(_context);
                                boolean isSaved = (db.isAppSaved(appModal) != null);
                                appModal.setSelected(isSaved);
                                loadedApps.add(appModal);
                                Log.d("Packages", "APPS HERE added" + packageInfo.applicationInfo.packageName);
                            }

                            Log.d("Packages", "APPS HERE " + packageInfo.applicationInfo.packageName);
                        }
                    }

                    // Start the service if at least one app is already selected
                    for (int v = 0; v < loadedApps.size(); v++) {
                        AppModal appModal = loadedApps.get(v);
                        if (appModal.isSelected()) {
                            Log.i("WIFISTRENGTH", "IS SERVICE RUNNING " + isMyServiceRunning());
                            if (!isMyServiceRunning()) {
                                startWifiService();
                            }
                            break;
                        }
                    }


                    // When the fragment has lost its activity, the loaded results are dropped and
                    // the list is not updated.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {

                            hideShimmer();

                            // Clearing again before addAll means that when two loads overlap, the
                            // one that finishes last replaces the list instead of appending to it.
                            lstApps.clear();
                            lstApps.addAll(loadedApps);

                            recyclerViewApps.setItemViewCacheSize(lstApps.size());
                            recyclerViewApps.getRecycledViewPool().clear();

                            Log.i("WIFI", "TOTAL APPS " + lstApps.size());

                            // A new adapter is built over the refreshed list for each load; the
                            // search box then filters through this adapter.
                            appListAdapter = new AppListAdapter(lstApps);
                            recyclerViewApps.setAdapter(appListAdapter);
                        });
                    }

                    Log.i("WIFISTRENGTH", "THREAD EXECUTED TILL HERE");
                }
            } catch (Exception e) {
                // Failures are only logged. The shimmer keeps running and the Select button stays
                // disabled until another load succeeds.
                Log.i("WIFISTRENGTH", "EXCEPTION IN THREAD " + e);
            }
        });

        thread.start();

    }

    /**
     * First step of the permission chain, run when the switch is turned on and again when
     * returning from notification settings.
     */
    private void checkForNotificationPermissionAndProceed() {
        // Checks if notifications are enabled

        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            // For Android SDK versions 33 and above, request the notification permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, notifications need the POST_NOTIFICATIONS runtime permission. Below
                // that, they can only be re-enabled in the app's notification settings.
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                // For older versions, open notification settings
                openNotificationSettings();
            }
        } else {
            // Notifications are enabled, continue with the location permission
            checkForLocationPermissionAndProceed();
        }
    }

    /**
     * Checks for location permission by verifying if the ACCESS_FINE_LOCATION permission is granted
     * for the current context. If the permission is not granted,it requests for it.
     * If the permission is already granted, it calls the `checkForUsageStatsPermissionAndProceed()` method.
     */
    private void checkForLocationPermissionAndProceed() {

        Log.i("PERMISSION", "PERMISSION RESULT" + ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION));

        // Requests the permission when it is missing; the launcher's callback continues the chain.
        // Otherwise the chain moves straight to the usage-access step.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            checkForUsageStatsPermissionAndProceed();
        }
    }


    /**
     * Sets the preference to enabled before starting, so it stays enabled even if the start throws
     * and is only printed. The Select button and appListView call this.
     */
    private void startWifiService() {
        try {
            PrefUtil.enableWifiNotifications(true);

            // From API 26, starting a service from the background needs startForegroundService,
            // and the service must then call startForeground promptly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(getContext(), StrengthCheckerService.class);
                serviceIntent.setAction(".StrengthCheckerService");
                ContextCompat.startForegroundService(getContext(), serviceIntent);
            } else {
                Intent serviceIntent = new Intent(getContext(), StrengthCheckerService.class);
                serviceIntent.setAction(".StrengthCheckerService");
                getContext().startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches running services by StrengthCheckerService's class name. Since API 26,
     * getRunningServices returns only the caller's own services, which is enough here. Any
     * exception yields false.
     */
    private boolean isMyServiceRunning() {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (StrengthCheckerService.class.getName().equals(service.service.getClassName())) {
                    isRunning = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    /**
     * Both views are null-checked because this can run from the switch listener or the loader
     * callback; buttonShimmer is assumed bound whenever buttonSelect is.
     */
    private void hideShimmer() {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }

        if (buttonSelect != null) {
            buttonSelect.setEnabled(true);
            buttonShimmer.hideShimmer();
        }
    }

    /**
     * Counterpart of hideShimmer: starts both shimmers and disables Select so no selection is
     * saved while the list is still loading.
     */
    private void showShimmer() {
        if (shimmer != null) {
            shimmer.startShimmer();
            shimmer.setVisibility(View.VISIBLE);
        }

        if (buttonSelect != null) {
            buttonSelect.setEnabled(false);
            buttonShimmer.startShimmer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the argument bundle when the fragment is destroyed.
        if (getArguments() != null)
            getArguments().clear();
    }

    /**
     * Logs a screen_view analytics event on every resume; mFirebaseAnalytics is set in
     * onCreateView, which runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "WifiSignalStrengthFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WifiSignalStrengthFragment");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception ex) {
            // Any failure while logging is sent to Crashlytics with the stored user ID.
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
