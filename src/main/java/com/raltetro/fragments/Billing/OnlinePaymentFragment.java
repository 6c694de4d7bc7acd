/*
 * Opens the online payment page in an AdvancedWebView, using the payment URL resource plus the
 * user id and the part of the NTL number after its first hyphen. A loader covers the screen until
 * the page reports full progress. The fragment is the web view's listener: page events are only
 * logged, and download requests go to DownloadManager. If a download fails on the storage
 * permission, the fragment asks for that permission and retries in onRequestPermissionsResult.
 * Lifecycle calls are forwarded to the web view, and the back helpers let a caller walk its
 * history before leaving the screen.
 */
package com.raltetro.fragments.Billing;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import im.delight.android.webview.AdvancedWebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnlinePaymentFragment extends Fragment implements AdvancedWebView.Listener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout mainLayout;
    private String mParam1;
    private String mParam2;

    private View rootView;
    private WebView wv1;
    private Loader loader;
    private AdvancedWebView mWebView;
    /**
     * These keep a failed download's url and name until the permission result arrives.
     */
    private String urlToDownload, fileName;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        try
        {
            rootView = inflater.inflate(R.layout.fragment_online_payment, container, false);
            loader = new Loader(getContext());
            // The loader is hidden only when progress reaches 100, so a page that never finishes
            // leaves it showing.
            loader.show();
            if((MainActivity)getActivity()!=null){
                ((MainActivity)getActivity()).adjustHeader("Billing",true,R.color.black_to_white);
                ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }
            mWebView=rootView.findViewById(R.id.webview);
            // Registers this fragment for the page and download callbacks below.
            mWebView.setListener(getActivity(), this);
            mWebView.setMixedContentAllowed(false);
            // split("-")[1] takes the segment after the first hyphen: "AB-1234" gives "1234" and
            // "AB-12-34" gives "12". A number with no hyphen throws
            // ArrayIndexOutOfBoundsException, which is caught below, and the page never loads.
            String link = getString(R.string.online_payment_url) + "?userId=" + PrefUtil.getUserID() + "&ntlNo=" + PrefUtil.getNtlNo().split("-")[1] ;
            mWebView.loadUrl(link);
            // The chrome client is set after loadUrl, but loading runs asynchronously, so progress
            // callbacks still reach it.
            mWebView.setWebChromeClient(new WebChromeClient() {

                public void onProgressChanged(WebView view, int progress) {
                    if (progress == 100) {
                        Log.i("h", "IN HERE IN PAGE RENDERED");
                        loader.hide();
                    }
                }

            });
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // mWebView stays null if onCreateView failed before findViewById, which is why the
            // lifecycle methods check it.
            if (mWebView != null) {
                mWebView.onResume();
            }
            FirebaseLogs.trackScreenView(getContext(), "OnlinePaymentFragment", "OnlinePaymentFragment");
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
        }
            if (getArguments() != null){
                getArguments().clear();
            }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result this fragment receives is passed on to the web view.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.i("PAYMENT","URL IS "+url);
    }

    @Override
    public void onPageFinished(String url) {
        Log.i("PAYMENT","URL IS "+url);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Log.i("PAYMENT","ON PAGE ERROR "+errorCode+description);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Log.i("ONLINE","DOWNLOAD REQUESTED "+url);
        try {
            // If the download throws, its message is searched for the storage permission name.
            // Only on a match are the url and file name kept and the permission requested with
            // code 101, which onRequestPermissionsResult checks. If the permission is already
            // granted, the failure had another cause and an error dialog is shown.
            downloadFile(url, suggestedFilename);
            CustomDialog.showDialog(getContext() ,"success",
                        "Invoice is being downloaded","Okay",null,null,null,false);

        }catch (Exception e)
        {
            if(e.toString().contains("android.permission.WRITE_EXTERNAL_STORAGE")){
                Log.i("E","External Storage Permission");
                urlToDownload = url;
                fileName = suggestedFilename;
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
                }else {
                    CustomDialog.showDialog(getContext() ,"error",
                            "Invoice could not be downloaded!","Okay",null,null,null,false);
                }
            }else {
                CustomDialog.showDialog(getContext() ,"error",
                        "Invoice could not be downloaded!","Okay",null,null,null,false);
            }
        }
    }

    @Override
    public void onExternalPageRequest(String url) {
        Log.i("PAYMENT","URL IS "+url);
    }

    public void downloadFile(String url, String fileName) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setDescription("Invoice");
        Log.i("h", "INVOICE URL " + url);

        request.setTitle(fileName);

        // The notification stays visible during the download and after it completes. The file is
        // saved in the public Downloads directory under the suggested name.
        request.addRequestHeader("Accept", "WASCTC/WASC-21");
        request.setMimeType("UTF-8");
        request.allowScanningByMediaScanner();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("J","IN REQUEST RESPONSE PERMISSIONS");
        // A grant retries the download with the url and name saved in onDownloadRequested. A
        // denial, or an empty result array as when the request is interrupted, shows a warning
        // instead.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile(urlToDownload, fileName);
                CustomDialog.showDialog(getContext() ,"success",
                        "Invoice is being downloaded","Okay",null,null,null,false);

            } else {
                    CustomDialog.showDialog(getContext(),"warning",getString(R.string.invoice_download_failed_msg),
                            "Okay",null,null,null,false);
            }
        }
    }

    /**
     * This checks and steps back in one call, returning true only when it used up a back step.
     * canGoBack only checks and goBack only moves, so they are meant to be used as a pair.
     */
    public boolean canGoBackInWebView() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
    public boolean canGoBack(){
        return mWebView != null && mWebView.canGoBack();
    }
    public void goBack()
    {
        if(mWebView!=null){
            mWebView.goBack();
        }
    }
}
