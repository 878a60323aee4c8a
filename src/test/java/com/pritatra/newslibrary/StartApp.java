/*
 * Opens the app's main screen against a real feed and prints what appears, for inspection by eye.
 */
package com.pritatra.newslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritatra.newslibrary.ui.source.SourceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app from its launcher and prints what the screen shows; with -Dfeed=URL a source
 * reading that RSS feed is added first. Asserts nothing; its name keeps it out of the test run.
 */
public class StartApp extends NewsTestCase {

    @Test
    public void start() throws Exception {
        if (System.getProperty("feed") != null) {
            addSource("My feed", System.getProperty("feed"));
        }
        // The activity is final so the wait condition's lambda can read it.
        final SourceActivity activity = Robolectric.buildActivity(SourceActivity.class).setup().get();
        try {
            idleUntil(() -> activity.findViewById(R.id.progress_bar_news).getVisibility() == View.GONE);
        } finally {
            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            System.out.println("Title: " + toolbar.getTitle());
            System.out.println("Notice: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("Menu: " + menu.getItem(i).getTitle());
            }
            ViewGroup list = (ViewGroup) activity.findViewById(R.id.swiper_list);
            // Without a layout pass the list has no child views; after it, only the rows that fit
            // in the 3000 px height are printed.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Card: " + ((TextView) list.getChildAt(i).findViewById(R.id.card_title)).getText());
            }
            // The error text comes from the resource, since the visible layout is only checked for
            // visibility.
            if (activity.findViewById(R.id.error_layout_news).getVisibility() == View.VISIBLE) {
                System.out.println("Error: " + activity.getString(R.string.error_news));
            }
        }
    }
}
