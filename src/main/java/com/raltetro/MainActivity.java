/*
 * Runs the customer self-care home screen. On start it requests the landing data, reads fixed
 * positions of the returned JSON array into billing, installation and customer fields, and puts
 * either the installation-status or the customer-details fragment into R.id.container. A follow-up
 * status request can then overwrite billingStatus. The profile-icon popup reads billingStatus,
 * installationType, customerType and displayTracker, and does nothing until all four are set.
 * Opened notifications and service lookups go through openServiceDetails, which rebuilds a
 * hard-coded catalogue of add-on services from session values and the cached landing array, then
 * opens the entry whose name matches.
 */
package com.raltetro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.i_2;
import b.m.a.e_2;
import b.m.a.s;
import b.v.v;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltetro.app.MyApplication;

import customer.portal.SessionManager;
import customer.portal.fragments.BillingFragment;
import customer.portal.fragments.CustomerDetailsFragment;
import customer.portal.fragments.FeedbackFragment;
import customer.portal.fragments.InstallationStatusFragment;
import customer.portal.fragments.MonthlyBillFragment;
import customer.portal.fragments.MoreFragment;
import customer.portal.fragments.MyProfileFragment;
import customer.portal.fragments.PackageDetailsFragment;
import customer.portal.fragments.ServicesFragment;
import customer.portal.fragments.SupportFragment;
import customer.portal.prefs.SessionPrefs;

import d.a.b.n;
import d.a.b.p;
import d.a.b.t;
import d.a.b.v.k;
import d.f.a.c_2;
import d.f.a.f_2;
import d.l.k1;
import d.l.s1;
import d.l.u2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own popup click listener, so items inflated from R.menu.popup_menu and items
 * added at runtime in the icon listener (status, action, status_tracker) all go through the one
 * switch in onMenuItemClick.
 */
public class MainActivity extends i_2 implements PopupMenu.OnMenuItemClickListener {


    @BindView(R.id.shimmer_center_view)
    public ShimmerFrameLayout _shimmer_center_view;
    @BindView(R.id.user_id)
    public TextView _user_id;
    @BindView(R.id.profile_icon)
    public ImageView _profile_icon;
    @BindView(R.id.mainLayout)
    public LinearLayout _mainLayout;
    /**
     * Only isUnlimitedPlan and hostelPromo have initializers; displayTracker starts as null, and
     * that null is what keeps the profile popup closed until loadLandingData has read element 30.
     * isUnlimitedPlan is only ever set to true (in openServiceDetails). Once one call matches a
     * known plan name, it stays true for later calls on the same activity.
     */
    public Boolean displayTracker, isUnlimitedPlan = false, hostelPromo = false;
    public BottomNavigationView bottomNavigation;
    /**
     * Filled by loadLandingData from elements 20, 30 and 31 of the landing array. Once set,
     * billingStatus always starts with "Billing Status: ", and the popup relies on that when it
     * colours the text from index 16 onward.
     */
    public String installationStatus, installationType, customerType, billingStatus;
    /**
     * Built once in onCreate from the f_2.a_2 builder; apart from that, this class only returns it
     * from getSkeletonScreen.
     */
    public c_2 skeletonScreen;
    /**
     * Holds at most one dialog. showProgressDialog only makes a new one when none is showing, and
     * dismissProgressDialog sets the field back to null after dismissing.
     */
    public ProgressDialog progressDialog;
    /**
     * Working arrays rebuilt by openServiceDetails. services collects every offered service
     * object, and plans is refilled for each service before being attached to it. nightSpeedPlans
     * is only assigned on paths that also add Speed Up, so on other paths it keeps whatever an
     * earlier call left.
     */
    public JSONArray services, plans, nightSpeedPlans;
    /**
     * Details of the matched service, copied out of services in openServiceDetails and passed as
     * strings to PackageDetailsFragment. The catalogue stores R.string and R.drawable ints, so
     * packageLogo, packageDescription and packageTerms end up holding those ids as decimal text.
     */
    public String servicePlans, packageName, packageLogo, packageDescription, packageTerms;
    /**
     * Plan names that openServiceDetails treats as unlimited. The match is exact and
     * case-sensitive: "Home Unlimited 30Mbps" qualifies, but "HOME UNLIMITED 30MBPS" or the name
     * with a trailing space does not.
     */
    public String[] knownPlanNames = {"Home Unlimited 30Mbps", "Home Unlimited 30Mbps P", "Home Unlimited 50Mbps", "Home Unlimited 50Mbps P", "Home Unlimited 70Mbps", "Home Unlimited 70Mbps P", "Home Unlimited 100Mbps", "Home Unlimited 100Mbps P","Triple Play 30Mbps", "Triple Play 30Mbps P", "Triple Play 50Mbps", "Triple Play 50Mbps P", "Triple Play 70Mbps", "Triple Play 70Mbps P", "Triple Play 100Mbps", "Triple Play 100Mbps P"};
    /**
     * Set to 0 before each search in openServiceDetails and raised to 1 when a service name
     * matches, after which the loop breaks. It only decides whether the details fragment opens.
     */
    public int foundCount=0;

