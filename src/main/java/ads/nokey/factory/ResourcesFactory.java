/*
 * Loads the game's images from the app's assets into AndEngine texture atlases and hands out the
 * resulting texture regions through getters. The constructor sets the asset folder, queues the
 * images used on every screen onto one shared buildable atlas, and loads the fixed-position
 * spaceship and help atlases. initMenu, initStore and initGame each create their own background
 * atlases, add that screen's images to the shared atlas, pack it and load everything. Regions are
 * plain fields, so a getter returns null until the method that assigns its field has run. The
 * change methods redraw the image behind an already created fixed atlas, and getRegionByPngName
 * loads a single image on demand.
 */
package ads.nokey.factory;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/** @category loading the textureRegions
 *
 */

public class ResourcesFactory {

    /**
     * Prefix passed to the region factory's static asset base path, so asset names used in this
     * class and in any later createFromAsset call elsewhere are resolved under this folder. For
     * example, "play.png" is read as "sprits/play.png".
     */
    private static final String ASSET_BASE = "sprits/";

    /**
     * Supplies both the texture manager that owns every atlas created here and the asset manager
     * the images are read from. It is stored so the init, change and on-demand methods can reach
     * them after construction.
     */
    private BaseGameActivity ga;

    public ResourcesFactory(BaseGameActivity ga) {

        this.ga = ga;

        // Must run before initBase, because every asset name queued there is relative to this base
        // path.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(ASSET_BASE);

        // Creates the shared buildable atlas, which initMenu, initStore and initGame all write
        // into, so those methods can only be used on a constructed instance.
        initBase(ga);

    }//ResourcesFactory()

    ///////////////////////////////////init///////////////////////////////////

