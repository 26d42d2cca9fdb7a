/*
 * Runs the game's launch menu on AndEngine. onCreateResources builds the factories, loads menu
 * textures and audio, and creates the buttons and shared sprites once. onCreateScene makes the
 * menu scene and an overlay CameraScene, then loadElements fills the menu: static items first,
 * then addElement one second later for the buttons and achievement icons, plus menu music, a
 * background top-score sync and a walled physics box where a ship drifts. Dialogs are built on the
 * overlay behind a fading dim sprite and shown as a child scene. Their hide methods empty the
 * overlay again, and onResume tears the menu down and rebuilds it through loadElements.
 */
package ads.nokey.cp.app;

import ads.nokey.factory.AchieveFactory;
import ads.nokey.factory.AudioFactory;
import ads.nokey.factory.ElementsFactory;
import ads.nokey.factory.FontsFactory;
import ads.nokey.factory.ParticleFactory;
import ads.nokey.factory.ResourcesFactory;
import ads.nokey.models.AchieveElement;
import ads.nokey.utils.ConfigUtil;
import ads.nokey.utils.NetUtil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.androidpn.client.ServiceManager;

/**
 * 游戏入口Activity
 *
 */

public class LanuchActivity extends SimpleBaseGameActivity {

	/**
	 * Portrait camera size in scene units. With RatioResolutionPolicy, every hard-coded coordinate
	 * below is laid out in this 800 by 1280 space whatever the screen size.
	 */
	private static final int CAMERA_HEIGHT = 1280;
	private static final int CAMERA_WIDTH = 800;
	private ResourcesFactory resource;	
	private ElementsFactory factory;
	private ConfigUtil configs;
	private FontsFactory fonts;
	private NetUtil nets;
	private ParticleFactory particle;
	private AudioFactory audios;
	/**
	 * Zero-gravity world holding the four static walls and the ship body. It is emptied and
	 * refilled on each onResume rebuild.
	 */
	private PhysicsWorld physics_world;
	private SmoothCamera camera;
	/**
	 * Overlay scene tied to the camera, with its background off so the menu shows through. It is
	 * reused for both the control choice and the achievement detail.
	 */
	private CameraScene scene_pause;
	
	/**
	 * 开始游戏按钮
	 */
	private ButtonSprite button_start;
	
	/**
	 * 音乐按钮
	 */
	private ButtonSprite button_music;
	/**
	 * 商店按钮
	 */
	private ButtonSprite button_store;
	/**
	 * 评价按钮
	 */
	private ButtonSprite button_rate;
	/**
	 * 提醒到商店按钮
	 */
	private ButtonSprite button_info_store;
	/**
	 * 提醒到礼物按钮
	 */
	private ButtonSprite button_info_gift;
	/**
	 * 提示按钮
	 */
	private ButtonSprite button_info;
	/**
	 * Dim sprite placed at (-10,-10) and scaled 12 times from its top-left corner so it covers the
	 * camera. It fades in behind each dialog.
	 */
	private Sprite flog;
	private Sprite title;
	/**
	 * Single repeating timer that pulses the start button. It is created once and registered again
	 * by addStartButtons after every rebuild.
	 */
	private TimerHandler startbutton_rate;

	private Sprite star_num;	
	private Sprite score_flog;
	private AnimatedSprite space_ship;
	private AchieveFactory achieve;
	/**
	 * big_achieve, achieve_bg and the four achievement texts are created once and reattached to
	 * the overlay each time a detail is shown.
	 */
	private Sprite big_achieve;
	private Sprite achieve_bg;
	private Text text_achieve_title;
	private Text text_achieve_desc;
	private Text text_progress_title;
	private Text text_progress_content;
	
	/**
	 * Touching this text closes the achievement detail.
	 */
	private Text touch_to_back;
	private Scene scene_start;
	