    /**
     * The order of steps matters here. setContentView must come before ButterKnife.bind and
     * findViewById. The bar and icon are put into their loading state before loadLandingData sends
     * its request, because that request's callback is what later fills the fields the popup
     * depends on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // binding all annotated views
        ButterKnife.bind(this);

        // showing current user on top of page


        _user_id.setText("Hi " + SessionPrefs.getUsername());


        //getting view from layout file
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        // navigationListener is a field initialiser further down the class, so it is already
        // non-null when onCreate runs.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener); //go to navigation listener

        //       skeleton screen creates a shimmering effect when data is being loaded from API response
        f_2.a_2 skeletonScreenBuilder = new f_2.a_2(_mainLayout);
        // The skeleton layout is assigned to the builder's b_4 before a() is called, and the
        // object a() returns is the one kept in skeletonScreen.
        skeletonScreenBuilder.b_4 = R.layout.skeleton_layout;
        skeletonScreen = skeletonScreenBuilder.a();

//        when data is being loaded from API response hiding navigation bar
        bottomNavigation.setVisibility(View.GONE);

        //        when data is being loaded from API response removing clickable feature from profile icon
        _profile_icon.setFocusable(false);
        // The listener set further down on this icon makes it clickable again, because
        // View.setOnClickListener turns clickability on. What actually keeps the popup from
        // opening early is the null check inside that listener.
        _profile_icon.setClickable(false);

        //        Getting landing data
        loadLandingData();
        // Handler stored in u2.n_2. Its a method receives an s1 whose field c is a k1 carrying
        // message text g and a JSON payload h. The message text picks between the billing route
        // and the service-details route. This handler is assigned before the u2.p check below, so
        // u2.f() runs with it already in place.
        u2.n_2 = new u2.v() {
            @Override
            public void a(s1 close_response_encap) {
                k1 notification = close_response_encap.c; //getting notification object in seperate object

                JSONObject payload = notification.h; //getting payload object of notificatin object
                String message = notification.g; //getting message of notificatin object

                // Three phrases choose the billing route; for example, a message containing "is
                // due on" matches the first test. Any other message is routed by the payload's
                // serviceName through openServiceDetails, which only opens something if that name
                // equals a catalogue entry's service_name.
                if (message.contains("is due on") || message.contains("is generated with") || message.contains("is still pending")) {

                    // The payment link takes the username plus the second dash-separated part of
                    // the stored NTL_NO. For example, "AB-12345" gives "12345" and "AB-12345-X"
                    // also gives "12345". The stored value must contain a dash for index 1 to
                    // exist.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payments.example/OnlinePayment/index_RATest.php?userId=" + SessionPrefs.getUsername() + "&ntlNo=" + SessionPrefs.getString("NTL_NO", "")
                            .split("-")[1]));
                    startActivity(browserIntent);
                    // After the browser intent is started, the bill fragment is also placed in
                    // R.id.container. Unlike showFragment, this path passes no Bundle through f,
                    // and it gives transaction.a the name "MonthlyBillFragment" instead of null.
                    e_2 fragment = new MonthlyBillFragment();
                    s transaction = d().a();
                    transaction.b(R.id.container, fragment);
                    transaction.a("MonthlyBillFragment");
                    transaction.b();
                } else {
                    String serviceName = payload.optString("serviceName");
                    openServiceDetails(serviceName);
                }
            }
        };

        // u2.f() is only called when u2.p is set and the handler assigned just above is present in
        // u2.n_2.
        if (u2.p && u2.n_2 != null) {
            u2.f();
        }


        // The popup is built on every tap, so its items always reflect the current billingStatus,
        // installationType, customerType and displayTracker.
        _profile_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four fields come from the landing-data callback, and displayTracker has no
                // initial value, so taps before that response is parsed do nothing. If parsing
                // fails partway, the fields assigned before the failure stay set and the others
                // stay null, which keeps the icon inert.
                if (installationType != null && customerType != null && displayTracker != null && billingStatus != null) {

                    // Runtime items use ids that onMenuItemClick also switches on. The status item
                    // has no case there, so tapping it returns false and nothing happens.
                    PopupMenu popup = new PopupMenu(MainActivity.this, v);
                    popup.setOnMenuItemClickListener(MainActivity.this);
                    popup.inflate(R.menu.popup_menu);
                    popup.getMenu().add(0, R.id.status, 4, billingStatus);
                    popup.getMenu().add(0, R.id.action, 5, "Activate");

                    // The tracker entry appears only when displayTracker is true and the
                    // installation is a premises shift or the customer is not "New Customer". For
                    // example, an existing customer with the tracker on sees it, but a new
                    // customer with a normal installation does not, even with the tracker on. The
                    // unboxing of displayTracker is covered by the null check above.
                    if ((installationType.equals("SHIFTING PREMISES") || !customerType.equals("New Customer")) && displayTracker) {
                        popup.getMenu().add(0, R.id.status_tracker, 6, "Installation Status");

                    }

                    // The popup is shown first and its titles are restyled afterwards, working on
                    // the MenuItem objects of the same menu.
                    popup.show();



                    // The status title is read back as plain text and wrapped in a
                    // SpannableString, so that only the value part after the prefix gets a colour.
                    MenuItem itemTitle = popup.getMenu().findItem(R.id.status);
                    if (itemTitle.getTitle() != null) {
                        String billing_status_item = itemTitle.getTitle().toString();
                        Log.i("billling_status_item:", "billing_status_item" + billing_status_item);

                        if (billing_status_item != null) {
                            // The colour test is case-sensitive on "Lock" and "lock". "Billing
                            // Status: Active" turns green after the prefix, while "Billing Status:
                            // Locked" or "Billing Status: Parental Locked" turns red. Landing
                            // values reach this point after toTitleCase, so a capitalised "LOCKED"
                            // has already become "Locked".
                            SpannableString spanString;
                            // colour the text after "Billing Status: " (16 characters)
                            if (!billing_status_item.contains("Lock") && !billing_status_item.contains("lock")) {
                                spanString = new SpannableString(billing_status_item);

                                // The span runs from the end of the prefix to the end of the text.
                                // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge
                                // would also take the colour.
                                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 16, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            } else {
                                spanString = new SpannableString(billing_status_item);

                                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F44336")), 16, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            itemTitle.setTitle(spanString);
                        }

                        // Activate is added to every popup, so the visibility set below is the
                        // only thing that keeps it out of view. Its whole title is coloured,
                        // starting at index 0.
                        MenuItem activate_item = popup.getMenu().findItem(R.id.action);
                        if (activate_item.getTitle() != null) {
                            String activate_item_title = activate_item.getTitle().toString();
                            Log.i("billling_status_item:", "billing_status_item" + billing_status_item);
                            if (activate_item_title != null) {

                                SpannableString spannabled_activate_item_title = new SpannableString(activate_item_title);
                                spannabled_activate_item_title.setSpan(new ForegroundColorSpan(Color.parseColor("#00B0FF")), 0, spannabled_activate_item_title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                activate_item.setTitle(spannabled_activate_item_title);
                                // Activate shows only when the status text contains "Parental
                                // Locked". That text comes either from checkParentalLockingStatus
                                // or from a landing value such as "PARENTAL LOCKED", which
                                // contains neither "Lock" nor "lock" and so survives as "Parental
                                // Locked" after toTitleCase. "Limit Locked" and the generic
                                // "Locked" keep Activate hidden.
                                if (billing_status_item.contains("Parental Locked")) {
                                    activate_item.setVisible(true);
                                } else {
                                    activate_item.setVisible(false);
                                }

                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Returning true marks the click as consumed; ids without a case return false. The profile and
     * feedback fragments first get a Bundle with param1/param2 through f, and then showFragment
     * passes its own "data" Bundle through f as well.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.my_profile:
                e_2 fragment = new MyProfileFragment();
                Bundle arguments = new Bundle();
                arguments.putString("param1", "");
                arguments.putString("param2", "");
                fragment.f(arguments);
                // Do fragment transaction to replace...
                showFragment(fragment, "test data");
                return true;
            case R.id.feedback:
                e_2 fragment1 = new FeedbackFragment();
                Bundle arguments1 = new Bundle();
                arguments1.putString("param1", "");
                arguments1.putString("param2", "");
                fragment1.f(arguments1);
                showFragment(fragment1, "test data");
                return true;
            case R.id.status_tracker:
                // Do fragment transaction to replace...
                showFragment(InstallationStatusFragment.newInstance("", ""), "test data");
                return true;
            // The logout item calls logout directly, with no confirmation step.
            case R.id.logout:
                logout();
                return true;
            // Reached only through the Activate item, which the popup makes visible only when the
            // status reads "Parental Locked".
            case R.id.action:
                activateParentalLocking();
                return true;
            default:
                return false;
        }
    }

    //method to activate parental locking
    public void activateParentalLocking() {
        // The dialog cannot be cancelled by the user. It is closed in each outcome below: a
        // handled response, an exception while handling it, or the error callback.
        showProgressDialog("Please Wait");

        // method 1 is POST
        n request = new k(1, "https://portal.example:81/CustomerPortal/parentalLockingActivation_Auth.php", new p.b_2() {
            // The body arrives as an Object and is cast to String. JSON is only parsed when the
            // trimmed body starts with "{" and ends with "}", so a plain-text reply goes straight
            // to the string comparison.
            @Override
            public void a(Object result) {
                String Json_Object = (String) result;
                try {

                    Log.i("activate_locking", Json_Object);
                    dismissProgressDialog();

                    if (Json_Object.trim().startsWith("{") && Json_Object.trim().endsWith("}")) {
                        JSONObject jsonObject = new JSONObject(Json_Object);
                        if (!jsonObject.isNull("error")) {
                            String error = jsonObject.getString("error");
                            // Only the exact error "Invalid Credentials" (after trim) forces
                            // logout. Any other error object falls through, fails the success
                            // comparison and shows the failure toast.
                            if (error.trim().equals("Invalid Credentials")) {
                                logout();
                                return;
                            }


                        }
                    }
                    // Double quotes are stripped, so a JSON string reply such as "\"Account has
                    // been successfully activated.\"" compares equal to the bare sentence. Any
                    // other text, even the same sentence with different punctuation, counts as
                    // failure.
                    String response = Json_Object.replaceAll("\"", "");
                    if (response.trim().equals("Account has been successfully activated.")) {
                        // On success the landing data is fetched again. That rebuilds
                        // billingStatus, re-sends the parental status check and replaces the
                        // container fragment, so the next popup reflects the new state.
                        loadLandingData();
                        Toast.makeText(getApplicationContext(), response.trim(), Toast.LENGTH_LONG).show();
                    } else {


                        Toast.makeText(getApplicationContext(), "Account Activation Failed", Toast.LENGTH_LONG).show();
                    }
                } catch (
                        Exception e) {
                    // Any exception while handling the reply, including a malformed JSON object,
                    // still closes the dialog, shows the failure toast and passes the exception to
                    // trackException.
                    Log.i("activate_locking", e.toString());

                    dismissProgressDialog();
                    Toast.makeText(getApplicationContext(), "Account Activation Failed", Toast.LENGTH_LONG).show();
                    MyApplication.getInstance().trackException(e);
                }

            }

        }, new p.a_2() {
            @Override
            public void a(t error) {
                // A request failure gets the same user-facing result as a rejected activation: the
                // dialog closes and "Account Activation Failed" is shown.
                Log.i("Volley_Response", "error" + error);
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Account Activation Failed", Toast.LENGTH_LONG).show();
                MyApplication.getInstance().trackException(error);

            }
        }) {
            @Override

            public Map<String, String> c() {
                // The entries are read from SessionPrefs each time c() runs, not when the request
                // object is built. All three requests in this class put the same four names into
                // this map.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("username", SessionPrefs.getUsername());
                headers.put("sessionid", SessionPrefs.getSessionId());
                headers.put("token", SessionPrefs.getToken());
                headers.put("platform", "SelfCare Android");

                return headers;
            }
        };

        // request.n_2 is given a d.a.b.e_2 built from 100000, 1 and 1.0F. Each of the three
        // requests in this class uses these same three values.
        request.n_2 = new d.a.b.e_2(
                100000,
                1,
                1.0F);

// request queue
        v.c(getApplicationContext()).a(request);
    }

    //method to check parental locking status
    public void checkParentalLockingStatus() {

        // method 1 is POST
        n request = new k(1, "https://portal.example:81/CustomerPortal/checkParentalLockingStatus.php", new p.b_2() {
            // Runs without a progress dialog and shows the user nothing. Its only effect is on
            // billingStatus, which is read the next time the popup opens.
            @Override
            public void a(Object result) {
                String Json_Object = (String) result;
                try {
                    Log.i("check_parental_locking", Json_Object);

                    if (Json_Object.trim().startsWith("{") && Json_Object.trim().endsWith("}")) {
                        JSONObject jsonObject = new JSONObject(Json_Object);
                        if (!jsonObject.isNull("error")) {
                            String error = jsonObject.getString("error");
                            if (error.trim().equals("Invalid Credentials")) {
                                logout();
                                return;
                            }


                        }
                    }
                    String response = Json_Object.replaceAll("\"", "");
                    // Only these two answers change billingStatus; for example, "\"Limit Locked\""
                    // becomes "Billing Status: Limit Locked". Any other reply keeps the value
                    // loadLandingData derived. This request is only sent after loadLandingData has
                    // assigned billingStatus, so its answer is applied on top of that value.
                    if (response.trim().equals("Parental Locked") || response.trim().equals("Limit Locked")) {
                        billingStatus = "Billing Status: " + response.trim();
                    }
                } catch (
                        Exception e) {

                    Log.i("check_parental_locking", e.toString());
                    dismissProgressDialog();
                    MyApplication.getInstance().trackException(e);
                }

            }

        }, new p.a_2() {
            @Override
            public void a(t error) {
                // Failures are only logged and tracked, and billingStatus keeps its landing-data
                // value.
                Log.i("Volley_Response", "error" + error);
                MyApplication.getInstance().trackException(error);

            }
        }) {
            @Override

            public Map<String, String> c() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("username", SessionPrefs.getUsername());
                headers.put("sessionid", SessionPrefs.getSessionId());
                headers.put("token", SessionPrefs.getToken());
                headers.put("platform", "SelfCare Android");

                return headers;
            }
        };

        request.n_2 = new d.a.b.e_2(
                100000,
                1,
                1.0F);

// request queue
        v.c(getApplicationContext()).a(request);
    }

    //method to load landing data
    public void loadLandingData() {

        // Called from onCreate and again after a successful activation. Each call sends a new
        // request and, if parsing succeeds, replaces the fragment in R.id.container.
        Log.i("within landing data ", "within get landing data");
        // method 1 is POST
        n request = new k(1, "https://portal.example:81/CustomerPortal/landingData_Auth.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String Json_Object = (String) result;
                try {

                    Log.i("landing_data_API", Json_Object);
                    // A reply that looks like a JSON object is checked for the credentials error
                    // first. On "Invalid Credentials" the method logs out and returns before
                    // anything is saved or parsed.
                    if (Json_Object.trim().startsWith("{") && Json_Object.trim().endsWith("}")) {
                        JSONObject jsonObject = new JSONObject(Json_Object);
                        if (!jsonObject.isNull("error")) {
                            String error = jsonObject.getString("error");
                            if (error.trim().equals("Invalid Credentials")) {
                                logout();
                                return;
                            }


                        }
                    }


                    // save fetched landing data in session preferences
                    SessionPrefs.saveLandingData(Json_Object);
                    // The landing data is saved to SessionPrefs before it is parsed, so the
                    // navigation tabs and openServiceDetails later read the same text. It is read
                    // as a JSON array by fixed position. Any reply that is an object rather than
                    // an array makes this constructor throw, and the catch shows "Error Loading
                    // data"; the text has still been saved.
                    JSONArray jsonarray = new JSONArray(Json_Object);

                    // Element 20 is the raw billing status. Worked examples: "ACTIVE" has no
                    // "Lock" or "lock", becomes "Active" and then "Billing Status: Active". "Limit
                    // lock" becomes "Locked", then "Billing Status: Locked". "PARENTAL LOCKED"
                    // keeps its words and becomes "Billing Status: Parental Locked".
                    billingStatus = jsonarray.getString(20);
                    if (billingStatus.contains("Lock") || billingStatus.contains("lock")) {
                        billingStatus = "Locked";

                    }
                    billingStatus = toTitleCase(billingStatus);

                    billingStatus = "Billing Status: " + billingStatus;
                    // Sent only after billingStatus holds the landing value, so the parental
                    // answer overwrites it rather than the reverse. Reading elements 30 and 31
                    // below does not wait for this request.
                    checkParentalLockingStatus();
                    // Element 30 holds DISPLAY_TRACKER and CUSTOMER_TYPE; element 31 holds the
                    // installation status and type under keys that contain spaces. A missing key
                    // or a non-object element throws into the catch, and the fields assigned
                    // before that point stay set.
                    displayTracker = jsonarray.getJSONObject(30).getBoolean("DISPLAY_TRACKER");
                    customerType = jsonarray.getJSONObject(30).getString("CUSTOMER_TYPE");
                    installationStatus = jsonarray.getJSONObject(31).getString("INSTALLATION STATUS");
                    installationType = jsonarray.getJSONObject(31).getString("INSTALLATION TYPE");

                    /*
                    A shifting of premises that is still open always shows the installation tracker.
                    */
                    if (installationType.equals("SHIFTING PREMISES") && !installationStatus.equals("Closed") && !installationStatus.equals("Done") && !installationStatus.equals("Cancelled")) {
                        // An open premises shift overrides the server's DISPLAY_TRACKER. For
                        // example, type "SHIFTING PREMISES" with status "In Progress" forces the
                        // tracker on, while status "Closed", "Done" or "Cancelled" leaves the
                        // server value.
                        displayTracker = true;
                    } else {

                        // For other installations, a new customer with the tracker on gets the
                        // installation-in-progress menu in the bottom bar. clear() runs first so
                        // the inflated items replace the old ones instead of being added to them.
                        // The bar stays hidden.
                        if (displayTracker && customerType.equals("New Customer")) {
                            bottomNavigation.getMenu().clear(); //clear old inflated items.
                            bottomNavigation.inflateMenu(R.menu.bottom_menu_installation_in_progress);

                            bottomNavigation.setVisibility(View.GONE);

                        }
                    }

