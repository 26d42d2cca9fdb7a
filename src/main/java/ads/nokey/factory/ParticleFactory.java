/*
 * Builds a set of AndEngine sprite particle systems and returns them through getters. Each system
 * has its own emitter shape, spawn rate, particle cap and texture region from the shared
 * ResourcesFactory, and all of them use additive blending. The constructor only stores the
 * activity and the resource factory. initLaunch() builds the two launch-screen systems and
 * initGame() builds the eight gameplay ones, so a getter is null or throws until its group has
 * been built. Most getters hide their system before returning it. The game background, launch
 * background and achievement getters return theirs unchanged.
 */
package ads.nokey.factory;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class ParticleFactory {

	private BaseGameActivity game_activity;
	private ResourcesFactory resource_factory;
	private SpriteParticleSystem particle_system_game_bg_a;
	private SpriteParticleSystem particle_system_launch_bg;
	private SpriteParticleSystem particle_system_final;
	private SpriteParticleSystem particle_system_touchstar;
	private SpriteParticleSystem particle_system_touchtime;
	private SpriteParticleSystem particle_system_crashed;
	private SpriteParticleSystem particle_system_touchsheld;
	private SpriteParticleSystem particle_system_touchice;
	private SpriteParticleSystem particle_system_movepath;
	private SpriteParticleSystem particle_system_achieveslash;
	public ParticleFactory(BaseGameActivity ga,ResourcesFactory rf){
		this.game_activity=ga;
		this.resource_factory=rf;
	}
	/**
	 * Builds only the launch background and the achievement effect, so it does not depend on
	 * initGame().
	 */
	public void initLaunch(){
		initLaunchBGParticle();
		initAchieveSlashParticle();
	}
	/**
	 * Builds the eight gameplay systems. Calling it again replaces every one of those fields with
	 * new instances.
	 */
	public void initGame(){
		initGamingBackgroundParticleA();
		initFinalParticle();
		initTouchStarParticle();
		initTouchTimeParticle();
		initCrashedParticle();
		initTouchSheldParticle();
		initTouchIceParticle();
		initMovePathParticle();
	}
	private void initTouchTimeParticle(){
		PointParticleEmitter particle_emitter=new PointParticleEmitter(0, 0);
		// Spawns 80 to 100 particles per second against a cap of 5, so the cap fills in about 0.05
		// s. Each particle lives 1 s, starts at up to 100 units/s on each axis, and shrinks from
		// scale 1 to 0 over that second.
		particle_system_touchtime=new SpriteParticleSystem(particle_emitter,80,100,5,this.resource_factory.getRegion_particles_touchtime(),this.game_activity.getVertexBufferObjectManager());
		// GL_SRC_ALPHA with GL_ONE adds each particle's colour onto whatever is drawn beneath it,
		// so overlapping particles brighten. Every system here uses the same pair.
		particle_system_touchtime.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_touchtime.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1));
		particle_system_touchtime.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-100, 100, -100, 100));
		particle_system_touchtime.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 0));
	}
	private void initAchieveSlashParticle(){
		CircleParticleEmitter particle_emitter=new CircleParticleEmitter(0, 0, 1);
		// A radius-1 circle emitter with a cap of one particle shows a single sprite at a time. It
		// fades from 1 to 0 and turns 180 degrees over its 2 s life, reusing the touch-star
		// region.
		particle_system_achieveslash=new SpriteParticleSystem(particle_emitter,10, 20,1,this.resource_factory.getRegion_particles_touchstar(),this.game_activity.getVertexBufferObjectManager());
		particle_system_achieveslash.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_achieveslash.addParticleInitializer(new ExpireParticleInitializer<Sprite>(2));
		particle_system_achieveslash.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particle_system_achieveslash.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2, 1, 0));
		particle_system_achieveslash.addParticleModifier(new RotationParticleModifier<Sprite>(0, 2, 0, 180));
	}
	private void initMovePathParticle(){
		PointParticleEmitter particle_emitter=new PointParticleEmitter(0,0);
		// At 50 to 60 spawns per second and a 0.2 s lifetime, about 10 to 12 particles are alive
		// at once, which stays under the cap of 20. Each one shrinks to nothing within its
		// lifetime.
		particle_system_movepath=new SpriteParticleSystem(particle_emitter,50,60,20,this.resource_factory.getRegion_particles_movepath(),this.game_activity.getVertexBufferObjectManager());
		particle_system_movepath.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_movepath.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.2f));
		particle_system_movepath.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0.2f, 1, 0));
	}
	private void initTouchIceParticle(){
		// Particles spawn anywhere in a 700x1080 area centred at (400,640). At 10 to 20 per second
		// for 1.5 s, 15 to 30 could be alive at once, so the cap of 20 can limit it.
		RectangleParticleEmitter particle_emitter=new RectangleParticleEmitter(400,640,700,1080);
		particle_system_touchice=new SpriteParticleSystem(particle_emitter, 10, 20, 20, this.resource_factory.getRegion_ice(), this.game_activity.getVertexBufferObjectManager());
		particle_system_touchice.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_touchice.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.5f));
		particle_system_touchice.addParticleInitializer(new RotationParticleInitializer<Sprite>(0,360));
		particle_system_touchice.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1.5f, 1, 0));
	}
	private void initTouchStarParticle(){
		PointParticleEmitter particle_emitter=new PointParticleEmitter(0,0);
		// Spawns at a fixed 100 per second with a cap of 10. Each particle gets a random angle and
		// a velocity of up to 100 units/s per axis, then spins one full turn and shrinks to 0
		// across its 1 s life.
		particle_system_touchstar=new SpriteParticleSystem(particle_emitter,100,100,10,this.resource_factory.getRegion_particles_touchstar(),this.game_activity.getVertexBufferObjectManager());
		particle_system_touchstar.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_touchstar.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1));
		particle_system_touchstar.addParticleInitializer(new RotationParticleInitializer<Sprite>(0,360));
		particle_system_touchstar.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-100, 100, -100, 100));
		particle_system_touchstar.addParticleModifier(new RotationParticleModifier<Sprite>(0,1,0,360));
		particle_system_touchstar.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 0));
	}
	private void initTouchSheldParticle(){
		// Spawns within radius 20 of the emitter centre. At 100 per second against a cap of 5 the
		// system stays full. With no velocity initializer, particles stay put and fade out over
		// 0.5 s.
		CircleParticleEmitter particle_emitter=new CircleParticleEmitter(0, 0, 20);
		particle_system_touchsheld=new SpriteParticleSystem(particle_emitter,100, 100,5,this.resource_factory.getRegion_particles_touchsheld(),this.game_activity.getVertexBufferObjectManager());
		particle_system_touchsheld.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_touchsheld.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));
		particle_system_touchsheld.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particle_system_touchsheld.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 0.5f, 1, 0));
	}
	private void initCrashedParticle(){
		PointParticleEmitter particle_emitter=new PointParticleEmitter(0,0);
		particle_system_crashed=new SpriteParticleSystem(particle_emitter,100,100,4,this.resource_factory.getRegion_particles_crash(),this.game_activity.getVertexBufferObjectManager());
		particle_system_crashed.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_crashed.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3));
		particle_system_crashed.addParticleInitializer(new RotationParticleInitializer<Sprite>(0,360));
		particle_system_crashed.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-50, 50, -50, 50));
		// Four particles at most, each living 3 s and drifting at up to 50 units/s. Alpha runs
		// from 1 to 0.9 over 0–2 s, then from 1 to 0 over 2–3 s, so at 2.5 s it is 0.5.
		particle_system_crashed.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2, 1, 0.9f));
		particle_system_crashed.addParticleModifier(new AlphaParticleModifier<Sprite>(2, 3, 1, 0));
	}
	private void initLaunchBGParticle(){
		// An 800x1280 rectangle centred at (400,640) covers the 800x1280 portrait screen.
		RectangleParticleEmitter particle_emitter=new RectangleParticleEmitter(400,640,800,1280);
		// At 2 to 3 spawns per second and a 5 s life, 10 to 15 particles would be alive, so the
		// cap of 10 is reached. Each starts at scale 0.3–0.7, fades in over the first second,
		// turns 720 degrees, and fades out over the last second.
		particle_system_launch_bg=new SpriteParticleSystem(particle_emitter,2,3,10,this.resource_factory.getRegion_particles_background(),this.game_activity.getVertexBufferObjectManager());
		particle_system_launch_bg.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		particle_system_launch_bg.addParticleInitializer(new RotationParticleInitializer<Sprite>(0,360));
		particle_system_launch_bg.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 0.7f));
		particle_system_launch_bg.addParticleInitializer(new ExpireParticleInitializer<Sprite>(5));
		particle_system_launch_bg.addParticleModifier(new AlphaParticleModifier<Sprite>(0,1,0,1));
		particle_system_launch_bg.addParticleModifier(new RotationParticleModifier<Sprite>(0,5,0,720));
		particle_system_launch_bg.addParticleModifier(new AlphaParticleModifier<Sprite>(4,5,1,0));
		
	}
	private void initGamingBackgroundParticleA(){
		PointParticleEmitter particle_emitter=new PointParticleEmitter(120,120);
		// Spawns at most one particle per second from (120,120), up to 5 at a time. Lifetime is 30
		// s, but the modifiers end at 20 s with alpha 0, so each particle is invisible for its
		// last 10 s while still counting toward the cap.
		particle_system_game_bg_a=new SpriteParticleSystem(particle_emitter, 0, 1, 5, this.resource_factory.getRegion_particles_background(), this.game_activity.getVertexBufferObjectManager());
		particle_system_game_bg_a.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particle_system_game_bg_a.addParticleInitializer(new VelocityParticleInitializer<Sprite>(50,  100, 50, 100));
		// These accelerations are small next to the 50–100 starting speed: after 10 s, y velocity
		// has grown by only 150.
		particle_system_game_bg_a.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-1,15));
		particle_system_game_bg_a.addParticleInitializer(new RotationParticleInitializer<Sprite>(0,360));
		particle_system_game_bg_a.addParticleInitializer(new ExpireParticleInitializer<Sprite>(30));
		
		particle_system_game_bg_a.addParticleModifier(new RotationParticleModifier<Sprite>(5, 20, 0, 360));
		
		particle_system_game_bg_a.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 12, 0.5f, 1.0f));//添加时间序列上的缩放变换
		particle_system_game_bg_a.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 10, 1, 0));//添加时间序列上的透明变换
		particle_system_game_bg_a.addParticleModifier(new AlphaParticleModifier<Sprite>(10, 12, 0, 1));//添加时间序列上的透明变换
		particle_system_game_bg_a.addParticleModifier(new AlphaParticleModifier<Sprite>(12, 20, 1, 0));//添加时间序列上的透明变换
		particle_system_game_bg_a.addParticleModifier(new ScaleParticleModifier<Sprite>(12, 20, 1.0f,0.5f));//添加时间序列上的缩放变换
	}
	private void initFinalParticle(){
		PointParticleEmitter particle_emitter_test=new PointParticleEmitter(400, 250);
		// Spawns 100 per second up to 10 stars. With no modifiers, each star keeps full alpha and
		// size until it expires.
		particle_system_final=new SpriteParticleSystem(particle_emitter_test, 100, 100, 10,this.resource_factory.getRegion_particles_star(), this.game_activity.getVertexBufferObjectManager());
		//添加各个属性
		particle_system_final.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particle_system_final.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-200,200,-400,-200));//设置速度
		particle_system_final.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f,360.0f));//设置旋转角度
		particle_system_final.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.5f));//设置过期时间
		// An acceleration of 1000 on y opposes the starting y velocity of -400 to -200. For
		// example, -300 reaches 0 after 0.3 s, and the star then moves the other way for the rest
		// of its 1.5 s life.
		particle_system_final.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0,1000));//设置加速度
	}
	public SpriteParticleSystem getParticle_system_touchtime(){
		// The system is hidden on every call, so fetching it again after showing it turns the
		// effect off. The call throws if initGame() has not run.
		particle_system_touchtime.setVisible(false);
		return this.particle_system_touchtime;
	}
	public SpriteParticleSystem getParticle_system_background(){
		// Returned without touching visibility, so the background shows as soon as it is attached.
		return this.particle_system_game_bg_a;
	}
	public SpriteParticleSystem getParticle_system_final(){
		particle_system_final.setVisible(false);
		return this.particle_system_final;
	}
	public SpriteParticleSystem getParticle_system_launch_bg(){
		return this.particle_system_launch_bg;
	}
	public SpriteParticleSystem getParticle_system_touchstar(){
		particle_system_touchstar.setVisible(false);
		return this.particle_system_touchstar;
	}
	public SpriteParticleSystem getParticle_system_crashed(){
		particle_system_crashed.setVisible(false);
		return this.particle_system_crashed;
	}
	public SpriteParticleSystem getParticle_system_touchsheld(){
		particle_system_touchsheld.setVisible(false);
		return this.particle_system_touchsheld;
	}
	public SpriteParticleSystem getParticle_system_touchice(){
		particle_system_touchice.setVisible(false);
		return this.particle_system_touchice;
	}
	public SpriteParticleSystem getParticle_system_movepath(){
		particle_system_movepath.setVisible(false);
		return this.particle_system_movepath;
	}
	public SpriteParticleSystem getParticle_system_achieveslash(){
		// Returned with its visibility unchanged, unlike the touch and crash effects.
		return this.particle_system_achieveslash;
	}
}
