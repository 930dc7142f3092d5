/*
 * Plays raw audio resources through one MediaPlayer at a time. Each play call releases any current
 * player before creating a new one, and the player releases itself when playback completes. stop
 * releases it and clears the field, so pause and stop are no-ops when nothing is loaded.
 */
package com.peldavik.hmfsocial;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 音频播放器
 */
public class AudioPlayer {
    /**
     * Holds the current player or null; it is non-null only between a play call and the next stop
     * or completion.
     */
    private MediaPlayer mPlayer;

    /**
     * 暂停
     */
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (mPlayer != null) {
            // The player is released, not just stopped, so a later play must build a new one;
            // setting the field to null makes a second stop do nothing.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 播放音乐
     */
    public void paly(Context context, int index) {
        // Releases any playing sound first, so a new sound replaces the old one instead of
        // overlapping it.
        stop();
        // index is a raw resource id, which MediaPlayer.create prepares synchronously before
        // start.
        mPlayer = MediaPlayer.create(context, index);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the player as soon as a non-looping sound ends.
                stop();
            }
        });
        mPlayer.start();
    }

    /**
     * 播放音乐 并设置 是否循环
     */
    public void paly(Context context, int index, boolean isLooping) {
        stop();
        mPlayer = MediaPlayer.create(context, index);
        // While looping is on, MediaPlayer does not report completion, so a looping sound plays
        // until stop is called.
        mPlayer.setLooping(isLooping);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mPlayer.start();
    }




}