                    // A new customer whose tracker is off and whose installation is neither
                    // "Closed" nor "Done" is told services are unavailable and is logged out.
                    // "Cancelled" is not among the excluded statuses here, so a cancelled
                    // new-customer installation with the tracker off also ends up in this case.
                    if (!displayTracker && customerType.equals("New Customer") && !installationStatus.equals("Closed") && !installationStatus.equals("Done")) {

                        Toast.makeText(getApplicationContext(), "Services are not available at your premises. Kindly contact Customer Support.", Toast.LENGTH_LONG).show();
                        logout();
                    }

                    // Do fragment transaction to replace...
                    if (displayTracker) {
                        // Whichever fragment opens receives the raw landing JSON under
                        // showFragment's "data" key. The tracker flag, possibly forced on above,
                        // picks installation status over customer details.
                        showFragment(InstallationStatusFragment.newInstance("", ""), Json_Object);
                    } else {
                        showFragment(CustomerDetailsFragment.newInstance("", ""), Json_Object);
                    }


                } catch (
                        Exception e) {

                    // Any parse or lookup failure in this callback gives the same toast as a
                    // network failure, so the screen keeps its loading state.
                    Log.i("landing_data_API", e.toString());
                    Toast.makeText(getApplicationContext(), "Error Loading data", Toast.LENGTH_LONG).show();
                    MyApplication.getInstance().trackException(e);
                }

            }

        }, new p.a_2() {
            @Override
            public void a(t error) {
                // Network failure only shows the toast and tracks the error. No retry is made
                // here, and the fields stay as they were.
                Log.i("Volley_Response", "error" + error);
                Toast.makeText(getApplicationContext(), "Error Loading data", Toast.LENGTH_LONG).show();
                MyApplication.getInstance().trackException(error);

            }
        }) {
            @Override

            public Map<String, String> c() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("username", SessionPrefs.getUsername());
                headers.put("sessionid", SessionPrefs.getSessionId());
                headers.put("token", SessionPrefs.getToken());
                headers.put("platform", "SelfCare Android");
                Log.i("landing_data_params", "landing_data_params:" + headers.keySet());
                return headers;
            }
        };

        request.n_2 = new d.a.b.e_2(
                100000,
                1,
                1.0F);

