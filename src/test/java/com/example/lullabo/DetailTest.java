/*
 * Drives the lullaby screen under Robolectric. Each test opens tile 1 from home, then clicks
 * views, moves seek bars and advances the main looper's clock. It checks the shared players in
 * MyService through their shadows, along with the service intents the screen sends. Players are
 * read back from the static MyService fields after each step because the screen replaces them, so
 * a reference kept from before a swipe or a removal points to the old player. Helpers wrap finding
 * views, binding RecyclerView rows by laying the list out, and draining the queue of started
 * services.
 */
package com.example.lullabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.lullabo.Model.Commanvariable;
import com.example.lullabo.Service.MyService;
import com.example.lullabo.Service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    ActivityController<DetailActivity> controller;
    DetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // JUnit runs only the @Before methods of this class and its superclasses, so HomeTest's
        // setup is called by hand: it gives every sound its media info and empties the mix before
        // the screen opens.
        new HomeTest().setUp();
        // Tile 1 starts the screen with the lullaby at position 0.
        controller = HomeTest.openLullaby(1);
        detail = controller.get();
    }

    static ShadowMediaPlayer player(MediaPlayer player) {
        return shadowOf(player);
    }

    void click(int id) {
        detail.findViewById(id).performClick();
    }

    View view(int id) {
        return detail.findViewById(id);
    }

    /**
     * The list is laid out first so the row at adapter position k is bound; without that,
     * findViewHolderForAdapterPosition can return null for rows not yet laid out.
     */
    RecyclerView.ViewHolder row(int listId, int k) {
        return HomeTest.layOut(detail.findViewById(listId)).findViewHolderForAdapterPosition(k);
    }

    void tapSound(int k) {
        row(R.id.recyclerview, k).itemView.performClick();
    }

    /**
     * Drains the queue and returns the last intent, or null if none was sent. Because the queue is
     * emptied, the next call sees only intents sent after this one, which is why some tests call
     * it just to discard earlier intents.
     */
    Intent lastStartedService() {
        Intent last = null;
        for (Intent next; (next = shadowOf(detail).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Opens the timer panel, clicks each radio button whose text equals label, then runs the
     * pending main-looper tasks so the screen's reaction has landed before the asserts. A label
     * with no match clicks nothing.
     */
    void chooseTimer(String label) {
        click(R.id.ic_timer);
        RadioGroup group = detail.findViewById(R.id.rg_time);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for Glide's images, which land from its own threads, and plays out their fade-ins,
     * whose frames move the test's clock.
     */
    void settleImages() throws InterruptedException {
        HomeTest.awaitImage(detail.findViewById(R.id.iv_one));
        ViewGroup pager = detail.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            HomeTest.awaitImage(pager.getChildAt(i).findViewById(R.id.image_bg));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the resource id the view's current drawable was created from, so tests can tell
     * ic_play from ic_pause.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void swipeReplacesTheLullabyAtTheSliderLevel() {
        ((SeekBar) view(R.id.seekBar_one)).setProgress(40);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Each swipe to pages 1 to 3 must release the previous player (END) and start a new one on
        // that page's sound at the slider level: progress 40 gives volume 0.4 on both channels.
        for (int page = 1; page <= 3; page++) {
            // The old reference is saved before the swipe because the field then points at the new
            // player.
            MediaPlayer old = MyService.mMediaPlayer_1;
            pager.setCurrentItem(page);
            assertEquals(State.END, player(old).getState());
            ShadowMediaPlayer now = player(MyService.mMediaPlayer_1);
            assertEquals(MainActivity.arrayList.get(page).getSound(), now.getSourceResId());
            assertEquals(State.STARTED, now.getState());
            assertEquals(0.4f, now.getLeftVolume(), 1e-6);
            assertEquals(0.4f, now.getRightVolume(), 1e-6);
        }
    }

    @Test
    public void playPauseTogglesEveryPlayerTheIconAndTellsTheService() {
        click(R.id.iv_music);
        click(R.id.ll_add);
        // Rain goes into slot 2 so that the toggle is checked on a mix player too; the next call
        // throws away the intents sent so far.
        tapSound(0);
        lastStartedService();

        // The first click pauses: music_status becomes false, players 1 and 2 pause, the icon
        // becomes ic_play, and a "play" intent follows so the notification text is redrawn.
        click(R.id.iv_play);
        assertFalse(Commanvariable.music_status);
        assertEquals(State.PAUSED, player(MyService.mMediaPlayer_1).getState());
        assertEquals(State.PAUSED, player(MyService.mMediaPlayer_2).getState());
        assertEquals(R.drawable.ic_play, icon((ImageView) view(R.id.iv_play)));
        assertEquals("play", lastStartedService().getAction());

        click(R.id.iv_play);
        assertTrue(Commanvariable.music_status);
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_1).getState());
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_2).getState());
        assertEquals(R.drawable.ic_pause, icon((ImageView) view(R.id.iv_play)));
        assertEquals("play", lastStartedService().getAction());
    }

    @Test
    public void lullabySliderSetsPlayerOneVolume() {
        ((SeekBar) view(R.id.seekBar_one)).setProgress(30);
        // Progress 30 on the lullaby slider yields volume 0.3 on both channels of player 1.
        assertEquals(0.3f, player(MyService.mMediaPlayer_1).getLeftVolume(), 1e-6);
        assertEquals(0.3f, player(MyService.mMediaPlayer_1).getRightVolume(), 1e-6);
    }

    @Test
    public void volumeSliderAndVolumeKeysFollowTheMusicStream() {
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = detail.findViewById(R.id.seekBar_volume);
        // The slider's max equals the music stream's max, so progress maps one to one onto stream
        // steps: progress 3 sets the stream to 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The stream is changed outside the slider, and then a volume key is sent; the slider is
        // expected to show 6, the value just set, so the check is that the key makes the screen
        // read the stream again.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, volume.getProgress());
    }

    @Test
    public void sleepTimerCountsDownThenPausesAndNoTimerCancels() throws Exception {
        TextView time = detail.findViewById(R.id.txt_time);
        // Images are settled first because their fade-ins move the clock; doing it before a timer
        // starts keeps the one-second tick below exact.
        settleImages();
        chooseTimer("2 Hours");
        assertEquals(View.GONE, view(R.id.rl_timer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_timer_img).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_timer).getVisibility());
        // Two hours shows as unpadded h:m:s, "2:0:0", and one second later it reads "1:59:59".
        assertEquals("2:0:0", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1:59:59", time.getText().toString());

        chooseTimer("No Timer");
        assertEquals(View.GONE, view(R.id.ll_timer_img).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_timer).getVisibility());
        // After "No Timer", three hours of looper time must pass without the lullaby pausing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_1).getState());

        chooseTimer("15 Minutes");
        // Under an hour the text switches to "15:00". Fifteen minutes and one second later the
        // lullaby pauses and the timer icon replaces the countdown.
        assertEquals("15:00", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1));
        assertEquals(State.PAUSED, player(MyService.mMediaPlayer_1).getState());
        assertEquals(View.VISIBLE, view(R.id.iv_timer).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_timer_img).getVisibility());

        chooseTimer("30 Minutes");
        // A timer still running when its screen is destroyed must not fire: after 31 minutes the
        // lullaby on the new screen (position 1) is still playing.
        controller.pause().stop().destroy();
        HomeTest.openLullaby(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_1).getState());
    }

    @Test
    public void catalogueFillsTheThreeMixSlotsInOrder() throws Exception {
        click(R.id.iv_music);
        assertEquals(View.VISIBLE, view(R.id.rl_sound).getVisibility());
        click(R.id.ll_add);
        assertEquals(View.VISIBLE, view(R.id.rl_cat_list).getVisibility());
        // The catalogue offers 12 sounds. Rows 0, 1 and 2 (rain, creek, ocean) fill player slots
        // 2, 3 and 4 in that order, and each player loops.
        assertEquals(12, ((RecyclerView) view(R.id.recyclerview)).getAdapter().getItemCount());
        click(R.id.ll_close);
        assertEquals(View.GONE, view(R.id.rl_cat_list).getVisibility());

        click(R.id.ll_add);
        tapSound(0);
        assertEquals(View.GONE, view(R.id.rl_cat_list).getVisibility());
        assertEquals(R.raw.rain, player(MyService.mMediaPlayer_2).getSourceResId());
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_2).getState());
        assertTrue(MyService.mMediaPlayer_2.isLooping());

        // While playback is paused, a newly added sound is set up but left PAUSED, so it follows
        // the play state.
        click(R.id.iv_play);
        tapSound(1);
        assertEquals(R.raw.creek, player(MyService.mMediaPlayer_3).getSourceResId());
        assertEquals(State.PAUSED, player(MyService.mMediaPlayer_3).getState());
        // The add button stays while a slot is free and hides once the third slot fills. A fourth
        // tap changes nothing: the list stays at 3 and player 4 is the same object.
        assertEquals(View.VISIBLE, view(R.id.ll_add).getVisibility());

        tapSound(2);
        assertEquals(R.raw.ocean, player(MyService.mMediaPlayer_4).getSourceResId());
        assertEquals("third", DetailActivity.songList_array.get(2).getSlot_name());
        assertEquals(View.GONE, view(R.id.ll_add).getVisibility());

        MediaPlayer fourth = MyService.mMediaPlayer_4;
        tapSound(3);
        assertEquals(3, DetailActivity.songList_array.size());
        assertTrue(fourth == MyService.mMediaPlayer_4);

        controller.pause().stop().destroy();
        // The mix outlives the screen: a new screen on the same lullaby finds all three slots
        // playing their sounds again.
        HomeTest.openLullaby(1);
        MediaPlayer[] slots = {MyService.mMediaPlayer_2, MyService.mMediaPlayer_3, MyService.mMediaPlayer_4};
        int[] sounds = {R.raw.rain, R.raw.creek, R.raw.ocean};
        for (int k = 0; k < 3; k++) {
            assertEquals(sounds[k], player(slots[k]).getSourceResId());
            assertEquals(State.STARTED, player(slots[k]).getState());
        }
    }

    @Test
    public void mixRowAppliesItsLevelWhenTheDragEndsAndRemoveFreesItsSlot() {
        click(R.id.iv_music);
        tapSound(0);
        tapSound(1);
        SeekBar level = row(R.id.recycler_add_song, 1).itemView.findViewById(R.id.seekBar_add);
        // A newly added sound starts at level 0.7.
        assertEquals(0.7f, player(MyService.mMediaPlayer_3).getLeftVolume(), 1e-6);

        // The level is applied only in onStopTrackingTouch, so progress 40 set mid-drag leaves 0.7
        // until the drag ends, and then it becomes 0.4.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(level).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(level);
        level.setProgress(40);
        assertEquals(0.7f, player(MyService.mMediaPlayer_3).getLeftVolume(), 1e-6);
        drag.onStopTrackingTouch(level);
        // The list is laid out again, as the next frame would do, before the volumes are read.
        row(R.id.recycler_add_song, 1);
        assertEquals(0.4f, player(MyService.mMediaPlayer_3).getLeftVolume(), 1e-6);
        assertEquals(0.4f, player(MyService.mMediaPlayer_3).getRightVolume(), 1e-6);

        tapSound(2);
        // Removing row 0 stops the rain player (STOPPED, not released) and frees slot 2. The add
        // button comes back, and the next sound, heart_beat at row 5, goes into that slot.
        MediaPlayer first = MyService.mMediaPlayer_2;
        row(R.id.recycler_add_song, 0).itemView.findViewById(R.id.iv_add_close).performClick();
        assertEquals(State.STOPPED, player(first).getState());
        assertEquals(2, DetailActivity.songList_array.size());
        assertEquals(View.VISIBLE, view(R.id.ll_add).getVisibility());

        tapSound(5);
        assertEquals(R.raw.heart_beat, player(MyService.mMediaPlayer_2).getSourceResId());
        assertEquals(State.STARTED, player(MyService.mMediaPlayer_2).getState());
    }

    @Test
    public void backClosesOverlaysInOrderThenLeavesAndStopsPlayback() {
        click(R.id.ic_timer);
        click(R.id.iv_music);
        click(R.id.ll_add);
        // Back closes the overlays from the top down (catalogue, then mix, then timer) while the
        // rest stay visible. Only the fourth Back finishes the screen; destroying it releases
        // player 1 and sends action.stopforeground.
        int[] overlays = {R.id.rl_cat_list, R.id.rl_sound, R.id.rl_timer};
        for (int k = 0; k < overlays.length; k++) {
            detail.onBackPressed();
            assertEquals(View.GONE, view(overlays[k]).getVisibility());
            for (int rest = k + 1; rest < overlays.length; rest++) {
                assertEquals(View.VISIBLE, view(overlays[rest]).getVisibility());
            }
            assertFalse(detail.isFinishing());
        }
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        controller.pause().stop().destroy();
        assertEquals(State.END, player(MyService.mMediaPlayer_1).getState());
        assertEquals("action.stopforeground", lastStartedService().getAction());
    }

    @Test
    public void notificationServiceFollowsTheDetailScreen() {
        // The first intent the screen sends starts the foreground notification. It is fed into a
        // real NotificationService, whose notification must be ongoing and read "Playing".
        Intent start = shadowOf(detail).getNextStartedService();
        assertEquals("action.startforeground", start.getAction());
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(detail.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Playing", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        click(R.id.iv_play);
        // The same service controller is reused, so onCreate runs once and each of the screen's
        // intents reaches onStartCommand in turn. Pausing reposts the notification under the same
        // id as "Paused".
        service.withIntent(lastStartedService()).startCommand(0, 2);
        NotificationManager manager = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Paused", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        controller.pause().stop().destroy();
        // Closing the screen must stop the foreground state, stop the service and leave no
        // notification.
        service.withIntent(lastStartedService()).startCommand(0, 3);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
