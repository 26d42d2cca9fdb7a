/*
 * Runs one timed survival round of an AndEngine/Box2D dodging game, from a READY/GO countdown to a
 * results screen, and loops back through restart or exits. onCreateResources builds the helpers,
 * HUD texts and buttons. onCreateScene registers the physics world and a per-frame call to
 * gameUpdateLogic, then shows a help button or calls beginGame; beginGame calls createGameScene
 * two seconds later, which spawns the ship, the walls, the spawning hole and the particle systems
 * and resets the round state. Each frame gameUpdateLogic adds elapsed time, spawns elements from
 * the hole, removes old ones and handles pickups and crashes; crashed ends play and schedules
 * createFinished, which stores results through updateConfigs and offers restart or back. The
 * is_playing and is_pause flags, the elements list and the ship's Boolean user data (shield on or
 * off) are the state these methods share, and score sync runs on separate background threads.
 */
package ads.nokey.cp.app;

import ads.nokey.factory.AchieveFactory;
import ads.nokey.factory.AudioFactory;
import ads.nokey.factory.ElementsFactory;
import ads.nokey.factory.FontsFactory;
import ads.nokey.factory.ParticleFactory;
import ads.nokey.factory.ResourcesFactory;
import ads.nokey.models.AchieveElement;
import ads.nokey.models.ElementSpriteType;
import ads.nokey.utils.AdUtil;
import ads.nokey.utils.ConfigUtil;
import ads.nokey.utils.NetUtil;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;

/**
 * Implements IAccelerationListener so device tilt can steer the ship when the stored config
 * selects acceleration control; otherwise the scene touch listener steers it.
 */
public class GCBActivity extends SimpleBaseGameActivity implements IAccelerationListener{
	
	/**
	 * Every hard-coded coordinate below is in these 800 by 1280 portrait camera units, e.g. 400 is
	 * the horizontal centre and the walls sit at 0, 798 and 1278.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 1280;
	
	/**
	 * A SmoothCamera, so the zoom changes made on pause (2.0), on finish (1.5) and on restart
	 * (1.0) ease in at the zoom speed given in onCreateEngineOptions instead of jumping.
	 */
	private SmoothCamera camera;
	
    private AdView ad;
	
	private Scene scene;
	private CameraScene scene_pause;
	/**
	 * star_num is the star icon on the HUD, button_sheeld is a plain sprite that carries the
	 * shield count text as a child, and blackhole is the fixed hole every spawned element starts
	 * from.
	 */
	private Sprite star_num,button_sheeld,blackhole;
	/**
	 * Second hole, placed at the ship by a reback pickup; while hasHole is true, gameUpdateLogic
	 * removes every element that overlaps it.
	 */
	private Sprite temp_blackhole;
	/**
	 * Emitter of the ship's trail particles, moved to the ship on each touch move.
	 */
	private PointParticleEmitter movepath_point;
	
	/**
	 * Sprites spawned this round, each tied to a physics body; its size is checked against
	 * object_limited and OBJECT_MAX, and it is null between detachGameScene and the end of
	 * createGameScene.
	 */
	private ArrayList<Sprite> elements;
	private ButtonSprite button_restart, button_pause, button_back, button_resume,button_info_store,button_help_info;
	private AnimatedSprite space_ship;
	
	private Text text_timer,text_target_small,text_num_star,text_target_large,text_msg;
	private Text text_sheeld_num;
	/**
	 * Formats seconds with at most one decimal, e.g. 12.34 becomes "12.3" and 12.0 becomes "12".
	 */
	private DecimalFormat df;
	
	/**
	 * Full-screen white rectangle that flashes on the HUD when a clearall pickup is hit.
	 */
	private Rectangle rect;
	/**
	 * Full-screen overlay (the flog sprite scaled 12 times), shown over the scene on pause and at
	 * the end of a round.
	 */
	private Sprite flog;
	/**
	 * Repeating timer that pulses the restart button every DELAY_TIME seconds on the results
	 * screen.
	 */
	private TimerHandler restart_timer;
	/**
	 * Kept in a field so detachGameScene can unregister the HUD timer that createGameScene
	 * registers each round.
	 */
	private TimerHandler text_timer_update;
	/**
	 * ink is the divisor in randomSprite: with ink 3, 33 of the 100 values of (int)(random*100)
	 * leave remainder 1 and pick a pickup; with ink 6 only 17 do.
	 */
	private int ink,//数量控制条件参数
				object_limited,//同屏障碍物数量限制
				collect_star;//普通游戏中收集星星数
	/**
	 * time_start is the engine time of the last accounted frame; gameUpdateLogic adds the gap
	 * since it to time_playing_record, which is the round's score in seconds.
	 */
	private float time_start,//计时开始时间
					time_playing_record,//游戏玩中中计时
					time_out_record,//计时清除超出屏幕或边缘障碍物
					time_rush_record,//计数投掷障碍物
					time_current_target;//当前成就目标时间
	/**
	 * Engine time of the last touch move; in touch mode the ship is stopped once more than 0.2 s
	 * pass without a move.
	 */
	private float last_move_time;//上次移动时间
	
	/**
	 * Every OUT_TIME seconds of play, one element is removed by the sweep in gameUpdateLogic.
	 */
	private static final float OUT_TIME = 5.0f;
	/**
	* 每个元素从黑洞出现的时间间隔
	* */
	private static final float RUSH_TIME = 2.0f;
	/**
	* 护盾持续时间
	* */
	private static final float SHELD_TIME = 3.0f;
	/**
	* 黑洞存在时间
	* */
	private static final float BLACKHOLE_TIME = 5.0f;
	
	/**
	 * Period of the restart button pulse and how long the time-pickup particles stay visible.
	 */
	private static final float DELAY_TIME = 2.0f;
	
	/**
	 * Upper bound for object_limited; reaching exactly this many live elements unlocks achievement
	 * 6.
	 */
	private static final int OBJECT_MAX = 13;
	
	private boolean is_playing,//游戏状态标识
					is_pause,//暂停状态状态标识
					newRecordLocal,//新的本地最高记录
					newRecordWorld,//新的全球最高记录
					hasHole,//存在黑洞
					control_by_acceler,//采用重力触控
					clearall;//清空障碍物
	
	/**
	 * Built with zero gravity, so bodies move only by the velocities set here and by bounces.
	 */
	private PhysicsWorld physics_world;
	private ElementsFactory factory;
	private FontsFactory fonts;
	private ParticleFactory particle;
	private ResourcesFactory resource;
	private AchieveFactory achieve;
	private AudioFactory audios;
	private ConfigUtil configs;
	private AdUtil adUtil;
	private NetUtil nets;

	/**
	* Particle Pool
	* */
	private SpriteParticleSystem particle_system_movepath,
									particle_system_crashed,
									particle_system_touchstar,
									particle_system_touchtime,
									particle_system_touchSheld,
									particle_system_touchice,
									particle_system_final;
	
	/**
	 * Prefix for achievement messages shown by createAchievedMsg.
	 */
	private static final String  MSG_PRE="Great! You just unlocked ";
	
	/**
	* 实例化掉落地点坐标
	* */
	private int blackhole_x=20;
	/**
	 * The fixed hole sits at (20, 20), and addRandomElement spawns each element 100 units right
	 * and down of it, at (120, 120).
	 */
	private int blackhole_y=20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onSetContentView() {
		 adUtil = new AdUtil(this);
		 ad=adUtil.initAdmobAdView(0, 0);
	     
	     final FrameLayout frameLayout = new FrameLayout(this);
	     final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);
	     final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
	     
	     this.mRenderSurfaceView = new RenderSurfaceView(this);
	     // The base game activity renders through mRenderSurfaceView, so this replacement view
	     // must be assigned and given the engine as renderer before being added.
	     this.mRenderSurfaceView.setRenderer(this.mEngine, this);

