/*
 * Runs the in-game store screen as an AndEngine activity: onCreateResources builds every button,
 * sprite and text once, and reloadElements attaches them to the scene one second after
 * onCreateScene and after each later resume. Two buttons hand out a once-per-day gift (10 piggies
 * or 2 shields), using a "yyyy-MM-dd" string kept in ConfigUtil as the per-day marker. A third
 * button turns 100 Exp into 5 piggies. Counts are read and written through ConfigUtil, after which
 * the matching text is rewritten and re-centred and showMsg shows a five-second notice. The Back
 * button animates, then finishes the activity after 0.4 s behind a loading overlay.
 */
package ads.nokey.cp.app;

import ads.nokey.factory.AudioFactory;
import ads.nokey.factory.ElementsFactory;
import ads.nokey.factory.FontsFactory;
import ads.nokey.factory.ParticleFactory;
import ads.nokey.factory.ResourcesFactory;
import ads.nokey.utils.ConfigUtil;

import android.view.KeyEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class StoreActivity extends SimpleBaseGameActivity {
	private static final String TAG = "Store";

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 1280;
	
	private Scene scene_store;
	private TimerHandler reload_timer;
	private SmoothCamera camera;

	private Text num_star;
	private Sprite star_num,score_flog;
	private Text buy_1_info,buy_3_info,exp_info,num_exp,info,text_msg;

	private DateFormat format_data;
	private Date date;
	private String date_str;
	private ElementsFactory factory;
	private ParticleFactory particle;
	private AudioFactory audios;
	private FontsFactory fonts;
	private ConfigUtil configs;
	private ResourcesFactory resource;
	private ButtonSprite exp_to_stars, back,buy_button_1, buy_button_3;
	private Sprite button_sheeld;
	private Text text_sheeld_num;
	
	private static final int PRODUCT_1_NUM=10;
	private static final int PRODUCT_3_NUM=2;
	private static final int DEFAULT_EXP_NUM=100;
	private static final int DEFAULT_EXP_RATE=20;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The last three arguments cap camera movement at 200 units per second on each axis and
		// zoom change at 4 per second.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 200f, 200f, 4f);
		// showLoading attaches its overlay to this HUD, so it has to be set before the engine
		// starts.
		camera.setHUD(new HUD());
		// RatioResolutionPolicy keeps the 800x1280 aspect ratio on any screen, so every coordinate
		// below is in that fixed space.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Order matters: resource must be built and initStore run before the factories that take
		// it, and configs must exist before AudioFactory receives it.
		configs = new ConfigUtil(this);
		resource = new ResourcesFactory(this);
		resource.initStore();
		factory = new ElementsFactory(this, resource);
		particle = new ParticleFactory(this, resource);
		particle.initLaunch();
		fonts = new FontsFactory(this);
		audios = new AudioFactory(this, configs);
		audios.initStoreAudit();
		
		date = new Date();
		format_data = new SimpleDateFormat("yyyy-MM-dd");
		// The date string is made here and again at each gift tap, so both daily gift checks
		// compare against the day of the tap.
		date_str = format_data.format(date);
		buy_button_1 = factory
				.createBuy1ButtonSprite(45, 400);
		buy_button_1
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(final ButtonSprite pButtonSprite,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						date_str = format_data.format(new Date());
						// The gift is granted only when the stored date differs from today.
						// Today's date is written first, so a second tap on the same day matches
						// it and shows the refusal message instead.
						if (!date_str.equals(configs
								.getGiftLimit1())) {
							configs.updateGiftLimit1(date_str);
							buyStar(PRODUCT_1_NUM);
						} else {
							showMsg("Today's gift is already taken.");
						}
					}
				});
		buy_1_info = new Text(
				250,
				450,
				fonts.getFont_small(),
				"Tap left to get 10 piggies,\nFree, but once a day.",getVertexBufferObjectManager());

		buy_button_3 = factory.createBuy3ButtonSprite(45, 600);
		buy_button_3
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(final ButtonSprite pButtonSprite,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						date_str = format_data.format(new Date());
						if (!date_str.equals(configs
								.getGiftLimit2())) {
							configs.updateGiftLimit2(date_str);
							buySheeld(PRODUCT_3_NUM);
						} else {
							showMsg("Today's gift is already taken.");
						}

					}
				});
		buy_3_info = new Text(250, 650,
				fonts.getFont_small(),
				"Tap left to get 2 Shields,\nFree, but once a day.",
				getVertexBufferObjectManager());
		
		exp_to_stars = factory.createExpToStarButtonSprite(45, 800);
		exp_to_stars
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(final ButtonSprite pButtonSprite,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						// Exp is checked before converting, so the balance never drops through
						// this button when it is below 100.
						if (!checkExpNumEnough()) {
							showMsg("Your Exp is not enough");
						} else {
							expToStar(DEFAULT_EXP_NUM);
						}
					}

				});
		// The label computes 100 / 20 = 5 piggies, which is the same figure expToStar adds.
		exp_info = new Text(250, 850,
				fonts.getFont_small(),
				"Tap left to get "+(DEFAULT_EXP_NUM / DEFAULT_EXP_RATE) +" piggies,\nspend "+DEFAULT_EXP_NUM+" Exp.",
				getVertexBufferObjectManager());

		back = factory.createBackButtonSprite(30, 30);
		back.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// The three scales take 0.25 + 0.3 + 0.15 = 0.7 s. The finish timer below fires at
				// 0.4 s, during the shrink step.
				back.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.25f, 1f, 1.2f), new ScaleModifier(
								0.3f, 1.2f, 0.1f), new ScaleModifier(0.15f,
								0.1f, 1f)

				));
				scene_store.registerUpdateHandler(new TimerHandler(0.4f,
						false, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								showLoading();
								StoreActivity.this.finish();
							}

						}));
			}
		});

		star_num = factory.getSprite(600, 50,
				resource.getRegion_star_num());
		score_flog = factory.getSprite(600, 0,
				resource.getRegion_score_flog());
		num_star = new Text(700, 55,
				fonts.getFont_small(),
				String.valueOf(configs.getNum_star()),
				20, getVertexBufferObjectManager());
		// User data holds the centre x, here 700. Setting x to 700 minus half the width centres
		// the text, and changeStarInfo repeats this after each change. The Text was created with
		// room for 20 characters.
		num_star.setUserData(700);
		num_star.setX((int) num_star.getUserData() - num_star.getWidth() / 2);
		num_exp = new Text(700, 5,
				fonts.getFont_small(),
				String.valueOf(configs.getExperience()),
				20, getVertexBufferObjectManager());
		num_exp.setUserData(700);
		num_exp.setX((int) num_exp.getUserData() - num_exp.getWidth() / 2);
		
		// The buffer holds 100 characters, so every message passed to showMsg must fit within that
		// length.
		text_msg = new Text(400, 1230, fonts.getFont_small(),
				"Your Exp is not enough", 100,getVertexBufferObjectManager());
		text_msg.setX(400 - text_msg.getWidth() / 2);
		text_msg.setVisible(false);
		
		info = new Text(
				400,
				200,fonts.getFont_small(),
				"You can get Piggies by changing Exps\n"
				+ "Also, every day there will be free gifts.\n"
				+ "The shields will be helpful, have a try!",getVertexBufferObjectManager());
		info.setX(400 - info.getWidth() / 2);
		button_sheeld = factory.getSprite(500, 0,
				resource.getRegion_sheeld_button());
		// The position (30, 20) is relative to button_sheeld, because reloadElements attaches this
		// text as that sprite's child. User data 30 is the centre x that changeSheeldInfo uses.
		text_sheeld_num =new Text(30, 20, fonts.getFont_small(),
				String.valueOf(configs.getSheeldNum()),20,getVertexBufferObjectManager());
		text_sheeld_num.setUserData(30);
		
	}

	
	/**
	 * Centres a square background on the given button and spins it 360 degrees every 36 seconds.
	 * For a button at (45, 400), temp_r is half the background's width, and the background's
	 * corner is offset so that its centre meets the button's centre. It is attached before the
	 * button, so it is drawn underneath.
	 */
	private void addItemBG(Sprite temp)
	{
		final float temp_r=resource.getRegion_achieve_bg_2().getWidth()/2;
		final Sprite one_bg = factory.getSprite(temp.getX() + temp.getWidth()/2 - temp_r,
				temp.getY() + temp.getHeight()/2 - temp_r, resource.getRegion_achieve_bg_2());
		one_bg.clearEntityModifiers();
		scene_store.attachChild(one_bg);
		one_bg.registerEntityModifier(new RotationByModifier(36, 360));
	}
	private void showLoading() {
		// The sprite is scaled 12 times from its top-left corner at (-10, -10) so that it covers
		// the whole 800x1280 view. Because it sits on the HUD, it is drawn over the scene.
		final Sprite flog = factory.getSprite(-10, -10, resource.getRegion_flog());
		flog.setScaleCenter(0, 0);
		flog.setScale(12);
		camera.getHUD().attachChild(flog);
		final Text loading = new Text(200, 590, fonts.getFont_normal(), "LOADING...",
				getVertexBufferObjectManager());
		camera.getHUD().attachChild(loading);
	}
	@Override
	protected synchronized void onResume() {
		// On the first resume there may be no scene yet, and onCreateScene does the initial
		// attach. Later resumes strip the scene and attach everything again.
		if (scene_store!=null) {
			// A reload still pending from before the pause is dropped, so the elements are
			// attached once.
			scene_store.unregisterUpdateHandler(reload_timer);
			scene_store.detachChildren();
			// text_sheeld_num hangs off button_sheeld, not off the scene, so detachChildren leaves
			// it attached. It is removed here so it has no parent when reloadElements attaches it
			// again.
			this.button_sheeld.detachChild(text_sheeld_num);
			reloadElements();
		}
		super.onResume();
	}

	protected void showMsg(String info) {
		// The text is re-centred on x = 400 for each new message. Each call also starts its own 5
		// s timer that hides it.
		text_msg.setText(info);
		text_msg.setX(400 - text_msg.getWidth() / 2);
		audios.playMsgShow();
		text_msg.setVisible(true);
		text_msg.registerUpdateHandler(new TimerHandler(5, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						text_msg.setVisible(false);
					}
				}));
	}

	/**
	 * Conversion needs at least DEFAULT_EXP_NUM, the 100 Exp the button offers to spend.
	 */
	protected  boolean checkExpNumEnough() {
		// The check includes the boundary: 100 Exp passes and 99 fails.
		if (configs.getExperience() >= DEFAULT_EXP_NUM) {
			return true;
		}
		return false;
	}

	protected  void expToStar(int num) {
		audios.playPurchase();
		// Piggies rise by num / 20 using integer division, so 100 gives 5. Exp always drops by the
		// fixed DEFAULT_EXP_NUM, whatever num is.
		configs.setNum_star(
				configs.getNum_star() + (num / DEFAULT_EXP_RATE));
		configs.setExperience(
				configs.getExperience() - DEFAULT_EXP_NUM);
		changeExpInfo();
		changeStarInfo();
		showMsg("Changed "+DEFAULT_EXP_NUM+" Exp to "+DEFAULT_EXP_NUM/DEFAULT_EXP_RATE+" Piggies!");
	}

	protected  void buyStar(int num) {
		audios.playPurchase();
		// The granted amount is added to the stored count, and only the piggy text is refreshed.
		configs.setNum_star(configs.getNum_star() + num);
		changeStarInfo();
		showMsg(num + " Piggies gifted successfull!");
	}
	
	protected  void buySheeld(int num)
	{
		audios.playPurchase();
		configs.setSheeldNum(configs.getSheeldNum() + num);
		changeSheeldInfo();
		showMsg(num + " Shields gifted successfull!");
	}

	protected void changeSheeldInfo() {
		// The text is centred on x = 30 within button_sheeld, using the user data set in
		// onCreateResources.
		text_sheeld_num.setText(String.valueOf(configs.getSheeldNum()));
		text_sheeld_num.setX((int) text_sheeld_num.getUserData()
				- text_sheeld_num.getWidth() / 2);
	}

	protected void changeStarInfo() {
		// The text is re-centred on 700, since the width changes with the number of digits.
		num_star.setText(String.valueOf(configs.getNum_star()));
		num_star.setX((int) num_star.getUserData() - num_star.getWidth() / 2);
	}

	protected void changeExpInfo() {

		num_exp.setText(String.valueOf(configs.getExperience()));
		num_exp.setX((int) num_exp.getUserData() - num_exp.getWidth() / 2);

	}
	/**
	 * 准备scene
	 */
	@Override
	protected Scene onCreateScene() {
		scene_store = new Scene();
		// The background is sized to the full camera area.
		scene_store.setBackground(factory.getBackGroundStoreSprite(CAMERA_WIDTH, CAMERA_HEIGHT));
		reloadElements();
		return scene_store;
	}
	private void reloadElements()
	{
		// The handler is kept in reload_timer so onResume can cancel a reload that has not fired
		// yet. Attach order sets draw order: each item background goes before its button, and
		// text_msg goes last so it shows above everything.
		scene_store.registerUpdateHandler(reload_timer = new TimerHandler(1, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene_store.attachChild(exp_info);

//						exp to piggies
						addItemBG(exp_to_stars);
						scene_store.attachChild(exp_to_stars);
						scene_store.registerTouchArea(exp_to_stars);

//						daily gift 1
						addItemBG(buy_button_1);
						scene_store.attachChild(buy_1_info);
						scene_store.attachChild(buy_button_1);
						scene_store.registerTouchArea(buy_button_1);

//						shields
						addItemBG(buy_button_3);
						scene_store.attachChild(buy_3_info);
						scene_store.attachChild(buy_button_3);
						scene_store.registerTouchArea(buy_button_3);

					

						scene_store.attachChild(back);
						scene_store.registerTouchArea(back);

						scene_store.attachChild(info);
						scene_store.attachChild(star_num);
						scene_store.attachChild(num_star);
						scene_store.attachChild(score_flog);
						scene_store.attachChild(num_exp);
						
						scene_store.attachChild(button_sheeld);
						button_sheeld.attachChild(text_sheeld_num);
						scene_store.attachChild(text_msg);
					}
				}));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// A first Back press returns false without calling super, so the superclass handling is
		// skipped. Repeated presses and other keys still go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			/* Disallow this particular handling of the Back button. */
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
