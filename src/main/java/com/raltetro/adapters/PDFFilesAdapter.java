/*
 * Lists downloadable files as named cards in a RecyclerView and opens the file that is tapped. A
 * URL ending in .pdf opens a PDFViewer fragment through MainActivity, passing the URL, the name
 * and a User Manuals source. Any other URL is handed to an external app through an ACTION_VIEW
 * intent, with a warning dialog if that fails. The adapter also acts as DownloadFile.Listener for
 * a RemotePDFViewPager: setDownloadButtonListener builds the pager, and onSuccess later gives it a
 * PDFPagerAdapter and places it in root.
 */
package com.raltetro.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.PDFViewer.RemotePDFViewPager;
import com.raltetro.PDFViewer.adapter.PDFPagerAdapter;
import com.raltetro.PDFViewer.remote.DownloadFile;
import com.raltetro.PDFViewer.util.FileUtil;
import com.raltetro.R;
import com.raltetro.fragments.Support.PDFViewer;
import com.raltetro.models.Support.FileDetailsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class PDFFilesAdapter extends RecyclerView.Adapter< PDFFilesAdapter.ViewHolder > implements DownloadFile.Listener{

    /**
     * Rows shown; the constructor replaces this list with the one it is given, without copying it.
     */
    private List< FileDetailsModal> files = new ArrayList<>();
    /**
     * Taken from the first parent; click handling casts it to MainActivity to swap fragments and
     * uses it to start intents.
     */
    private Context context;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private Activity activity;
    private LinearLayout root;
    private CustomAlertDialog customAlertDialog;

    public PDFFilesAdapter(Activity activity, List<FileDetailsModal> files) {
        this.files = files;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.files_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder( PDFFilesAdapter.ViewHolder holder, int position) {

        holder.fileName.setText(files.get(holder.getBindingAdapterPosition()).getName());

        holder.filesCard.setOnClickListener( v -> {

            // The suffix check is case-sensitive, so a URL ending in .PDF, or with a query string
            // after .pdf, goes to the external viewer.
            if (files.get(holder.getBindingAdapterPosition()).getUrl().endsWith(".pdf")) {

                PDFViewer pdfViewer = new PDFViewer();
                Bundle bundle = new Bundle();
                bundle.putString("source", "User Manuals");
                bundle.putString("url", files.get(holder.getBindingAdapterPosition()).getUrl());
                // The display name gets .pdf appended, so a row named Router Guide is passed as
                // Router Guide.pdf.
                bundle.putString("file_name", files.get(holder.getBindingAdapterPosition()).getName()+".pdf");
                pdfViewer.setArguments(bundle);

                // Swapping in the viewer needs context to be a MainActivity; the new fragment is
                // added with the PDFViewerTag tag.
                if ((MainActivity) context != null) {
                    ((MainActivity) context).replaceFragment(pdfViewer, "PDFViewerTag", "PDFFilesAdapter", false, true, null);
                }
            } else {
                // Non-PDF files are handed to an external viewer
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(files.get(holder.getBindingAdapterPosition()).getUrl()));
                    // ActivityNotFoundException means no installed app handles the URL; it and any
                    // other failure are reported to Crashlytics and show the same warning.
                    context.startActivity(intent);
                } catch ( ActivityNotFoundException exception ) {
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    if (context != null) {
                        customAlertDialog = new CustomAlertDialog(context);
                        customAlertDialog.openDialog("Unable to open file.", "OKAY", "Warning", false);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (context != null) {
                        customAlertDialog = new CustomAlertDialog(context);
                        customAlertDialog.openDialog("Unable to open file.", "OKAY", "Warning", false);
                    }
                }
            }
        });
    }



    @Override
    public void onSuccess(String url, String filePath) {
        // Builds the page adapter from the file name taken from the URL, not from the downloaded
        // filePath.
        adapter = new PDFPagerAdapter(context, FileUtil.extractFileNameFromURL(url));
        adapter.getCount();
        Log.i("h", "TOTAL PAGES " + adapter.getCount());
        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.getCurrentItem();
        Log.i("h", "CURRENT PAGE " + remotePDFViewPager.getCurrentItem());
        // Needs the pager built earlier by setDownloadButtonListener.
        updateLayout();
    }

    protected void setDownloadButtonListener(String url) {
        // Passes this adapter as the download listener, so the pager's download reports to
        // onSuccess, onFailure and onProgressUpdate; the fixed id lets the view be found as
        // R.id.pdfViewPager.
        remotePDFViewPager = new RemotePDFViewPager(context, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    public void updateLayout() {
        root.removeAllViewsInLayout();
        // Clears root's children without requesting a layout, then adds the pager with
        // wrap-content width and full height.
        root.addView(remotePDFViewPager, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        Log.i("h", "DOWNLOAD FAILED " + e);
    }

    /**
     * Download progress is ignored.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView downloadButton;
        TextView fileName;
        LinearLayout filesCard;

        ViewHolder(View view){
            super(view);
            // The root view of files_section is itself the clickable card, so that layout must
            // have a LinearLayout at its root.
            filesCard = (LinearLayout) view;
            fileName = view.findViewById(R.id.file_name);
            downloadButton= view.findViewById(R.id.download_button);
        }
    }
}
