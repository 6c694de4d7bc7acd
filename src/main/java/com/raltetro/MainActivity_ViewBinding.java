/*
 * Assigns the main screen's user id label, profile icon, shimmer container and main layout on the
 * activity. Each one is looked up by resource id with a_2.a, along with a field label and the
 * expected class.
 */
package com.raltetro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import com.facebook.shimmer.ShimmerFrameLayout;

public class MainActivity_ViewBinding implements Unbinder
{
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        mainActivity._user_id = a_2.a(view, R.id.user_id, "field '_user_id'", TextView.class);
        mainActivity._profile_icon = a_2.a(view, R.id.profile_icon, "field '_profile_icon'", ImageView.class);
        mainActivity._shimmer_center_view = a_2.a(view, R.id.shimmer_center_view, "field '_shimmer_center_view'", ShimmerFrameLayout.class);
        mainActivity._mainLayout = a_2.a(view, R.id.main_layout, "field '_mainLayout'", LinearLayout.class);
    }

    /**
     * Does nothing, so the four fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
