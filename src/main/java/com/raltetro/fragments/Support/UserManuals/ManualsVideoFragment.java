/*
 * Shows a list of user-manual videos read from a JSON string in the fragment arguments, and plays
 * a chosen one in a dialog with custom controls, double-tap seeking and pinch zoom. onCreateView
 * parses the JSON through getManualsData, which fills videosModal and hands it to a
 * ManualsAdapter. A click comes back through onItemClick and opens showDialogForVideo, which
 * rebinds the shared view fields, including video, to the dialog's layout and wires every control.
 * The timer, seek bar, zoom and show/hide helpers therefore work only after that method has run.
 * Three Handler/Runnable pairs drive a 500 ms progress ticker, a 6 s auto-hide of the controls and
 * an 800 ms hide of the seek overlay; onPause cancels the ticker and onDestroyView cancels all
 * three.
 */
package com.raltetro.fragments.Support.UserManuals;

import android.animation.Animator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;
import com.raltetro.adapters.Support.UserManuals.ManualsAdapter;
import com.raltetro.models.Support.FileDetailsModal;
import com.raltetro.models.Support.UserManualsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list adapter's click listener and also as the scale-gesture and touch listener for
 * the dialog's video surface, so gesture state lives in this fragment's fields rather than in a
 * separate view class.
 */
