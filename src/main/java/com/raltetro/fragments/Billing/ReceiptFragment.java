/*
 * Shows a payment receipt in a WebView. It loads a small HTML page that immediately posts the
 * user's session values and a receipt number to the receipt URL. The number comes from the
 * "receipt_no" argument or, when that is absent, from RECIEPTNO in entry 4 of the cached landing
 * data. Each value passes through attr before being placed in the form. Any exception is only
 * recorded, which leaves the page blank.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;

import java.net.URLEncoder;

public class ReceiptFragment extends Fragment {

    private View view;
    private WebView wv1;


    public ReceiptFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReceiptFragment.
     */
    public static ReceiptFragment newInstance(String param1, String param2) {
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detailed_tax_certificate, container, false);

        try {



            JSONArray landing_array = null;

            // Arguments must be set; without them this call throws and the catch only records it,
            // so nothing loads.
            String RECEIPT_NUMBER = getArguments().getString("receipt_no");
            if (RECEIPT_NUMBER == null) {


                String data = PrefUtil.getLandingData();
                landing_array = new JSONArray(data);
                // JSONObject.NULL prints as "null", so this test skips getJSONObject(4) for a JSON
                // null entry, which would otherwise throw.
                if (!landing_array.get(4).toString().equalsIgnoreCase("null")) {

                    Log.i("MYAPP", "IN HERE IF NOT NULL");

                    if (!landing_array.getJSONObject(4).isNull("RECIEPTNO")) {

                        RECEIPT_NUMBER = landing_array.getJSONObject(4).getString("RECIEPTNO");


                    }
                }


            }
            // Header, background and shimmer are updated only while attached to a MainActivity.
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Billing", true, R.color.black_to_white);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
                ((MainActivity) getActivity()).hideShimmer();
            }


            wv1 = view.findViewById(R.id.webView);
            final String mimeType = "text/html";
            final String encoding = "UTF-8";
            // The receipt number is sent URL-encoded in the query string and again as a form
            // field; for example, "R-12/3" becomes "R-12%2F3", and a number that was never found
            // becomes the text "null".
            final String receiptURL = getString(R.string.payment_receipt_url) + "?RNO=" + URLEncoder.encode(String.valueOf(RECEIPT_NUMBER), encoding);
            Log.i("receipt_url", "receipt_url:" + receiptURL);
            // Self-submitting form that posts the session credentials to the receipt page
            String html = "<!DOCTYPE html>" +
                    "<html><body onload='document.frm1.submit()'>" +
                    "<form action='" + attr(receiptURL) + "' method='post' name='frm1'>" +

                    "  <input type='hidden' name='username' value='" + attr(PrefUtil.getUserID().trim()) + "'><br>" +
                    "  <input type='hidden' name='token' value='" + attr(PrefUtil.getToken().trim()) + "'><br>" +
                    "  <input type='hidden' name='sessionid' value='" + attr(PrefUtil.getSessionId().trim()) + "'><br>" +
                    "  <input type='hidden' name='platform' value='" + attr(PrefUtil.getPlatform().trim()) + "'><br>" +
                    "  <input type='hidden' name='RNO' value='" + attr(String.valueOf(RECEIPT_NUMBER)) + "'><br>" +

                    "</form>" +
                    "</body></html>";
            // A plain WebViewClient keeps the form's navigation inside this WebView instead of
            // handing it to a browser.
            wv1.setWebViewClient(new WebViewClient());
            // JavaScript must be on because the body's onload script is what submits the form.
            wv1.getSettings().setJavaScriptEnabled(true);
            wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Loads the generated page from a string; its auto-submit then navigates the WebView
            // to the receipt URL.
            wv1.loadDataWithBaseURL(null, html, mimeType, encoding, null);


        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


        return view;
    }

    /**
     * HTML-escapes values placed inside single-quoted attributes, so a quote or ampersand becomes
     * an entity and cannot end the attribute early. For example, "a'b" becomes "a&#39;b".
     */
    private static String attr(String value) {
        return TextUtils.htmlEncode(value);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Reported on every resume; a failure here is recorded and does not crash the screen.
            FirebaseLogs.trackScreenView(this.getContext(), "ReceiptFragment", "ReceiptFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The arguments bundle, including receipt_no, is emptied when the fragment is destroyed.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

}
