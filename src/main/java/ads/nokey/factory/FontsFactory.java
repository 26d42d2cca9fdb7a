/*
 * Builds four stroked sizes of one TrueType asset font when constructed, loads each one, and
 * returns them through getters. The constructor does all the work, so the activity's texture
 * manager, font manager and assets must be usable at that point. Every getter returns the same
 * preloaded instance.
 */
package ads.nokey.factory;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class FontsFactory {
	private BaseGameActivity ga;
	private Font font_small;
	private Font font_normal;
	private Font font_large;
	private StrokeFont font_exlarge;
	private static final String FONT_NAME="olvr93w.ttf";
	private static final String FONT_ASSET_BASE="fonts/";
	public FontsFactory(BaseGameActivity ga){
		this.ga=ga;
		init();
	}
	private void init(){
		// The asset base path is static state inside FontFactory, so it must be set before the
		// create calls below, and it stays set for any later FontFactory use.
		FontFactory.setAssetBasePath(FONT_ASSET_BASE);
		// Each size gets its own atlas, and the atlas grows with the glyph size: 32 px fits in
		// 256x256, while the 148 px font gets 2048x1024.
		ITexture small_texture=new BitmapTextureAtlas(ga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture normal_texture=new BitmapTextureAtlas(ga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ITexture large_texture=new BitmapTextureAtlas(ga.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		ITexture exlarge_texture=new BitmapTextureAtlas(ga.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR);
		// After the file name come pixel size, antialiasing, fill colour, stroke width and stroke
		// colour. load() follows each create so the atlas is uploaded before any text uses it.
		font_small=FontFactory.createStrokeFromAsset(ga.getFontManager(), small_texture, ga.getAssets(), FONT_NAME, 32, true, Color.WHITE_ARGB_PACKED_INT, 1, Color.BLACK_ABGR_PACKED_INT);
		font_small.load();
		
		font_normal=FontFactory.createStrokeFromAsset(ga.getFontManager(), normal_texture, ga.getAssets(), FONT_NAME, 56, true, Color.WHITE_ARGB_PACKED_INT, 2, Color.BLACK_ABGR_PACKED_INT);
		font_normal.load();
		
		font_large=FontFactory.createStrokeFromAsset(ga.getFontManager(), large_texture, ga.getAssets(), FONT_NAME, 96, true, Color.WHITE_ARGB_PACKED_INT, 3, Color.BLACK_ABGR_PACKED_INT);
		font_large.load();
		
		font_exlarge=FontFactory.createStrokeFromAsset(ga.getFontManager(), exlarge_texture, ga.getAssets(), FONT_NAME, 148, true, Color.WHITE_ARGB_PACKED_INT, 3, Color.BLACK_ABGR_PACKED_INT);
		font_exlarge.load();
	}
	public Font getFont_small(){
		return font_small;
	}
	public Font getFont_normal(){
		return font_normal;
	}
	public Font getFont_large(){
		return font_large;
	}
	public StrokeFont getFont_exlarge(){
		return font_exlarge;
	}
}