	/**
	 * Seconds between tapping start and launching the game activity.
	 */
	private static final float PASS_TIME = 0.4f;
	/**
	 * Seconds between loadElements and the addElement call that adds the buttons.
	 */
	private static final int DELAY_TIME = 1;


	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The notification service is set up and started before super.onCreate hands control to
		// the AndEngine lifecycle.
		ServiceManager serviceManager = new ServiceManager(this);
		serviceManager.setNotificationIcon(R.drawable.ic_launcher);
		serviceManager.startService();
		super.onCreate(pSavedInstanceState);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Smooth camera over 800 by 1280 with maximum x and y velocities of 200 and a zoom change
		// rate of 2.0. A HUD is attached to it.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 200, 200, 2.0f);
		camera.setHUD(new HUD());
		// The first argument requests full screen; orientation is locked to portrait.
		final EngineOptions allengine = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		allengine.getAudioOptions().setNeedsMusic(true);
		allengine.getAudioOptions().setNeedsSound(true);
		return allengine;
	}

	@Override
	protected void onCreateResources() {
		configs = new ConfigUtil(LanuchActivity.this);
		// When the stored configuration fails checksecure, all settings are reset before any
		// factory reads them.
		if (!configs.checksecure()) {
			configs.resetAll();
		}
		resource = new ResourcesFactory(LanuchActivity.this);
		// initMenu loads the menu regions that the region getters and factories below rely on, so
		// it must come first.
		resource.initMenu();
		factory = new ElementsFactory(LanuchActivity.this, resource);
		particle = new ParticleFactory(LanuchActivity.this, resource);
		particle.initLaunch();
		achieve = new AchieveFactory(LanuchActivity.this, resource, factory, configs);
		fonts = new FontsFactory(LanuchActivity.this);
		nets = new NetUtil();
		audios = new AudioFactory(LanuchActivity.this, configs);
		audios.initMenuAudit();
		// Gravity is zero and bodies may not sleep, so the ship keeps drifting at its random start
		// velocity, slowed only by wall contacts.
		physics_world = new PhysicsWorld(new Vector2(0, 0), false);
		
		// Centred horizontally as 400 minus half the region width; for example, a 300-wide region
		// sits at x 250.
		button_start=factory.createPlayButtonSprite(CAMERA_WIDTH/2f-resource.getRegion_buttonstart().getWidth()/2f, 440);
		button_start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// A game costs a star. With zero stars, the store prompt is shown instead.
				if (configs.getNum_star()>0) {
					// The press animation lasts 0.25+0.3+0.15 = 0.7 s, and the game starts after
					// PASS_TIME (0.4 s), while the button is still shrinking. The button takes no
					// more taps until the menu is rebuilt on resume, so the game starts once.
					scene_start.unregisterTouchArea(button_start);
					button_start.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 1f, 1.2f),new ScaleModifier(0.3f, 1.2f, 0.1f),new ScaleModifier(0.15f, 0.1f, 1f)));
					scene_start.registerUpdateHandler(new TimerHandler(PASS_TIME, false, 
							new ITimerCallback() {						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							turnToGame();						
						}
					}));
				}else{
					showButtonToStore();
				}

			}
		});
		
		button_music=factory.createMusicButtonSprite(50, 1170, configs.isNeedMusic());
		button_music.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
										float pTouchAreaLocalY) {
						// The saved flag, the button texture and playback are switched together so
						// the three stay in step.
						if (configs.isNeedMusic()) {
							configs.turnMusicStatus(false);
							resource.changeTextureOfMusicButton("music_off.png");
							audios.pauseMenuMusic();
						}else {
							configs.turnMusicStatus(true);
							resource.changeTextureOfMusicButton("music_on.png");
							audios.playMenuMusic();
						}
					}
				});
		
		button_store=factory.createToStoreButtonSprite(650, 1170);
		button_store.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				trunToStore();
			}
		});
		button_rate=factory.createToRateButtonSprite(500, 1170);
		button_rate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Clearing the rate flag stops the rate-button pulse from being registered on
				// later rebuilds.
				configs.turnRateStatus(false);
				trunToRate();
			}
		});
		
		// Centred on screen. The gift prompt below also uses this store-prompt region's size for
		// its position.
		button_info_store=factory.createInfoToStoreButtonSprite(CAMERA_WIDTH/2f-resource.getRegion_info_to_store().getWidth()/2f, CAMERA_HEIGHT/2f-resource.getRegion_info_to_store().getHeight()/2f);
		button_info_store.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The menu's touch areas were cleared when the prompt appeared, so only the
				// onResume rebuild after returning from the store makes them tappable again.
				scene_start.detachChild(button_info_store);
				scene_start.unregisterTouchArea(button_info_store);
				trunToStore();
			}
		});
		button_info_gift=factory.createInfoToGiftButtonSprite(CAMERA_WIDTH/2f-resource.getRegion_info_to_store().getWidth()/2f, CAMERA_HEIGHT/2f-resource.getRegion_info_to_store().getHeight()/2f);
		button_info_gift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				scene_start.detachChild(button_info_gift);
				scene_start.unregisterTouchArea(button_info_gift);
				// The gift state is recorded before leaving for the store; addElement checks
				// getNeedGift on each rebuild.
				configs.updateNeedGift();
				trunToStore();
			}
		});
		
		button_info=factory.createToInfoButtonSprite(200, 1170);
		button_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				showChooseControl();
			}
		});
		
		flog = factory.getSprite(-10, -10, resource.getRegion_flog());
		flog.setScaleCenter(0, 0);
		flog.setScale(12);
		
		title = factory.getSprite(CAMERA_WIDTH/2f-resource.getRegion_titlemenu().getWidth()/2f, 0, resource.getRegion_titlemenu());		
		
		// Every 2 s, the start button grows to 1.1 over 0.1 s and eases back to 1 over 0.5 s.
		startbutton_rate=new TimerHandler(2f, true, new ITimerCallback() {				
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						button_start.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1f, 1.1f),new ScaleModifier(0.5f, 1.1f, 1f)));
					}
				});
		
		star_num=factory.getSprite(600, 90, resource.getRegion_star_num());
		score_flog=factory.getSprite(600, 40, resource.getRegion_score_flog());
		
		big_achieve=factory.getSprite(100, 540, resource.getRegion_achieve());
		achieve_bg=factory.getSprite(25, 465, resource.getRegion_achieve_bg());
		// The placeholder "x" with a capacity of 100 characters lets setText write longer
		// achievement names and progress strings later.
		text_achieve_title=new Text(300, 540, fonts.getFont_normal(), "x", 100, this.getVertexBufferObjectManager());
		text_achieve_desc=new Text(300, 640, fonts.getFont_small(), "x", 100, this.getVertexBufferObjectManager());
		text_progress_title=new Text(100, 790, fonts.getFont_small(), "Progress:", 100, this.getVertexBufferObjectManager());
		text_progress_content=new Text(400, 790, fonts.getFont_small(), "x", 100, this.getVertexBufferObjectManager());
		
		touch_to_back=new Text(400, CAMERA_HEIGHT-290, fonts.getFont_small(), "Tap here to back", this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					hiddenAchieveDetail();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			};
		};
		// Centred on x 400 by subtracting half the measured text width.
		touch_to_back.setX(400-touch_to_back.getWidth()/2f);
	}
	
	/**
	 * The prompt pops from scale 0 to 1.05 over 0.3 s, then settles to 1 over 0.1 s. All touch
	 * areas are cleared first, so the prompt is the only tappable item until it is tapped or the
	 * menu is rebuilt.
	 */
	protected void showButtonToStore() {
		button_info_store.setScale(0);
		scene_start.attachChild(button_info_store);
		button_info_store.clearEntityModifiers();
		button_info_store.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0,1.05f),new ScaleModifier(0.1f, 1.05f, 1f)));
		scene_start.clearTouchAreas();
		scene_start.registerTouchArea(button_info_store);
	}
	
	/**
	 * Works like showButtonToStore, at the same centred spot, leaving the gift prompt as the only
	 * touch area.
	 */
	private void showButtonToGift() {
		button_info_gift.setScale(0);
		scene_start.attachChild(button_info_gift);
		button_info_gift.clearEntityModifiers();
		button_info_gift.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0,1.05f),new ScaleModifier(0.1f, 1.05f, 1f)));
		scene_start.clearTouchAreas();
		scene_start.registerTouchArea(button_info_gift);
	}



	/**
	 * Music is paused before every outward navigation; loadElements starts it again on the resume
	 * rebuild.
	 */
	protected void turnToGame() {
		audios.pauseMenuMusic();
		startActivity(new Intent(getApplicationContext(), GCBActivity.class));
	}

	protected void trunToRate() {
		audios.pauseMenuMusic();
		// The RateURI string resource is opened with ACTION_VIEW, so the system picks the app that
		// handles it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.RateURI))));
	}

	protected void trunToStore() {
		audios.pauseMenuMusic();
		startActivity(new Intent(getApplicationContext(), StoreActivity.class));
	}

	/**
	 * 
	 * 更新本地最高得分与服务器最高得分的相关信息
	 */
	public void updateTopScore() {
		// Runs on the thread started by runBackGroundThreadtoUpdateScore. The larger record wins:
		// a higher server value is stored locally, otherwise the local one is posted. For example,
		// server 120 and local 150 posts 150.
		float top_score = nets.getWorldTopScore();
		if (top_score > configs.getRecordWorld()) {
			configs.setRecordWorld(top_score);
		} else {
			nets.postWorldTopScore(configs.getRecordWorld());
		}
	}

	
	@Override
	protected Scene onCreateScene() {
		// Both scenes must exist before loadElements attaches into them. Once scene_start is
		// non-null, onResume also rebuilds the menu.
		scene_start=new Scene();
		scene_start.setBackground(factory.getBackGroundMenuSprite(CAMERA_WIDTH, CAMERA_HEIGHT));
		scene_pause=new CameraScene(camera);
		scene_pause.setBackgroundEnabled(false);
		loadElements();
		return scene_start;
	}

	protected void showFlog() {
		// The alpha is set to 0.1, but the modifier then fades it from 0 to 1 over 0.2 s.
		flog.setAlpha(0.1f);
		scene_start.attachChild(flog);
		flog.registerEntityModifier(new AlphaModifier(0.2f, 0, 1));
	}

	protected void hiddenFlog() {
		// Detaches the dim sprite; showFlog attaches it again for the next dialog.
		scene_start.detachChild(flog);
		scene_start.clearEntityModifiers();
	}
	
	protected void addElement(){
		addStartButtons();
		addAchieveItems();
		// The gift prompt needs the flag and a total count above 5, so 6 or more. It runs after
		// the buttons and icons have registered their touch areas, which showButtonToGift then
		// clears.
		if (configs.getNeedGift() && configs.getTotalCount() > 5) {
			showButtonToGift();
		}
		// The control choice opens while isNeedControl holds; hiddenChooseControl records the
		// choice through updateNeedControl.
		if (configs.isNeedControl()) {
			showChooseControl();
		}
	}
	/**
	 * 添加成就列表
	 */
	private void addAchieveItems() {
		// Each achievement gets a new ButtonSprite copying its sprite's position and region. The
		// element is captured to open its detail and is also kept as user data.
		for (final AchieveElement element : achieve.getAchieveElements().values()) {
			Sprite temp = element.getSprite_achieve();
			ButtonSprite one = new ButtonSprite(temp.getX(), temp.getY(), temp.getTextureRegion(), temp.getVertexBufferObjectManager(), new OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					showAchieveDetail(element);
				}
			});
			one.setUserData(element);
			// Icons grow from 0.1 to 0.76 over 0.45 s, then settle at 0.66 over 0.25 s.
			final float rate=0.66f;
			// Locked icons are dimmed to alpha 0.3. Unlocked ones get a rotating background behind
			// them.
			if (element.isLocked()) {
				one.setAlpha(0.3f);	
			}else {
				// The background is centred on the icon using half the background width on both
				// axes. For example, an 80-wide icon at (100,200) with a 200-wide background puts
				// it at (40,140).
				final float temp_r=resource.getRegion_achieve_bg().getWidth()/2f;
				Sprite one_bg=factory.getSprite(temp.getX()+temp.getWidth()/2f-temp_r, temp.getY()+temp.getHeight()/2f-temp_r, resource.getRegion_achieve_bg());
				one_bg.setScale(rate);
				one_bg.clearEntityModifiers();
				scene_start.attachChild(one_bg);
				// Turns 360 degrees over 36 s, which is 10 degrees per second.
				one_bg.registerEntityModifier(new RotationByModifier(36,360));
			}	
			// The icon is attached after its background, so it draws on top.
			scene_start.attachChild(one);
			scene_start.registerTouchArea(one);
			one.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.45f, 0.1f, rate+0.1f), new ScaleModifier(0.25f, rate+0.1f, rate)));
		}
	}
	
	
	/**Activity 内部成员
	 *选择操纵模式
	 */
	private void showChooseControl(){
		showFlog();
		// Both choice buttons are created anew on each call. They pop from scale 0 over 0.2 s
		// while the dim sprite fades in.
		ButtonSprite control_touch=factory.getButtonSprite(100, 200, resource.getRegion_control_touch(), resource.getRegion_control_touch());
		control_touch.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				configs.setControlByAccele(false);
				hiddenChooseControl();
			}
		});
		control_touch.setScale(0);
		scene_pause.attachChild(control_touch);
		control_touch.registerEntityModifier(new ScaleModifier(0.2f, 0, 1));
		scene_pause.registerTouchArea(control_touch);
		
		ButtonSprite control_acceler=factory.getButtonSprite(100, CAMERA_HEIGHT-600, resource.getRegion_control_accele(), resource.getRegion_control_accele());
		control_acceler.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				configs.setControlByAccele(true);
				hiddenChooseControl();
			}
		});
		control_acceler.setScale(0);
		scene_pause.attachChild(control_acceler);
		control_acceler.registerEntityModifier(new ScaleModifier(0.2f, 0, 1));
		scene_pause.registerTouchArea(control_acceler);
		
		scene_start.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// With modal update and touch on, the menu's timers, physics and touch areas pause
				// until back() removes the overlay. Modal draw off keeps the menu visible under
				// it.
				scene_start.setChildScene(scene_pause,false,true,true);
			}
		}));
	}
	
	/**Activity 内部成员
	 *隐藏选择操纵模式
	 */
	private void hiddenChooseControl(){
		// The choice is recorded, then the overlay is emptied so the next dialog starts blank, and
		// back() returns updates and touches to the menu.
		configs.updateNeedControl();
		scene_pause.detachChildren();
		scene_pause.clearTouchAreas();
		scene_pause.back();
		hiddenFlog();
	}
	
	/**Activity 内部成员
	 * @param userData
	 * 显示成就详细
	 */
	protected void showAchieveDetail(final AchieveElement userData) {	
		showFlog();
		//大图
		resource.changeTextureOfAchieve(userData.isLocked()?userData.getPng_locked_name():userData.getPng_name());
		// The shared big_achieve sprite shows the locked or unlocked picture through the texture
		// swap above. Only unlocked achievements get the rotating background.
		if (!userData.isLocked()) {
			scene_pause.attachChild(achieve_bg);
			achieve_bg.clearEntityModifiers();
			achieve_bg.registerEntityModifier(new RotationByModifier(36,360));
		}	
		scene_pause.attachChild(big_achieve);
		//名称描述
		text_achieve_title.setText(userData.getStr_achieve_name());
		scene_pause.attachChild(text_achieve_title);
		text_achieve_desc.setText(userData.getStr_achieve_desc());
		scene_pause.attachChild(text_achieve_desc);
		//中下部(锁定时)
		float progress=achieve.buildAchieveElementProgressFloat(userData);
		// Clamped so the bar width 5+200*progress stays at most 205; for example, 0.5 gives 105.
		if (progress>1) {
			progress=1;
		}
		if (userData.isLocked()) {
			// The bar is anchored at its left edge and stretched from scale 0 to 1 over 1 s. The
			// progress text goes 10 units past the bar's full width and is attached by a 1 s
			// overlay timer, when the stretch ends.
			Rectangle rec=new Rectangle(300, 795,5+200*progress, 45, this.getVertexBufferObjectManager());
			rec.setColor(Color.GREEN);
			rec.setScaleCenterX(0);
			rec.setScaleX(0);
			scene_pause.attachChild(text_progress_title);
			scene_pause.attachChild(rec);
			rec.registerEntityModifier(new ScaleModifier(1, 0, 1, 1, 1));
			text_progress_content.setX(rec.getX()+rec.getWidth()+10);
			text_progress_content.setText(achieve.buildAchieveElementProgressString(userData));
			// Overlay handlers and modifiers only run once the overlay is the child scene. So this
			// timer fires about 1.2 s after the tap, counting the 0.2 s delay below.
			scene_pause.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					scene_pause.attachChild(text_progress_content);
				}
			}));
		}else {
			//中下部(解锁时)
			ButtonSprite weibo_update=factory.createUpdateWeiboButtonSprite(CAMERA_WIDTH/2f-resource.getRegion_weibo_update().getWidth()/2f, 795);
			// Unlocked achievements get a share button instead. Tapping it closes the detail
			// first, then sends the share intent.
			weibo_update.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					hiddenAchieveDetail();
					shareAchievement(userData.getStr_achieve_name());
				}
			});			
			scene_pause.attachChild(weibo_update);
			scene_pause.registerTouchArea(weibo_update);
		}
		//底部提示
		scene_pause.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Runs 0.5 s after the overlay becomes active. The back text starts invisible,
				// becomes touchable, and fades in over 0.5 s.
				touch_to_back.setAlpha(0);
				scene_pause.attachChild(touch_to_back);
				scene_pause.registerTouchArea(touch_to_back);
				touch_to_back.registerEntityModifier(new AlphaModifier(0.5f, 0, 1));
			}
		}));
		//显示
		scene_start.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// After 0.2 s, while the dim sprite fades, the filled overlay becomes the modal
				// child scene.
				scene_start.setChildScene(scene_pause,false,true,true);
			}
		}));
	}
	
	
	/**
	 *分享成就 
	 * @param str_achieve_name
	 */
	protected void shareAchievement(String str_achieve_name) {
		// The text is the achievement name, a fixed phrase and the ShareURI string. A plain-text
		// ACTION_SEND lets the user pick the target app.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				str_achieve_name
						+ ",I just unlocked in #Piggies & Birds Space#, "
						+ getString(R.string.ShareURI));
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	protected void hiddenAchieveDetail() {	
		// All children are removed from the overlay, including the shared sprites and texts; each
		// show call attaches them again. Its pending timers go too, so none attaches to a later
		// detail.
		scene_pause.detachChildren();
		scene_pause.clearTouchAreas();
		scene_pause.clearUpdateHandlers();
		// back() removes the overlay as child scene, so the menu updates and takes touches again.
		// The dim sprite is removed last.
		scene_pause.back();
		hiddenFlog();
	}
	
	/**
	 * 添加开始页面的按钮
	 */
	private void addStartButtons() {		
		// Each button needs both attaching and a touch area. The pulse timer must be registered
		// again because onResume cleared every handler.
		scene_start.attachChild(button_start);
		scene_start.registerTouchArea(button_start);
		scene_start.registerUpdateHandler(startbutton_rate);
		
		scene_start.attachChild(button_store);
		scene_start.registerTouchArea(button_store);
		
		scene_start.attachChild(button_rate);
		scene_start.registerTouchArea(button_rate);
		// The rate button pulses every 2 s like the start button while the rate flag is set and
		// the total count is above 5.
		if (configs.isNeedRate() && configs.getTotalCount()>5) {
			scene_start.registerUpdateHandler(new TimerHandler(2f, true, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					button_rate.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1f, 1.1f),new ScaleModifier(0.5f, 1.1f, 1f)));
					
				}
			}));
        }
		
		scene_start.attachChild(button_info);
		scene_start.registerTouchArea(button_info);
		
		scene_start.attachChild(button_music);
		scene_start.registerTouchArea(button_music);	
		
	}
	@Override
	protected synchronized void onResume() {
		// scene_start stays null until onCreateScene has run, so only later resumes rebuild; the
		// first build comes from onCreateScene.
		if (scene_start!=null) {
			scene_start.detachChildren();
			scene_start.clearUpdateHandlers();
			scene_start.clearTouchAreas();
			// Each rebuild registers the physics world again and creates new walls and a new ship
			// body, so the old bodies and their connectors are removed first.
			while (physics_world.getBodies().hasNext()) {
				// Each pass fetches a new iterator and destroys its first body, until no bodies
				// remain.
				physics_world.destroyBody(physics_world.getBodies().next());
			}
			physics_world.clearPhysicsConnectors();
			loadElements();
		}
		super.onResume();
	}
	
	private void loadElements() {
		achieve.updateAchieveElements();
		// The launch particle system is attached first, so it draws behind everything. The same
		// instance is reused across rebuilds.
		scene_start.attachChild(particle.getParticle_system_launch_bg());		
		scene_start.attachChild(star_num);
		// The star and experience counts are new Text objects on each build, centred on x 700; for
		// example, a 40-wide number sits at x 680.
		Text num_star=new Text(700, 95, fonts.getFont_small(), String.valueOf(configs.getNum_star()), this.getVertexBufferObjectManager());				
		num_star.setX(700-num_star.getWidth()/2f);
		scene_start.attachChild(num_star);
		
		scene_start.attachChild(score_flog);		
		Text num_exp=new Text(700,45, fonts.getFont_small(), String.valueOf(configs.getExperience()), this.getVertexBufferObjectManager());
		num_exp.setX(700-num_exp.getWidth()/2f);
		scene_start.attachChild(num_exp);
		
		scene_start.attachChild(title);
		
		// One-shot timer, so the buttons and icons are added once per build, one second after the
		// static items.
		scene_start.registerUpdateHandler(new TimerHandler(DELAY_TIME, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				addElement();
			}
			
		}));
		
		audios.playMenuMusic();
		
		// Every build, including each resume, starts a new score-sync thread.
		runBackGroundThreadtoUpdateScore();
		
		preparePhysics();
		
		prepareActor();
		
	}
	/**
	 * 在后台线程中更新最高得分
	 */
	private void runBackGroundThreadtoUpdateScore() {
		
		Thread bgthread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				updateTopScore();				
			}
		});
		bgthread.start();
	}
	/**
	 * 准备物理包围盒
	 */
	private void preparePhysics() {
		// The world is registered as an update handler so it steps with the menu scene and pauses
		// while a modal overlay is shown.
		scene_start.registerUpdateHandler(physics_world);
		VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The invisible walls bound the ship between y 100 and 640, and between the 100-wide left
		// wall and the right wall at x 700.
		final Rectangle ground = new Rectangle(0, 640, 800, 2, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 100, 800, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 100, 1280, vertexBufferObjectManager);
		final Rectangle right = new Rectangle(700, 0, 2, 1280, vertexBufferObjectManager);
		
		ground.setAlpha(0);
		roof.setAlpha(0);
		left.setAlpha(0);
		right.setAlpha(0);
		
		// Density 1, elasticity 0.5 and friction 0.5, shared by all four walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(physics_world, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, right, BodyType.StaticBody, wallFixtureDef);
		
		scene_start.attachChild(ground);
		scene_start.attachChild(roof);
		scene_start.attachChild(left);
		scene_start.attachChild(right);
	}
	/**
	 * 准备物理活动精灵
	 */
	private void prepareActor() {
		final FixtureDef shipFixtureDef = PhysicsFactory.createFixtureDef(1f,0.5f,0.5f);
		
		space_ship=factory.createSpaceShipASprite(400, 400);
		Body body = PhysicsFactory.createCircleBody(physics_world, space_ship, BodyType.DynamicBody, shipFixtureDef);
		// The connector copies the body's position and rotation onto the ship sprite each physics
		// step.
		physics_world.registerPhysicsConnector(new PhysicsConnector(space_ship, body));
		
		space_ship.setScale(2);
		scene_start.attachChild(space_ship);
		// Frame durations in milliseconds for four frames, so 3 s holds alternate with 0.1 s
		// flashes.
		space_ship.animate(new long[]{3000,100,3000,100});		
		// Each component is 100 minus a random value in [0,1) times 200, so it falls in
		// (-100,100]; for example, 0.25 gives 50.
		body.setLinearVelocity(100-(float)Math.random()*200, 100-(float)Math.random()*200);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with repeat count 0, opens the quit dialog. Play just
		// dismisses it, and Quit finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			new AlertDialog.Builder(LanuchActivity.this)
			.setMessage("Are you sure you want to quit?")
			.setNegativeButton("Play", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					LanuchActivity.this.finish();
				}
			}).show();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
