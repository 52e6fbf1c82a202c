/*
 * Plays a local voice clip when its image view is clicked, animating the image while audio runs.
 * Static fields shared by every instance record whether a clip is playing and which player started
 * it. A click on any instance during playback therefore stops that player instead of starting
 * another. stop runs on click or at completion and restores the image and the normal audio mode.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

public class VoicePlayer  implements View.OnClickListener{

	/**
	 * This is set true only after a clip is prepared and started, and stop resets it to false.
	 */
	public static boolean playing = false;
	public static VoicePlayer current = null;
	/**
	 * This is the instance whose clip is playing; onClick stops this one, which may not be the one
	 * clicked.
	 */
	private static VoicePlayer active = null;

	private ImageView imageView;
	private String path;

	private AnimationDrawable animation = null;
	MediaPlayer mediaPlayer = null;

	private Context context;
	private boolean speakerOn;

	@Override
	public void onClick(View v) {
		CommonUtils.logMessage("VoicePlayClickListener  path = " + path);
		// Stops whichever player is playing, otherwise plays the clicked instance.
		if (playing) {
			active.stop();
		} else {
			play(speakerOn);
		}
	}

	public VoicePlayer(ImageView voiceImageView, Context context, String path,	boolean speakerOn) {
		this.imageView = voiceImageView;
		this.path = path;
		this.context = context;
		this.speakerOn = speakerOn;
		current = this;
	}

	private void startAnimation() {
		this.imageView.setImageResource(R.drawable.voice_playing);
		// The voice_playing drawable must be an animation resource, or this cast throws
		// ClassCastException.
		this.animation = (AnimationDrawable) this.imageView.getDrawable();
		this.animation.start();
	}

	/**
	 * Stops the animation only if startAnimation has run.
	 */
	public void stop() {
		if (this.animation != null) {
			this.animation.stop();
		}
		this.imageView.setImageResource(R.mipmap.voice_playing);
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
		}
		AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		playing = false;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void play(boolean speakerOn) {
		mediaPlayer = new MediaPlayer();
		AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

		// With the speaker on, audio uses the normal mode and the ring stream. Otherwise the
		// in-call mode routes sound to the earpiece on the voice-call stream, and stop later
		// resets it to normal.
		if (speakerOn) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}

		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
			// The shared state changes only after prepare succeeds, so a clip that fails to load
			// leaves playing false.
			playing = true;
			active = this;
			current = this;
			mediaPlayer.start();
			startAnimation();
		} catch (Exception e) {
		}
	}
}
