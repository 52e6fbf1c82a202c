/*
 * When playback ends, this releases the player and clears the field before calling stop, so stop's
 * null check skips a second stop and release.
 */
package cn.alvarel.alvarel2b.http;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer player;

    PlayerCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.mediaPlayer.release();
        player.mediaPlayer = null;
        player.stop();
    }
}
