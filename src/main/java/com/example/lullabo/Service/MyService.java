package com.example.lullabo.Service;

import android.media.MediaPlayer;

/**
 * The four shared players: slot 1 plays the lullaby, slots 2 to 4 the mix sounds named "first",
 * "second" and "third".
 */
public class MyService {
    public static MediaPlayer mMediaPlayer_1, mMediaPlayer_2, mMediaPlayer_3, mMediaPlayer_4;
}
