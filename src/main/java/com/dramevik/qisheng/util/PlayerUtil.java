/*
 * Streams audio from one URL through a MediaPlayer and keeps a SeekBar, two time labels and a
 * play/pause icon in step with it. A Timer ticks every second and, while audio plays and the bar
 * is not held, posts to a Handler that redraws time and progress. Each start or restart goes
 * through playNet, which resets and prepares the player and installs MyPreparedListener. That
 * listener starts playback, seeks to any saved position and sets static isPlay flags shared with
 * one of two screens, chosen by type.
 */
package com.dramevik.qisheng.util;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.column.ColumnNewestActivity;
import com.dramevik.qisheng.fragment.AdviserFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description：MediaPlayer播放音频
 */

@SuppressLint("HandlerLeak")
public class PlayerUtil implements OnBufferingUpdateListener,
OnCompletionListener, OnPreparedListener {

	/**
	 * 1 drives AdviserFragment's static flags, 2 drives ColumnNewestActivity's; any other value
	 * drives neither.
	 */
	private int type;// 判断在哪个地方播放
	private SeekBar skbProgress;
	private TextView tv_playTime, tv_totalTime;
	private ImageView iv_playImg;
	/**
	 * Position in ms saved on pause or interruption, used to resume by reloading and seeking.
	 */
	private int playPosition;
	/**
	 * Set only when pause() or paused() paused a playing track; while true, callIsDown does not
	 * resume.
	 */
	private boolean pause;
	public MediaPlayer mediaPlayer;
	private String url;

	public PlayerUtil(int type, SeekBar skbProgress, TextView tv_playTime,
			TextView tv_totalTime, ImageView iv_playImg,
			String url) {
		super();
		this.type = type;
		this.skbProgress = skbProgress;
		this.tv_playTime = tv_playTime;
		this.tv_totalTime = tv_totalTime;
		this.iv_playImg = iv_playImg;
		this.url = url;

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			// Starts playback on prepare until playNet replaces it with a MyPreparedListener.
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		// mTimer and mTimerTask are field initializers, so they exist before this body runs; ticks
		// start at once and repeat every 1000 ms.
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	private Timer mTimer = new Timer();
	// 下面是定义计时器类，用了处理播放进度以及时间
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if (mediaPlayer == null)
				return;
			// Skipping while the SeekBar is pressed keeps the timer from overriding the user's
			// drag.
			if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
				handleProgress.sendEmptyMessage(0);
				// 发送空消息
			}
		}
	};

	// 接受信息并处理的方法
	Handler handleProgress = new Handler() {
		// Runs on the thread that created this PlayerUtil, so the views are updated there rather
		// than on the Timer thread.
		public void handleMessage(Message msg) {
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			// Within the last second the label shows the total, so it ends on the full length
			// instead of one second short.
			if (duration - position <= 1000) {
				// Formats ms as zero-padded mm:ss: 125000 ms is 125 s, 2 min and 5 s, giving
				// "02:05"; minutes of 10 or more print unpadded.
				tv_playTime.setText(((duration / 1000 / 60) < 10 ? "0"
						+ (duration / 1000 / 60) : (duration / 1000 / 60) + "")
						+ ":"
						+ ((duration / 1000 % 60) < 10 ? "0"
								+ (duration / 1000 % 60) : (duration / 1000 % 60)
								+ ""));
			} else {
				tv_playTime.setText(((position / 1000 / 60) < 10 ? "0"
						+ (position / 1000 / 60) : (position / 1000 / 60) + "")
						+ ":"
						+ ((position / 1000 % 60) < 10 ? "0"
								+ (position / 1000 % 60) : (position / 1000 % 60)
								+ ""));
			}

			tv_totalTime.setText(((duration / 1000 / 60) < 10 ? "0"
					+ (duration / 1000 / 60) : (duration / 1000 / 60) + "")
					+ ":"
					+ ((duration / 1000 % 60) < 10 ? "0"
							+ (duration / 1000 % 60) : (duration / 1000 % 60)
							+ ""));

			if (duration > 0) {
				// 计算进度（获取进度条最大刻度*当前唱放长度）/歌曲总长度
				long pos = skbProgress.getMax() * position / duration;
				if (duration - position <= 1000) {
					skbProgress.setProgress(skbProgress.getMax());
				} else
					skbProgress.setProgress((int) pos);
			}
		}
	};

	/**
	 * Stops rather than pauses and keeps the position so callIsDown can reload and seek back;
	 * pause stays false.
	 */
	public void callIsComing() {
		if (mediaPlayer.isPlaying()) {
			playPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}
	}

	public void callIsDown() {
		// Resumes only if a position was saved and the user had not paused, so a user pause
		// outlasts the interruption.
		if (playPosition > 0 && !pause) {
			playNet(playPosition);
			playPosition = 0;
		}
	}

	public void play() {
		playNet(0);
	}

	/**
	 * When not playing, the player may be stopped or idle, so the stream is reloaded from 0.
	 */
	public void replay() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(0);
		} else {
			playNet(0);
		}
	}

	/**
	 * Toggles: pausing saves the position and returns true; resuming a user pause returns false;
	 * if neither playing nor paused, nothing changes and false is returned.
	 */
	public boolean pause() {

		if (mediaPlayer.isPlaying()) {
			playPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			pause = true;
		} else if(pause){
			mediaPlayer.start();
		pause = false;
		}
		return pause;
	}

	/**
	 * One-way form of pause(): it never resumes and returns whether playback is now paused.
	 */
	public boolean paused() {
		if (mediaPlayer.isPlaying()) {
			playPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			pause = true;
		}
		return pause;
	}

	/**
	 * Callers drop the player after this, so its timer and MediaPlayer are freed here too.
	 */
	public void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mTimer.cancel();
		// Drops ticks already queued so handleMessage does not query a released player.
		handleProgress.removeCallbacksAndMessages(null);
		if (mediaPlayer != null)
			mediaPlayer.release();
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		Log.e("mediaPlayer", "onPrepared");
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.e("mediaPlayer", "onCompletion");
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int bufferingProgress) {
		// bufferingProgress is a 0–100 percentage applied directly to the bar's secondary
		// progress.
		skbProgress.setSecondaryProgress(bufferingProgress);
		int duration = mediaPlayer.getDuration();
		// Used only for the log line below; 0 while the duration is unknown.
		int currentProgress = duration > 0 ? skbProgress.getMax()
				* mediaPlayer.getCurrentPosition()
				/ duration : 0;
		Log.e(currentProgress + "% play", bufferingProgress + "% buffer");
	}

	//播放网络音频
	private void playNet(int playPosition) {
		try {
			// reset() returns the player to idle, which setDataSource needs on a used or stopped
			// player.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			// Synchronous prepare blocks the calling thread until the stream is ready; any failure
			// is only printed.
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new MyPreparedListener(
					playPosition));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries the resume position for one playNet call, so each restart gets its own start point.
	 */
	private final class MyPreparedListener implements OnPreparedListener {
		private int playPosition;

		public MyPreparedListener(int playPosition) {
			this.playPosition = playPosition;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {

			mp.start();
			iv_playImg.setImageResource(R.mipmap.pause_icon);
			if (type == 1) {
				AdviserFragment.isPlay = true;
			} else if (type == 2) {
				ColumnNewestActivity.isPlay = true;
			}

			// On completion the icon and both static flags are reset so the screen shows the
			// stopped state.
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					try {
						iv_playImg.setImageResource(R.mipmap.play_icon);
						if (type == 1) {
							AdviserFragment.isPlay = false;
							AdviserFragment.isFirstPause = false;
						} else if (type == 2) {
							ColumnNewestActivity.isPlay = false;
							ColumnNewestActivity.isFirstPause = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Seeks after start; 0 means play from the beginning, so no seek is done.
			if (playPosition > 0) {
				mp.seekTo(playPosition);
			}
		}
	}
}