// request queue
        v.c(getApplicationContext()).a(request);
    }

    /**
     * Each selection builds a new fragment. Customer details and billing receive the cached
     * landing JSON from SessionPrefs as "data"; the other tabs receive the fixed text "test data".
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Returning true marks the selection as handled, so the bar shows that item as
                    // selected. Ids without a case return false.
                    switch (item.getItemId()) {
                        case R.id.navigation_customer_details:
                            // Create new fragment and transaction
                            e_2 fragment_1 = new CustomerDetailsFragment();

                            Bundle arguments_1 = new Bundle();
                            arguments_1.putString("param1", "");
                            arguments_1.putString("param2", "");
                            fragment_1.f(arguments_1);
                            // Do fragment transaction to replace...
                            showFragment(fragment_1, SessionPrefs.getLandingData());
                            return true;

                        case R.id.navigation_services:
                            // Create new fragment and transaction
                            e_2 fragment_2 = new ServicesFragment();
                            Bundle arguments_2 = new Bundle();
                            arguments_2.putString("param1", "");
                            arguments_2.putString("param2", "");
                            fragment_2.f(arguments_2);
                            // Do fragment transaction to replace...
                            showFragment(fragment_2, "test data");
                            return true;

                        case R.id.navigation_billing:
                            // Create new fragment and transaction
                            e_2 fragment_3 = new BillingFragment();
                            Bundle arguments_3 = new Bundle();
                            arguments_3.putString("param1", "");
                            arguments_3.putString("param2", "");
                            fragment_3.f(arguments_3);
                            // Do fragment transaction to replace...
                            showFragment(fragment_3, SessionPrefs.getLandingData());
                            return true;

                        // Uses InstallationStatusFragment.newInstance instead of a constructor
                        // plus param Bundle. showFragment still passes its "data" Bundle through f
                        // afterwards.
                        case R.id.navigation_installation_status:
                            // Do fragment transaction to replace...
                            showFragment(InstallationStatusFragment.newInstance("", ""), "test data");
                            return true;

                        case R.id.navigation_support:
                            // Create new fragment and transaction
                            e_2 fragment_5 = new SupportFragment();
                            Bundle arguments_5 = new Bundle();
                            arguments_5.putString("param1", "");
                            arguments_5.putString("param2", "");
                            fragment_5.f(arguments_5);
                            // Do fragment transaction to replace...
                            showFragment(fragment_5, "test data");
                            return true;

                        case R.id.navigation_more:
                            // Create new fragment and transaction
                            e_2 fragment_6 = new MoreFragment();
                            Bundle arguments_6 = new Bundle();
                            arguments_6.putString("param1", "");
                            arguments_6.putString("param2", "");
                            fragment_6.f(arguments_6);
                            // Do fragment transaction to replace...
                            showFragment(fragment_6, "test data");
                            return true;
                    }
                    return false;
                }
            };

    //method to show given fragment in container of MainActivity
    public void showFragment(e_2 fragment, String data) {
        // Wraps the text under the single key "data" and passes that Bundle to f. It then changes
        // R.id.container through d().a() with b(container, fragment), a(null) and b(). Callers
        // that already passed a param1/param2 Bundle to f get this second Bundle passed after it.
        Bundle dataForFragment = new Bundle();
        dataForFragment.putString("data", data);
        fragment.f(dataForFragment);
        s transaction = d().a();
        transaction.b(R.id.container, fragment);
        // The name given to a is null here. Only the notification path names its transaction
        // ("MonthlyBillFragment").
        transaction.a((String) null);
        transaction.b();
    }
    //method to open service details of given service

    public void openServiceDetails(String serviceName){


        // The catalogue is rebuilt on every call from SessionPrefs values (service type, city,
        // plan name, bundle name) and entries 19 and 33 of the cached landing array, then searched
        // for serviceName. A JSONException anywhere, such as a cached array with fewer than 34
        // elements, is caught, and nothing opens.
        JSONArray jsonarray;
        try {
            String data = SessionPrefs.getLandingData();
            jsonarray = new JSONArray(data);

            // Checks the current plan name against knownPlanNames and stops at the first exact
            // match. A miss leaves isUnlimitedPlan as it was before the call.
            for(int i=0; i<knownPlanNames.length; i++){
                if(SessionPrefs.getPlanName().equals(knownPlanNames[i])) {
                    isUnlimitedPlan = true;
                    break;
                }
            }

            // Element 33 must be an object with HOSTELPROMO for every service type, because it is
            // read before any branching.
            hostelPromo = jsonarray.getJSONObject(33).getBoolean("HOSTELPROMO");
            // A fresh services array is made before branching. The CONNECT path only appends Speed
            // Up, so it starts empty. plan and service are reassigned before each use.
            services = new JSONArray();
            JSONObject plan = new JSONObject();
            JSONObject service = new JSONObject();
            // The home catalogue is chosen for HOME or Home, or when element 19's isFUPUnlimtted
            // equals "FUPUnlimtted". Element 19 is only read when the type is neither spelling,
            // because || short-circuits. "CONNECT" in three spellings selects the connect
            // catalogue. Any other type leaves services empty, so nothing opens.
            if (SessionPrefs.getServiceType().equals("HOME") || SessionPrefs.getServiceType().equals("Home") || (jsonarray.getJSONObject(19).getString("isFUPUnlimtted").equals("FUPUnlimtted"))) {

                if (SessionPrefs.getCity().equals("Islamabad") || SessionPrefs.getCity().equals("Rawalpindi") || SessionPrefs.getCity().equals("Faisalabad")) {


                    // Precedence within these cities: a known unlimited plan name wins, then the
                    // hostel promotion, then a plan name containing "Unlimited" or "UNLIMITED",
                    // then the limited catalogue. The first two both offer only Extra GBs, with
                    // the 250GB, 500GB and 1000GB options.
                    if (isUnlimitedPlan) {

                        services = new JSONArray();
                        plans = new JSONArray();

                        plan = new JSONObject();
                        plan.put("planname", "250GB");
                        plan.put("planvalue", "250GB");
                        plan.put("planprice", "500");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "500GB");
                        plan.put("planvalue", "500GB");
                        plan.put("planprice", "1000");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "1000GB");
                        plan.put("planvalue", "1000GB");
                        plan.put("planprice", "1500");
                        plans.put(plan);

                        service = new JSONObject();
                        service.put("service_name", "Extra GBs");
                        service.put("service_description", R.string.kaspersky_description);
                        service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                        service.put("service_image", R.drawable.ic_extra_gbs_icon);
                        service.put("service_plans", plans);
                        services.put(service);
                    } else if (hostelPromo) {
                        services = new JSONArray();
                        plans = new JSONArray();
                        plan = new JSONObject();
                        plan.put("planname", "250GB");
                        plan.put("planvalue", "250GB");
                        plan.put("planprice", "500");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "500GB");
                        plan.put("planvalue", "500GB");
                        plan.put("planprice", "1000");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "1000GB");
                        plan.put("planvalue", "1000GB");
                        plan.put("planprice", "1500");
                        plans.put(plan);

                        service = new JSONObject();
                        service.put("service_name", "Extra GBs");
                        service.put("service_description", R.string.kaspersky_description);
                        service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                        service.put("service_image", R.drawable.ic_extra_gbs_icon);
                        service.put("service_plans", plans);
                        services.put(service);
                    } else {
                        // Plan names outside knownPlanNames that still contain "Unlimited" land
                        // here. For example, "Home Unlimited 20Mbps" is not in the list but
                        // contains the word.
                        if (SessionPrefs.getPlanName().contains("Unlimited") || SessionPrefs.getPlanName().contains("UNLIMITED")) {

                            // The bundle offers form a ladder against the current bundle name.
                            // With no bundle, all three are added. On UNLIMITED_BUNDLE, only Plus
                            // and Extreme are added; on UNLIMITED_BUNDLE_PLUS, only Extreme; on
                            // UNLIMITED_BUNDLE_EXTREME, none. Each offer has one plan, and its
                            // planvalue carries the HOMEUL_ form of the name.
                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE");
                                plan.put("planvalue", "HOMEUL_BUNDLE");
                                plan.put("planprice", "225");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle");
                                service.put("service_description", R.string.unlimited_bundle_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_PLUS");
                                plan.put("planvalue", "HOMEUL_BUNDLE_PLUS");
                                plan.put("planprice", "449");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Plus");
                                service.put("service_description", R.string.unlimited_bundle_plus_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_plus_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_plus);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {


                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_EXTREME");
                                plan.put("planvalue", "HOMEUL_BUNDLE_EXTREME");
                                plan.put("planprice", "650");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Extreme");
                                service.put("service_description", R.string.unlimited_bundle_extreme_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_extreme_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_extreme);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            // On this path Extra GBs always follows the bundle offers and uses the
                            // unlimited terms string.
                            plans = new JSONArray();

                            plan = new JSONObject();
                            plan.put("planname", "250GB");
                            plan.put("planvalue", "250GB");
                            plan.put("planprice", "500");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "500GB");
                            plan.put("planvalue", "500GB");
                            plan.put("planprice", "1000");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "1000GB");
                            plan.put("planvalue", "1000GB");
                            plan.put("planprice", "1500");
                            plans.put(plan);

                            service = new JSONObject();
                            service.put("service_name", "Extra GBs");
                            service.put("service_description", R.string.kaspersky_description);
                            service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                            service.put("service_image", R.drawable.ic_extra_gbs_icon);
                            service.put("service_plans", plans);
                            services.put(service);
                        } else {
                            // Limited plans in these cities first get Volume Transfer with a
                            // single plan priced "0". The same bundle ladder follows, then a
                            // city-specific Extra GBs list.
                            services = new JSONArray();
                            plan = new JSONObject();
                            plan.put("planname", "Volume Transfer");
                            plan.put("planvalue", "Volume Transfer");
                            plan.put("planprice", "0");
                            plans = new JSONArray();
                            plans.put(plan);

                            service = new JSONObject();
                            service.put("service_name", "Volume Transfer");
                            service.put("service_description", R.string.vod_description);
                            service.put("service_termsandconditions", R.string.vod_terms_conditions);
                            service.put("service_image", R.drawable.ic_volume_gift_icon);
                            service.put("service_plans", plans);
                            services.put(service);


                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE");
                                plan.put("planvalue", "HOMEUL_BUNDLE");
                                plan.put("planprice", "225");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle");
                                service.put("service_description", R.string.unlimited_bundle_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_PLUS");
                                plan.put("planvalue", "HOMEUL_BUNDLE_PLUS");
                                plan.put("planprice", "449");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Plus");
                                service.put("service_description", R.string.unlimited_bundle_plus_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_plus_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_plus);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {


                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_EXTREME");
                                plan.put("planvalue", "HOMEUL_BUNDLE_EXTREME");
                                plan.put("planprice", "650");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Extreme");
                                service.put("service_description", R.string.unlimited_bundle_extreme_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_extreme_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_extreme);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            // Faisalabad gets five size options (8GB up to 100GB), and Islamabad
                            // and Rawalpindi get seven (6GB up to 150GB). Both use the
                            // limited-plan terms string rather than the unlimited one.
                            if (SessionPrefs.getCity().equals("Faisalabad")) {


                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "8GB");
                                plan.put("planvalue", "8GB");
                                plan.put("planprice", "99");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "25GB");
                                plan.put("planvalue", "25GB");
                                plan.put("planprice", "249");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "45GB");
                                plan.put("planvalue", "45GB");
                                plan.put("planprice", "399");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "75GB");
                                plan.put("planvalue", "75GB");
                                plan.put("planprice", "599");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "100GB");
                                plan.put("planvalue", "100GB");
                                plan.put("planprice", "799");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Extra GBs");
                                service.put("service_description", R.string.kaspersky_description);
                                service.put("service_termsandconditions", R.string.extragbs_limited_terms_conditions);
                                service.put("service_image", R.drawable.ic_extra_gbs_icon);
                                service.put("service_plans", plans);
                                services.put(service);
                            }else if (SessionPrefs.getCity().equals("Islamabad") || SessionPrefs.getCity().equals("Rawalpindi")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "6GB");
                                plan.put("planvalue", "6GB");
                                plan.put("planprice", "99");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "15GB");
                                plan.put("planvalue", "15GB");
                                plan.put("planprice", "249");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "30GB");
                                plan.put("planvalue", "30GB");
                                plan.put("planprice", "399");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "45GB");
                                plan.put("planvalue", "45GB");
                                plan.put("planprice", "599");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "75GB");
                                plan.put("planvalue", "75GB");
                                plan.put("planprice", "799");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "110GB");
                                plan.put("planvalue", "110GB");
                                plan.put("planprice", "1099");
                                plans.put(plan);

                                plan = new JSONObject();
                                plan.put("planname", "150GB");
                                plan.put("planvalue", "150GB");
                                plan.put("planprice", "1299");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Extra GBs");
                                service.put("service_description", R.string.kaspersky_description);
                                service.put("service_termsandconditions", R.string.extragbs_limited_terms_conditions);
                                service.put("service_image", R.drawable.ic_extra_gbs_icon);
                                service.put("service_plans", plans);
                                services.put(service);
                            }
                        }
                    }
                    // Speed Up is appended for every home customer in these three cities,
                    // whichever branch above ran. Its object is built in the plan variable but
                    // holds service fields. The last three options pair a 20 Mb figure with a
                    // higher one, for example "20 Mb | 100 Mb" with planvalue "20MB100MB". Every
                    // price is a single space.
                    plans = new JSONArray();
                    plan = new JSONObject();
                    plan.put("planname", "30 Mbps");
                    plan.put("planvalue", "30MB30MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "50 Mbps");
                    plan.put("planvalue", "50MB50MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "70 Mbps");
                    plan.put("planvalue", "70MB70MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "100 Mbps");
                    plan.put("planvalue", "100MB100MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "20 Mb | 100 Mb");
                    plan.put("planvalue", "20MB100MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "20 Mb | 200 Mb");
                    plan.put("planvalue", "20MB200MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "20 Mb | 300 Mb");
                    plan.put("planvalue", "20MB300MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("service_name", "Speed Up");
                    plan.put("service_description", R.string.kaspersky_description);
                    plan.put("service_termsandconditions", R.string.speed_up_terms_conditions);
                    plan.put("service_image", R.drawable.ic_speed_up_icon);
                    plan.put("service_plans", plans);
                    services.put(plan);

                    // nightSpeedPlans is never added to services. It only reaches
                    // PackageDetailsFragment when the matched service is Speed Up.
                    nightSpeedPlans = new JSONArray();
                    plan = new JSONObject();
                    plan.put("planname", "100 Mb | 100 Mb");
                    plan.put("planvalue", "100MB100MB");
                    plan.put("planprice", " ");
                    nightSpeedPlans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "200 Mb | 200 Mb");
                    plan.put("planvalue", "200MB200MB");
                    plan.put("planprice", " ");
                    nightSpeedPlans.put(plan);


                } else if (SessionPrefs.getCity().equals("Peshawar")) {

                    // Home customers in Peshawar follow the same precedence but get no Speed Up
                    // and no Volume Transfer entry.
                    if (isUnlimitedPlan) {

                        plans = new JSONArray();
                        plan = new JSONObject();
                        plan.put("planname", "250GB");
                        plan.put("planvalue", "250GB");
                        plan.put("planprice", "500");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "500GB");
                        plan.put("planvalue", "500GB");
                        plan.put("planprice", "1000");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "1000GB");
                        plan.put("planvalue", "1000GB");
                        plan.put("planprice", "1500");
                        plans.put(plan);

                        service = new JSONObject();
                        service.put("service_name", "Extra GBs");
                        service.put("service_description", R.string.kaspersky_description);
                        service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                        service.put("service_image", R.drawable.ic_extra_gbs_icon);
                        service.put("service_plans", plans);
                        services.put(service);
                    } else if (hostelPromo) {
                        plans = new JSONArray();
                        plan = new JSONObject();
                        plan.put("planname", "250GB");
                        plan.put("planvalue", "250GB");
                        plan.put("planprice", "500");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "500GB");
                        plan.put("planvalue", "500GB");
                        plan.put("planprice", "1000");
                        plans.put(plan);

                        plan = new JSONObject();
                        plan.put("planname", "1000GB");
                        plan.put("planvalue", "1000GB");
                        plan.put("planprice", "1500");
                        plans.put(plan);

                        service = new JSONObject();
                        service.put("service_name", "Extra GBs");
                        service.put("service_description", R.string.kaspersky_description);
                        service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                        service.put("service_image", R.drawable.ic_extra_gbs_icon);
                        service.put("service_plans", plans);
                        services.put(service);
                    } else {
                        // For unlimited-named plans here, the 250GB, 500GB and 1000GB Extra GBs
                        // service comes first, followed by the bundle ladder entries
                        // (UNLIMITED_BUNDLE, then Plus, then Extreme plans) under the same
                        // current-bundle rules.
                        if (SessionPrefs.getPlanName().contains("Unlimited") || SessionPrefs.getPlanName().contains("UNLIMITED")) {

                            plans = new JSONArray();
                            plan = new JSONObject();
                            plan.put("planname", "250GB");
                            plan.put("planvalue", "250GB");
                            plan.put("planprice", "500");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "500GB");
                            plan.put("planvalue", "500GB");
                            plan.put("planprice", "1000");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "1000GB");
                            plan.put("planvalue", "1000GB");
                            plan.put("planprice", "1500");
                            plans.put(plan);

                            service = new JSONObject();
                            service.put("service_name", "Extra GBs");
                            service.put("service_description", R.string.kaspersky_description);
                            service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                            service.put("service_image", R.drawable.ic_extra_gbs_icon);
                            service.put("service_plans", plans);
                            services.put(service);

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {


                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE");
                                plan.put("planvalue", "HOMEUL_BUNDLE");
                                plan.put("planprice", "225");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Extra GBs");
                                service.put("service_description", R.string.kaspersky_description);
                                service.put("service_termsandconditions", R.string.extragbs_unlimited_terms_conditions);
                                service.put("service_image", R.drawable.ic_extra_gbs_icon);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_PLUS");
                                plan.put("planvalue", "HOMEUL_BUNDLE_PLUS");
                                plan.put("planprice", "449");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Plus");
                                service.put("service_description", R.string.unlimited_bundle_plus_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_plus_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_plus);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {


                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_EXTREME");
                                plan.put("planvalue", "HOMEUL_BUNDLE_EXTREME");
                                plan.put("planprice", "650");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Extreme");
                                service.put("service_description", R.string.unlimited_bundle_extreme_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_extreme_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_extreme);
                                service.put("service_plans", plans);
                                services.put(service);
                            }
                        } else {

                            // Limited plans here get the seven options from 6GB to 150GB, the
                            // limited terms string, and then the bundle ladder.
                            plans = new JSONArray();
                            plan = new JSONObject();
                            plan.put("planname", "6GB");
                            plan.put("planvalue", "6GB");
                            plan.put("planprice", "99");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "15GB");
                            plan.put("planvalue", "15GB");
                            plan.put("planprice", "249");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "30GB");
                            plan.put("planvalue", "30GB");
                            plan.put("planprice", "399");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "45GB");
                            plan.put("planvalue", "45GB");
                            plan.put("planprice", "599");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "75GB");
                            plan.put("planvalue", "75GB");
                            plan.put("planprice", "799");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "110GB");
                            plan.put("planvalue", "110GB");
                            plan.put("planprice", "1099");
                            plans.put(plan);

                            plan = new JSONObject();
                            plan.put("planname", "150GB");
                            plan.put("planvalue", "150GB");
                            plan.put("planprice", "1299");
                            plans.put(plan);

                            service = new JSONObject();
                            service.put("service_name", "Extra GBs");
                            service.put("service_description", R.string.kaspersky_description);
                            service.put("service_termsandconditions", R.string.extragbs_limited_terms_conditions);
                            service.put("service_image", R.drawable.ic_extra_gbs_icon);
                            service.put("service_plans", plans);
                            services.put(service);

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE");
                                plan.put("planvalue", "HOMEUL_BUNDLE");
                                plan.put("planprice", "225");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle");
                                service.put("service_description", R.string.unlimited_bundle_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_PLUS") && !SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_PLUS");
                                plan.put("planvalue", "HOMEUL_BUNDLE_PLUS");
                                plan.put("planprice", "449");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Plus");
                                service.put("service_description", R.string.unlimited_bundle_plus_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_plus_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_plus);
                                service.put("service_plans", plans);
                                services.put(service);
                            }

                            if (!SessionPrefs.getBundleName().equals("UNLIMITED_BUNDLE_EXTREME")) {

                                plans = new JSONArray();
                                plan = new JSONObject();
                                plan.put("planname", "UNLIMITED_BUNDLE_EXTREME");
                                plan.put("planvalue", "HOMEUL_BUNDLE_EXTREME");
                                plan.put("planprice", "650");
                                plans.put(plan);

                                service = new JSONObject();
                                service.put("service_name", "Unlimited Bundle Extreme");
                                service.put("service_description", R.string.unlimited_bundle_extreme_description);
                                service.put("service_termsandconditions", R.string.unlimited_bundle_extreme_terms_conditions);
                                service.put("service_image", R.drawable.ic_unlimited_bundle_extreme);
                                service.put("service_plans", plans);
                                services.put(service);
                            }
                        }
                    }

                }
            } else if (SessionPrefs.getServiceType().equals("CONNECT") || SessionPrefs.getServiceType().equals("Connect") || SessionPrefs.getServiceType().equals("connect")) {

                // Connect customers in the three cities are offered only Speed Up, with matching
                // up/down options from 25 to 100 Mb, plus the same two night-speed options.
                // Connect customers in Peshawar or any other city get an empty services list.
                if (SessionPrefs.getCity().equals("Islamabad") || SessionPrefs.getCity().equals("Rawalpindi") || SessionPrefs.getCity().equals("Faisalabad")) {


                    plans = new JSONArray();
                    plan = new JSONObject();
                    plan.put("planname", "25 Mb | 25 Mb");
                    plan.put("planvalue", "25MB25MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "35 Mb | 35 Mb");
                    plan.put("planvalue", "35MB35MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "40 Mb | 40 Mb");
                    plan.put("planvalue", "40MB40MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "50 Mb | 50 Mb");
                    plan.put("planvalue", "50MB50MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "100 Mb | 100 Mb");
                    plan.put("planvalue", "100MB100MB");
                    plan.put("planprice", " ");
                    plans.put(plan);

                    plan = new JSONObject();
                    plan.put("service_name", "Speed Up");
                    plan.put("service_description", R.string.kaspersky_description);
                    plan.put("service_termsandconditions", R.string.speed_up_terms_conditions);
                    plan.put("service_image", R.drawable.ic_speed_up_icon);
                    plan.put("service_plans", plans);
                    services.put(plan);

                    nightSpeedPlans = new JSONArray();
                    plan = new JSONObject();
                    plan.put("planname", "100 Mb | 100 Mb");
                    plan.put("planvalue", "100MB100MB");
                    plan.put("planprice", " ");
                    nightSpeedPlans.put(plan);

                    plan = new JSONObject();
                    plan.put("planname", "200 Mb | 200 Mb");
                    plan.put("planvalue", "200MB200MB");
                    plan.put("planprice", " ");
                    nightSpeedPlans.put(plan);
                } else if (SessionPrefs.getCity().equals("Peshawar")) {


                }
            }
            // Only the first service whose service_name equals serviceName exactly is copied out;
            // the loop then breaks. getString turns the stored int resource ids into decimal text,
            // and servicePlans is the plan array serialised as JSON text.
            if(services.length()>0){
                   foundCount = 0;
                   for (int i=0; i<services.length(); i++) {
                        JSONObject currentService = services.getJSONObject(i);
                        packageName = currentService.getString("service_name");

                        // packageName is reassigned on every pass, so when nothing matches it
                        // holds the last service's name. foundCount, not packageName, decides
                        // whether the fragment opens.
                        if (packageName.equals(serviceName)) {
                            packageDescription = currentService.getString("service_description");
                            packageTerms = currentService.getString("service_termsandconditions");
                            packageLogo = currentService.getString("service_image");
                            servicePlans = currentService.getJSONArray("service_plans").toString();
                            foundCount ++;
                            break;

                        }

                    }
                    // Opens PackageDetailsFragment with the copied strings under their own keys,
                    // using the same d().a() sequence as showFragment with a null name, rather
                    // than showFragment's "data" key.
                    if(foundCount>0){
                        e_2 fragment_1 = new PackageDetailsFragment();
                        Bundle arguments_1 = new Bundle();
                        arguments_1.putString("package_name", packageName);
                        arguments_1.putString("package_logo", String.valueOf(packageLogo));
                        arguments_1.putString("package_description", packageDescription);
                        arguments_1.putString("package_terms_conditions", packageTerms);
                        arguments_1.putString("service_plans", servicePlans);
                        // The night-speed options are added only for Speed Up and only when the
                        // field is set. At this point packageName equals serviceName.
                        if(packageName.equals("Speed Up")){
                            if(nightSpeedPlans!=null)
                            arguments_1.putString("night_speeds_plans", nightSpeedPlans.toString());
                        }
                        fragment_1.f(arguments_1);
                        s transaction_1 = d().a();
                        transaction_1.b(R.id.container, fragment_1);
                        transaction_1.a((String) null);
                        transaction_1.b();
                    }

            }
        } catch (JSONException e) {
            // Only JSONException is caught. It is printed and passed to trackException, and the
            // screen stays unchanged.
            e.printStackTrace();
            MyApplication.getInstance().trackException(e);
        }
    }
    //method to show progress dialog

    public void showProgressDialog(String msg) {

        // When a dialog is already showing, the call does nothing and the new message is not
        // applied. setCancelable(false) stops back presses from closing the dialog, so every
        // caller must eventually reach dismissProgressDialog.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }


    }

    //method to convert any string to title case
    public String toTitleCase(String input) {
        // Null returns null. Otherwise the first character of each whitespace-separated run is
        // title-cased and the rest are lowercased, with whitespace kept as is. For example,
        // "PARENTAL LOCKED" becomes "Parental Locked", "limit  locked" becomes "Limit  Locked",
        // and "ACTIVE-PENDING" becomes "Active-pending" because the hyphen is not whitespace.
        if (input == null) {
            return null;
        }

        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;

        int len = titleCase.length();

        // A single pass over the characters. The nextTitleCase flag is set by each whitespace
        // character and cleared after the next non-whitespace character is title-cased.
        for (int i = 0; i < len; i++) {
            char c = titleCase.charAt(i);

            if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                // Character.toTitleCase differs from toUpperCase for the few digraph characters
                // that have a separate title-case form.
                c = Character.toTitleCase(c);
                titleCase.setCharAt(i, c);
                nextTitleCase = false;
            } else {
                titleCase.setCharAt(i, Character.toLowerCase(c));
            }
        }

        return titleCase.toString();
    }

    //method to minimize the app on back pressed from any fragment
    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of calling super.onBackPressed, so the
        // default back handling never runs and back never finishes this activity.
        moveTaskToBack(true);
    }

    /**
     * These getters return the bound views and the skeleton screen. The view fields are null until
     * ButterKnife.bind has run in onCreate.
     */
    public ShimmerFrameLayout getShimmerCenterView() {
        return _shimmer_center_view;
    }

    public TextView getUserId() {
        return _user_id;
    }

    public c_2 getSkeletonScreen() {
        return skeletonScreen;
    }

    public BottomNavigationView getBottomNavigation() {
        return bottomNavigation;
    }

    public ImageView getProfileIcon() {
        return _profile_icon;
    }

    // method to dismiss progress dialog
    public void dismissProgressDialog() {
        // Does nothing when no dialog is showing. After dismissing, it sets the field to null so
        // the next showProgressDialog builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    //method to logout
    public void logout() {

        // Delegates to a SessionManager built on this activity. The request callbacks return right
        // after calling logout, while the unavailable-service case in loadLandingData continues to
        // its fragment step.
        SessionManager session = new SessionManager(MainActivity.this);
        session.logout();

    }



}
