package com.example.lullabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.lullabo.Model.loadads;
import com.example.lullabo.Model.model;
import com.example.lullabo.Service.MyService;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static ActivityController<? extends AppCompatActivity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity> type =
                (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Taps tile imgN on home and starts the screen that its callback asks for. Its empty players
     * act as on a device: started or paused with no sound, they report an error. Those from
     * MediaPlayer.create keep the shadow's default, in which its create() works.
     */
    static ActivityController<DetailActivity> openLullaby(int tile) throws Exception {
        AppCompatActivity home = launch().get();
        home.findViewById(id("img" + tile)).performClick();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            if (Arrays.stream(new Throwable().getStackTrace()).noneMatch(frame ->
                    frame.getClassName().equals(ShadowMediaPlayer.class.getName()) && frame.getMethodName().equals("create"))) {
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        });
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Robolectric's players need media info for each sound. Its looping players double their
     * queued events at each loop's end, so every sound lasts a day, longer than any test's clock.
     * The mix starts empty in each test.
     */
    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
        DetailActivity.songList_array.clear();
    }

    /** Lays a list out as the next frame would, so that its rows are bound. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Waits up to five seconds for Glide, which decodes on its own threads, to fill an image. */
    static ImageView awaitImage(ImageView image) throws InterruptedException {
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image;
    }

    static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void launcherOpensHomeWithTenTilesSettingsAndBanner() throws Exception {
        ActivityController<? extends AppCompatActivity> home = launch();
        assertTrue(home.get() instanceof MainActivity);
        for (int i = 1; i <= 10; i++) {
            assertTrue("img" + i, home.get().findViewById(id("img" + i)).isShown());
        }
        assertTrue(home.get().findViewById(R.id.setting_img).isShown());
        assertTrue(home.get().findViewById(R.id.adView) instanceof AdView);

        home.recreate();
        assertEquals(10, MainActivity.arrayList.size());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int k = 0; k < 10; k++) {
            model lullaby = MainActivity.arrayList.get(k);
            assertEquals("lullaby_" + (k + 1), res.getResourceEntryName(lullaby.getSound()));
            assertEquals("img" + (k + 1), res.getResourceEntryName(lullaby.getCat()));
            assertEquals("bg" + (k + 1), res.getResourceEntryName(lullaby.getImg()));
        }
    }

    @Test
    public void eachTileOpensItsLullabyLoopingWithItsImage() throws Exception {
        AppCompatActivity home = launch().get();
        for (int i = 1; i <= 10; i++) {
            home.findViewById(id("img" + i)).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i - 1, next.getIntExtra("position", -1));
        }

        ActivityController<DetailActivity> detail = openLullaby(4);
        ShadowMediaPlayer player = shadowOf(MyService.mMediaPlayer_1);
        assertEquals(R.raw.lullaby_4, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(MyService.mMediaPlayer_1.isLooping());
        assertTrue(detail.get().findViewById(R.id.viewpager).isShown());
        // Glide decodes on its own threads: the round tile (square, unlike a page background) lands in iv_one.
        ImageView one = awaitImage(detail.get().findViewById(R.id.iv_one));
        assertEquals(one.getDrawable().getIntrinsicWidth(), one.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void backOnHomeAsksFirstThenYesOpensExitScreen() throws Exception {
        AppCompatActivity home = launch().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, next).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void interstitialHelperCallsBackAtOnceWhenNoAdLoads() throws Exception {
        ActivityController<? extends AppCompatActivity> home = launch();
        int[] calls = {0};
        loadads.getInstance().loadintertialads(home.get(), () -> calls[0]++);
        assertEquals(1, calls[0]);

        home.pause().stop().destroy();
        loadads.getInstance().loadintertialads(RuntimeEnvironment.getApplication(), () -> calls[0]++);
        assertEquals(2, calls[0]);
    }
}
