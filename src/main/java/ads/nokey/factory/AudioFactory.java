/*
 * Loads every sound and music track from the "audios/" asset folder through AndEngine's sound and
 * music factories. Loading happens in groups: two sounds at construction, then the menu, game and
 * store groups through separate init methods. Each play method runs only while the config's music
 * flag is on. Each sound's play method therefore needs its group's init call to have run first.
 * Music is started only when it is not already playing and paused only when it is playing.
 */
package ads.nokey.factory;

import ads.nokey.utils.ConfigUtil;

import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class AudioFactory {
	private BaseGameActivity bga;
	private ConfigUtil configs;
	private Music menu_music;
	private Music game_music;
	private Sound purchase;
	private Sound crash;
	private Sound game_begin;
	private Sound touch_bomb;
	private Sound touch_boo;
	private Sound touch_freez;
	private Sound touch_reback;
	private Sound touch_sheld;
	private Sound button_click;
	private Sound finish_font;
	private Sound creat_item;
	private Sound finish;
	private Sound new_record;
	private Sound msg_show;
	private static final String FILES = "audios/";
	private static final String TAG = "audios";

	// 音频全部从assets目录下读取
	public AudioFactory(BaseGameActivity bga, ConfigUtil configs) {
		this.bga = bga;
		this.configs = configs;
		// These base paths are static settings on the factories, so they also apply to later loads
		// made anywhere in the process.
		MusicFactory.setAssetBasePath(FILES);
		SoundFactory.setAssetBasePath(FILES);
		initBase();

	}

	/**
	 * Loads the button click and message sounds at construction, so their play methods work
	 * without any other init call; the click sound is read from touch_bomb.ogg.
	 */
	private void initBase() {
		try {

			button_click = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_bomb.ogg");
			msg_show = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "msg_show.ogg");
		} catch (final IllegalStateException e) {
			// A failed load is only logged, and the field keeps its previous value, null on a
			// first load.
			Log.e(TAG, e.getMessage());
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
		}
	}

	public void initMenuAudit() {
		try {
			// musics
			menu_music = MusicFactory.createMusicFromAsset(bga.getEngine()
					.getMusicManager(), bga, "menu.ogg");

		} catch (final IllegalStateException e) {
			Log.e(TAG, e.getMessage());
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
		}
		// Looping is set outside the try, so it runs even when the load above has failed.
		menu_music.setLooping(true);
	}

	/**
	 * Loads in the order written; if one load throws, the remaining ones are skipped and their
	 * fields stay unassigned.
	 */
	public void initGameAudit() {
		try {
			// sounds
			game_begin = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "game_begin.ogg");

			// musics
			game_music = MusicFactory.createMusicFromAsset(bga.getEngine()
					.getMusicManager(), bga, "game.ogg");
			// sound
			touch_bomb = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_bomb.ogg");

			creat_item = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "create_item.ogg");

			crash = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "crash.ogg");

			touch_boo = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_boo.ogg");

			touch_freez = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_freez.ogg");

			touch_reback = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_reback.ogg");

			touch_sheld = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "touch_sheld.ogg");

			finish = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "finish.ogg");

			finish_font = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "finish_whole.ogg");

			new_record = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "newrecord.ogg");

		} catch (final IllegalStateException e) {
			Log.e(TAG, e.getMessage());
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * The purchase sound is loaded only here, so playPurchase needs this call first.
	 */
	public void initStoreAudit() {
		try {
			// sound
			purchase = SoundFactory.createSoundFromAsset(bga.getEngine()
					.getSoundManager(), bga, "purchase.ogg");
		} catch (final IllegalStateException e) {
			Log.e(TAG, e.getMessage());
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
		}

	}

	/**
	 * new_record, finish, finish_font, creat_item, crash, the touch sounds and game_begin are
	 * assigned only in initGameAudit, so their play methods need that call first.
	 */
	public void playNewRecord() {
		if (configs.isNeedMusic()) {
			new_record.play();
		}
	}

	public void playMsgShow() {
		// Only this play method checks its sound for null, so it stays quiet if the constructor's
		// load failed.
		if (configs.isNeedMusic() && msg_show != null) {
			msg_show.play();
		}
	}

	public void playFinishFont() {
		if (configs.isNeedMusic()) {
			finish_font.play();
		}
	}

	public void playFinish() {
		if (configs.isNeedMusic()) {
			finish.play();
		}
	}

	public void playPurchase() {
		if (configs.isNeedMusic()) {
			purchase.play();
		}
	}

	public void playButtonClick() {
		if (configs.isNeedMusic()) {
			button_click.play();
		}
	}

	public void playCreatItem() {
		if (configs.isNeedMusic()) {
			creat_item.play();
		}
	}

	public void playCrash() {
		if (configs.isNeedMusic()) {
			crash.play();
		}
	}

	public void playBegin() {
		if (configs.isNeedMusic()) {
			game_begin.play();
		}
	}

	public void playTouchBoo() {
		if (configs.isNeedMusic()) {
			touch_boo.play();
		}
	}

	public void playTouchFreez() {
		if (configs.isNeedMusic()) {
			touch_freez.play();
		}
	}

	public void playTouchReback() {
		if (configs.isNeedMusic()) {
			touch_reback.play();
		}
	}

	public void playTouchSheld() {
		if (configs.isNeedMusic()) {
			touch_sheld.play();
		}
	}

	public void playTouchBomb() {
		if (configs.isNeedMusic()) {
			touch_bomb.play();
		}
	}

	public void playMenuMusic() {
		// The isPlaying check keeps a repeated call from restarting a track that is already
		// playing.
		if (!menu_music.isPlaying() && configs.isNeedMusic())
			menu_music.play();
	}

	public void playGameMusic() {
		if (!game_music.isPlaying() && configs.isNeedMusic())
			game_music.play();
	}

	public void pauseMenuMusic() {
		// Pausing does not check the music flag, so the menu music can be paused after music has
		// been switched off.
		if (menu_music.isPlaying()) {
			menu_music.pause();
		}
	}

	public void pauseGameMusic() {
		if (game_music.isPlaying()) {
			game_music.pause();
		}
	}
}
