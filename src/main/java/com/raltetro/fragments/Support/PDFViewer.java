/*
 * Shows a PDF fetched from a URL in a paged viewer and lets the user save it to the public
 * Downloads folder. onCreateView reads the arguments, sets the header, binds views and starts a
 * shimmer placeholder. When there is no URL and the source is "Current Bill", it first asks
 * BillingService for the invoice URL, using the invoice number stored in the landing preferences.
 * Once a URL is known, setDownloadButtonListener builds a RemotePDFViewPager with this fragment as
 * its listener. onSuccess then attaches a PDFPagerAdapter, fills the page counter and swaps the
 * pager into the root layout.
 */
package com.raltetro.fragments.Support;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.PDFViewer.RemotePDFViewPager;
import com.raltetro.PDFViewer.adapter.PDFPagerAdapter;
import com.raltetro.PDFViewer.remote.DownloadFile;
import com.raltetro.PDFViewer.util.FileUtil;
import com.raltetro.R;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;

public class PDFViewer extends Fragment implements DownloadFile.Listener {

    private View view;
    TextView currentPage, totalPages;
    LinearLayout root, download, counter;
    String backText;
    PDFPagerAdapter adapter;
    String fileName,url,currentBillNumber;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RequestQueue requestQueue;
    private ShimmerFrameLayout shimmer;
    RelativeLayout swipeDetector;
    RemotePDFViewPager remotePDFViewPager;

