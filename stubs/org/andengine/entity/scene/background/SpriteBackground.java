/* Stand-in for AndEngine's SpriteBackground: the sprite a scene shows behind its children. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	/**
	 * The sprite is ignored here; AndEngine draws it.
	 */
	public SpriteBackground(Sprite pSprite) {
	}
}
