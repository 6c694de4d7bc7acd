/*
 * Turns a JSON string passed in the fragment arguments under "manuals_data" into a list of manual
 * categories and shows them in a one-column RecyclerView through UserManualsAdapter. onCreateView
 * sets the MainActivity header, binds the views, starts a shimmer placeholder and parses the
 * string at once. getManualsData rebuilds the shared manualsModal list and ends by calling
 * initView, which stops the placeholder and attaches the adapter only when at least one category
 * was parsed. Parse errors are logged, and whatever was parsed before the error is kept.
 */
package com.raltetro.fragments.Support.UserManuals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;
import com.raltetro.adapters.Support.UserManuals.UserManualsAdapter;
import com.raltetro.models.Support.FileDetailsModal;
import com.raltetro.models.Support.UserManualsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManualsPdfFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView modalsRecyclerView;
    private LinearLayout pdfLayoutShimmer, videoLayoutShimmer;
    private ShimmerFrameLayout shimmer;
    StringBuilder mFormatBuilder;
    /**
     * Category list rebuilt by getManualsData and read by initView, which hands this same list
     * object to the adapter.
     */
    private List<UserManualsModal> manualsModal = new ArrayList<>();

    private String mParam1;
    private String mParam2;

    ScrollView sc;
    VideoView video;
    Dialog progressDialog;


    public ManualsPdfFragment() {
        // Required empty public constructor
    }

    public static ManualsVideoFragment newInstance(String param1, String param2) {
        ManualsVideoFragment fragment = new ManualsVideoFragment();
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
        Log.i("user_manuals_fragment", "within_user_manuals_fragment");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_manuals_revamped, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        try {
            if (((MainActivity) getActivity()) != null) {
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }

            modalsRecyclerView= view.findViewById(R.id.manuals);
            video = view.findViewById(R.id.video);
            sc = view.findViewById(R.id.scroll_view);
            shimmer = view.findViewById(R.id.shimmer_layout_files);
            pdfLayoutShimmer = view.findViewById(R.id.shimmer_pdf_layout);
            videoLayoutShimmer = view.findViewById(R.id.shimmer_video_layout);


            startAnimShimmer();

            // Expects the arguments to hold the raw response under "manuals_data". With no
            // arguments this throws, the catch records it, and the placeholder keeps running
            // because initView is never reached.
            getManualsData(getArguments().getString("manuals_data"));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return view;
    }

    /**
     * Shows only the PDF placeholder, with the video one hidden, and animates it until
     * hideAnimShimmer runs. Each view is null-checked in case the inflated layout lacks that id.
     */
    private void startAnimShimmer() {

        if (videoLayoutShimmer != null)
            videoLayoutShimmer.setVisibility(View.GONE);
        if (pdfLayoutShimmer != null)
            pdfLayoutShimmer.setVisibility(View.VISIBLE);
        if (shimmer != null)
            shimmer.startShimmer();
    }


    /**
     * Expects {"data":[{"data":[{"name":..., "manuals":[{"file_name":..., "file_url":...}]}]}]}.
     * Only the first element of the outer "data" array is read.
     */
    public void getManualsData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray dataArray = new JSONArray();
            try {
                // If this path is missing, dataArray stays empty and the loop is skipped. initView
                // then gets an empty list, so no adapter is set.
                dataArray = jsonObject.getJSONArray("data")
                        .getJSONObject(0).getJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("h", "Exception " + e);
            }

            // The list is cleared before the loop, so a failure partway keeps the categories
            // already added. With three categories where the second lacks "manuals", getJSONArray
            // throws at i = 1 and the outer catch fires, so only the first category is shown.
            manualsModal.clear();

            for (int i = 0; i < dataArray.length(); i++) {

                // Getting the cards array

                JSONArray cardsArray = new JSONArray();

                cardsArray = dataArray.getJSONObject(i).getJSONArray("manuals");

                Log.i("H", "FILE DETAILSS " + cardsArray);


                List<FileDetailsModal> fileDetailsModal = new ArrayList<>();
                fileDetailsModal.clear();

                // Iterating the cards array

                for (int j = 0; j < cardsArray.length(); j++) {

                    // Each file stores the index i of its category, so every file in the third
                    // category carries 2.
                    fileDetailsModal.add(new FileDetailsModal(cardsArray.getJSONObject(j).getString("file_name"),
                            cardsArray.getJSONObject(j).getString("file_url"), i));


                }

                manualsModal.add(new UserManualsModal(dataArray.getJSONObject(i).getString("name"),
                        fileDetailsModal));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("EXCEPTION", "EXCEPTION" + e);
        }

        // Runs after both a full parse and a caught parse error, so the placeholder is hidden once
        // parsing was attempted.
        initView();

    }


    private void hideAnimShimmer() {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        if (pdfLayoutShimmer != null) {
            pdfLayoutShimmer.setVisibility(View.GONE);
        }
    }

    public void initView() {

        hideAnimShimmer();

        Log.i("h", "IN INIT VIEW OF VAS");
        if (!(manualsModal.size() == 0)) {

            // A span count of 1 lays the categories out as a single vertical column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            modalsRecyclerView.setLayoutManager(gridLayoutManager);
            UserManualsAdapter userManualsAdapter = new UserManualsAdapter(getActivity(), manualsModal);
            modalsRecyclerView.setAdapter(userManualsAdapter);

        }
    }

    /**
     * Multiplies dp by the display density and truncates the result. For example, 10 dp at density
     * 2.75 gives 27.5, which is returned as 27. A null context yields 0.
     */
    public static int dpToPixel(Context context, int dp) {
        if (context == null)
            return 0;
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY OF MANUALS PDF FRAGMENT");
        // Empties the argument bundle, dropping the stored "manuals_data" string.
        if (getArguments() != null)
            getArguments().clear();
    }

}
