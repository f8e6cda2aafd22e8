/*
 * Reads an audio file's length in milliseconds through a MediaPlayer and formats a millisecond
 * length as minutes followed by ' and seconds followed by ", leaving out a part that is zero.
 * getDurationText does both steps for a file, while formatDuration formats a length the caller
 * already has.
 */
package cn.bratatro.sdk.common.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

public class AudioUtil {

	/**
	 * 返回音频长度
	 * 
	 * @param context
	 * @param audioFile
	 * @return
	 */
	public static final int getAudioDuration(Context context, File audioFile) {
		int duration = 0;

		if (audioFile != null && audioFile.exists()) {
			Uri uri = Uri.parse(audioFile.getAbsolutePath());
			// create returns null when the file can't be opened as audio, which leaves the result
			// at 0. The player is released right after the read so it holds nothing afterwards.
			MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);

			if (mediaPlayer != null) {
				duration = mediaPlayer.getDuration();
				mediaPlayer.release();
			}
		}

		return duration;
	}

	/**
	 * 返回音频长度文本, 格式为 分' 秒"
	 * 
	 * @param context
	 * @param audioFile
	 * @return
	 */
	public static final String getDurationText(Context context, File audioFile) {
		String durationText = null;
		if (audioFile != null && audioFile.exists()) {
			// Milliseconds are truncated to whole seconds. For example, 125400 becomes 125 s, so
			// min is 2, sec is 5 and the text is 2' 5". A length under one second gives an empty
			// string, while a missing file gives null.
			int durationSecond = getAudioDuration(context, audioFile) / 1000;
			int min = durationSecond / 60;
			int sec = durationSecond % 60;

			StringBuilder builder = new StringBuilder();
			if (min != 0) {
				builder.append(min).append("'");
			}

			if (sec != 0) {
				if (builder.length() != 0) {
					builder.append(" ");
				}
				builder.append(sec).append("\"");
			}

			durationText = builder.toString();
		}

		return durationText;

	}

	/**
	 * 返回音频长度文本, 格式为 分' 秒"
	 * 
	 * @param duration
	 *            毫秒
	 * @return
	 */
	public static final String formatDuration(int duration) {
		// Follows the same rule as getDurationText; 60000 gives 1' with no seconds part.
		int durationSecond = duration / 1000;
		int min = durationSecond / 60;
		int sec = durationSecond % 60;

		StringBuilder builder = new StringBuilder();
		if (min != 0) {
			builder.append(min).append("'");
		}

		if (sec != 0) {
			if (builder.length() != 0) {
				builder.append(" ");
			}
			builder.append(sec).append("\"");
		}

		return builder.toString();

	}
}