    public void initMenu() {

        // The menu background gets a full-screen 800 by 1280 atlas of its own, with the image
        // pinned at the top-left corner; the image must fit inside these bounds.
        backgroundmenutextureatlas = new BitmapTextureAtlas(ga.getTextureManager(), 800,
                1280, TextureOptions.BILINEAR);
        // The music button has its own 100 by 100 atlas so changeTextureOfMusicButton can clear
        // and redraw just this image without touching the shared atlas.
        bitmaptextureatlas_musicbutton = new BitmapTextureAtlas(ga.getTextureManager(), 100,
                100, TextureOptions.BILINEAR);
        // The achievement image has its own 400 by 400 atlas so changeTextureOfAchieve can replace
        // it; "achieve_locked.png" is only the starting image.
        bitmaptextureatlas_achieve = new BitmapTextureAtlas(ga.getTextureManager(), 400,
                400, TextureOptions.BILINEAR);

        region_backgroundmenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundmenutextureatlas, ga.getAssets(),
                "menu_background.png", 0, 0);
        region_achieve = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas_achieve, ga.getAssets(),
                "achieve_locked.png", 0, 0);
        // Calls without coordinates only queue the image on the buildable atlas, and its position
        // inside the atlas is decided later by build.
        region_titlemenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "menu_title.png");
        region_buttonstart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "play.png");
        region_buttonstart_pressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "play_pressed.png");
        region_buttonmusic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas_musicbutton, ga.getAssets(),
                "music_on.png", 0, 0);
        region_buttonstore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "to_store.png");
        region_buttonrate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "to_rate.png");
        region_buttoninfo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "to_info.png");
        region_control_touch = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "control_touch.png");
        region_control_accele = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "control_acceler.png");

        try {
            // Packs the queued sources with the Black Pawn algorithm; the three zeros are border
            // spacing, source spacing and source padding, so packed images sit directly against
            // each other. If packing fails, the builder exception is caught and its stack trace
            // printed, and execution still reaches the load calls below.
            this.bitmaptextureatlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

        // Hands each atlas to the texture manager for loading; the regions given out by the
        // getters can only be drawn once their atlas is loaded.
        this.bitmaptextureatlas.load();
        backgroundmenutextureatlas.load();
        bitmaptextureatlas_achieve.load();
        bitmaptextureatlas_musicbutton.load();

    }//initMenu()

    public void initStore() {

        // The store background reads the same "menu_background.png" as the menu, but into a
        // separate 800 by 1280 atlas, so the menu and store backgrounds are independent textures.
        backgroundstoretextureatlas = new BitmapTextureAtlas(ga.getTextureManager(), 800,
                1280, TextureOptions.BILINEAR);

        region_backgroundstore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundstoretextureatlas, ga.getAssets(),
                "menu_background.png", 0, 0);
        // The store buttons are queued onto the shared atlas, next to the images initBase put
        // there.
        region_buttonexptostar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "exptostar.png");
        region_buttonbuy1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "buy_1.png");
        region_buttonbuy2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "buy_2.png");
        region_buttonbuy3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "buy_3.png");

        try {
            // Packs the store images with the same builder settings and the same failure handling
            // as initMenu.
            this.bitmaptextureatlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

        // Loads the shared and store background atlases so the store regions can be drawn.
        this.bitmaptextureatlas.load();
        backgroundstoretextureatlas.load();

    }//initStore()

    public void initGame() {

        // The gameplay background is pinned at 0,0 on its own 800 by 1280 atlas; every other
        // gameplay image below is queued onto the shared atlas.
        backgroundtextureatlas = new BitmapTextureAtlas(ga.getTextureManager(), 800, 1280, TextureOptions.BILINEAR);

        region_backgrounda = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundtextureatlas, ga.getAssets(),
                "space_earth.png", 0, 0);
        // These regions get their final atlas coordinates only when build runs at the end of this
        // method, so they should not be drawn before initGame returns.
        region_blackholea = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "BlackHole.png");
        region_bird_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "birds_1.png");
        region_bird_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "birds_2.png");
        region_bird_3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "birds_3.png");
        region_bird_4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "birds_4.png");
        region_bird_5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "birds_5.png");
        region_planta = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "plant_100.png");
        region_stara = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "star_100.png");
        region_freez = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "freez_100.png");
        region_reback = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "reback_100.png");
        region_time = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "time_100.png");
        region_sheeld = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "sheeld_100.png");
        region_clearall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "clearall.png");
        region_dead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "dead.png");
        region_buttonpause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "pause.png");
        region_buttonrestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "restart.png");
        region_buttongon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "gon.png");
        region_particles_star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_star.png");
        region_particles_crash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_crash.png");
        region_particles_touchstar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_touchstar.png");
        region_particles_touchsheld = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_touchsheld.png");
        region_particles_movepath = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_movepath.png");
        region_particles_touchtime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_time.png");
        region_ice = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "ice_100.png");
        region_record_w = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "record_world.png");
        region_record_l = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "record_local.png");

        try {
            // Packs the gameplay images with the same builder settings and the same failure
            // handling as initMenu.
            this.bitmaptextureatlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

        // Loads the shared atlas and the gameplay background atlas together, so the gameplay
        // regions become drawable.
        this.bitmaptextureatlas.load();
        backgroundtextureatlas.load();

    }//initGame()

    /**
     * Called once, from the constructor. Creates the atlases and regions that do not belong to a
     * single screen.
     */
    private void initBase(BaseGameActivity ga) {

        // Shared 1536 by 1024 buildable atlas; every image in this class loaded without explicit
        // coordinates is queued here, and the images packed by a build must fit these dimensions.
        bitmaptextureatlas = new BuildableBitmapTextureAtlas(ga.getTextureManager(), 1536,
                1024, TextureOptions.BILINEAR);

        // Sized for a spaceship animation strip of four frames in one row; a 400 by 100 strip
        // gives four frames of 100 by 100.
        bitmaptextureatlas_spaceship = new BitmapTextureAtlas(ga.getTextureManager(), 400, 100, TextureOptions.BILINEAR);
        // The help image gets its own 640 by 960 atlas with the picture at 0,0.
        helpinfotextureatlas = new BitmapTextureAtlas(ga.getTextureManager(), 640, 960, TextureOptions.BILINEAR);

        region_flog = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "flog.png");
        region_score_flog = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "score_flog.png");
        region_buttonbacktomenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "backtomenu.png");
        region_star_num = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "star_num.png");
        region_particles_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "particle_star_bg.png");
        region_info_to_store = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "info_to_store.png");
        region_info_to_gift = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "info_to_gift.png");
        region_sheeld_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "sheeld_button.png");
        region_achieve_bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "achieve_bg.png");
        region_achieve_bg_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "achieve_bg_2.png");
        // Pinned at 0,0 on its own atlas rather than queued for packing, so this region is usable
        // as soon as its atlas loads below, without waiting for a screen init method.
        region_help_info = BitmapTextureAtlasTextureRegionFactory.createFromAsset(helpinfotextureatlas, ga.getAssets(),
                "help_info.png", 0, 0);
        region_weibo_update = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas, ga.getAssets(),
                "weibo_update.png");


        // Splits the image into 4 columns and 1 row, so each frame is a quarter of the image
        // width. For example, a 400-pixel strip yields four 100-pixel frames. Both spaceship
        // change methods repeat this split, so this region's frame layout still matches the
        // redrawn image.
        region_spaceshipa = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmaptextureatlas_spaceship, ga,
                "ufoAnm_100.png", 0, 0, 4, 1);

        // the shared buildable atlas is built and loaded later by initMenu/initStore/initGame
        bitmaptextureatlas_spaceship.load();
        // Unlike the shared atlas, these two fixed-position atlases are loaded immediately.
        helpinfotextureatlas.load();

    }//initBase()

    ///////////////////////////////////get///////////////////////////////////

    public ITextureRegion getRegion_control_touch() {
        // Null until initMenu has run, since only that method assigns this field.
        return region_control_touch;
    }

    public ITextureRegion getRegion_control_accele() {
        return region_control_accele;
    }

    public ITextureRegion getRegion_particles_touchtime() {
        // Null until initGame has run.
        return region_particles_touchtime;
    }

    public ITextureRegion getRegion_time() {
        return region_time;
    }

    public ITextureRegion getRegion_info_to_gift() {
        // Assigned in initBase, but its position in the shared atlas is set only when a screen
        // init method builds that atlas.
        return region_info_to_gift;
    }

    public ITextureRegion getRegion_weibo_update() {
        return region_weibo_update;
    }

    public ITextureRegion getRegion_info_to_store() {
        return region_info_to_store;
    }

    public ITextureRegion getRegion_buttoninfo() {
        // Null until initMenu has run.
        return region_buttoninfo;
    }

    public ITextureRegion getRegion_achieve_bg() {
        return region_achieve_bg;
    }

    public ITextureRegion getRegion_achieve_bg_2() {
        return region_achieve_bg_2;
    }

    /**
     * Loads one asset outside the shared atlases. Every call creates and loads a new 150 by 150
     * atlas with the image at its top-left corner, and nothing is cached, so two calls with the
     * same name produce two separate textures. The image must fit within 150 by 150 pixels.
     */
    public ITextureRegion getRegionByPngName(String name) {
        // Created without TextureOptions, so the library's default options apply instead of the
        // BILINEAR filtering used for every other atlas here.
        BitmapTextureAtlas temptextureatlas = new BitmapTextureAtlas(ga.getTextureManager(), 150, 150);

        ITextureRegion tempregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(temptextureatlas, ga.getAssets(),
                name, 0, 0);
        temptextureatlas.load();
        return tempregion;
    }

    public ITextureRegion getRegion_blackholea() {
        // Null until initGame has run.
        return region_blackholea;
    }

    public TiledTextureRegion getRegion_spaceshipa() {
        // Returns the single tiled region created in initBase; the spaceship change methods redraw
        // its atlas but never replace this object.
        return region_spaceshipa;
    }

    public ITextureRegion getRegion_flog() {
        // Assigned in initBase, so it is non-null from construction on.
        return region_flog;
    }

    public ITextureRegion getRegion_planta() {
        return region_planta;
    }

    public ITextureRegion getRegion_backgrounda() {
        return region_backgrounda;
    }

    public ITextureRegion getRegion_buttonstart() {
        // Null until initMenu has run; the same holds for the pressed variant below.
        return region_buttonstart;
    }

    public ITextureRegion getRegion_buttonstart_pressed() {
        return region_buttonstart_pressed;
    }

    public ITextureRegion getRegion_buttonpause() {
        // Null until initGame has run; the same holds for restart and the other gameplay buttons.
        return region_buttonpause;
    }

    public ITextureRegion getRegion_buttonrestart() {
        return region_buttonrestart;
    }

    public ITextureRegion getRegion_buttonbacktomenu() {
        // Assigned in initBase, so this back button is available on every screen.
        return region_buttonbacktomenu;
    }

    public ITextureRegion getRegion_buttongon() {
        return region_buttongon;
    }

    public ITextureRegion getRegion_particles_background() {
        return region_particles_background;
    }

    public ITextureRegion getRegion_stara() {
        return region_stara;
    }

    public ITextureRegion getRegion_freez() {
        return region_freez;
    }

    public ITextureRegion getRegion_reback() {
        return region_reback;
    }

    public ITextureRegion getRegion_sheeld() {
        return region_sheeld;
    }

    public ITextureRegion getRegion_particles_star() {
        return region_particles_star;
    }

    public ITextureRegion getRegion_particles_crash() {
        return region_particles_crash;
    }

    public ITextureRegion getRegion_particles_touchstar() {
        return region_particles_touchstar;
    }

    public ITextureRegion getRegion_particles_touchsheld() {
        return region_particles_touchsheld;
    }

    public ITextureRegion getRegion_ice() {
        return region_ice;
    }

    public ITextureRegion getRegion_achieve() {
        return region_achieve;
    }

    public ITextureRegion getRegion_musicbutton() {
        // The getter name differs from its field: it returns region_buttonmusic.
        return region_buttonmusic;
    }

    ///////////////////////////////////change///////////////////////////////////

    public void changeTextureOfAchieve(String png_name) {
        // Drops the atlas's current image source and adds the named file at 0,0. The region
        // created by the next call is discarded, so callers keep using region_achieve, which keeps
        // the size of the image it was first created from.
        bitmaptextureatlas_achieve.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas_achieve, ga.getAssets(),
                png_name, 0, 0);
    }

    public void changeTextureOfMusicButton(String png_name) {
        // Same replacement as for the achievement image, applied to the music button's own atlas;
        // region_buttonmusic stays the region callers hold.
        bitmaptextureatlas_musicbutton.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureatlas_musicbutton, ga.getAssets(),
                png_name, 0, 0);
    }

    public void changeTextureOfSpaceshipNormal() {
        // Puts the normal animation strip back into the spaceship atlas with the same 4 by 1
        // tiling used in initBase.
        bitmaptextureatlas_spaceship.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmaptextureatlas_spaceship, ga,
                "ufoAnm_100.png", 0, 0, 4, 1);
    }

    public void changeTextureOfSpaceshipTouched() {
        // Swaps in the touched strip. The two spaceship methods toggle images by replacing the
        // atlas contents, not by swapping regions, so sprites holding region_spaceshipa need no
        // new region.
        bitmaptextureatlas_spaceship.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmaptextureatlas_spaceship, ga,
                "ufoAnmTouched_100.png", 0, 0, 4, 1);
    }

    public ITextureRegion getRegion_buttonexptostar() {
        // Null until initStore has run; the same holds for the three buy buttons below.
        return region_buttonexptostar;
    }

    public ITextureRegion getRegion_buttonbuy1() {
        return region_buttonbuy1;
    }

    public ITextureRegion getRegion_buttonbuy2() {
        return region_buttonbuy2;
    }

    public ITextureRegion getRegion_buttonbuy3() {
        return region_buttonbuy3;
    }

    public ITextureRegion getRegion_buttonstore() {
        // Assigned in initMenu, not initStore, even though the field is grouped with the store
        // regions.
        return region_buttonstore;
    }

    public ITextureRegion getRegion_buttonrate() {
        // Null until initMenu has run.
        return region_buttonrate;
    }

    public ITextureRegion getRegion_backgroundmenu() {
        return region_backgroundmenu;
    }

    public ITextureRegion getRegion_backgroundstore() {
        // Null until initStore has run; its region lies on the store's own background atlas.
        return region_backgroundstore;
    }

    public ITextureRegion getRegion_titlemenu() {
        return region_titlemenu;
    }

    public ITextureRegion getRegion_star_num() {
        // Assigned in initBase.
        return region_star_num;
    }

    public ITextureRegion getRegion_sheeld_button() {
        return region_sheeld_button;
    }

    public ITextureRegion getRegion_dead() {
        return region_dead;
    }

    public ITextureRegion getRegion_clearall() {
        return region_clearall;
    }

    public ITextureRegion getRegion_score_flog() {
        return region_score_flog;
    }

    public ITextureRegion getRegion_particles_movepath() {
        return region_particles_movepath;
    }

    public ITextureRegion getRegion_record_w() {
        return region_record_w;
    }

    public ITextureRegion getRegion_record_l() {
        return region_record_l;
    }

    public ITextureRegion getRegion_bird_1() {
        return region_bird_1;
    }

    public ITextureRegion getRegion_bird_2() {
        return region_bird_2;
    }

    public ITextureRegion getRegion_bird_3() {
        return region_bird_3;
    }

    public ITextureRegion getRegion_bird_4() {
        return region_bird_4;
    }

    public ITextureRegion getRegion_bird_5() {
        return region_bird_5;
    }

    public ITextureRegion getRegion_help_info() {
        return region_help_info;
    }


    //////////////////////////////////////Region/////////////////////////////////////////////

    //////////////////////////Other Region/////////////////////////////
    private ITextureRegion region_help_info;
    /**
     * The regions in this group are assigned either in initBase or in one of the screen init
     * methods; check the assigning method before relying on a getter.
     */
    private ITextureRegion region_info_to_gift;
    private ITextureRegion region_info_to_store;
    private ITextureRegion region_record_w;
    private ITextureRegion region_record_l;
    private ITextureRegion region_sheeld_button;
    private ITextureRegion region_star_num;
    private ITextureRegion region_clearall;
    /**
     * Pinned at 0,0 on bitmaptextureatlas_achieve; its image can be changed through
     * changeTextureOfAchieve.
     */
    private ITextureRegion region_achieve;
    private ITextureRegion region_achieve_bg;
    private ITextureRegion region_achieve_bg_2;
    private ITextureRegion region_weibo_update;

    /////////////////////////Menu Region///////////////////////////////
    private ITextureRegion region_buttonstart;
    private ITextureRegion region_buttonstart_pressed;
    /**
     * Pinned at 0,0 on bitmaptextureatlas_musicbutton; its image can be changed through
     * changeTextureOfMusicButton.
     */
    private ITextureRegion region_buttonmusic;
    private ITextureRegion region_backgroundmenu;
    private ITextureRegion region_titlemenu;

    //////////////////////////Game Region/////////////////////////////
    private ITextureRegion region_backgrounda;
    /**
     * The only tiled region in the class; its frames come from the spaceship atlas, not from the
     * shared one.
     */
    private TiledTextureRegion region_spaceshipa;
    private ITextureRegion region_buttonpause;
    private ITextureRegion region_buttonrestart;
    private ITextureRegion region_buttongon;
    private ITextureRegion region_buttonbacktomenu;
    private ITextureRegion region_particles_star;
    private ITextureRegion region_particles_crash;
    private ITextureRegion region_particles_touchstar;
    private ITextureRegion region_particles_touchsheld;
    private ITextureRegion region_particles_movepath;
    private ITextureRegion region_particles_background;
    private ITextureRegion region_particles_touchtime;
    private ITextureRegion region_bird_1;
    private ITextureRegion region_bird_2;
    private ITextureRegion region_bird_3;
    private ITextureRegion region_bird_4;
    private ITextureRegion region_bird_5;
    private ITextureRegion region_time;
    private ITextureRegion region_stara;
    private ITextureRegion region_freez;
    private ITextureRegion region_reback;
    private ITextureRegion region_sheeld;
    private ITextureRegion region_planta;
    private ITextureRegion region_ice;
    private ITextureRegion region_dead;
    private ITextureRegion region_blackholea;
    /////////////////////////Store Region/////////////////////////////
    private ITextureRegion region_buttonexptostar;
    /**
     * Assigned in initMenu, like region_buttonrate and region_buttoninfo below.
     */
    private ITextureRegion region_buttonstore;
    /**
     * Lives on backgroundstoretextureatlas, separate from the menu background's atlas.
     */
    private ITextureRegion region_backgroundstore;
    /////////////////////////States Region////////////////////////////
    private ITextureRegion region_flog;
    /**
     * Assigned in initBase together with region_flog.
     */
    private ITextureRegion region_score_flog;
    /////////////////////////Control Region///////////////////////////
    private ITextureRegion region_buttonrate;
    private ITextureRegion region_buttoninfo;
    private ITextureRegion region_control_touch;
    private ITextureRegion region_control_accele;
    /////////////////////////Buy Region////////////////////////////
    private ITextureRegion region_buttonbuy1;
    private ITextureRegion region_buttonbuy2;
    private ITextureRegion region_buttonbuy3;


    //////////////////////////////////////TextureAtlas//////////////////////////////////////////////
    private BuildableBitmapTextureAtlas bitmaptextureatlas;
    /**
     * Each initGame call creates a new atlas and stores it here, replacing the reference from any
     * earlier call; initMenu and initStore do the same with their background atlases below.
     */
    private BitmapTextureAtlas backgroundtextureatlas;
    private BitmapTextureAtlas backgroundmenutextureatlas;
    private BitmapTextureAtlas backgroundstoretextureatlas;
    /**
     * Filled in initBase and redrawn by both spaceship change methods.
     */
    private BitmapTextureAtlas bitmaptextureatlas_spaceship;
    private BitmapTextureAtlas helpinfotextureatlas;
    /**
     * Written only by initMenu and changeTextureOfAchieve.
     */
    private BitmapTextureAtlas bitmaptextureatlas_achieve;
    /**
     * Written only by initMenu and changeTextureOfMusicButton.
     */
    private BitmapTextureAtlas bitmaptextureatlas_musicbutton;

}
