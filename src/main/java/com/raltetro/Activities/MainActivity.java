/*
 * Hosts every screen in one container and routes between them. onCreate binds the views, copies
 * landing data into PrefUtil, and wires the header, the bottom navigation, the back dispatcher and
 * the notification receiver. It then opens either the installation tracker or the Dashboard and
 * replays the launch intent. Every screen change goes through replaceFragment, where drill-downs
 * stack up and tab screens clear the stack, and backNavigation unwinds that same stack. The
 * selectingFromCode flag lets code mark a tab without reopening its screen. Support logs chain
 * through supportLogIds and supportLogLabels, filled by saveSupportLogs and trimmed by
 * supportBackNavigated on each support back step.
 */
package com.raltetro.Activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.Continue;
import com.onesignal.ContinueResult;
import com.onesignal.OneSignal;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.Redirection;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.Services.NotificationServiceExtension;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.DefaultShimmerBinding;
import com.raltetro.databinding.EnableNotificationCardBinding;
import com.raltetro.databinding.HeaderSectionBinding;
import com.raltetro.databinding.MenuBottomSheetBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.CustomerDetails.DashboardFragment;
import com.raltetro.fragments.FeedbackFragment;
import com.raltetro.fragments.Installation.InstallationStatusFragment;
import com.raltetro.fragments.More.MoreFragment;
import com.raltetro.fragments.More.ReportsInfo.ParentalLocking.ParentalLockingReportFragment;
import com.raltetro.fragments.Notification.NotificationListing;
import com.raltetro.fragments.Notification.OntComplaint;
import com.raltetro.fragments.Profile.ProfileFragment;
import com.raltetro.fragments.Search.SearchFragment;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.fragments.Settings.ActivityLog;
import com.raltetro.fragments.Settings.SettingsFragment;
import com.raltetro.fragments.Billing.BillingFragment;
import com.raltetro.fragments.Billing.OnlinePaymentFragment;
import com.raltetro.fragments.Support.SupportFragment;
import com.raltetro.utils.NotificationBannerManager;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The main screen. It hosts every screen of the app as a fragment in R.id.container, behind the
 * header (title, search, notifications, menu, back arrow) and the bottom navigation, and offers
 * the fragments the shared pieces they call: snack bars, the default shimmer, the WhatsApp button,
 * the notification banner, the menu bottom sheet and the support log chain.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Position of the landing data that holds the service lists and the notification categories.
     */
    private static final int SERVICE_LISTS_INDEX = 42;

    private CoordinatorLayout coordinatorLayout;
    private View mainLayout;
    private BottomNavigationView navMenu;
    private FloatingActionButton whatsappButton;
    private ImageView backArrow;
    private HeaderSectionBinding headerBinding;
    private EnableNotificationCardBinding notificationCardBinding;
    private DefaultShimmerBinding shimmerBinding;
    /**
     * Holds only the newest menu sheet, since each showBottomSheet call replaces it;
     * backNavigation and onDestroy dismiss it when it is set.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Set while the navigation item is selected from code, so the listener only marks it.
     */
    private boolean selectingFromCode = false;
    /**
     * Tag of the screen the banner was last shown for. The banner's click handlers read it at tap
     * time, so it is set before they are installed.
     */
    private String bannerTag = "";

    /**
     * The ids that the support log server returned, keyed by their label, and the order they came
     * in, so back navigation can drop the newest.
     */
    private final Map<String, String> supportLogIds = new HashMap<>();
    /**
     * Labels in arrival order, newest on top through push and pop, kept alongside supportLogIds so
     * a back step knows which id to drop.
     */
    private final Deque<String> supportLogLabels = new ArrayDeque<>();

    /**
     * Refreshes the bell each time the notification extension broadcasts, so the count changes
     * while this screen stays open.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotificationCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        mainLayout = findViewById(R.id.main_layout);
        navMenu = findViewById(R.id.nav_menu);
        whatsappButton = findViewById(R.id.whatsapp_button);
        backArrow = findViewById(R.id.back_arrow);
        headerBinding = HeaderSectionBinding.bind(findViewById(R.id.header_section));
        notificationCardBinding = EnableNotificationCardBinding.bind(findViewById(R.id.enable_notification_card));
        shimmerBinding = DefaultShimmerBinding.bind(findViewById(R.id.default_shimmer));
        // Started at once so a placeholder shows until a fragment calls hideShimmer.
        shimmerBinding.defaultShimmer.startShimmer();

        // Runs before any screen opens, so the screens read fresh lists from PrefUtil. With no
        // action given, it only copies and reopens nothing.
        parseLandingData("", null);
        headerWorking();
        // Always returns true so the item shows as selected, even when the flag skips openTab.
        navMenu.setOnItemSelectedListener(item -> {
            if (!selectingFromCode) {
                openTab(item.getItemId());
            }
            return true;
        });
        whatsappButton.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15550100000?text=Hi")));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
                showSnackBar(this, "Unable to open whatsapp", "error");
            }
        });
        // Registered with this activity as owner, so it is removed with it. System back and the
        // header arrow both end in backNavigation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backNavigation();
            }
        });
        // Not exported, so broadcasts from other apps do not reach it. It is unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(this, notificationReceiver,
                new IntentFilter(NotificationServiceExtension.BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Runs only on a fresh start, so a recreation neither opens a screen over the restored
        // ones nor replays the intent.
        if (savedInstanceState == null) {
            // The landing data may say to open the installation tracker, with Skip, instead of the Dashboard.
            if (new LandingDataService(this).installationTrackerChecks()) {
                Bundle skip = new Bundle();
                skip.putBoolean("ShowSkipButton", true);
                replaceFragment(new InstallationStatusFragment(), "InstallationStatusFragmentTag", "MainActivity", true, false, skip);
            } else {
                openTab(R.id.navigation_customer_details);
            }
            // Runs after the first screen is opened, so deep links and notification taps land on
            // top of it.
            handleIntent(getIntent());
        }
        // Called on every start; the method itself returns early once it has prompted or the
        // permission is held.
        requestNotificationPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new extras.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up count changes made while another activity was in front.
        showNotificationCount();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(notificationReceiver);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The extras that Splash, Login and the notification extension pass on.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String updateMessage = intent.getStringExtra("updateMessage");
        // Blank text is ignored. The extra is removed so the dialog does not show again if this
        // same intent is handled again.
        if (updateMessage != null && !updateMessage.trim().isEmpty()) {
            new CustomAlertDialog(this).openDialog(updateMessage, "Update", "update", true);
            intent.removeExtra("updateMessage");
        }
        String slug = intent.getStringExtra("module_slug");
        // Without a slug, the last path segment of the uri extra is used, so a uri ending in
        // /billing routes with slug billing.
        if (slug == null && intent.getStringExtra("uri") != null) {
            slug = Uri.parse(intent.getStringExtra("uri")).getLastPathSegment();
        }
        if (slug != null && !slug.trim().isEmpty()) {
            new Redirection(this, this).route(slug, () -> showSnackBar(this, "Unable to open this page", "error"));
            intent.removeExtra("module_slug");
            intent.removeExtra("uri");
        } else if (intent.getStringExtra("openingLocation") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("openingLocation", intent.getStringExtra("openingLocation"));
            selectItem(R.id.navigation_support);
            replaceFragment(new SupportFragment(), "SupportFragmentTag", "MainActivity", true, false, bundle);
            intent.removeExtra("openingLocation");
        }
        // Independent of the branches above, so one tap can route a slug and also stack
        // OntComplaint over it. The fields are copied as they are, and absent ones become null.
        if ("notification".equals(intent.getStringExtra("source"))) {
            Bundle bundle = new Bundle();
            bundle.putString("message", intent.getStringExtra("message"));
            bundle.putString("category", intent.getStringExtra("category"));
            bundle.putString("alarmId", intent.getStringExtra("alarmId"));
            bundle.putString("action", intent.getStringExtra("action"));
            bundle.putString("SHOW_PREREQUISITE_ALERT", intent.getStringExtra("SHOW_PREREQUISITE_ALERT"));
            replaceFragment(new OntComplaint(), "OntComplaintTag", "MainActivity", true, true, bundle);
            intent.removeExtra("source");
        }
    }

    private void headerWorking() {
        // Shows the user id until a screen sets its own title through adjustHeader.
        headerBinding.userId.setText(PrefUtil.getUserID());
        headerBinding.searchIcon.setOnClickListener(view ->
                replaceFragment(new SearchFragment(), "SearchFragmentTag", "MainActivity", false, true, null));
        headerBinding.notificationIcon.setOnClickListener(view -> {
            // Zeroed before the refresh so the tint clears as the listing opens.
            PrefUtil.setNewNotificationCount(0);
            showNotificationCount();
            replaceFragment(new NotificationListing(), "NotificationListingTag", "MainActivity", false, true, null);
        });
        headerBinding.moreIcon.setOnClickListener(view -> showBottomSheet());
        backArrow.setOnClickListener(view -> appBackButtonWorking());
    }

    /**
     * New notifications tint the bell; its description carries the count.
     */
    private void showNotificationCount() {
        int count = PrefUtil.getNewNotificationCount();
        // A count of 3 reads "3 new notifications" and tints the bell red; 0 or less reads
        // "Notifications" and clears the tint.
        headerBinding.notificationIcon.setContentDescription(count > 0 ? count + " new notifications" : "Notifications");
        if (count > 0) {
            headerBinding.notificationIcon.setColorFilter(ContextCompat.getColor(this, R.color.red_intimation));
        } else {
            headerBinding.notificationIcon.clearColorFilter();
        }
    }

    /**
     * Tab screens never go on the back stack. Support alone gets an empty Bundle, so its arguments
     * are non-null when opened as a tab. An unknown id opens nothing.
     */
    private void openTab(@IdRes int itemId) {
        if (itemId == R.id.navigation_customer_details) {
            replaceFragment(new DashboardFragment(), "DashboardFragmentTag", "MainActivity", false, false, null);
        } else if (itemId == R.id.navigation_services) {
            replaceFragment(new ServicesRequestFragment(), "ServicesRequestFragmentTag", "MainActivity", false, false, null);
        } else if (itemId == R.id.navigation_billing) {
            replaceFragment(new BillingFragment(), "BillingFragmentTag", "MainActivity", false, false, null);
        } else if (itemId == R.id.navigation_support) {
            replaceFragment(new SupportFragment(), "SupportFragmentTag", "MainActivity", true, false, new Bundle());
        } else if (itemId == R.id.navigation_more) {
            replaceFragment(new MoreFragment(), "MoreFragmentTag", "MainActivity", false, false, null);
        }
    }

    /**
     * Marks the navigation item without opening its screen: the caller opens the screen itself.
     */
    public void selectItem(@IdRes int menuItemId) {
        // The flag is set and cleared around the call because setSelectedItemId runs the item
        // listener straight away. Without the flag, openTab would replace the screen the caller is
        // about to open.
        selectingFromCode = true;
        navMenu.setSelectedItemId(menuItemId);
        selectingFromCode = false;
    }

    /**
     * Shows fragment in the container under tag, with args (hasArguments says they are given). A
     * drill-down (addToBackStack) goes on the back stack and fades in; a tab screen clears the
     * stack.
     */
    public void replaceFragment(Fragment fragment, String tag, @Nullable String sourceName,
                                boolean hasArguments, boolean addToBackStack, @Nullable Bundle args) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A null args leaves any arguments the fragment already had.
            if (args != null) {
                fragment.setArguments(args);
            }
            // Empties the whole stack synchronously before a tab screen, so back from a tab never
            // returns to an old drill-down. It is skipped when the stack is already empty.
            if (!addToBackStack && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (addToBackStack) {
                // The four fades cover enter, exit and their reverse when the entry is popped.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out);
            }
            transaction.replace(R.id.container, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(sourceName);
            }
            // Allowing state loss keeps calls made after onSaveInstanceState, such as from late
            // async results, from throwing. Such a change can be lost on recreation.
            transaction.commitAllowingStateLoss();
            Log.i("MAIN", "OPENED " + tag + " FROM " + sourceName);
        } catch (Exception e) {
            // Any failure is recorded, and the current screen stays.
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Back steps back inside the online payment page while it can, then through the drill-downs,
     * then returns to the Dashboard, and from the Dashboard sends the app to the background.
     */
    private void backNavigation() {
        // An open menu sheet takes the first back press.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.container);
        // When canGoBackInWebView returns true, the press ends here.
        if (current instanceof OnlinePaymentFragment && ((OnlinePaymentFragment) current).canGoBackInWebView()) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pops only the newest drill-down.
            fragmentManager.popBackStack();
        } else if (fragmentManager.findFragmentByTag("DashboardFragmentTag") == null) {
            selectItem(R.id.navigation_customer_details);
            openTab(R.id.navigation_customer_details);
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * The header's back arrow.
     */
    public void appBackButtonWorking() {
        // Goes through the dispatcher so the arrow passes through the same callbacks as system
        // back, including any a fragment has added.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * titleColor is a colour resource id, resolved here against this activity.
     */
    public void adjustHeader(String title, boolean showBackArrow, @ColorRes int titleColor) {
        headerBinding.userId.setText(title);
        headerBinding.userId.setTextColor(ContextCompat.getColor(this, titleColor));
        backArrow.setVisibility(showBackArrow ? View.VISIBLE : View.GONE);
    }

    public void changeBackgroundColor(@ColorRes int color) {
        mainLayout.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    public void changeStatusBarColor(@ColorRes int color) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * Called by the screens once their content is ready; nothing in this class restarts the
     * shimmer after this.
     */
    public void hideShimmer() {
        shimmerBinding.defaultShimmer.stopShimmer();
        shimmerBinding.defaultShimmer.setVisibility(View.GONE);
    }

    public BottomNavigationView getNavMenu() {
        return navMenu;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public FloatingActionButton getWhatsappButton() {
        return whatsappButton;
    }

    public void hideWhatsapp() {
        whatsappButton.setVisibility(View.GONE);
    }

    public void showWhatsapp() {
        whatsappButton.setVisibility(View.VISIBLE);
    }

    public void showSnackBar(Context context, @StringRes int message, String type) {
        showSnackBar(context, context.getString(message), null, type);
    }

    public void showSnackBar(Context context, String message, String type) {
        showSnackBar(context, message, null, type);
    }

    /**
     * type (error, warning, success, info or null) gives the colour; anchor ("navMenu" or
     * "whatsapp") keeps the bar above that view.
     */
    public void showSnackBar(Context context, String message, @Nullable String anchor, @Nullable String type) {
        // A null message shows as empty text instead of failing.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message == null ? "" : message, Snackbar.LENGTH_LONG);
        // Blue is used for info, null and any unknown type; the type match ignores case.
        int color = R.color.blue;
        if ("error".equalsIgnoreCase(type)) {
            color = R.color.red;
        } else if ("warning".equalsIgnoreCase(type)) {
            color = R.color.brown_orange;
        } else if ("success".equalsIgnoreCase(type)) {
            color = R.color.green;
        }
        snackbar.setBackgroundTint(ContextCompat.getColor(this, color));
        snackbar.setTextColor(Color.WHITE);
        // The whatsapp anchor holds only while the button is visible. Otherwise, and for any other
        // anchor value, the bar sits above the bottom navigation when that is visible, else at the
        // bottom of the coordinator layout.
        if ("whatsapp".equals(anchor) && whatsappButton.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(whatsappButton);
        } else if (navMenu.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(navMenu);
        }
        snackbar.show();
    }

    /**
     * Shows the "enable notifications" banner for a tab screen while notifications are off and the
     * user has not yet tapped or closed it there.
     */
    public void enableNotificationVisibility(String fragmentTag, boolean show) {
        NotificationBannerManager manager = NotificationBannerManager.getInstance();
        boolean notificationsOff = !NotificationManagerCompat.from(this).areNotificationsEnabled();
        // All four must hold. For example, with notifications already on, the banner stays hidden
        // even when show is true.
        if (show && notificationsOff && manager.isValidTag(fragmentTag) && !manager.isClicked(fragmentTag)) {
            bannerTag = fragmentTag;
            notificationCardBinding.enableTextView.setText(manager.getBannerMessage(fragmentTag));
            notificationCardBinding.enableIcon.setAnimation(R.raw.info);
            notificationCardBinding.enableNotificationParentLayout.setOnClickListener(view -> {
                // Marks the tag the banner was last shown for, read when the tap happens.
                manager.markClicked(bannerTag);
                notificationCardBinding.enableNotificationParentLayout.setVisibility(View.GONE);
                try {
                    // The result reaches onBannerPermissionResult through
                    // BannerPermissionConsumer.
                    OneSignal.getNotifications().requestPermission(true,
                            Continue.with(new BannerPermissionConsumer(this)));
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            });
            notificationCardBinding.enableNotificationCancelBtn.setOnClickListener(view -> {
                manager.markClicked(bannerTag);
                notificationCardBinding.enableNotificationParentLayout.setVisibility(View.GONE);
            });
            notificationCardBinding.enableNotificationParentLayout.setVisibility(View.VISIBLE);
        } else {
            // Any failed condition hides the card, so a screen can pass show false to clear it.
            notificationCardBinding.enableNotificationParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks once, on the first start after login, for the notification permission.
     */
    private void requestNotificationPermission() {
        // Below Android 13 there is no runtime notification permission, so nothing is asked.
        if (PrefUtil.hasShownNotificationPermissionPrompt() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // The shown flag is set only in the callback, so a throw here leaves it unset and the
            // prompt is tried again on the next start.
            OneSignal.getNotifications().requestPermission(true,
                    Continue.with(new PermissionPromptConsumer(this)));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Result of the first-start permission prompt.
     */
    static void onPermissionPromptResult(MainActivity activity, ContinueResult result) {
        // Set whatever the outcome, so the prompt is not repeated even after a refusal.
        PrefUtil.setHasShownNotificationPermissionPrompt(true);
        Log.i("MAIN", "NOTIFICATION PERMISSION ASKED: " + result.isSuccess());
    }

    /**
     * Result of the permission request from the banner.
     */
    static void onBannerPermissionResult(MainActivity activity, ContinueResult result) {
        // Success alone is not enough: the data must also be Boolean true.
        if (result.isSuccess() && Boolean.TRUE.equals(result.getData())) {
            // Posted to the UI thread because it touches views.
            activity.runOnUiThread(() -> activity.showSnackBar(activity, "Notifications are on", "success"));
        }
    }

    /**
     * Copies what the screens read from the stored landing data into PrefUtil: the user's
     * details, the service lists and the notification categories. After a reload for action
     * "SERVICE_DETAILS" it reopens the screen under fragmentTag.
     */
    public void parseLandingData(String action, @Nullable String fragmentTag) {
        LandingDataService landingDataService = new LandingDataService(this);
        // Called outside the try, so a failure in the lists does not skip the user details.
        landingDataService.parseUserInfo();
        try {
            // Throws if the landing data is not an array, is too short, or holds no object at that
            // position. Each getJSONArray also throws on a missing key, and the catch then
            // overwrites five lists even if some were already set from the new data.
            JSONObject lists = new JSONArray(PrefUtil.getLandingData()).getJSONObject(SERVICE_LISTS_INDEX);
            PrefUtil.setInternetServices(lists.getJSONArray("INTERNET_SERVICES").toString());
            PrefUtil.setPhoneServices(lists.getJSONArray("PHONE_SERVICES").toString());
            PrefUtil.setVideoServices(lists.getJSONArray("VIDEO_SERVICES").toString());
            PrefUtil.setOtherServices(lists.getJSONArray("OTHER_SERVICES").toString());
            PrefUtil.setRecommendedServices(lists.getJSONArray("RECOMMENDED_SERVICES").toString());
            PrefUtil.setNotificationCategories(lists.getJSONArray("NOTIFICATION_CATEGORIES").toString());
        } catch (Exception e) {
            // Without lists in the landing data, the ones kept at the last logout are used.
            FirebaseLogs.recordException(e);
            PrefUtil.setInternetServices(PrefUtil.getBackupInternetServices());
            PrefUtil.setPhoneServices(PrefUtil.getBackupPhoneServices());
            PrefUtil.setVideoServices(PrefUtil.getBackupVideoServices());
            PrefUtil.setOtherServices(PrefUtil.getBackupOtherServices());
            PrefUtil.setRecommendedServices(PrefUtil.getBackupRecommendedServices());
        }
        // Both the action and the tag must match; any other pair only refreshes PrefUtil.
        if ("SERVICE_DETAILS".equals(action) && "ServicesRequestFragmentTag".equals(fragmentTag)) {
            selectItem(R.id.navigation_services);
            replaceFragment(new ServicesRequestFragment(), fragmentTag, "MainActivity", false, false, null);
        }
    }

    /**
     * The menu: profile, settings, activity history, referral, feedback, installation status,
     * parental locking, the account status and logout.
     */
    public void showBottomSheet() {
        // Builds a fresh binding and dialog on every call; the field always points to the newest.
        MenuBottomSheetBinding sheet = MenuBottomSheetBinding.inflate(getLayoutInflater());
        bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(sheet.getRoot());

        // The text decides the colour: any status containing Lock is red, anything else green.
        String billingStatus = new LandingDataService(this).getBillingStatus();
        sheet.accountStatusValue.setText(billingStatus);
        sheet.accountStatusValue.setTextColor(ContextCompat.getColor(this,
                billingStatus.contains("Lock") ? R.color.red : R.color.green));

        sheet.profileItem.setOnClickListener(view -> openFromMenu(new ProfileFragment(), "ProfileFragmentTag"));
        sheet.settingsItem.setOnClickListener(view -> openFromMenu(new SettingsFragment(), "SettingsFragmentTag"));
        sheet.activityHistoryItem.setOnClickListener(view -> openFromMenu(new ActivityLog(), "ActivityLogTag"));
        sheet.feedbackItem.setOnClickListener(view -> openFromMenu(new FeedbackFragment(), "FeedbackFragmentTag"));
        sheet.installationStatusItem.setOnClickListener(view ->
                openFromMenu(new InstallationStatusFragment(), "InstallationStatusFragmentTag"));
        sheet.parentalLockingItem.setOnClickListener(view ->
                openFromMenu(new ParentalLockingReportFragment(), "ParentalLockingReportFragmentTag"));
        sheet.referralItem.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            Fragment dashboard = getSupportFragmentManager().findFragmentByTag("DashboardFragmentTag");
            // If the Dashboard is on screen, it handles the referral at once.
            if (dashboard instanceof DashboardFragment && dashboard.isVisible()) {
                ((DashboardFragment) dashboard).getReferral();
            } else if (dashboard != null) {
                // Under a drill-down: back to the Dashboard, which asks as its view is made again.
                selectItem(R.id.navigation_customer_details);
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                // With no Dashboard at all, it is opened as a tab.
                selectItem(R.id.navigation_customer_details);
                openTab(R.id.navigation_customer_details);
            }
        });
        sheet.logoutItem.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            new TokenExpiration(this).expireToken(true);
        });
        bottomSheetDialog.show();
    }

    private void openFromMenu(Fragment fragment, String tag) {
        // Menu screens are drill-downs, so back returns to the screen that was under the sheet.
        bottomSheetDialog.dismiss();
        replaceFragment(fragment, tag, "MainActivity", false, true, null);
    }

    /**
     * Sends a support log with the id of its parent level (named by "logsLabel") and keeps the
     * id the server returns as the parent of the next level.
     */
    public void saveSupportLogs(JSONObject log) {
        try {
            // Once the server has returned an id for type L1, a later log with logsLabel L1 gets
            // an L1 field set to that id. An empty or unknown label sends the log unchanged.
            String label = log.optString("logsLabel", "");
            if (!label.isEmpty() && supportLogIds.containsKey(label)) {
                log.put(label, supportLogIds.get(label));
            }
            new Logs(this, "Support") {
                @Override
                public void getData(String type, String id) {
                    // Each returned type can become a parent label. If the same type comes twice,
                    // the map keeps the newer id while the stack holds the label twice.
                    if (type != null && id != null) {
                        supportLogIds.put(type, id);
                        supportLogLabels.push(type);
                    }
                }
            }.saveLogs(log, getString(R.string.logs_api_path) + getString(R.string.support_logs));
        } catch (Exception e) {
            // JSON or request set-up failures are recorded, and no id is stored.
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Back from a support level: its id is no longer the parent of what comes next.
     */
    public void supportBackNavigated() {
        // Pops the newest label and forgets its id; an empty stack does nothing. After a duplicate
        // push, the second pop finds the key already removed.
        if (!supportLogLabels.isEmpty()) {
            supportLogIds.remove(supportLogLabels.pop());
        }
    }

    /**
     * Consumer that passes each ContinueResult, together with the MainActivity held in activity, to
     * MainActivity.onPermissionPromptResult.
     */
    static final class PermissionPromptConsumer implements Consumer {
        /**
         * Held so the static callback receives the activity.
         */
        public final MainActivity activity;

        public PermissionPromptConsumer(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public final void accept(Object result) {
            // Throws ClassCastException if result is not a ContinueResult.
            MainActivity.onPermissionPromptResult(this.activity, (ContinueResult) result);
        }

        /**
         * Chaining is delegated to Consumer's default andThen.
         */
        public Consumer andThen(Consumer consumer) {
            return Consumer.super.andThen(consumer);
        }
    }

    /**
     * Consumer that passes each ContinueResult, together with the MainActivity held in activity, to
     * MainActivity.onBannerPermissionResult.
     */
    static final class BannerPermissionConsumer implements Consumer {
        /**
         * Held so the static callback receives the activity.
         */
        public final MainActivity activity;

        public BannerPermissionConsumer(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public final void accept(Object result) {
            // Throws ClassCastException if result is not a ContinueResult.
            MainActivity.onBannerPermissionResult(this.activity, (ContinueResult) result);
        }

        /**
         * Chaining is delegated to Consumer's default andThen.
         */
        public Consumer andThen(Consumer consumer) {
            return Consumer.super.andThen(consumer);
        }
    }
}