public class ManualsVideoFragment extends Fragment implements ManualsAdapter.ItemListener, ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FirebaseAnalytics mFirebaseAnalytics;
    private ProgressBar loaderForVideo;
    private RecyclerView videosRecyclerView, modalsRecyclerView;
    private CoordinatorLayout coordinatorLayout;
    private WebView webView;
    private View anchorView;
    private CustomAlertDialog customAlertDialog;
    private List<UserManualsModal> manualsModal = new ArrayList<>();
    /**
     * Backing list for the adapter; getManualsData clears and refills it on each call, so entries
     * never accumulate across calls that parse successfully.
     */
    private List<FileDetailsModal> videosModal = new ArrayList<>();
    VideoView video;
    ScrollView sc;
    private ShimmerFrameLayout shimmer, shimmerFiles;
    private LinearLayout videoLayoutShimmer, pdfLayoutShimmer;
    Dialog progressDialog;
    MediaController mediaController;
    Handler handler, handlerForController, handlerForDoubleTapSeeking;
    Runnable runnable, runnableForController, runnableForDoubleTapSeeking;
    String vimeoVideo = "";
    private String mParam1, mParam2;
    Formatter mFormatter;
    int position = -1;
    /**
     * currentPosition holds the playback position in milliseconds saved by onPause and restored by
     * onResume; sWidth is the display width in pixels and is used to split double taps into left
     * and right halves.
     */
    private int currentPosition, sWidth;
    StringBuilder mFormatBuilder;
    RelativeLayout videoLayout, timeLayout, videoLayoutMain;
    private TextView timeCurrent, videoTitle, forwardValue, rewindValue;
    private LinearLayout rotationLayout, playControls;
    int device_width;
    private ImageButton fullScreen, pause, replay, rewindArrow, forwardArrow;
    private SeekBar seekBar;
    private RelativeLayout forwardAnim, rewindAnim, videoSurface;
    private ImageView fwdBackground, rewindBackground;
    GestureDetectorCompat gestureDetector;
    private Dialog dialog;

    /**
     * Installed on videoSurface by initializationsForZoom. It tracks a small drag/zoom state
     * machine, forwards every event to the scale and tap detectors, then clamps and applies the
     * pan. Returning true consumes the whole gesture, so taps reach the controls only through the
     * gesture detector's single-tap callback.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking strips the pointer index bits, so the secondary-finger actions
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP match their cases whichever finger triggered
        // them.
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                controlsDisplay(false);
                // Panning starts only when the picture is zoomed in; at scale 1 a single finger
                // leaves the mode as it was.
                if (scale > 1f) {
                    mode = Mode.DRAG;
                    // Subtracting the previous pan makes dx continue from where the last drag
                    // ended instead of jumping back to zero. For example, with prevDx 100 and a
                    // touch at x 400, startX is 300, and moving to x 450 gives dx 150.
                    startX = motionEvent.getX() - prevDx;
                    startY = motionEvent.getY() - prevDy;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                controlsDisplay(false);
                if (mode == Mode.DRAG) {
                    dx = motionEvent.getX() - startX;
                    dy = motionEvent.getY() - startY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers drops back to dragging with the remaining finger.
                mode = Mode.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom, which the scale detector handles through
                // onScale.
                mode = Mode.ZOOM;
                break;
            case MotionEvent.ACTION_UP:
                mode = Mode.NONE;
                // Remembering the final offset lets the next ACTION_DOWN resume the pan from here.
                prevDx = dx;
                prevDy = dy;
                break;
        }
        // Both detectors see every event: the scale detector updates scale through onScale, and
        // the gesture detector turns taps into control toggles or 10-second seeks.
        scaleDetector.onTouchEvent(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        // scale is clamped to at least 1 in onScale, so in practice this runs whenever the mode is
        // DRAG or ZOOM.
        if ((mode == Mode.DRAG && scale >= 1f) || mode == Mode.ZOOM) {
            // Asks the surface's parents not to steal the move events while the user is panning or
            // pinching.
            videoSurface.requestDisallowInterceptTouchEvent(true);
            // maxDx and maxDy give the largest pan that keeps the scaled picture covering its own
            // bounds. With width 1000 and scale 2: (1000 - 500) / 2 * 2 = 500, so dx is clamped to
            // the range -500 to 500. At scale 1 both limits are 0 and no pan is possible.
            float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2 * scale;
            float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2 * scale;
            dx = Math.min(Math.max(dx, -maxDx), maxDx);
            dy = Math.min(Math.max(dy, -maxDy), maxDy);
            applyScaleAndTranslation();
        }
        return true;
    }

    /**
     * Applies the shared scale and pan to the current video view. The translation is in pixels,
     * and the scale pivot is left at the view's default.
     */
    private void applyScaleAndTranslation() {
        child().setScaleX(scale);
        child().setScaleY(scale);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
    }

    /**
     * The zoomed view is whatever zoomLayout returns, which is the video field, so after
     * showDialogForVideo it is the dialog's VideoView.
     */
    private View child() {
        return zoomLayout(0);
    }


    ScaleGestureDetector scaleDetector;
    /**
     * Zoom and pan state shared by onTouch, onScale and the replay button. scale is the zoom
     * factor, dx and dy are the current pan in pixels, startX and startY anchor a drag, and prevDx
     * and prevDy keep the pan between gestures.
     */
    private float scale = 1f, lastScaleFactor = 0f, startX = 0f, startY = 0f, dx = 0f, dy = 0f, prevDx = 0f, prevDy = 0f;
    private Mode mode = Mode.NONE;
    /**
     * Zoom is bounded between 1x (no shrinking below the original size) and 5x.
     */
    private static final float MIN_ZOOM = 1f, MAX_ZOOM = 5f;

    private Display display;
    private Point size;

    /**
     * Multiplies the running scale by the detector's per-event factor and clamps it between
     * MIN_ZOOM and MAX_ZOOM. For example, scale 2 with factor 1.5 gives 3, while scale 4 with
     * factor 1.5 gives 6, which is clamped to 5.
     */
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleDetector.getScaleFactor();
        // The factor is applied when no previous factor is stored or when its sign matches the
        // stored one. Otherwise this event is skipped and lastScaleFactor is reset to 0, so the
        // next event is applied.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        } else lastScaleFactor = 0;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    public ManualsVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under "param1" and "param2", which onCreate reads back. onCreateView
     * also reads a "manuals_data" string from the same arguments bundle, and this factory does not
     * set it, so callers must add it.
     */
    public static ManualsVideoFragment newInstance(String param1, String param2) {
        ManualsVideoFragment fragment = new ManualsVideoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
        Log.i("user_manuals_fragment", "within_user_manuals_fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every step after inflation runs inside one try, so a missing argument or a host activity
        // that is not MainActivity is logged and reported to Crashlytics, and the inflated view is
        // still returned.
        View view = inflater.inflate(R.layout.fragment_user_manuals_revamped, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        try {
            // The cast requires the host to be MainActivity; the header, coordinator layout and
            // nav menu all come from it.
            if (((MainActivity) getActivity()) != null)
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
            videosRecyclerView = (RecyclerView) view.findViewById(R.id.manuals);
            video = view.findViewById(R.id.video);
            sc = view.findViewById(R.id.scroll_view);
            shimmer = view.findViewById(R.id.shimmer_layout_files);
            pdfLayoutShimmer = (LinearLayout) view.findViewById(R.id.shimmer_pdf_layout);
            videoLayoutShimmer = (LinearLayout) view.findViewById(R.id.shimmer_video_layout);
            // The placeholder shimmer starts before parsing; getManualsData always ends in
            // initView, which stops it.
            startAnimShimmer();
            customAlertDialog = new CustomAlertDialog(getContext());
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
            // The list content comes from the "manuals_data" argument rather than from param1 or
            // param2.
            getManualsData(getArguments().getString("manuals_data"));
        } catch (Exception e) {
            Log.i("USER_MANUALS", e.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Shows only the video-style placeholder rows and hides the PDF ones. Each view is
     * null-checked because a failed lookup leaves the field null.
     */
    private void startAnimShimmer() {
        if (videoLayoutShimmer != null)
            videoLayoutShimmer.setVisibility(View.VISIBLE);
        if (pdfLayoutShimmer != null)
            pdfLayoutShimmer.setVisibility(View.GONE);
        if (shimmer != null)
            shimmer.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("h", "IN PAUSE");
        if (video != null) {
            if (video.isPlaying()) {
                Log.i("h", "IN PAUSE PLAYING" + video.getCurrentPosition());
                video.pause();
                // The position is read after pause() so that the saved value matches the frame
                // actually shown.
                currentPosition = video.getCurrentPosition();
            } else video.stopPlayback();
        }
        stopRunner(handler, runnable);
    }

    /**
     * Removes only pending posts of this runnable on this handler. A null pair is ignored, which
     * happens before the first dialog has been opened.
     */
    private void stopRunner(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("h", "IN RESUME");
        if (video != null) {
            Log.i("h", "IN RESUME IN VIDEO NOT NULL");
            if (!endReached) {
                Log.i("h", "IN RESUME IN NOT END REACHED");
                video.seekTo(currentPosition);
                setHandler();
                video.start();
            } else {
                video.stopPlayback();
            }
        }
    }

    /**
     * Parses the manuals JSON and rebuilds the video list. Videos are taken from the object at
     * index 1 of the top-level "data" array, using its own "data" array, and each entry needs
     * "file_name" and "file_url" strings.
     */
    public void getManualsData(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONArray dataArray = new JSONArray();
            try {
                // If this path is missing, dataArray stays empty: the list is cleared, and
                // initView then hides the shimmer without setting an adapter.
                dataArray = jsonObject.getJSONArray("data").getJSONObject(1).getJSONArray("data");
            } catch (Exception e) {
                Log.i("h", "Exception " + e);
            }
            // This clear runs only after the JSON has parsed, so text that fails to parse leaves
            // the previous entries in place.
            videosModal.clear();
            for (int i = 0; i < dataArray.length(); i++) {
                // An entry missing either key throws out of the loop; entries added before it are
                // kept and initView still runs.
                videosModal.add(new FileDetailsModal(dataArray.getJSONObject(i).getString("file_name"), dataArray.getJSONObject(i).getString("file_url"), 0));
            }
        } catch (Exception e) {
            Log.i("Exception", "EXCEPTION" + e);
        }
        // Always reached, even after a parse failure, so the shimmer is dismissed in every case.
        initView();
    }

    private void hideAnimShimmer() {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        if (videoLayoutShimmer != null)
            videoLayoutShimmer.setVisibility(View.GONE);
    }

    /**
     * Replaces the placeholder with the list. A one-column GridLayoutManager lays the items out
     * like a vertical list, and the fragment is passed to the adapter so clicks return to
     * onItemClick.
     */
    public void initView() {
        hideAnimShimmer();
        Log.i("h", "IN INIT VIEW OF video");
        // With no videos the RecyclerView gets no adapter and stays empty.
        if (videosModal.size() != 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            videosRecyclerView.setLayoutManager(layoutManager);
            ManualsAdapter mAdapter = new ManualsAdapter(videosModal, this);
            videosRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onItemClick(FileDetailsModal fileName) {
        Log.i("h", "PLAY VIDEO CLICKED " + fileName.getUrl());
        showDialogForVideo(fileName.getUrl());
    }

    /**
     * Changes the view's existing LayoutParams object in place rather than assigning a new one.
     * Values may be pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    private void changeDimensionsOfView(RelativeLayout view, int height, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (height);
        layoutParams.width = (int) (width);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("H", "COMFIG CHANGED " + newConfig);
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (dialog != null) {
                dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                fullScreen.setImageResource(R.drawable.ic_fullscreen_exit);
                // In landscape the surface fills the window, and each seek overlay is 290 dp wide
                // so that each half of the wider screen gets a larger tap-feedback area.
                changeDimensionsOfView(videoSurface, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                changeDimensionsOfView(forwardAnim, ActionBar.LayoutParams.WRAP_CONTENT, dpToPixel(getContext(), 290));
                changeDimensionsOfView(rewindAnim, ActionBar.LayoutParams.WRAP_CONTENT, dpToPixel(getContext(), 290));
            } else
                Log.i("h", "NULL DIALOG LANDSCAPE");
        } else {
            // Portrait restores the windowed player: the dialog wraps its content, the surface is
            // 220 dp tall, and each seek overlay is 150 dp wide.
            if (dialog != null) {
                dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                fullScreen.setImageResource(R.drawable.ic_full_screen);
                changeDimensionsOfView(videoSurface, dpToPixel(getContext(), 220), ActionBar.LayoutParams.MATCH_PARENT);
                changeDimensionsOfView(forwardAnim, ActionBar.LayoutParams.WRAP_CONTENT, dpToPixel(getContext(), 150));
                changeDimensionsOfView(rewindAnim, ActionBar.LayoutParams.WRAP_CONTENT, dpToPixel(getContext(), 150));
            } else
                Log.i("h", "NULL DIALOG PORTRAIT");
        }
    }

    /**
     * Converts density-independent pixels to pixels, truncating toward zero. For example, 220 dp
     * at density 2.0 gives 440 px, and 150 dp at density 1.5 gives 225. A null context yields 0.
     */
    public static int dpToPixel(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (((float) dp * scale));
    }

    boolean intLeft, intRight;

    /**
     * Builds and shows the player dialog for one video URI. It reassigns the shared view fields,
     * including video, to the dialog layout, so later lifecycle callbacks and helpers act on this
     * player. Any exception during setup shows an error dialog instead.
     */
    public void showDialogForVideo(String uri) {
        try {
            Log.i("h", "IN DIALOG URI " + uri);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.video_dialog, null);
            // This overwrites the VideoView taken from the fragment layout; from here on, onPause,
            // onResume and the zoom code use the dialog's player.
            video = (VideoView) view.findViewById(R.id.video);
            pause = view.findViewById(R.id.pause);
            timeLayout = view.findViewById(R.id.time_layout);
            timeCurrent = (TextView) view.findViewById(R.id.time_current);
            fullScreen = (ImageButton) view.findViewById(R.id.fullscreen);
            mFormatBuilder = new StringBuilder();
            // The formatter writes into mFormatBuilder, which stringForTime empties before each
            // use so the strings do not run together.
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            seekBar = view.findViewById(R.id.mediacontroller_progress);
            videoSurface = view.findViewById(R.id.video_surface);
            replay = view.findViewById(R.id.replay_button);
            loaderForVideo = view.findViewById(R.id.progressBar);
            forwardAnim = view.findViewById(R.id.forward_anim);
            rewindAnim = view.findViewById(R.id.rewind_anim);
            rewindArrow = view.findViewById(R.id.rewind);
            forwardArrow = view.findViewById(R.id.forward);
            forwardValue = view.findViewById(R.id.forward_value);
            rewindValue = view.findViewById(R.id.rewind_value);
            fwdBackground = view.findViewById(R.id.forward_background);
            rewindBackground = view.findViewById(R.id.rewind_background);
            // Toggles the controls on tap and tracks their state in isOpen, which the gesture
            // detector's single-tap handler also reads.
            videoSurface.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("h", "TOUCH DETECTED");
                    if (isOpen) {
                        controlsDisplay(false);
                        isOpen = false;
                    } else {
                        controlsDisplay(true);
                        isOpen = true;
                    }
                }
            });
            // Play and pause share one button, whose icon shows the action the next tap will
            // perform.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (video != null) {
                        if (video.isPlaying()) {
                            video.pause();
                            pause.setImageResource(R.drawable.ic_play);
                        } else {
                            video.start();
                            pause.setImageResource(R.drawable.ic_pause);
                        }
                    }
                }
            });
            forwardArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("h", "ON CLICK ON FORWARD");
                    int currentPosition = video.getCurrentPosition();
                    // Jumps 10,000 ms ahead. For example, a position of 42,000 ms becomes 52,000
                    // ms. The animation also shows the controls and restarts their auto-hide
                    // timer.
                    int newPosition = currentPosition + (10 * 1000);
                    video.seekTo(newPosition);
                    startAnimation(false, 50f, 120f, "+10", forwardValue, forwardAnim, forwardArrow, fwdBackground);
                }
            });
            rewindArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentPosition = video.getCurrentPosition();
                    // Jumps 10,000 ms back from the current position and runs the same feedback
                    // animation with a negative rotation and offset.
                    int newPosition = currentPosition - (10 * 1000);
                    video.seekTo(newPosition);
                    startAnimation(false, -50f, -120f, "-10", rewindValue, rewindAnim, rewindArrow, rewindBackground);
                }
            });
            // The content view must be set before the window layout, so the dialog opens full
            // width and sized to its content.
            dialog.setContentView(view);
            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Touches outside the dialog and the default cancel action do not close it; the key
            // listener below decides when it is dismissed.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.i("A", "CANCELLED");
                }
            });
            // Handles keys on release only. Returning true for every key means all other keys are
            // also consumed while the dialog has focus.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                        // The back key in fullscreen first returns to portrait, and a second press
                        // then dismisses the player and stops the progress ticker.
                        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            Log.i("h", "IN HERE IN DISMISS");
                            dialog.dismiss();
                            stopRunner(handler, runnable);
                        } else
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) && event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("h", "IN HERE IN VOLUME UP");
                        // Volume keys would otherwise be swallowed by this listener, so they are
                        // forwarded by hand to the music stream that the player uses.
                        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, 0);
                    } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("h", "IN HERE IN VOLUME DOWN");
                        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, 0);
                    }
                    return true;
                }
            });
            dialog.create();
            dialog.show();
            try {
                // The dialog is already visible when loading starts, so the spinner shows while
                // the player prepares.
                video.setVideoURI(Uri.parse(uri));
                setTimer();
            } catch (Exception e) {
                Log.i("h", "EXCEPTION IN MEDIA CONTROLLER " + e);
            }
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.i("Duration", "Total Duration " + video.getDuration() + "Media Player Duration " + mediaPlayer.getDuration());
                    // The seek bar range is the duration in milliseconds, so progress values can
                    // be passed directly to seekTo and the ticker can set the position directly.
                    seekBar.setMax(video.getDuration());
                    loaderForVideo.setVisibility(View.GONE);
                    video.start();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
            });
            // On completion the player is stopped and marked finished, which blocks onResume from
            // restarting it and single taps from reopening the controls. The ticker is cancelled,
            // and every control except the replay button is hidden.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Set first, so any callback that reads it during the rest of this handler
                    // already sees the finished state.
                    endReached = true;
                    if (video != null) {
                        video.stopPlayback();
                        // The overlay darkens the last frame behind the replay button.
                        video.setForeground(getContext().getDrawable(R.drawable.video_overlay));
                    }
                    stopRunner(handler, runnable);
                    if (forwardAnim != null)
                        forwardAnim.setVisibility(View.GONE);
                    if (rewindAnim != null)
                        rewindAnim.setVisibility(View.GONE);
                    if (timeLayout != null)
                        timeLayout.setVisibility(View.GONE);
                    if (seekBar != null)
                        seekBar.setVisibility(View.INVISIBLE);
                    if (replay != null)
                        replay.setVisibility(View.VISIBLE);
                    if (pause != null)
                        pause.setVisibility(View.GONE);
                }
            });
            // Replaying reloads the same URI, clears the finished flag, restarts the ticker and
            // seek listener, and resets zoom and pan to identity so the new run starts unzoomed
            // and centred.
            replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loaderForVideo.setVisibility(View.VISIBLE);
                    video.setVideoURI(Uri.parse(uri));
                    setTimer();
                    endReached = false;
                    replay.setVisibility(View.GONE);
                    hide();
                    setHandler();
                    initalizeSeekBars();
                    // These values match the field defaults; applyScaleAndTranslation then pushes
                    // them to the view immediately.
                    scale = 1f;
                    lastScaleFactor = 0f;
                    startX = 0f;
                    startY = 0f;
                    dx = 0f;
                    dy = 0f;
                    prevDx = 0f;
                    prevDy = 0f;
                    applyScaleAndTranslation();
                }
            });
            // Toggles the requested orientation between portrait and landscape;
            // onConfigurationChanged then resizes the dialog for the new orientation.
            fullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("h", "ON CLICKED EXPAND");
                    controlsDisplay(false);
                    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
            // Wiring order: the ticker and seek listener need the seek bar and time label bound
            // above, and the zoom setup needs videoSurface and the activity.
            setHandler();
            initalizeSeekBars();
            initializationsForZoom();
        } catch (Exception e) {
            Log.i("h", "EXCEPTION" + e);
            customAlertDialog.openDialog("Unable to play video.", "OKAY", "Error", true);
        }
    }

    /**
     * endReached marks that playback finished and controls resuming and reopening the controls;
     * isOpen records whether the controls are showing.
     */
    private boolean endReached = false, isOpen = false;

    /**
     * Plays the seek feedback. An arrow press (isDoubleTap false) shows all controls and restarts
     * their 6 s auto-hide. A double tap shows only the matching seek overlay and schedules its own
     * hide after 800 ms. Both rotate the arrow, slide the label and flash the background.
     */
    public void startAnimation(Boolean isDoubleTap, float fromDegrees, float translateAnim, String value, TextView textView, RelativeLayout layout, ImageButton button, ImageView imageView) {
        if (!isDoubleTap) {
            show();
            stopRunner(handlerForController, runnableForController);
            startHandlerForController();
            imageView.setBackgroundResource(R.drawable.background_circle_overlay);
        } else {
            imageView.setBackgroundResource(R.drawable.background_black_circle);
            layout.setVisibility(View.VISIBLE);
            stopRunner(handlerForDoubleTapSeeking, runnableForDoubleTapSeeking);
            if (value.equalsIgnoreCase("-10"))
                startHandlerForDoubleTap("rewind");
            else
                startHandlerForDoubleTap("forward");
            Log.i("h", "IN DOUBLE TAP CASE");
        }
        // The arrow rotates around its centre by fromDegrees over 180 ms; without fill-after it
        // snaps back when the animation ends.
        RotateAnimation anim = new RotateAnimation(0.0f, fromDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(180);
        anim.setInterpolator(new LinearInterpolator());
        // The label slides horizontally by translateAnim pixels and stays there (fill-after) until
        // the delayed reset clears the animation.
        TranslateAnimation anim2 = new TranslateAnimation(0.0f, translateAnim, 0.0f, 0.0f);
        anim2.setDuration(180);
        anim2.setFillAfter(true);
        textView.setText(value);
        textView.setTextSize(20);
        textView.startAnimation(anim2);
        button.startAnimation(anim);
        // The image alpha is zeroed before the view becomes visible, so the flash always starts
        // from transparent.
        imageView.setImageAlpha(0);
        imageView.setVisibility(View.VISIBLE);
        // The background fades up to 0.3 alpha in 90 ms, and its end listener fades it back to 0.
        imageView.animate().alpha(0.3f).setDuration(90).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.animate().alpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // After 550 ms, longer than the 180 ms animations, the label is restored to "10" at size
        // 17 and its translation is dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setAnimation(null);
                textView.setTextSize(17);
                textView.setText("10");
            }
        }, 550);
    }

    /**
     * Records the display width for double-tap side detection, routes touches on videoSurface to
     * this fragment, and creates the pinch and tap detectors. It must run after videoSurface is
     * bound.
     */
    private void initializationsForZoom() {
        display = getActivity().getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        // sWidth is the full display width in pixels, while double-tap X coordinates are relative
        // to videoSurface.
        sWidth = size.x;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        device_width = displayMetrics.widthPixels;

        videoSurface.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(getActivity().getApplicationContext(), this);
        // The inner GestureDetector class below handles single and double taps.
        gestureDetector = new GestureDetectorCompat(getActivity().getApplicationContext(), new GestureDetector());
    }

    /**
     * Turns confirmed single taps into a controls toggle and double taps into 10-second seeks
     * chosen by which half of the screen was tapped.
     */
    private class GestureDetector extends android.view.GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (isOpen) {
                controlsDisplay(false);
                isOpen = false;
            } else if (!endReached) {
                controlsDisplay(true);
                isOpen = true;
            }
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent motionEvent) {
            // The midpoint uses integer division. With sWidth 1080 the split is at 540: x 300
            // rewinds and x 800 forwards, and a tap exactly on 540 matches neither branch and does
            // nothing.
            if (motionEvent.getX() < sWidth / 2) {
                intLeft = true;
                intRight = false;
                int currentPosition = video.getCurrentPosition();
                int newPosition = currentPosition - (10 * 1000);
                video.seekTo(newPosition);
                Log.i("h", "SEEK BACKWARD");
                startAnimation(true, -50f, -120f, "-10", rewindValue, rewindAnim, rewindArrow, rewindBackground);
            } else if (motionEvent.getX() > sWidth / 2) {
                intLeft = false;
                intRight = true;
                int currentPosition = video.getCurrentPosition();
                int newPosition = currentPosition + (10 * 1000);
                video.seekTo(newPosition);
                Log.i("h", "SEEK FORWARD");
                startAnimation(true, 50f, 120f, "+10", forwardValue, forwardAnim, forwardArrow, fwdBackground);
            }
            return super.onDoubleTap(motionEvent);
        }
    }

    /**
     * Hides the controls. The seek bar becomes INVISIBLE rather than GONE, so it keeps its space
     * in the layout, and the darkening foreground is removed.
     */
    private void hide() {
        if (video != null) video.setForeground(null);
        if (forwardAnim != null) forwardAnim.setVisibility(View.GONE);
        if (rewindAnim != null) rewindAnim.setVisibility(View.GONE);
        if (pause != null) pause.setVisibility(View.GONE);
        if (timeLayout != null) timeLayout.setVisibility(View.GONE);
        if (seekBar != null) seekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows every control and dims the video with the overlay foreground so the controls stand
     * out.
     */
    private void show() {
        if (video != null) video.setForeground(getContext().getDrawable(R.drawable.video_overlay));
        if (forwardAnim != null) forwardAnim.setVisibility(View.VISIBLE);
        if (rewindAnim != null) rewindAnim.setVisibility(View.VISIBLE);
        if (pause != null) pause.setVisibility(View.VISIBLE);
        if (timeLayout != null) timeLayout.setVisibility(View.VISIBLE);
        if (seekBar != null) seekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Uses a fresh Handler each time; the caller cancels the previous pending hide through
     * stopRunner first, so only the latest tap's 800 ms timer hides the overlay.
     */
    private void startHandlerForDoubleTap(String value) {
        handlerForDoubleTapSeeking = new Handler();
        runnableForDoubleTapSeeking = new Runnable() {
            @Override
            public void run() {
                if (value.equalsIgnoreCase("forward"))
                    forwardAnim.setVisibility(View.GONE);
                else
                    rewindAnim.setVisibility(View.GONE);
            }
        };
        handlerForDoubleTapSeeking.postDelayed(runnableForDoubleTapSeeking, 800);
    }

    /**
     * Auto-hides the controls after 6000 ms, but only if the video is still playing, so paused or
     * finished videos keep their controls visible.
     */
    private void startHandlerForController() {
        handlerForController = new Handler();
        runnableForController = new Runnable() {
            @Override
            public void run() {
                if (video != null) {
                    if (video.isPlaying()) {
                        hide();
                    }
                }
            }
        };
        handlerForController.postDelayed(runnableForController, 6000);
    }

    /**
     * Hiding is immediate. Showing also cancels any pending auto-hide and starts a new 6 s timer,
     * so each show gets the full delay.
     */
    private void controlsDisplay(Boolean show) {
        if (!show) hide();
        else {
            Log.i("h", "IN SHOW");
            show();
            stopRunner(handlerForController, runnableForController);
            startHandlerForController();
        }
    }

    /**
     * Starts the repeating progress ticker whose first run comes 500 ms from now.
     */
    private void setHandler() {
        // Cancelling the old runnable first keeps repeated calls from onResume, replay and dialog
        // setup from stacking several tickers.
        stopRunner(handler, runnable);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("H", "IN RUNNER");
                if (video != null) {
                    if (video.getDuration() > 0) {
                        int currentPosition = video.getCurrentPosition();
                        seekBar.setProgress(currentPosition);
                        setTimer();
                    }
                }
                // The runnable reposts itself every 500 ms until stopRunner removes it. The seek
                // bar and time label only update once the video reports a positive duration.
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(runnable, 500);
    }

     /**
      * Only changes made by the user seek the video. Programmatic updates from the ticker have
      * fromUser false, which prevents a feedback loop of seeks.
      */
     private void initalizeSeekBars() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getId() == R.id.mediacontroller_progress && fromUser) {
                    video.seekTo(progress);
                    setTimer();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss once an hour is reached. For example, 65,000 ms
     * gives "01:05", and 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s, shown as "1:02:05".
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The shared builder is emptied first; otherwise each call would append to the previous
        // text.
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Writes "position / duration" into the time label and returns the position in milliseconds.
     * Callers ignore the return value.
     */
    private int setTimer() {
        int position = video.getCurrentPosition();
        int duration = video.getDuration();
        timeCurrent.setText(stringForTime(position) + " / " + stringForTime(duration));
        return position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    /**
     * Cancels all three handler runnables so none touches views after they are destroyed. Any
     * exception is only reported to Crashlytics.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            stopRunner(handler, runnable);
            stopRunner(handlerForController, runnableForController);
            stopRunner(handlerForDoubleTapSeeking, runnableForDoubleTapSeeking);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the video field whatever the index, so zoom and pan always act on the current
     * VideoView.
     */
    private View zoomLayout(int index) {
        return video;
    }

}
