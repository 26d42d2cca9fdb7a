/*
 * Builds AndEngine sprites for the game from texture regions held by ResourcesFactory, passing the
 * activity's vertex buffer object manager to every one. Backgrounds stretch a region over a given
 * size and wrap it in a SpriteBackground. Game items are plain sprites tagged through setUserData
 * with an ElementSpriteType value; the ship is an animated sprite. Buttons reuse a single region
 * for both their normal and pressed states. The music button and spaceship methods also change
 * textures inside ResourcesFactory.
 */
package ads.nokey.factory;

import ads.nokey.models.ElementSpriteType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class ElementsFactory {

	/**
	 * Supplies every texture region used here; the music button and spaceship methods also ask it
	 * to change textures.
	 */
	private ResourcesFactory resource_factory;
	private BaseGameActivity game_activity;

	public ElementsFactory(BaseGameActivity ga, ResourcesFactory rf) {
		this.game_activity = ga;
		this.resource_factory = rf;
	}

	/**
	 * The region is stretched to width by height at the origin and wrapped as a scene background;
	 * the menu and store variants below differ only in their region.
	 */
	public SpriteBackground getBackGroundSprite(int width, int height) {
		return new SpriteBackground(new Sprite(0, 0, width, height,
				resource_factory.getRegion_backgrounda(),
				game_activity.getVertexBufferObjectManager()));
	}

	public SpriteBackground getBackGroundMenuSprite(int width, int height) {
		return new SpriteBackground(new Sprite(0, 0, width, height,
				resource_factory.getRegion_backgroundmenu(),
				game_activity.getVertexBufferObjectManager()));
	}

	public SpriteBackground getBackGroundStoreSprite(int width, int height) {
		return new SpriteBackground(new Sprite(0, 0, width, height,
				resource_factory.getRegion_backgroundstore(),
				game_activity.getVertexBufferObjectManager()));
	}

	/**
	 * Built through getAnimatedSprite, so the ship starts animating as soon as it is created.
	 */
	public AnimatedSprite createSpaceShipASprite(float p_x, float p_y) {
		return getAnimatedSprite(p_x, p_y,
				resource_factory.getRegion_spaceshipa());
	}

	public Sprite createBlackHoleASprite(float p_x, float p_y) {
		return getSprite(p_x, p_y, resource_factory.getRegion_blackholea());
	}

	/**
	 * Starts the animation before returning, stepping through every frame of the tiled region at
	 * 100 ms each and looping.
	 */
	private AnimatedSprite getAnimatedSprite(float p_x, float p_y,
			TiledTextureRegion ttr) {
		AnimatedSprite as = new AnimatedSprite(p_x, p_y, ttr,
				game_activity.getVertexBufferObjectManager());
		as.animate(100);
		return as;
	}

	/**
	 * The tag lets code that only holds the sprite read its kind back through getUserData.
	 */
	public Sprite createPlantASprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_planta());
		temp.setUserData(ElementSpriteType.plant);
		return temp;
	}

	/**
	 * Each item factory below follows the same pattern: a plain sprite from one region, then a tag
	 * for its kind.
	 */
	public Sprite createFreezSprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_freez());
		temp.setUserData(ElementSpriteType.freez);
		return temp;
	}

	public Sprite createSheeldSprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_sheeld());
		temp.setUserData(ElementSpriteType.sheeld);
		return temp;
	}

	public Sprite createRebackSprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_reback());
		temp.setUserData(ElementSpriteType.reback);
		return temp;
	}

	public Sprite createClearAllSprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_clearall());
		temp.setUserData(ElementSpriteType.clearall);
		return temp;
	}

	public Sprite createTimeSprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_time());
		temp.setUserData(ElementSpriteType.time);
		return temp;
	}

	/**
	 * The star region is tagged as star, and each of the five bird factories tags its sprite as
	 * bird, so they differ only in their image.
	 */
	public Sprite createStarASprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_stara());
		temp.setUserData(ElementSpriteType.star);
		return temp;
	}

	public Sprite createBird1Sprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_bird_1());
		temp.setUserData(ElementSpriteType.bird);
		return temp;
	}

	public Sprite createBird2Sprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_bird_2());
		temp.setUserData(ElementSpriteType.bird);
		return temp;
	}

	public Sprite createBird3Sprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_bird_3());
		temp.setUserData(ElementSpriteType.bird);
		return temp;
	}

	public Sprite createBird4Sprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_bird_4());
		temp.setUserData(ElementSpriteType.bird);
		return temp;
	}

	public Sprite createBird5Sprite(float p_x, float p_y) {
		Sprite temp = getSprite(p_x, p_y, resource_factory.getRegion_bird_5());
		temp.setUserData(ElementSpriteType.bird);
		return temp;
	}

	/**
	 * Public so other factories can build a sprite from any region; the sprite takes its size from
	 * the region.
	 */
	public Sprite getSprite(float p_x, float p_y, ITextureRegion itr) {
		return new Sprite(p_x, p_y, itr,
				game_activity.getVertexBufferObjectManager());
	}

	/**
	 * Takes separate regions for the released and pressed states; every caller in this class
	 * passes the same region twice, so those buttons look the same when pressed.
	 */
	public ButtonSprite getButtonSprite(float p_x, float p_y,
			ITextureRegion itr, ITextureRegion itr_press) {
		return new ButtonSprite(p_x, p_y, itr, itr_press,
				game_activity.getVertexBufferObjectManager());
	}

	public ButtonSprite createMusicButtonSprite(float p_x, float p_y,
			boolean need_music) {
		// Only the off case changes the texture before the button is built; when music is on, the
		// button shows whatever the shared region currently holds.
		if (!need_music) {
			resource_factory.changeTextureOfMusicButton("music_off.png");
		}

		// Both states use the music button region, so the button's look comes from that region's
		// current texture and does not change on press.
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_musicbutton(),
				resource_factory.getRegion_musicbutton());
	}

	/**
	 * The achievement, play, shield and pause buttons below differ only in which region they take
	 * from resource_factory.
	 */
	public ButtonSprite createAchieveButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_achieve(),
				resource_factory.getRegion_achieve());
	}

	public ButtonSprite createPlayButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonstart(),
				resource_factory.getRegion_buttonstart());
	}

	public ButtonSprite createSheeldButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_sheeld_button(),
				resource_factory.getRegion_sheeld_button());
	}

	public ButtonSprite createPauseButtonSprite(float p_x, float p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonpause(),
				resource_factory.getRegion_buttonpause());
	}

	public ButtonSprite createGonButtonSprite(float p_x, float p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttongon(),
				resource_factory.getRegion_buttongon());
	}

	public ButtonSprite createBackButtonSprite(float p_x, float p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonbacktomenu(),
				resource_factory.getRegion_buttonbacktomenu());
	}

	public ButtonSprite createRestartButtonSprite(float p_x, float p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonrestart(),
				resource_factory.getRegion_buttonrestart());
	}

	public ButtonSprite createExpToStarButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonexptostar(),
				resource_factory.getRegion_buttonexptostar());
	}

	public ButtonSprite createBuy1ButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonbuy1(),
				resource_factory.getRegion_buttonbuy1());
	}

	public ButtonSprite createToStoreButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonstore(),
				resource_factory.getRegion_buttonstore());
	}

	public ButtonSprite createToRateButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonrate(),
				resource_factory.getRegion_buttonrate());
	}

	public ButtonSprite createToInfoButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttoninfo(),
				resource_factory.getRegion_buttoninfo());
	}

	public ButtonSprite createUpdateWeiboButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_weibo_update(),
				resource_factory.getRegion_weibo_update());
	}
	
	/**
	 * The info-to-store, info-to-gift and help-info buttons follow the same single-region pattern
	 * as the other buttons.
	 */
	public ButtonSprite createInfoToStoreButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_info_to_store(),
				resource_factory.getRegion_info_to_store());
	}

	public ButtonSprite createInfoToGiftButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_info_to_gift(),
				resource_factory.getRegion_info_to_gift());
	}

	public ButtonSprite createHelpInfoButtonSprite(float p_x, float p_y) {

		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_help_info(),
				resource_factory.getRegion_help_info());
	}

	/**
	 * Delegates the texture change to resource_factory; any sprite built on that region shows the
	 * change.
	 */
	public void changeSpaceShipNormal() {
		resource_factory.changeTextureOfSpaceshipNormal();
	}

	/**
	 * The touched variant is likewise a texture change in resource_factory, with no new sprite
	 * built here.
	 */
	public void changeSpaceShipTouched() {
		resource_factory.changeTextureOfSpaceshipTouched();
	}

	/**
	 * These two buy buttons take int coordinates, which are widened to float for getButtonSprite.
	 */
	public ButtonSprite createBuy2ButtonSprite(int p_x, int p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonbuy2(),
				resource_factory.getRegion_buttonbuy2());
	}

	public ButtonSprite createBuy3ButtonSprite(int p_x, int p_y) {
		return getButtonSprite(p_x, p_y,
				resource_factory.getRegion_buttonbuy3(),
				resource_factory.getRegion_buttonbuy3());
	}
}
