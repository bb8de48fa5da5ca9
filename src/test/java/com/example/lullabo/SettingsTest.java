/*
 * Opens settings from the home screen's gear view and checks the banner, the rate row, and six
 * bound app rows, each with an image and a solid colour background. It also checks what tapping a
 * row or the rate row starts. Store links are tested twice: first with no activity able to take a
 * market: link, then with a store activity registered for one.
 */
package com.example.lullabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsListsSixAppsAndOpensTheStoreOrSaysThereIsNone() throws Exception {
        AppCompatActivity home = HomeTest.launch().get();
        home.findViewById(R.id.setting_img).performClick();
        Setting_Acivity settings = Robolectric.buildActivity(Setting_Acivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
        assertTrue(settings.findViewById(R.id.rate_rel).isShown());

        // The list is laid out at 480 by 2000 so all six rows are bound as children.
        RecyclerView apps = HomeTest.layOut(settings.findViewById(R.id.rv_more_app));
        assertEquals(6, apps.getChildCount());
        for (int k = 0; k < 6; k++) {
            View row = apps.getChildAt(k);
            assertNotNull(((ImageView) row.findViewById(R.id.profile_image)).getDrawable());
            assertTrue(row.findViewById(R.id.bg_rel).getBackground() instanceof ColorDrawable);
        }
        assertEquals("Sleep and Relax Sounds",
                ((TextView) apps.getChildAt(2).findViewById(R.id.song_name)).getText().toString());

        // With checkActivities(true), startActivity throws when nothing resolves the intent, as on
        // a device, so row 0 takes the screen's no-store path and shows the toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        apps.getChildAt(0).performClick();
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast().trim());

        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        // This filter takes VIEW intents in the default category with the market scheme, so market
        // links now resolve and are recorded as started.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(store, market);
        // Row 5 is the sixth app, so its link ends in app6; the rate row links to this app's own
        // package.
        apps.getChildAt(5).performClick();
        assertEquals("market://details?id=com.example.moreapps.app6",
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.rate_rel).performClick();
        assertEquals("market://details?id=com.example.lullabo",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
