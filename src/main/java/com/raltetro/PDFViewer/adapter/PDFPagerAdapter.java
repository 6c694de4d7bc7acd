/*
 * Serves a ViewPager with one view per page of a PDF file. The constructor opens a file descriptor
 * and a PdfRenderer that stay open for the adapter's life. getCount reads the page count from the
 * renderer. instantiateItem renders a page whenever the pager asks for one, and destroyItem frees
 * that page's bitmap. close releases the renderer and then the descriptor.
 */
package com.raltetro.PDFViewer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.raltetro.databinding.ViewPdfPageBinding;
import com.raltetro.firebase.FirebaseLogs;

import java.io.File;
import java.io.IOException;

/**
 * One page of a local PDF per item, rendered with PdfRenderer into a bitmap and shown in the
 * zoomable view of view_pdf_page. A path that is not absolute is taken as a file name in the cache
 * directory, where RemotePDFViewPager saves its downloads. A file that cannot be opened gives zero
 * pages. close must be called when the pager is done.
 */
public class PDFPagerAdapter extends PagerAdapter {

    /**
     * Pages are measured in points (1/72 inch); rendering at twice that keeps text readable when
     * zoomed without holding a screen-density bitmap per page.
     */
    private static final int RENDER_SCALE = 2;

    private final Context context;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;

    public PDFPagerAdapter(Context context, String filePath) {
        this.context = context;
        File file = new File(filePath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), filePath);
        }
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
        } catch (IOException | SecurityException e) {
            FirebaseLogs.recordException(e);
            // Closes whatever was opened before the failure, such as the descriptor when
            // PdfRenderer rejects the file. renderer stays null, so getCount returns 0.
            close();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewPdfPageBinding binding = ViewPdfPageBinding.inflate(LayoutInflater.from(context), container, false);

        // PdfRenderer allows one open page at a time, so each page is closed before returning.
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            // A 612 by 792 point page gives a 1224 by 1584 bitmap, about 7.8 MB at four bytes per
            // pixel.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * RENDER_SCALE, page.getHeight() * RENDER_SCALE, Bitmap.Config.ARGB_8888);
            // PDF pages are transparent where nothing is drawn.
            bitmap.eraseColor(Color.WHITE);
            // A null clip and a null transform render the whole page scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            binding.subsamplingImageView.setImage(ImageSource.bitmap(bitmap));
        }

        // The adapter adds the view to the container itself and returns the same view as the key
        // that isViewFromObject compares.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Recycling the view also recycles the page bitmap it was given.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // bind finds the image view again from the root, because no binding is kept per position.
        ViewPdfPageBinding.bind(view).subsamplingImageView.recycle();
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Safe to call more than once.
     */
    public void close() {
        // The renderer is closed before the descriptor it reads from. Once both are null, getCount
        // returns 0.
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                FirebaseLogs.recordException(e);
            }
            fileDescriptor = null;
        }
    }
}
