package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.More.ReportsInfo.ReportsInfoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The More tab's Reports & Info page and the reports it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** Logs in and opens the More tab. */
    private static MainActivity more() {
        MainActivity main = AppRun.loggedIn();
        toMore(main);
        return main;
    }

    /** Taps the More tab and waits for its report cards. */
    private static void toMore(MainActivity main) {
        main.getNavMenu().setSelectedItemId(R.id.navigation_more);
        AppRun.waitFor("the More tab", () -> AppRun.shown(main, "MoreFragmentTag") && cards(main) != null
                && cards(main).getChildCount() > 0);
    }

    /** The card grid of the Reports & Info page. */
    private static RecyclerView cards(MainActivity main) {
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("MoreFragmentTag");
        for (Fragment page : more.getChildFragmentManager().getFragments()) {
            if (page instanceof ReportsInfoFragment && page.getView() != null) {
                return (RecyclerView) page.getView();
            }
        }
        return null;
    }

    /** The report card at position of the grid, scrolled into view. */
    private static View card(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        AppRun.waitFor("card " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the report cards, in order. */
    private static List<String> cardTitles(MainActivity main) {
        RecyclerView grid = cards(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(text(card(grid, i), R.id.service_name));
        }
        return titles;
    }

    /** Taps the report card with that title and waits for its screen. */
    private static void open(MainActivity main, String title, String tag) {
        RecyclerView grid = cards(main);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = card(grid, i);
            if (text(card, R.id.service_name).equals(title)) {
                card.findViewById(R.id.reports_card).performClick();
                AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
                return;
            }
        }
        throw new AssertionError("no card " + title + " in " + cardTitles(main));
    }

    /** The view of the screen in the main container. */
    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The texts of the visible text views under view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void setText(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    @Test
    public void theMoreTabShowsTheReportCardsTheLandingDataEnables() {
        MainActivity main = more();
        List<String> titles = cardTitles(main);
        assertEquals(List.of("Customer Volume Usage", "Detail Session Report", "Volume Transfer History",
                "Speed Up History", "Mobile Offer Detail", "Internet Usage History", "Call Detail Record",
                "Audiocon Report", "Parental Locking Report"), titles);
        com.google.android.material.tabs.TabLayout tabs = screen(main).findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Network Management", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void customerVolumeUsageAndTheDetailSessionReport() {
        MainActivity main = more();
        open(main, "Customer Volume Usage", "CustomerVolumeUsageFragmentTag");
        View usage = screen(main);
        assertEquals("400 GB", text(usage, R.id.plan_vol));
        assertEquals("152 GB", text(usage, R.id.consumed_vol));
        assertEquals("35 GB", text(usage, R.id.carry_forward_vol));
        assertEquals("283 GB", text(usage, R.id.remaining_vol));

        toMore(main);
        open(main, "Detail Session Report", "DetailSessionReportFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the first report", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        setText(report, R.id.input_start_date, "01-12-2026");
        setText(report, R.id.input_end_date, "10-12-2026");
        report.findViewById(R.id.btn_generate_history).performClick();
        RecyclerView rows = report.findViewById(R.id.recycler_view2);
        AppRun.waitFor("the sessions", () -> report.findViewById(R.id.btn_generate_history).isEnabled()
                && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("5 GB 1012 MB", text(report, R.id.total_bandwidth).trim().replaceAll("\\s+", " "));
        assertTrue(texts(rows).toString(), texts(rows).contains("1hrs 2min 5sec"));
    }
}