	     final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
	             new FrameLayout.LayoutParams(SimpleBaseGameActivity.createSurfaceViewLayoutParams());
	     surfaceViewLayoutParams.gravity = Gravity.CENTER;
	     frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	     frameLayout.addView(ad, adViewLayoutParams);
	     setContentView(frameLayout, frameLayoutLayoutParams);
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Camera covers the whole 800 by 1280 world; the last three arguments are the smooth
		// camera's maximum X and Y speeds and its zoom speed.
		camera=new SmoothCamera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT,200,200,4.0f);
		camera.setHUD(new HUD());
		// Fixed portrait with a ratio policy, so the 800:1280 aspect is kept on any screen and the
		// coordinates above stay valid.
		final EngineOptions options=new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Music and sound are both enabled here because AudioFactory plays a game music track and
		// many short effects.
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);
		return options;
	}
	
	@Override
	public void onCreateResources() {
		// Order matters: configs is needed by achieve and audios, resource.initGame must run
		// before the element and particle factories use its regions, and df must exist before
		// prepareText formats the best time.
		configs=new ConfigUtil(this);
		scene=new Scene();
		resource=new ResourcesFactory(this);
		resource.initGame();
		factory=new ElementsFactory(this,resource);
		particle=new ParticleFactory(this,resource);
		particle.initGame();
		achieve=new AchieveFactory(this,resource,factory,configs);
		fonts=new FontsFactory(this);
		nets=new NetUtil();
		audios=new AudioFactory(this,configs);
		audios.initGameAudit();
		control_by_acceler=configs.isControlByAccele();
		// The physics world is created once and reused across rounds; detachGameScene empties it
		// before each restart.
		physics_world=new PhysicsWorld(new Vector2(0, 0), false);
		df=new DecimalFormat("#.#");
		is_playing=false;
		prepareButtons();
		prepareText();
		prepareFlog();
	}
	
	protected void showFlog() {
		// Attaches the overlay to the game scene, under the pause child scene and the HUD, so
		// those buttons stay visible above it.
		scene.attachChild(flog);
	}
	protected void hiddenFlog() {
		scene.detachChild(flog);
	}
	/**
	 * Ends a round: covers the scene, pauses the music, posts the score, stores results, then
	 * animates the result panel on the HUD.
	 */
	private void createFinished()
	{
		//对游戏数据进行更新时局部更新
		//使用后台运行更新比较耗时的操作
		
		showFlog();
		audios.pauseGameMusic();
		// Zeroed here; detachPause and createGameScene set it again from the engine clock before
		// play resumes.
		time_start=0;
		runBackGroundThreadtoPostScore(time_playing_record);
		//更新配置数据
		long[] exps =updateConfigs();
		// updateConfigs runs first, so a new local record is already stored when the Best label is
		// rebuilt.
		text_target_small.setText("Best: "+df.format(configs.getRecordNormal())+"s");
		final String result_msg="You have earned Exp:"+exps[0]+", Piggies:"+exps[1]+".";
		
		// User data holds the centre x, 400, used below to centre the text once its width is
		// known.
		final Text result=new Text(400,230,fonts.getFont_exlarge(),df.format(time_playing_record)+"s",getVertexBufferObjectManager());
		result.setUserData(400);
		
		Text world_record_title=new Text(200,400,fonts.getFont_small(),"WORLD",getVertexBufferObjectManager());
		
		final Rectangle rec_world=new Rectangle(350,405,200,35,getVertexBufferObjectManager());
		rec_world.setColor(Color.BLUE);
		// Scale centre x 0 with scale x 0 hides each bar and lets it grow from its left edge when
		// its ScaleModifier starts.
		rec_world.setScaleCenterX(0);
		rec_world.setScaleX(0);
		
		Text local_record_title=new Text(200,450,fonts.getFont_small(),"LOCAL",getVertexBufferObjectManager());
		
		// Local bar length is 200 times local record over world record, e.g. 60 s against 120 s
		// gives 100 units.
		final Rectangle rec_local=new Rectangle(350,455,200*(configs.getRecordNormal()/configs.getRecordWorld()),35,getVertexBufferObjectManager());
		rec_local.setColor(Color.YELLOW);
		rec_local.setScaleCenterX(0);
		rec_local.setScaleX(0);
		
		Text you_record_title=new Text(200,500,fonts.getFont_small(),"YOU  ",getVertexBufferObjectManager());
		
		// Same rule for this round: 30 s against a 120 s world record gives a 50-unit bar.
		final Rectangle rec_you=new Rectangle(350,505,200*(time_playing_record/configs.getRecordWorld()),35,getVertexBufferObjectManager());
		rec_you.setColor(Color.GREEN);
		rec_you.setScaleCenterX(0);
		rec_you.setScaleX(0);
		
 		// Each value label sits 10 units right of its bar's end and starts at alpha 0, to fade in
 		// after its bar has grown.
 		final Text world_record=new Text(rec_world.getX()+rec_world.getWidth()+10, 400,fonts.getFont_small(),df.format(configs.getRecordWorld())+"s",getVertexBufferObjectManager());
		world_record.setAlpha(0);
		final Text local_record=new Text(rec_local.getX()+rec_local.getWidth()+10, 450,fonts.getFont_small(),df.format(configs.getRecordNormal())+"s",getVertexBufferObjectManager());
		local_record.setAlpha(0);
		final Text you_record=new Text(rec_you.getX()+rec_you.getWidth()+10, 500,fonts.getFont_small(),df.format(time_playing_record)+"s",getVertexBufferObjectManager());
		you_record.setAlpha(0);
		
		this.camera.setZoomFactor(1.5f);
		result.setText(df.format(time_playing_record)+"s");
		// Centring rule used throughout: x = centre - width / 2, e.g. a 120-unit-wide text centred
		// on 400 starts at 340.
		result.setX((Integer)result.getUserData()-result.getWidth()/2);
		result.setScale(5.0f);
		camera.getHUD().attachChild(result);
		// The result text starts at 5 times size and shrinks to normal over one second, in time
		// with the delayed panel below.
		result.registerEntityModifier(new ScaleModifier(1.0f,5.0f,1.0f));
		audios.playFinishFont();
		// One second later the final particles burst and the record bars, cards, share button and
		// restart/back buttons appear.
		camera.getHUD().registerUpdateHandler(new TimerHandler(1.0f,new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particle_system_final.reset();
				particle_system_final.setVisible(true);
				camera.getHUD().registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {							
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particle_system_final.setVisible(false);														
					}
				}));
				
				camera.getHUD().attachChild(world_record_title);
				camera.getHUD().attachChild(rec_world);
				// Scales X from 0 to 1 over 0.5 s while Y stays 1, so the bar grows sideways.
				rec_world.registerEntityModifier(new ScaleModifier(0.5f,0,1f,1f,1f));
		 		camera.getHUD().attachChild(world_record);
		 		// Holds alpha 0 for 0.5 s, then fades in over 0.5 s, so the label shows only once
		 		// its bar is full.
		 		world_record.registerEntityModifier(
		 				new SequenceEntityModifier(
		 						new AlphaModifier(0.5f, 0, 0),
		 						new AlphaModifier(0.5f, 0, 1)));
		 		camera.getHUD().attachChild(local_record_title);
				camera.getHUD().attachChild(rec_local);
				rec_local.registerEntityModifier(new ScaleModifier(0.5f,0,1f,1f,1f));
		 		camera.getHUD().attachChild(local_record);
		 		local_record.registerEntityModifier(
		 				new SequenceEntityModifier(
		 						new AlphaModifier(0.5f, 0, 0),
		 						new AlphaModifier(0.5f, 0, 1)));
		 		camera.getHUD().attachChild(you_record_title);
				camera.getHUD().attachChild(rec_you);
				rec_you.registerEntityModifier(new ScaleModifier(0.5f,0,1f,1f,1f));
		 		camera.getHUD().attachChild(you_record);
		 		you_record.registerEntityModifier(
		 				new SequenceEntityModifier(
		 						new AlphaModifier(0.5f, 0, 0),
		 						new AlphaModifier(0.5f, 0, 1)));
		 		
				// Only one record card and share button is shown; the world record case is checked
				// first.
				if (newRecordWorld) 
				{
					showRecordCard(result.getX()-50,result.getY(),resource.getRegion_record_w());
					showShareButton("I am the World Recorder now! Amazing! "+df.format(configs.getRecordWorld())+"s in #Piggies & Birds Space#, ");
				}
				
				else if (newRecordLocal) 
				{
					showRecordCard(result.getX()-50,result.getY(),resource.getRegion_record_l());
					showShareButton("Local Record! Great! I got "+df.format(configs.getRecordNormal())+"s in #Piggies & Birds Space#, ");
				}
				
				// Removes the in-round HUD parts; createGameScene attaches each of them again on
				// restart, including the shield text onto button_sheeld.
				camera.getHUD().detachChild(text_num_star);
				camera.getHUD().detachChild(star_num);
				camera.getHUD().detachChild(text_target_small);
				camera.getHUD().detachChild(text_timer);
				camera.getHUD().detachChild(button_pause);
				camera.getHUD().detachChild(button_sheeld);
				button_sheeld.detachChild(text_sheeld_num);
				
				camera.getHUD().attachChild(button_restart);
				camera.getHUD().registerTouchArea(button_restart);
				// Starts the repeating restart pulse; detachGameScene unregisters it.
				camera.getHUD().registerUpdateHandler(restart_timer);
				
				camera.getHUD().attachChild(button_back);
				camera.getHUD().registerTouchArea(button_back);
 				
 				// Shows the experience and star reward returned by updateConfigs as {exp,
 				// star_num}.
 				createMsg(result_msg);
				
			}
		}));
	}
	
	private void showShareButton(final String share_str) {
		// A new share button is made on every call; detachGameScene's detachChildren and
		// clearTouchAreas remove it on restart.
		ButtonSprite weibo_update = factory.createUpdateWeiboButtonSprite(200,715);
 		weibo_update.setOnClickListener(new ButtonSprite.OnClickListener() {
 			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				shareAchievement(share_str);
			}
		});
 		camera.getHUD().attachChild(weibo_update);
 		camera.getHUD().registerTouchArea(weibo_update);
	}
	protected void shareAchievement(String share_str) {
		// ACTION_SEND with a text/plain type lets Android pick the sharing app; the shared text is
		// the given message followed by the ShareURI string resource.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				share_str + this.getString(R.string.ShareURI));
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}
	protected void showRecordCard(float x,float y,ITextureRegion region_record_l)
	{
		// The card pops from 5 times size down to normal over one second.
		Sprite record_card=factory.getSprite(x, y, region_record_l);
		record_card.setScale(5.0f);
		audios.playNewRecord();
		camera.getHUD().attachChild(record_card);
		record_card.registerEntityModifier(new ScaleModifier(1.0f,5.0f,1.0f));
	}
	/**
	* 在游戏更新的表现层线程中不更新全球最高记录
	* */
	//在游戏开始时新启线程，联网跟新数据，避免当修改成绩时过分耗时
	private void updateTopScore()
	{
		//使用线程联网获得最高记录核对成绩
		float top_score=nets.getWorldTopScore();
		// Runs on a background thread from beginGame: a server top score above the stored world
		// record replaces it, otherwise the stored world record is posted.
		if (top_score>configs.getRecordWorld())
			//若全球最高记录>当前最高记录，则做更新处理
			configs.setRecordWorld(top_score);
		else {
			//若新产生的配置数据记录超过当前最高记录则提交新记录
			nets.postWorldTopScore(configs.getRecordWorld());
		}
	}
	
	/**
	* 游戏结束时更新
	* @return 获得经验和星星
	* */
	private long[] updateConfigs()
	{
		// Called once per finished round; it counts the round, adds its whole seconds to total
		// play time (37.8 s adds 37), and unlocks achievement 11 once the total passes 10000 s.
		configs.setTotalCount(configs.getTotalCount()+1);
		configs.setTotalTime(configs.getTotalTime()+(long)time_playing_record);
		
		if (configs.getTotalTime()>10000) unlockAchieve(11);
		
		//本地最高记录只做最高记录提高使用，不需要联网确认
		if (time_playing_record>configs.getRecordNormal()) 
		{
			newRecordLocal=true;
			configs.setRecordNormal(time_playing_record);
			configs.setUpdateRCTimes(configs.getUpdateRCTimes()+1);
			if (configs.getUpdateRCTimes()>10){
				unlockAchieve(5);
			}
		}
		
		// Beating the stored world record stores it locally, posts it on a background thread and
		// unlocks achievement 7.
		if (time_playing_record>configs.getRecordWorld()) 
		{
			newRecordWorld=true;
			runBackGroundThreadtoPostTopScore(time_playing_record);
			configs.setRecordWorld(time_playing_record);
			configs.reachWorldRC();
			unlockAchieve(7);
		}
		if (collect_star>configs.getMostCollection()) 
		{
			configs.setMostCollection(collect_star);
		}
		
		// Reward tiers by round length: over 200 s gives 1.5 times exp and 5 stars, over 100 s
		// 1.25 and 5, over 50 s 1.0 and 2, over 20 s 0.75 and 0, else 0.5 and 0.
		int star_num = 0;
		float arg_exp=1.0f;
		if (time_playing_record>200) 
		{
			configs.setCount200MX(configs.getCount200MX()+1);
			arg_exp=1.5f;
			star_num = 5;
		}
		else if (time_playing_record>100) 
		{
			configs.setCount100MX(configs.getCount100MX()+1);
			arg_exp=1.25f;
			star_num = 5;
		}
		else if (time_playing_record>50)
		{
			// Achievement 12 is checked only in this tier: more than 100 rounds with at least half
			// over 50 s, e.g. 60 of 110 gives about 0.55.
			configs.setCount50MX(configs.getCount50MX()+1);
			arg_exp=1.0f;
			star_num = 2;
			
			//判断是否满足成就
			//超过半数为50mx
			if (configs.getTotalCount()>100&&
					(float)(configs.getCount50MX()+configs.getCount200MX()+configs.getCount100MX())/configs.getTotalCount()>=0.5)
				unlockAchieve(12);
			
		}else if (time_playing_record>20) 
		{
			arg_exp=0.75f;
			
		}else {
			arg_exp=0.5f;
		}

		//根据游戏时间更新星星数量
		updateStar(star_num);
		
		// Exp is truncated: a 120 s round gives (long)(120 * 1.25) = 150 exp along with 5 stars.
		long exp=(long)(time_playing_record*arg_exp);
		configs.setExperience(configs.getExperience()+exp);
		if (configs.getExperience()>50000) unlockAchieve(10);
		return new long[]{exp,star_num};
	}
	/**
	* 新增落下元素
	* */
	protected void addRandomElement() {
		// AndEngine's fixture order is density, elasticity, friction, so elements have full
		// elasticity and keep bouncing off the walls.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 1, 1);		
		Sprite sprite = randomSprite(blackhole_x+100,blackhole_y+100);
		
		final Body sprite_phsicbody = PhysicsFactory.createCircleBody(physics_world, sprite, BodyType.DynamicBody, objectFixtureDef);
		physics_world.registerPhysicsConnector(new PhysicsConnector(sprite, sprite_phsicbody));
		
		// Guarded because elements is null between detachGameScene and createGameScene.
		if (elements!=null)
		elements.add(sprite);
		sprite.setScale(0.1f);
		// The attach runs under the engine lock so the scene's child list is not changed while the
		// engine walks it.
		final EngineLock lock=mEngine.getEngineLock();
		lock.lock();
		scene.attachChild(sprite);
		lock.unlock();
		audios.playCreatItem();
		// Pop-in: grows from 0.1 to 1.2 in 0.45 s, then settles to 1.0 in 0.25 s.
		sprite.registerEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.45f, 0.1f, 1.2f),
						new ScaleModifier(0.25f, 1.2f, 1.0f)));
		// Each velocity component is in [0, 15), so every element starts moving toward positive x
		// and y, away from the top-left hole.
		sprite_phsicbody.setLinearVelocity((float)Math.random()*15,(float)Math.random()*15);
	}
	/**
	* 随机生产元素
	* */
	private Sprite randomSprite(int p_x,int p_y)
	{
		
		double random=Math.random();
		// One random value picks both the group and the type: e.g. 0.04 gives (int)4, 4 % 3 is 1
		// so a pickup, and 0.04 < 0.1 makes it a star; the pickup bands are star, freez, sheeld,
		// reback, clearall, then time, and the obstacle bands are bird1, bird2, bird3, bird5,
		// bird4, then plant.
		return (int)(random*100)%ink==1?
				random<0.1f?factory.createStarASprite(p_x,p_y):
					random<0.3f?factory.createFreezSprite(p_x,p_y):
						random<0.5?factory.createSheeldSprite(p_x,p_y):
							random<0.7f?factory.createRebackSprite(p_x,p_y):
								random<0.8f?factory.createClearAllSprite(p_x,p_y):
								factory.createTimeSprite(p_x,p_y):
									random<0.2?factory.createBird1Sprite(p_x,p_y):
										random<0.4?factory.createBird2Sprite(p_x,p_y):
											random<0.6?factory.createBird3Sprite(p_x,p_y):
												random<0.7?factory.createBird5Sprite(p_x,p_y):
													random<0.8?factory.createBird4Sprite(p_x,p_y):
													factory.createPlantASprite(p_x,p_y);		
	}
	private void prepareText() {
		// The first time target is read here, and gameUpdateLogic moves it forward each time it is
		// passed.
		time_current_target=achieve.getCurrentAchieveTarget();
		// Texts that change are built with a capacity argument (20, or 100 for messages); user
		// data holds the centre x used to re-centre after each change.
		text_sheeld_num=new Text(30, 20,fonts.getFont_small(),String.valueOf(configs.getSheeldNum()),20,getVertexBufferObjectManager());
		text_sheeld_num.setUserData(30);
		star_num=factory.getSprite(600, 0, resource.getRegion_star_num());
		text_num_star=new Text(700, 5,fonts.getFont_small(),"x",20,getVertexBufferObjectManager());
		text_num_star.setUserData(700);
		text_num_star.setX((int)text_num_star.getUserData()-text_num_star.getWidth()/2);
		text_target_small=new Text(400, 50,fonts.getFont_small(),"Best: "+df.format(configs.getRecordNormal())+"s",20,getVertexBufferObjectManager());
		text_target_small.setX(250-text_target_small.getWidth()/2);
		text_timer=new Text(400, 0,fonts.getFont_normal(),"Timer:0s",20,getVertexBufferObjectManager());
		text_timer.setX(250-text_timer.getWidth()/2);
		text_timer.setUserData(250);
		// Built without a capacity, so its buffer fits "READY?"; the later "GO!" is shorter and
		// fits.
		text_target_large=new Text(400, 610,fonts.getFont_large(),"READY?",getVertexBufferObjectManager());
		text_target_large.setUserData(400);
 		text_msg=new Text(300, 590,fonts.getFont_small(),"x",100, getVertexBufferObjectManager());
		text_msg.setUserData(400);
	}
	private void prepareFlog() {
 		// Scaled 12 times from its top-left corner at (-10, -10) so it covers the whole camera.
 		flog=factory.getSprite(-10, -10,resource.getRegion_flog());
 		flog.setScaleCenter(0, 0);
 		flog.setScale(12f);
	}
	private void callSheeld() {
		// Spends a stored shield only when none is active and the count is above zero, then
		// re-centres the count label, since its width changes with its digits.
		if (!(boolean)space_ship.getUserData()&&configs.getSheeldNum()>0) 
		{
			configs.setSheeldNum(configs.getSheeldNum()-1);
			this.text_sheeld_num.setText(String.valueOf(configs.getSheeldNum()));
     		text_sheeld_num.setX((int)text_sheeld_num.getUserData()-text_sheeld_num.getWidth()/2);
			doSheeld();				
		}
	}
	private void showLoading() {
 		// A separate overlay on the HUD, attached just before the activity finishes, so the last
 		// frame shows a loading screen.
 		Sprite flog=factory.getSprite(-10, -10,resource.getRegion_flog());
 		flog.setScaleCenter(0, 0);
 		flog.setScale(12f);
 		camera.getHUD().attachChild(flog);
 		Text loading=new Text(200, 590,fonts.getFont_normal(),"LOADING...",getVertexBufferObjectManager());
 		camera.getHUD().attachChild(loading);
	}
	private void prepareButtons() {
		button_sheeld = factory.getSprite(500, 0, resource.getRegion_sheeld_button());
		
		// Help and resume buttons are centred on (400, 640) using their texture sizes.
		button_help_info=factory.createHelpInfoButtonSprite(400-resource.getRegion_help_info().getWidth()/2, 640-resource.getRegion_help_info().getHeight()/2);
		button_help_info.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hides the help button, then starts the countdown for the first round.
				hiddenHelpInfo();
				beginGame();
			}
		});
		
		button_pause=factory.createPauseButtonSprite(620, 1080);
		button_pause.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				createPause();
			}
		});
		
		button_resume=factory.createGonButtonSprite(400-resource.getRegion_buttongon().getWidth()/2, 640-resource.getRegion_buttongon().getHeight()/2);
		button_resume.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				Log.i("pause","pause");
               detachPause();
			}

		});
		
		button_restart=factory.createRestartButtonSprite(400-resource.getRegion_buttonrestart().getWidth()/2, 690);
		button_restart.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Restart needs at least one star, since crashed spends one; otherwise the store
				// prompt is shown.
				if (configs.getNum_star()>0) 
				{
					detachGameScene();
					beginGame();					
				}else {
					showButtonToStore();
				}
				
			}
			
		});
		
		button_info_store=factory.createInfoToStoreButtonSprite(400-resource.getRegion_info_to_store().getWidth()/2, 640-resource.getRegion_info_to_store().getHeight()/2);
		button_info_store.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Dismissing the prompt gives the restart button back its touch area before the
				// store activity opens.
				camera.getHUD().detachChild(button_info_store);
				camera.getHUD().unregisterTouchArea(button_info_store);
				
				camera.getHUD().registerTouchArea(button_restart);
			
				turnToStore();
			}
 		});
		
		// Repeating timer; it runs only while registered on the HUD, from createFinished until
		// detachGameScene.
		restart_timer=new TimerHandler(DELAY_TIME, true,new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				button_restart.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.1f, 1.0f, 1.1f),
						new ScaleModifier(0.5f, 1.1f, 1.0f)));
			}
		});
		
		button_back = factory.createBackButtonSprite(30, 30);
		button_back.setOnClickListener(new ButtonSprite.OnClickListener() {
				
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Grows, shrinks to 0.1 and regrows over 0.7 s; the 0.4 s timer below shows the
				// loading overlay and finishes the activity mid-animation.
				button_back.registerEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(0.25f, 1.0f, 1.2f),
								new ScaleModifier(0.3f, 1.2f, 0.1f),
								new ScaleModifier(0.15f, 0.1f, 1.0f)));
				camera.getHUD().registerUpdateHandler(new TimerHandler(0.4f, false,new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						showLoading();
						finish();					
					}
				}));
			}
		});
		// Built once and reused for every clearall flash.
		rect=new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
		rect.setColor(Color.WHITE);
	}
	protected void showButtonToStore() {
		    // Pops the store prompt in from scale 0; clearEntityModifiers restarts the pop if the
		    // prompt was shown before.
		    button_info_store.setScale(0f);
			camera.getHUD().attachChild(button_info_store);
			button_info_store.clearEntityModifiers();
			button_info_store.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.2f, 0.0f, 1.05f),
					new ScaleModifier(0.1f, 1.05f, 1.0f)));
			camera.getHUD().registerTouchArea(button_info_store);
			
			// While the prompt is shown the restart button ignores taps, so the prompt must be
			// used first.
			camera.getHUD().unregisterTouchArea(button_restart);
	}
	protected void turnToStore(){

			// Opens StoreActivity, where stars can presumably be gained; this activity stays in
			// the back stack.
			Intent intent=new Intent(getApplicationContext(),ads.nokey.cp.app.StoreActivity.class);
			startActivity(intent);
	}
	
	protected void detachGameScene() {
		// Tears a finished round down for restart: every body is destroyed, connectors are cleared
		// and all scene and HUD children are detached.
		elements=null;
		// getBodies returns a new iterator on each call, and destroyBody removes the body it
		// returned, so each pass takes the next remaining body until none are left.
		while (physics_world.getBodies().hasNext()) {
			physics_world.destroyBody(physics_world.getBodies().next());
		}
		physics_world.clearPhysicsConnectors();
 		scene.detachChildren();
		scene.unregisterTouchArea(button_restart);
		scene.unregisterTouchArea(button_back);
		scene.unregisterTouchArea(button_resume);
		camera.getHUD().detachChildren();
		// This also drops the share button of a record round; createGameScene registers the pause
		// button again.
		camera.getHUD().clearTouchAreas();
		camera.getHUD().unregisterTouchArea(button_restart);
		camera.getHUD().unregisterUpdateHandler(restart_timer);
		// createGameScene registers a new one each round.
		camera.getHUD().unregisterUpdateHandler(text_timer_update);
		camera.getHUD().unregisterTouchArea(button_back);
		// Undoes the 1.5 zoom set by createFinished.
		camera.setZoomFactor(1.0f);
	}
	protected void createGameScene() {
		//强制内存回收
		System.gc();
		// The HUD parts are re-attached on every call, since createFinished and detachGameScene
		// remove them.
		camera.getHUD().attachChild(button_pause);
		camera.getHUD().registerTouchArea(button_pause);
		camera.getHUD().attachChild(button_sheeld);
		button_sheeld.attachChild(text_sheeld_num);
		camera.getHUD().attachChild(text_timer);
		camera.getHUD().attachChild(star_num);
		camera.getHUD().attachChild(text_num_star);
		camera.getHUD().attachChild(text_target_small);
 		text_msg.setVisible(false);
 		camera.getHUD().attachChild(text_msg);
 		// Every 0.05 s, only while playing, the timer and star labels refresh, so after a crash
 		// they keep their last values.
 		camera.getHUD().registerUpdateHandler(text_timer_update = new TimerHandler(0.05f, true, new ITimerCallback() {									
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (is_playing) 
				{
					text_timer.setText("Timer:"+df.format(time_playing_record)+"S");
					text_num_star.setText(String.valueOf(configs.getNum_star()));
					text_num_star.setX((int)text_num_star.getUserData()-text_num_star.getWidth()/2);
				}				
			}
		}));
 		// The world is built only when no round is running, which keeps a stray second call from
 		// spawning a second ship.
 		if (!is_playing) 
		{
			preparePhysics();
			audios.playGameMusic();
			// 轨迹发射器
			particle_system_movepath = particle.getParticle_system_movepath();
			scene.attachChild(particle_system_movepath);
			movepath_point=((PointParticleEmitter)particle_system_movepath.getParticleEmitter());
			
			// The ship fixture has zero density, elasticity and friction; hits with elements are
			// found by sprite overlap in gameUpdateLogic, not by physics contacts.
			final FixtureDef shipFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
			space_ship=factory.createSpaceShipASprite(533, 640);
			// User data false means the shield is off; doSheeld, callSheeld, crashed and the
			// sheeld pickup read or set it.
			space_ship.setUserData(false);
			physics_world.registerPhysicsConnector(new PhysicsConnector(space_ship, PhysicsFactory.createCircleBody(physics_world, space_ship, BodyType.DynamicBody, shipFixtureDef)));
			space_ship.setScale(0.1f);
			scene.attachChild(space_ship);	
			// Four frames, two shown for 3000 ms and two for 100 ms; doSheeld switches to 100 ms
			// frames while shielded.
			space_ship.animate(new long[]{3000,100,3000,100});
			space_ship.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.45f, 0.1f, 1.2f),
					new ScaleModifier(0.25f, 1.2f, 1.0f)));
	
			// Per-round reset: ink starts at 3, and the spawn cap is refreshed by gameUpdateLogic
			// from the first frame.
			is_playing=true;
			is_pause=false;
			hasHole=false;
			clearall=false;
			newRecordLocal=false;
			newRecordWorld=false;
			time_playing_record=0;
			time_rush_record=0;
			time_out_record=0;
			last_move_time=0;
			collect_star =0;
			ink=3;
			object_limited=5;
			
	        scene.setOnSceneTouchListener(new IOnSceneTouchListener() {				
				@Override
				public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
					// Touch steering sets the ship's velocity to the offset from its centre to the
					// finger, so a farther finger moves it faster.
					if (is_playing&&!control_by_acceler) 
					{
						final float mv_x=pSceneTouchEvent.getX()-space_ship.getX()-space_ship.getWidth()/2;
						final float mv_y=pSceneTouchEvent.getY()-space_ship.getY()-space_ship.getHeight()/2;
						final Body body=physics_world.getPhysicsConnectorManager().findBodyByShape(space_ship);
						// Each move stamps last_move_time; gameUpdateLogic stops the ship once 0.2
						// s pass with no move.
						if (pSceneTouchEvent.isActionMove()&&pSceneTouchEvent.getX()<CAMERA_WIDTH) {
							final Vector2 velocity = Vector2Pool.obtain(mv_x,mv_y);
							body.setLinearVelocity(velocity);
							Vector2Pool.recycle(velocity);
							last_move_time=mEngine.getSecondsElapsedTotal();							
							movepath_point.setCenter(space_ship.getX(), space_ship.getY());
						}else if(pSceneTouchEvent.isActionDown())
						{
							particle_system_movepath.setVisible(true);										
							body.setLinearVelocity(0, 0);
							space_ship.setScale(1.2f);									
						}else if (pSceneTouchEvent.isActionCancel()||pSceneTouchEvent.isActionOutside()||pSceneTouchEvent.isActionUp()) 
						{
							particle_system_movepath.setVisible(false);
							body.setLinearVelocity(0, 0);
							space_ship.setScale(1.0f);						
						}						
					}
					// Always returns true, so the scene consumes every touch.
					return true;
				}
			});
	        

			// The spawning hole pops in like the elements do; gameUpdateLogic spins and pulses it.
			blackhole =factory.createBlackHoleASprite(blackhole_x,blackhole_y);
			blackhole.setScale(0.1f);
			scene.attachChild(blackhole);
			blackhole.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.45f, 0.1f, 1.2f),
					new ScaleModifier(0.25f, 1.2f, 1.0f)));
			scene.attachChild(particle.getParticle_system_background());
			
			particle_system_crashed = particle.getParticle_system_crashed();
     		scene.attachChild(particle_system_crashed);
			
     		particle_system_touchstar = particle.getParticle_system_touchstar();
     		scene.attachChild(particle_system_touchstar);
     		
			particle_system_touchtime = particle.getParticle_system_touchtime();
     		scene.attachChild(particle_system_touchtime);
     		
			particle_system_final = particle.getParticle_system_final();
     		// The final burst lives on the HUD so the finish zoom does not change its placement.
     		camera.getHUD().attachChild(particle_system_final);
			
     		particle_system_touchSheld = particle.getParticle_system_touchsheld();
     		scene.attachChild(particle_system_touchSheld);
     		
     		particle_system_touchice = particle.getParticle_system_touchice();
     		scene.attachChild(particle_system_touchice);
			
			// The reback hole is created once, hidden, and moved and shown by createBlackHole.
			temp_blackhole=factory.createBlackHoleASprite(0,0);
			temp_blackhole.setVisible(false);
			scene.attachChild(temp_blackhole);
     		
			// Baseline for the first frame's time delta; the elements list is created last, ready
			// for the first spawn.
			time_start=mEngine.getSecondsElapsedTotal();
			elements = new ArrayList<Sprite>();
		}	
	}
	protected void detachPause() {
		// Runs only when paused during play; time_start is reset so the paused time is not added
		// to the score.
		if (is_pause&&is_playing) 
		{
			camera.setZoomFactor(1.0f);
			audios.playGameMusic();
			hiddenFlog();
			scene_pause.detachChild(button_back);
			scene_pause.unregisterTouchArea(button_back);
			scene_pause.detachChild(button_resume);
			scene_pause.unregisterTouchArea(button_resume);
			// back() removes the pause child scene, so the game scene updates and takes touches
			// again.
			scene_pause.back();
			button_pause.setVisible(true);
			is_pause=false;
			time_start=mEngine.getSecondsElapsedTotal();			
		}
	}
	protected void createPause() {
		// Runs only when playing and not yet paused.
		if (!is_pause&&is_playing) 
		{
			audios.pauseGameMusic();
			camera.setZoomFactor(2.0f);
 			showFlog();			
			scene_pause.attachChild(button_back);
			scene_pause.registerTouchArea(button_back);
			scene_pause.attachChild(button_resume);
			scene_pause.registerTouchArea(button_resume);
			// In AndEngine's order, the flags are modal draw false, modal update true and modal
			// touch true: the game stays drawn but stops updating, so physics and gameUpdateLogic
			// halt, and only pause buttons get touches.
			scene.setChildScene(scene_pause, false, true, true);
			button_pause.setVisible(false);
			is_pause=true;			
		}
	}
	
	@Override
	protected Scene onCreateScene() {
 		// The physics world is registered before the game logic handler, so each frame steps
 		// physics and then checks overlaps.
 		scene.setBackground(factory.getBackGroundSprite(CAMERA_WIDTH,CAMERA_HEIGHT));
		scene.registerUpdateHandler(physics_world);
		scene.registerUpdateHandler(new IUpdateHandler() {			
			@Override
			public void reset() {				
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				gameUpdateLogic();
			}
		});
		scene_pause = new CameraScene(camera);
		scene_pause.setBackgroundEnabled(false);
		// The help button is shown only when the stored round count is exactly 1; any other count
		// starts the countdown at once.
		if (configs.getTotalCount()==1) {
			showHelpInfo();
		}else {
			beginGame();
		}
 		return scene;
	}
	


	private void showHelpInfo() {
		// The help button pops in after 0.3 s, and only then becomes tappable.
		button_help_info.setScale(0f);
 		camera.getHUD().attachChild(button_help_info);
 		button_help_info.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				button_help_info.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1.0f));
 				camera.getHUD().registerTouchArea(button_help_info);
			}
		}));
	}
	private void hiddenHelpInfo()
	{
		button_help_info.clearEntityModifiers();
		// Clearing the handlers cancels a pending 0.3 s timer so the button cannot re-register its
		// touch area after being hidden; the touch area goes at once, so a second tap cannot start
		// a second round.
		button_help_info.clearUpdateHandlers();
		camera.getHUD().unregisterTouchArea(button_help_info);
		// Shrinks away over 0.3 s; the timer detaches it once the shrink is done.
		button_help_info.registerEntityModifier(new ScaleModifier(0.3f, 1, 0f));
		scene.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				camera.getHUD().detachChild(button_help_info);
				camera.getHUD().unregisterTouchArea(button_help_info);
			}
		}));
	}

	/**
	* Begin Game Function
	* */
	private void beginGame() {
		// Score sync starts in the background; "READY?" shows at 0 s, "GO!" at 1 s shrinking to
		// nothing, and createGameScene runs at 2 s.
		runBackGroundThreadtoUpdateScore();
		text_target_large.setText("READY?");
		audios.playBegin();
		text_target_large.setX((int)text_target_large.getUserData()-text_target_large.getWidth()/2);
		text_target_large.setScale(1f);
		camera.getHUD().attachChild(text_target_large);
		
		scene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {									
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				text_target_large.setText("GO!");
				text_target_large.setX((int)text_target_large.getUserData()-text_target_large.getWidth()/2);
				text_target_large.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0));
				
			}
		}));
		scene.registerUpdateHandler(new TimerHandler(2f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				createGameScene();
			}
		}));
	}
	/**
	* 使用后台线程更新最高记录同步数据
	* */
	private void runBackGroundThreadtoUpdateScore() {
		// A plain thread so the network call does not block the update thread; it is not joined or
		// cancelled.
		Thread bgthread=new Thread(new Runnable() {			
			@Override
			public void run() {
				Log.i("test","begin to run thread to update score");
				updateTopScore();				
			}
		});
		bgthread.start();
	}
	/**
	* 使用后台更新提交世界最高记录
	* @param score 新的世界最高记录
	* */
	private void runBackGroundThreadtoPostTopScore(final float score) {
		// Posts the new world record passed in, not the stored value, which updateConfigs sets
		// right after starting this thread.
		Thread bgthread=new Thread(new Runnable() {			
			@Override
			public void run() {
				Log.i("test","begin to run thread to post score");
				nets.postWorldTopScore(score);				
			}
		});
		bgthread.start();
	}
	/**
	* 使用后台线程提交新的获得成绩
	* @param score 新的获取成绩
	* */
	private void runBackGroundThreadtoPostScore(final float score) {
		// Posts every finished round's time, whether or not it is a record.
		Thread bgthread=new Thread(new Runnable() {			
			@Override
			public void run() {
				Log.i("test","begin to run thread to post score");
				nets.postScore(score);				
			}
		});
		bgthread.start();
	}
	/**
	* Game Update
	* */
	protected void gameUpdateLogic() {
		// Runs every frame from onCreateScene's handler and does nothing unless a round is running
		// and not paused.
		if (is_playing&&!is_pause) {
			// Adds the frame gap, e.g. time_start 10.000 and engine time 10.016 add 0.016 s.
			time_playing_record+=mEngine.getSecondsElapsedTotal()-time_start;
			time_start=mEngine.getSecondsElapsedTotal();
			
			// (int)(t / 40) is 0 until 40 s, then ink rises by one per frame from 3 to 6 over
			// three frames and stays.
			if (ink<6) ink+=(int)(time_playing_record/40);
			// The cap is t / 10 + 4, so 4 in the first 10 s, 6 at 25 s, and 13 from 90 s, where it
			// stops changing.
			if (object_limited<OBJECT_MAX) object_limited=(int)(time_playing_record/10)+4;	
			
			// Spins the hole 30 degrees per engine second.
			blackhole.setRotation(time_start*30);
			// Every RUSH_TIME seconds of play the hole pulses and, if under the cap, spawns; the
			// mark moves on even when the cap blocks the spawn.
			if (time_playing_record-time_rush_record>RUSH_TIME) 
			{
				blackhole.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.25f, 1.0f, 1.2f),
						new ScaleModifier(0.45f, 1.2f, 1.0f)));
				if (elements.size()<object_limited)
				{
					addRandomElement();	
					if (elements.size()==OBJECT_MAX) 
					{
						if (configs.getAchieveLockStatus(6))				
							createAchievedMsg(achieve.unlockAchieveById(6));										
					}
				}
				time_rush_record=time_playing_record;
			}
			// Passing the current time target unlocks the achievement for the stored level, then
			// achieve advances the level and the target.
			if (time_playing_record>time_current_target) {
				unlockAchieve(configs.getArchieve_level());
				achieve.updateAchieveLevel();
				time_current_target=achieve.getCurrentAchieveTarget();
			}
			// Only touch steering is stopped here; under tilt steering the sensor keeps setting
			// the velocity.
			if (!control_by_acceler&&mEngine.getSecondsElapsedTotal()-last_move_time>0.2) 
			{
				physics_world.getPhysicsConnectorManager().findBodyByShape(space_ship).setLinearVelocity(0, 0);
			}
			
			Iterator<Sprite> iterators = elements.iterator();
			// A clearall hit in one frame sets the flag, and the next frame removes every element.
			if (clearall) {	
				while(iterators.hasNext()) {			
 					Sprite element=iterators.next();
					removeElement(element);
					iterators.remove();							
				}
				clearall = false;
 			}else {	
				while (iterators.hasNext()) {
					Sprite element = iterators.next();
					
					// Once 5 s have passed since the last timed removal, the first element
					// visited, the oldest in the list, is removed and the mark resets, so one
					// element goes every 5 s.
					if (time_playing_record-time_out_record>OUT_TIME) {
						showRemoveParticle(element.getX(),element.getY());
						removeElement(element);
						iterators.remove();
						time_out_record=time_playing_record;
					}else if (space_ship.collidesWith(element)) {									
						ElementSpriteType type=(ElementSpriteType)element.getUserData();		
						switch (type) {
						case star:
							audios.playTouchBoo();
							PointParticleEmitter temp_touchstar=(PointParticleEmitter)particle_system_touchstar.getParticleEmitter();
							temp_touchstar.setCenter(space_ship.getX(), space_ship.getY());
							particle_system_touchstar.reset();
							particle_system_touchstar.setVisible(true);
							particle_system_touchstar.registerUpdateHandler(new TimerHandler(2.0f,false, new ITimerCallback() {								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {									
									particle_system_touchstar.setVisible(false);
								}
							}));
							
							// A star adds one to the stored stars and the round count; more than
							// 10 in a round unlocks achievement 8.
							updateStar(1);
							collect_star ++;
							if (collect_star >10) unlockAchieve(8);
							configs.setTotalCollectStar(configs.getTotalCollectStar()+1);
							
							removeElement(element);															
							iterators.remove();
							break;
						case sheeld:
							audios.playTouchSheld();
							// A shield pickup starts a shield only if none is active, but is
							// consumed either way.
							if (!(boolean)space_ship.getUserData()) {
								doSheeld();
							}
 							removeElement(element);
							iterators.remove();
							break;
						case freez:
							audios.playTouchFreez();
							particle_system_touchice.reset();
							particle_system_touchice.setVisible(true);
							// Ice particles show for SHELD_TIME / 2, which is 1.5 s; freezAll then
							// stops every element.
							particle_system_touchice.registerUpdateHandler(new TimerHandler(SHELD_TIME/2, false,new ITimerCallback() {									
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									particle_system_touchice.setVisible(false);
								}
							}));
 							freezAll();
 							removeElement(element);	
							iterators.remove();
							break;
						case clearall:
							audios.playTouchBomb();
							removeElement(element);
							iterators.remove();
							showRemoveParticle(element.getX(),element.getY());
							// Clearing modifiers and handlers and resetting alpha restarts the
							// flash cleanly if clearall is hit again within 0.5 s.
							rect.clearEntityModifiers();
							rect.clearUpdateHandlers();
							rect.setAlpha(1f);
 							camera.getHUD().attachChild(rect);
							rect.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0));
							camera.getHUD().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									camera.getHUD().detachChild(rect);
								}
							}));
							clearall = true;
							break;
						case reback:
							audios.playTouchReback();
							removeElement(element);
							iterators.remove();
							// The second hole is centred on the ship and eats any element it
							// touches for BLACKHOLE_TIME.
							createBlackHole(
									space_ship.getX()+space_ship.getWidth()/2, 
									space_ship.getY()+space_ship.getHeight()/2);
							break;
						case time:
							audios.playTouchBoo();
							PointParticleEmitter temp_touchtime=(PointParticleEmitter)particle_system_touchtime.getParticleEmitter();
							temp_touchtime.setCenter(space_ship.getX(), space_ship.getY());
							particle_system_touchtime.reset();
							particle_system_touchtime.setVisible(true);
							particle_system_touchtime.registerUpdateHandler(new TimerHandler(DELAY_TIME,false, new ITimerCallback() {								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {									
									particle_system_touchtime.setVisible(false);
								}
							}));
							// A time pickup adds 10 s straight to the round's score.
							updateTime(10);
 							removeElement(element);
							iterators.remove();
							break;
						case bird:
							// Obstacles stay in the list; crashed decides whether the round ends.
							crashed();
							break;
						case plant:
							crashed();
							break;
						default:
							Log.i("test","Touched is whatever");
							break;
						}
  					}
				}
 			}

			
			if (hasHole) 
			{
 				// While the reback hole is active, each element overlapping it is removed.
 				Iterator<Sprite> tmp_iterators=elements.iterator();
				while (tmp_iterators.hasNext()) 
				{
 					Sprite element=tmp_iterators.next();
					if (temp_blackhole.collidesWith(element)) {
  						removeElement(element);
  						tmp_iterators.remove();
					}
				}
			}
		}
	}
	
	/**
	* 增加游戏时间
	* */
	private void updateTime(float seconds) {
		// Adds to the score directly, with no cap.
		time_playing_record=time_playing_record+seconds;
	}
	
	/**
	* crashed Game
	* */
	private void crashed() {
		// space_ship's user data holds a Boolean shield flag; true means a shield is active and a
		// crash is ignored, as is a second obstacle touched after the round has ended.
		if (is_playing&&!(boolean)space_ship.getUserData()) {
			// With any stored shields, one is spent and the round goes on; only with none does the
			// round end.
			if (configs.getSheeldNum()>0) {
				callSheeld();
			}
			else {
				// Cleared first, so further hits and the HUD refresh stop from this frame on.
				is_playing=false;
				// Each lost round costs one star; the count can go below zero.
				updateStar(-1);
				audios.playCrash();
				// The ship's body is destroyed with its sprite; the dead sprite is placed where it
				// was.
				removeElement(space_ship);
				particle_system_movepath.setVisible(false);
				final Sprite dead=factory.getSprite(space_ship.getX(), space_ship.getY(), resource.getRegion_dead());
				scene.attachChild(dead);
				dead.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
				
				PointParticleEmitter temp_crash=(PointParticleEmitter)particle_system_crashed.getParticleEmitter();
				temp_crash.setCenter(space_ship.getX(), space_ship.getY());
				particle_system_crashed.reset();
				particle_system_crashed.setVisible(true);
 				audios.playFinish();
 				// The crash particles play for 1.5 s before the results screen is built.
 				particle_system_crashed.registerUpdateHandler(new TimerHandler(1.5f, false, new ITimerCallback() {								
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {				
						particle_system_crashed.setVisible(false);
						createFinished();
					}
				}));
			}
		}
	}
	
	/**
	* 星星更新处理
	* */
	private void updateStar(int num)
	{ 
		// Adds num, which may be negative; a total above 5000 unlocks achievement 9.
		configs.setNum_star(configs.getNum_star()+num);
		if (configs.getNum_star()>5000) {
			unlockAchieve(9);
		}
	}
	
	/**
	* 启动护盾处理
	* */
	private void doSheeld() {
		// Marks the ship shielded for SHELD_TIME, 3 s, with fast animation frames; the timer
		// restores normal frames and clears the flag.
		showSheeldParticle(space_ship.getX(),space_ship.getY());
		space_ship.setUserData(true);
		factory.changeSpaceShipTouched();
		space_ship.animate(new long[]{100,100,100,100});
		space_ship.registerUpdateHandler(new TimerHandler(SHELD_TIME, false, new ITimerCallback() {								
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				showSheeldParticle(space_ship.getX(),space_ship.getY());
				audios.playTouchSheld();
				factory.changeSpaceShipNormal();
				space_ship.animate(new long[]{3000,100,3000,100});
				space_ship.setUserData(false);
			}
		}));
	}
	
	/**
	* 护盾效果
	* */
	private void showSheeldParticle(float x,float y) {
		// Moves the shield emitter to the point and shows it for 0.5 s; it is used both when a
		// shield starts and when it ends.
		CircleParticleEmitter temp_touchsheld=(CircleParticleEmitter)particle_system_touchSheld.getParticleEmitter();
		temp_touchsheld.setCenter(x, y);
		particle_system_touchSheld.setVisible(true);
		particle_system_touchSheld.reset();
		particle_system_touchSheld.registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() {								
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particle_system_touchSheld.setVisible(false);
			}
		}));
	}
	private void showRemoveParticle(float x ,float y) {
		// Reuses the star pickup particle system, so a removal and a star hit close together share
		// one burst, centred at the last call.
		PointParticleEmitter temp_touchstar=(PointParticleEmitter)particle_system_touchstar.getParticleEmitter();
		temp_touchstar.setCenter(x, y);
		particle_system_touchstar.reset();
		particle_system_touchstar.setVisible(true);
		particle_system_touchstar.registerUpdateHandler(new TimerHandler(2.0f,false, new ITimerCallback() {								
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {									
				particle_system_touchstar.setVisible(false);
			}
		}));
	}
	/**
	* Unlocks an achievement and shows its message, once: one already unlocked is left as it is.
	* */
	private void unlockAchieve(int id) {
		if (configs.getAchieveLockStatus(id))
			createAchievedMsg(achieve.unlockAchieveById(id));
	}
	/**
	* createAchievedMsg
	* @param achieve 获得的成就
	* */
	private void createAchievedMsg(AchieveElement achieve) {
		// Wraps the unlocked achievement's name in MSG_PRE and shows it.
		createMsg(MSG_PRE + achieve.getStr_achieve_name());
 	}
	private void createMsg(String msg_content) {
 		// The message grows in height from 0.1 to 1.2, settles at 1.0, holds 3 s, then fades over
 		// 1 s, 4.7 s in all; the 5 s timer then hides it.
 		text_msg.setText(msg_content);
 		text_msg.setX((int)text_msg.getUserData()-text_msg.getWidth()/2);
 		text_msg.setScaleY(0);
 		text_msg.setAlpha(1f);
		audios.playMsgShow();
		text_msg.setVisible(true);
		text_msg.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.45f, 1.0f, 1.0f, 0.1f, 1.2f),
				new ScaleModifier(0.25f, 1.0f, 1.0f, 1.2f, 1.0f),
 				new ScaleModifier(3.0f, 1.0f, 1.0f),
				new AlphaModifier(1.0f, 1.0f, 0)	
				));
		text_msg.registerUpdateHandler(new TimerHandler(5f, false, new ITimerCallback() {								
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				text_msg.setVisible(false);
			}
		}));
	}
	/**
	* 黑洞事件
	* */
	private void createBlackHole(float x,float y) {
		// Centres the hole on (x, y), pops it in, and keeps hasHole true for BLACKHOLE_TIME, 5 s.
		hasHole = true;
 		temp_blackhole.setPosition(x-temp_blackhole.getWidth()/2, y-temp_blackhole.getHeight()/2);
		temp_blackhole.setVisible(true);
		temp_blackhole.setScale(0.1f);
		temp_blackhole.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.45f, 0.1f, 1.2f),
				new ScaleModifier(0.25f, 1.2f, 1.0f)));
		temp_blackhole.registerUpdateHandler(new TimerHandler(BLACKHOLE_TIME, false, new ITimerCallback() {								
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				hasHole = false;
				temp_blackhole.setVisible(false);
			}
		}));
	}

	/**
	* 速冻
	* */
	private void freezAll() {
		// Stops each element's linear and angular motion; elasticity then leaves them still until
		// another force acts.
		Iterator<Sprite> iterators = elements.iterator();
		while (iterators.hasNext()) {
			Sprite temp = iterators.next();
			physics_world.getPhysicsConnectorManager().findBodyByShape(temp).setLinearVelocity(0,0);
			physics_world.getPhysicsConnectorManager().findBodyByShape(temp).setAngularVelocity(0);
		}		
	}
	/**
	* 从动态池和渲染池中移除元素
	* */
	protected void removeElement(Sprite element) {
		// Precondition: the sprite has a physics connector; the caller also removes the sprite
		// from elements, as the iterator loops do.
		final PhysicsConnector facePhysicsConnector = physics_world.getPhysicsConnectorManager().findPhysicsConnectorByShape(element);   
		physics_world.destroyBody(facePhysicsConnector.getBody());
		
		physics_world.unregisterPhysicsConnector(facePhysicsConnector);
 		final EngineLock lock=mEngine.getEngineLock();
		lock.lock();
		// Detached under the engine lock, like the attach in addRandomElement.
		scene.detachChild(element);//移除
		lock.unlock();
	}
	
	/**
	* 创建屏幕边界的空气墙
	* */
	private void preparePhysics() {
		// Builds four 2-unit invisible static walls along the camera's edges, so bodies stay on
		// screen.
		final VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();
		// 空气墙
		final Rectangle ground = new Rectangle(0, 1278, 800, 2, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 0, 800, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 2, 1280, vertexBufferObjectManager);
		final Rectangle right = new Rectangle(798, 0, 2, 1280, vertexBufferObjectManager);

		ground.setAlpha(0);
 		roof.setAlpha(0);
 		left.setAlpha(0);
 		right.setAlpha(0);

		// 设置空气墙边界
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		// Walls have zero elasticity, but Box2D takes the larger elasticity of a touching pair, so
		// the elements' full elasticity still makes them bounce.
		PhysicsFactory.createBoxBody(physics_world, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physics_world, right, BodyType.StaticBody, wallFixtureDef);
		scene.attachChild(ground);
		scene.attachChild(roof);
		scene.attachChild(left);
		scene.attachChild(right);
	}
	
	/**
	* 重力感应
	* */
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {}
	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// Tilt steering sets the ship's velocity to five times the sensor's x and y, e.g. a
		// reading of 2 on x gives a speed of 10.
		if (is_playing&&control_by_acceler) 
		{
			final float gravite_x = pAccelerationData.getX();
			final float gravite_y = pAccelerationData.getY();
			final Vector2 gravity = Vector2Pool.obtain(5*gravite_x, 5*gravite_y);
			physics_world.getPhysicsConnectorManager().findBodyByShape(this.space_ship).setLinearVelocity(gravity);
			Vector2Pool.recycle(gravity);
		}
	}
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Sensor listening follows the game's pause and resume, so tilt is read only while the
		// activity runs.
		this.enableAccelerationSensor(this);
	}
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		this.disableAccelerationSensor();
	}
	
	/**
	* 物理控制键
	* */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The first press of back, not auto-repeats, opens the pause screen; since it returns
		// false the key is reported as not handled.
		boolean handled = false;
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {
			createPause();
 			handled = false;
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}
		return handled;
	}
}
