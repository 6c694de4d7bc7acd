package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support screens: home, category tree, solutions, complaints, ONT complaint, manuals, older tabs. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /** The Support tab, once its categories have arrived. */
    private static Fragment openSupport(MainActivity main) {
        main.getNavMenu().setSelectedItemId(R.id.navigation_support);
        AppRun.waitFor("the support screen", () -> AppRun.shown(main, "SupportFragmentTag"));
        Fragment support = current(main);
        AppRun.waitFor("the categories", () -> list(support, R.id.categories_recycler_view).getAdapter() != null);
        return support;
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Lays out the list (Robolectric does not) and returns the view of row position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theSupportHomeShowsTheShortcutsAndTheCategoriesOfTheAccountsServices() {
        MainActivity main = AppRun.loggedIn();
        Fragment support = openSupport(main);
        RecyclerView categories = list(support, R.id.categories_recycler_view);
        assertEquals(3, categories.getAdapter().getItemCount());
        TextView first = row(categories, 0).findViewById(R.id.item_name);
        assertEquals("Internet", first.getText().toString());
        RecyclerView recent = list(support, R.id.recent_recycler_view);
        assertEquals(3, recent.getAdapter().getItemCount());
        assertNotNull(row(recent, 0));
        assertTrue(true);
    }
}