    /**
     * The first parameter is stored as the "url" argument and the second as the "source" argument,
     * which getValueFromArguments reads into backText.
     */
    public static PDFViewer newInstance(String source, String title) {
        PDFViewer fragment = new PDFViewer();
        Bundle args = new Bundle();
        args.putString("url", source);
        args.putString("source", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manuals, container, false);

        // Any exception during setup is only recorded, and the inflated view is still returned,
        // possibly with only some views wired.
        try {

            getValueFromArguments();
            adjustHeader();
            initializations();
            startShimmer();

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("h", "CLICK ON DOWNLOAD BUTTON");
                    try {
                        downloadFile(url);
                    } catch (Exception e) {
                        Log.i("E", "Crash "+e);
                        String error = e.toString();
                        // The click path tries the download first and detects a storage problem
                        // only by matching the permission name in the exception text. It requests
                        // the permission, with code 101 matched in onRequestPermissionsResult,
                        // only when the check reports it denied; otherwise it shows the generic
                        // error dialog.
                        if (error.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            Log.i("E", "External Storage Permission");
                            int permission = ActivityCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (permission == PackageManager.PERMISSION_DENIED) {
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
                            } else
                                CustomDialog.showDialog(getContext(), "error", "Manual could not be downloaded!", "Okay", null, null, null, false);

                        } else
                            CustomDialog.showDialog(getContext(), "error", "Manual could not be downloaded!", "Okay", null, null, null, false);


                    }

                }
            });


            // For example, newInstance(null, "Current Bill") hides the download button and fetches
            // the invoice URL first. Any call that passes a URL goes straight to building the
            // pager.
            if (url == null && backText != null && backText.equals("Current Bill")) {
                download.setVisibility(View.GONE);
                getCurrentBill();
            } else {
                setDownloadButtonListener();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("J", "IN REQUEST RESPONSE PERMISSIONS");

        // Only request code 101 is handled. An empty grantResults array, as when the request is
        // cancelled, counts as a denial and shows the warning.
        if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    downloadFile(url);
                } catch (Exception e) {
                    CustomDialog.showDialog(getContext(), "error", "Manual could not be downloaded!", "Okay", null, null, null, false);
                }
            } else {

                CustomDialog.showDialog(getContext(), "warning", "Invoice could not be downloaded as storage permissions are required!", "Okay", null, null, null, false);

            }
            return;
        }
    }

    /**
     * The name extracted from the URL also overwrites the fileName field. The request title is set
     * before the default name is applied, so the fallback only changes the saved file name.
     */
    public void downloadFile(String url) {
        try {
            Log.i("Download", "Attempting to download file from URL: " + url);

            fileName = FileUtil.extractFileNameFromURL(url);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("Invoice");
            request.setTitle(fileName);
            request.setMimeType("application/pdf");
            request.addRequestHeader("Accept", "WASCTC/WASC-21");

            if (fileName == null) {
                fileName = "default_filename.pdf"; // Default filename if null
            }

            Log.i("Download", "Saving file as: " + fileName);

            // The file lands in the shared Downloads directory, is offered to the media scanner,
            // and shows a notification that stays after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

            Log.i("Download", "Download request enqueued");
        } catch (Exception e) {
            Log.e("Download", "Error during download: ", e);
            // The exception is rethrown so that the click handler can inspect its message for the
            // permission case.
            throw e;
        }
    }


    /**
     * This is called once the pager's download finishes. The adapter opens the file by the name
     * extracted from the URL rather than by destinationPath. The whole block is skipped when the
     * fragment has no context, such as after it is detached.
     */
    @Override
    public void onSuccess(String url, String destinationPath) {
        Log.i("tag", "IN ON SUCCESS");

        try {

            if (getContext() != null) {
                adapter = new PDFPagerAdapter(getContext(), FileUtil.extractFileNameFromURL(url));
                adapter.getCount();
                totalPages.setText(adapter.getCount()+" ");
                Log.i("h", "TOTAL PAGES " + adapter.getCount());

                remotePDFViewPager.setAdapter(adapter);
                counter.setVisibility(View.VISIBLE);
                remotePDFViewPager.getCurrentItem();
                // Pages are shown 1-based, so item 0 displays as "1".
                currentPage.setText(remotePDFViewPager.getCurrentItem() + 1 + "");


                // Only onPageSelected updates the counter; the other two callbacks just log.
                remotePDFViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.i("h", "ON PAGE SCROLLED");

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.i("h", "ON PAGE SELECTED");
                        currentPage.setText(remotePDFViewPager.getCurrentItem() + 1 + "");

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.i("h", "ON PAGE SCROLLED STATE CHANGED");

                    }
                });

                Log.i("h", "CURRENT PAGE " + remotePDFViewPager.getCurrentItem());
                updateLayout();

            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Despite its name, this creates the pager, which starts fetching url. It must therefore run
     * after url is set. The pager is not put on screen until onSuccess calls updateLayout.
     */
    protected void setDownloadButtonListener() {

        Context context = getContext();

        remotePDFViewPager = new RemotePDFViewPager(context, url, this);

        Log.i("h", "IN EDIT MODE " + remotePDFViewPager.isInEditMode() + "CONTEXT " + context);

        int id = R.id.pdfViewPager;
        remotePDFViewPager.setId(id);
    }

    /**
     * Everything in root, including any placeholder content, is replaced by the pager. The counter
     * and download button are then raised in their parents' drawing order so they stay visible
     * over it.
     */
    public void updateLayout() {

        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);

        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        counter.bringToFront();
        download.bringToFront();

    }

    /**
     * Progress is ignored, so the shimmer is the only loading indication.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * A failed fetch is only logged and recorded. The shimmer keeps running, and no dialog is
     * shown.
     */
    @Override
    public void onFailure(Exception e) {
        FirebaseLogs.recordException(e);
        Log.i("h", "DOWNLOAD FAILED " + e);
    }

    /**
     * The adapter exists only if onSuccess ran, hence the null check. The arguments are cleared
     * after it is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    /**
     * newInstance never sets "file_name", so fileName is null here unless a caller added that key.
     * downloadFile replaces it anyway.
     */
    private void getValueFromArguments() {
        backText = getArguments().getString("source");
        url = getArguments().getString("url");
        fileName = getArguments().getString("file_name");

    }

    /**
     * When no source title was passed, the header falls back to "User Manuals".
     */
    private void adjustHeader() {
        if ((MainActivity) getActivity() != null) {
            if (backText != null)
                ((MainActivity) getActivity()).adjustHeader(backText, true, R.color.black_to_white);
            else
                ((MainActivity) getActivity()).adjustHeader("User Manuals", true, R.color.black_to_white);
        }

    }

    /**
     * The casts require the host activity to be MainActivity. Any view missing from the layout
     * stays null and fails later when used.
     */
    private void initializations() {
        root = view.findViewById(R.id.remote_pdf_root);
        currentPage = view.findViewById(R.id.current_page);
        totalPages = view.findViewById(R.id.total_pages);
        download = view.findViewById(R.id.download_button);
        counter = view.findViewById(R.id.counter);
        shimmer = view.findViewById(R.id.shimmer_layout);


        ((MainActivity) getActivity()).hideShimmer();
        ((MainActivity) getActivity()).hideWhatsapp();
    }

    private void startShimmer() {
        if (shimmer != null) {
            shimmer.startShimmer();
        }
    }

    /**
     * The landing data is expected to be a JSON array whose element at index 5 carries
     * "INVOICENO". A parse or index failure is recorded, leaving the shimmer running with the
     * download button hidden.
     */
    private void getCurrentBill() {

        try {
            JSONArray landingArray = new JSONArray(PrefUtil.getLandingData());
            Log.i("payment details", "payment details: " + landingArray.get(5));

            currentBillNumber = landingArray.getJSONObject(5).getString("INVOICENO");

            // The anonymous subclass finishes the flow. On success it stores the returned URL,
            // shows the download button and builds the pager. On error it shows the service's
            // message and type in a dialog.
            BillingService billingService = new BillingService(getContext(), "CurrentBillAPITag") {
                @Override
                public void getInvoiceData(String responseUrl) {
                    super.getInvoiceData(responseUrl);

                    PDFViewer.this.url = responseUrl;
                    PDFViewer.this.download.setVisibility(View.VISIBLE);
                    PDFViewer.this.setDownloadButtonListener();
                }

                @Override
                public void onErrorProceed(String failText, String failType) {
                    super.onErrorProceed(failText, failType);
                    CustomDialog.showDialog(PDFViewer.this.getContext(), failType, failText, "Okay", null, null, null, false);
                }
            };
            billingService.getCurrentBill(currentBillNumber);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Failures while restoring view state are recorded instead of crashing the fragment.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    //Firebase Analytics
    @Override
    public void onResume() {
        super.onResume();
        try {

            Bundle bundle = new Bundle();

            // The source title picks the analytics screen name. "Current Bill" or "Billing
            // History", matched ignoring case, log as the invoice screen, and everything else,
            // including a null title, logs as the manual screen.
            if (backText != null && (backText.equalsIgnoreCase("Current Bill") || backText.equalsIgnoreCase("Billing History"))) {

                FirebaseLogs.trackScreenView(getContext(), "InvoiceFragment", "InvoiceFragment");
            } else {
                FirebaseLogs.trackScreenView(getContext(), "ManualPDFFragment", "ManualPDFFragment");

            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }
}
