package com.google.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MToolTest {

    // MediaPlayers in the order MTool's start makes them: the music, then the wind.
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<ExampleActivity> controller;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<FrameL> overlays() {
        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        List<FrameL> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof FrameL) {
                found.add((FrameL) view);
            }
        }
        return found;
    }

    private ImageButton button(int id) {
        return overlays().get(0).findViewById(id);
    }

    private static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private void assertPlaying(boolean music, boolean wind) {
        assertEquals(music, players.get(0).isPlaying());
        assertEquals(wind, players.get(1).isPlaying());
    }

    @Test
    public void startShowsToolbarTwoSecondsAfterResumeAndPlaysBothSounds() {
        assertTrue(overlays().isEmpty());
        idle(2000);
        assertEquals(1, overlays().size());
        assertEquals(R.drawable.music_bg_on, image(button(R.id.music_bg_toggle)));
        assertEquals(R.drawable.music_wind_on, image(button(R.id.music_wind_toggle)));
        assertEquals(2, players.size());
        assertPlaying(true, true);
    }

    @Test
    public void eachButtonTogglesItsOwnSoundAndImage() {
        idle(2000);
        ImageButton music = button(R.id.music_bg_toggle);
        ImageButton wind = button(R.id.music_wind_toggle);

        music.performClick();
        assertPlaying(false, true);
        assertEquals(R.drawable.music_bg_off, image(music));
        music.performClick();
        assertPlaying(true, true);
        assertEquals(R.drawable.music_bg_on, image(music));

        wind.performClick();
        assertPlaying(true, false);
        assertEquals(R.drawable.music_wind_off, image(wind));
        wind.performClick();
        assertPlaying(true, true);
        assertEquals(R.drawable.music_wind_on, image(wind));
    }

    @Test
    public void pauseHidesAndResumeShowsWithSoundsThatAreOnAndDestroyRemoves() {
        idle(2000);
        FrameL overlay = overlays().get(0);
        button(R.id.music_bg_toggle).performClick();

        controller.pause();
        assertEquals(View.GONE, overlay.getVisibility());
        assertPlaying(false, false);

        controller.resume();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertPlaying(false, true);

        controller.pause().stop().destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void pauseWithinTwoSecondsBuildsNothingAndNextResumeBuildsOnce() {
        idle(1000);
        controller.pause();
        idle(2000);
        assertTrue(overlays().isEmpty());
        assertTrue(players.isEmpty());

        controller.resume();
        idle(2000);
        assertEquals(1, overlays().size());
        assertPlaying(true, true);
    }

    @Test
    public void volumeUpFinishesActivityOfAnotherPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MTool.volumeUp(activity);
        assertTrue(activity.isFinishing());
    }
}
