/*
 * Lists the user's parental-locking sessions and lets one be cancelled. onCreateView builds the
 * endpoint URLs, sets up the loader and host header, starts a shimmer placeholder, then posts a
 * GET_REPORT call. The JSON rows from that call become ParentalLockingReport items bound to the
 * RecyclerView. Tapping an item asks for confirmation and posts CANCEL_SESSION with that item's
 * weekday; a successful cancel reloads the report from the dialog callbacks. Both calls share one
 * lazily created Volley queue and one tag, so onDestroyView can cancel whatever is still pending,
 * and the onPause/onResume pair reloads the report when the screen returns.
 */
package com.raltetro.fragments.More.ReportsInfo.ParentalLocking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.ParentalLockingReportAdapter;
import com.raltetro.databinding.FragmentParentalLockingReportBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.ParentalLockingReport;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemListener so the adapter can report taps on a session to
 * onItemClick.
 */
public class ParentalLockingReportFragment extends Fragment implements ParentalLockingReportAdapter.ItemListener
{
    /**
     * Lives from onCreateView until onDestroyView sets it back to null.
     */
    private FragmentParentalLockingReportBinding binding;

    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    private Loader loader;

    /**
     * Rebuilt on each successful non-empty report response, sized to the "data" array, then copied
     * into paymentData by initData.
     */
    public ParentalLockingReport[] payment_array;

    /**
     * Set in onPause and consumed in onResume. The first resume after onCreateView does not fetch
     * again, because onCreateView already started a fetch; later resumes do.
     */
    private boolean allowRefresh = false;

    /**
     * List handed to the adapter; initData clears and refills this same instance rather than
     * replacing it.
     */
    private List<ParentalLockingReport> paymentData = new ArrayList<>();
    public int number_of_cards;

    private RequestQueue requestQueue;
    /**
     * Both URLs are filled by getAPIs before any request is built.
     */
    private String getReportAPI, cancelLocking;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflated first because initializations and the request callbacks all work through the
        // binding.
        binding = FragmentParentalLockingReportBinding.inflate(inflater, container, false);

        // Any setup exception is recorded and the inflated root is still returned, so the screen
        // opens even if loading could not start.
        try
        {
            // Order matters: the report request uses getReportAPI, and its callbacks use the
            // loader and the shimmer set up by initializations.
            getAPIs();
            initializations();
            getParentalLockingReport();
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }
    /**
     * Hides the placeholder; every branch of the report callbacks calls this or initView, so the
     * shimmer does not keep running after a reply.
     */
    private void stopShimmerAnim()
    {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
    }
    private void initView()
    {
        stopShimmerAnim();

        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);

