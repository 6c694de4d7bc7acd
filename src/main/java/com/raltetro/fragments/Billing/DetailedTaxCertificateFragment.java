/*
 * Shows a tax certificate by loading a small HTML page into a WebView whose form posts itself to
 * the tax certificate URL resource. The tax type and date range come from the fragment arguments,
 * and the user id, token, session id and platform come from PrefUtil. The arguments are read in
 * onCreateView and cleared in onDestroy, so the caller must set them before the view is created.
 */
package com.raltetro.fragments.Billing;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

public class DetailedTaxCertificateFragment extends Fragment {
    private WebView wv1;

    public DetailedTaxCertificateFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailed_tax_certificate, container, false);
        try
        {
            // getArguments() is not null-checked here; with no bundle, the NullPointerException is
            // caught below and the WebView stays empty. A missing key yields null, which string
            // concatenation writes into the form as the text "null".
            String fromdate = getArguments().getString("fromdate");
            String todate = getArguments().getString("todate");
            String tax_type = getArguments().getString("tax_type");

            // The host is cast to MainActivity; any other host type throws ClassCastException,
            // which the outer catch records.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Billing", true,R.color.black_to_white);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }

            wv1 = view.findViewById(R.id.webView);
            // Auto-submitting form that posts the certificate request to the server
            String tax_certificate_params = "<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='" + getString(R.string.tax_certificate_url) + "' method='post' name='frm1'>"
                    + "  <input type='hidden' name='username' value=" + PrefUtil.getUserID().trim() + ">"
                    + "<br>" + "  <input type='hidden' name='tax_type' value=" + tax_type + ">" + "<br>"
                    + "  <input type='hidden' name='fromdate' value=" + fromdate + ">" + "<br>"
                    + "  <input type='hidden' name='todate' value=" + todate + ">" + "<br>"
                    + "  <input type='hidden' name='token' value=" + PrefUtil.getToken().trim() + ">" + "<br>"
                    + "  <input type='hidden' name='sessionid' value=" + PrefUtil.getSessionId().trim() + ">" + "<br>"
                    + "  <input type='hidden' name='platform' value=" + PrefUtil.getPlatform().trim() + ">" + "<br>"
                    + "</form></body></html>";

            Log.i("tax_certificate", "tax_certificate_params:" + tax_type + "," + fromdate + "," + todate);

            if (wv1 != null) {
                // Setting a plain WebViewClient makes the WebView follow the form POST and any
                // redirect itself instead of handing them to another app.
                wv1.setWebViewClient(new WebViewClient());
                // JavaScript is required because the body onload handler is what submits the form;
                // without it the page stays blank.
                wv1.getSettings().setJavaScriptEnabled(true);
                // Overview mode together with a wide viewport zooms the returned page out to the
                // screen width.
                wv1.getSettings().setLoadWithOverviewMode(true);
                wv1.getSettings().setUseWideViewPort(true);
                wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                // The page comes from a string, so the form action has to be an absolute URL for
                // the post to reach the server.
                wv1.loadData(tax_certificate_params, "text/html", "UTF-8");
            } else {
                Log.i("tax_certificate", "DetailedTaxCertificateFragment: WebView is null after findViewById");
            }
        }catch (Exception e)
        {
            // Every failure here is only recorded, and the inflated view is still returned.
            FirebaseLogs.recordException(e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        try
        {
            super.onResume();
            // The same name is passed as both the screen name and the class name.
            FirebaseLogs.trackScreenView(getContext(), "DetailedTaxCertificateFragment","DetailedTaxCertificateFragment");
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
}
