/*
 * Loads every compiled binding class from the build output and calls its static inflate method
 * with a themed inflater and a throwaway parent, so a view the binding cannot find or cast in its
 * layout shows up as an exception. Failures are collected instead of thrown, so one run reports
 * every broken binding; the test fails if none was checked or any failed.
 */
package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class that is built finds each of its views, with its type, in the layout it names. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Views that read theme attributes need the app theme, which the bare application context
        // lacks.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File dir = new File("target/classes/com/raltetro/databinding");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : dir.list()) {
            // Only names ending in Binding.class count; dropping ".class" at the next line leaves
            // the simple class name under the databinding package.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("com.raltetro.databinding." + name.replace(".class", ""));
            try {
                FrameLayout parent = new FrameLayout(context);
                try {
                    // The three-argument form is called with attach set to false, so the parent
                    // only supplies layout parameters.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class,
                            android.view.ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeRoot) {
                    binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                // Counted only when inflate returned without throwing.
                checked++;
            } catch (Exception e) {
                // Reflection wraps an error from inflate in an InvocationTargetException, so its
                // cause holds the real message; an exception with no cause is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // Keeps an empty or wrong directory from passing the test with nothing checked.
        assertTrue("no binding class was found", checked > 0);
        // The message lists each failure on its own line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