        // A fresh adapter is attached on every successful load, receiving paymentData twice and
        // this fragment as the click listener.
        ParentalLockingReportAdapter parentalLockingReportAdapter = new ParentalLockingReportAdapter(paymentData, this, paymentData);
        binding.recyclerView2.setAdapter(parentalLockingReportAdapter);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Relies on payment_array being non-null, which only the non-empty success path guarantees
     * before calling this.
     */
    private void initData()
    {
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }
    public void getParentalLockingReport()
    {
        // Sent as a form POST; the body comes from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getReportAPI, response ->
        {
            try
            {
                Log.i("parental_locking_report", "parental_locking_report_response: " + response);
                JSONObject j = new JSONObject(response);

                // Only a "success" responsetype reaches the parsing; otherwise "message" decides
                // between session expiry and a generic error.
                if (j.getString("responsetype").equalsIgnoreCase("success"))
                {
                    if (j.get("data") != null)
                    {
                        // "data" must be a JSON array; any other value makes getJSONArray throw,
                        // and the catch block reports the error.
                        JSONArray jsonArray = j.getJSONArray("data");

                        // An empty array leaves paymentData and the current adapter untouched and
                        // only shows "No data exists.".
                        if (jsonArray.length() > 0)
                        {
                            payment_array = new ParentalLockingReport[jsonArray.length()];

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws if any of these keys is missing, which sends
                                // the whole response to the catch block.
                                String id = object.getString("USERID");
                                String stringStatus = object.getString("STATUS");
                                String type = object.getString("RESCURSIVE");
                                String startTime = object.getString("STARTIME");
                                String endTime = object.getString("ENDTIME");
                                String status_date = object.getString("DATETIME");
                                String weeks = "";

                                // DAY may be JSON null, in which case weeks stays an empty string.
                                if (!object.isNull("DAY"))
                                {
                                    weeks = (object.getString("DAY"));
                                }
                                // Map the server status to the label shown to the user
                                String status;
                                // The match is case-sensitive. "pending" becomes "Scheduled" and
                                // "done" becomes "Completed". Any other value, such as "cancelled"
                                // in lower case, falls to "On Going".
                                switch (stringStatus)
                                {
                                    case "pending":
                                        status = "Scheduled";
                                        break;
                                    case "done":
                                        status = "Completed";
                                        break;
                                    case "Cancelled":
                                        status = "Cancelled";
                                        break;
                                    default:
                                        status = "On Going";
                                        break;
                                }
                                String day = weeks;
                                // Example: with RESCURSIVE "NO", DAY "Mon" and NONRECURSIVEDATE d,
                                // the day shows as "Mon (d)" and the type as "Non Recursive".
                                // Every other RESCURSIVE value gives "Recursive" with the day
                                // unchanged.
                                if (type.equals("NO"))
                                {
                                    day = weeks + " (" + object.getString("NONRECURSIVEDATE") + ")";
                                    type = "Non Recursive";
                                } else
                                {
                                    type = "Recursive";
                                }

                                // The raw DAY value (weeks) is passed as the last argument
                                // alongside the display day, so the date suffix is kept out of it.
                                payment_array[i] = new ParentalLockingReport(id, type, startTime, endTime, status, day, status_date, weeks);
                            }
                            // The loader is hidden before the list is rebuilt, so it does not stay
                            // up after a refresh that was triggered by a cancel.
                            loader.hide();
                            initData();
                            initView();
                        } else
                        {
                            loader.hide();
                            stopShimmerAnim();

                            // The callback can arrive after the fragment has detached, so the host
                            // is checked before the cast to MainActivity.
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).showSnackBar(getContext(), "No data exists.", "error");
                        }
                    } else
                    {
                        loader.hide();
                        stopShimmerAnim();

                        if (getActivity() != null)
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "No data exists.", "error");
                    }
                } else if (j.getString("message").equalsIgnoreCase("Invalid Credentials"))
                {
                    // On "Invalid Credentials" the user is told the session expired, and
                    // TokenExpiration handles the logout.
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else
                {
                    loader.hide();
                    stopShimmerAnim();

                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(), j.getString("message"), "error");
                }
            } catch (Exception e)
            {
                // Covers JSON parse failures and missing keys anywhere in the success handling
                // above.
                Log.i("history_error", e.toString());
                loader.hide();
                stopShimmerAnim();

                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Parental Locking Report", "error");
                FirebaseLogs.recordException(e);
            }
        }, error ->
        {
            Log.i("Volley Response", "error" + error);
            loader.hide();
            stopShimmerAnim();

            if (getActivity() != null)
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Parental Locking Report", "error");
            FirebaseLogs.recordException(error);
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                // Stored credentials are trimmed; only the key names are logged, not the values.
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("calltype", "GET_REPORT");

                Log.i("parental_locking_params", "parental_locking_report_params:" + params.keySet());
                return params;
            }
        };
        // Each attempt may take up to 100000 ms, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Without a context the request is never queued, and no callback runs to stop the shimmer.
        if (getContext() != null)
        {
            if (requestQueue == null)
            {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel this request along with any pending cancel
            // request.
            stringRequest.setTag("ParentalLockingReportFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }
    /**
     * Shows the loader before sending; each response branch hides it again.
     */
    public void cancel_session(final String day)
    {
        loader.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, cancelLocking, response ->
        {
            try
            {
                Log.i("cancel_locking_session", "cancel_locking_session: " + response);
                loader.hide();
                JSONObject j = new JSONObject(response);

                if (j.getString("responsetype").equalsIgnoreCase("success"))
                {
                    // Both dialog callbacks reload the report, so the list is refreshed after a
                    // successful cancellation however the dialog is dismissed.
                    CustomDialog.showDialog(getContext(), "success", j.getString("message"), "Okay", null, this::getParentalLockingReport, this::getParentalLockingReport, false);
                } else if (j.getString("message").equalsIgnoreCase("Invalid Credentials"))
                {
                    CustomToast.showToast(getContext(), j.getString("message"), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else
                {
                    // Server-side refusals show the server's own message as a warning and leave
                    // the list as it is.
                    CustomDialog.showDialog(getContext(), "warning", j.getString("message"), "Okay", null, null, null, false);
                }
            } catch (Exception e)
            {
                Log.i("cancel_locking_error", e.toString());
                loader.hide();
                CustomDialog.showDialog(getContext(), "warning", "An Error occured while Cancellation of Session.", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
            }
        }, error ->
        {
            Log.i("Volley Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "An error occured while cancellation of session", "Okay", null, null, null, false);

        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // The day value is sent exactly as received, without trimming.
                params.put("day", day);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("calltype", "CANCEL_SESSION");

                Log.i("cancel_locking_params", "cancel_parental_locking_params:" + params.keySet());
                return params;
            }
        };
        // Uses the same long timeout and default retries as the report request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null)
        {
            if (requestQueue == null)
            {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("ParentalLockingReportFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Only the proceed callback of the confirmation dialog sends the cancellation; the session is
     * identified by getWeekDay, while the log shows getDay.
     */
    @Override
    public void onItemClick(ParentalLockingReport item)
    {
        Log.i("selected_session", "selected_session:" + item.getDay());
        FirebaseLogs.trackEvent(getContext(), "cancel_parental_locking_session");
        CustomDialog.showDialog(getContext(), "warning", "Are you sure you want to delete session?", "Delete", "Cancel", () ->
        {

            Log.d("d", "on Proceed");
            FirebaseLogs.trackEvent(getContext(), "activate_autobonus");
            cancel_session(item.getWeekDay());

        }, null, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        FirebaseLogs.trackScreenView(getContext(), "ParentalLockingReportFragment", "ParentalLockingReportFragment");

        Log.i("on_resume", "on_resume");
        Log.i("allowRefresh", "allowRefresh:" + allowRefresh);

        // Reset before fetching so the next resume only reloads again after another pause.
        if (allowRefresh)
        {
            allowRefresh = false;
            getParentalLockingReport();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.i("on_resume", "on_resume");
        Log.i("allowRefresh", "allowRefresh:" + allowRefresh);

        // Marks that the screen was left, so the next onResume reloads the report.
        if (!allowRefresh)
        {
            allowRefresh = true;
        }
    }
    private void getAPIs()
    {
        // Both operations post to the same URL; only the calltype parameter (GET_REPORT or
        // CANCEL_SESSION) tells them apart.
        getReportAPI = getString(R.string.api_path_es) + getString(R.string.parental_locking_api);
        cancelLocking = getString(R.string.api_path_es) + getString(R.string.parental_locking_api);
    }
    private void initializations()
    {
        loader = new Loader(getContext());
        // The cast assumes the host activity is MainActivity; when there is no activity the header
        // setup is skipped.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null)
        {
            coordinatorLayout = mainActivity.getCoordinatorLayout();
            anchorView = mainActivity.getNavMenu();
            mainActivity.adjustHeader("Parental Locking Report", true, R.color.black_to_white);
            mainActivity.changeBackgroundColor(R.color.whiteToDarkBlue);
            mainActivity.hideShimmer();
        }

        // Started here; stopShimmerAnim stops and hides it once the report call answers.
        binding.shimmerLayout.startShimmer();
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Empties the arguments bundle when the fragment is destroyed.
        if (getArguments() != null)
        {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView()
    {
        try
        {
            super.onDestroyView();
            // Cancelling the tagged requests keeps their callbacks from running after the binding
            // below is cleared.
            if (requestQueue != null)
            {
                requestQueue.cancelAll("ParentalLockingReportFragmentAPICall");
            }
            // Releases the view binding so the destroyed view hierarchy is not retained.
            binding = null;
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
}
