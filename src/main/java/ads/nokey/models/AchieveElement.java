/*
 * Holds one achievement's display data: its id, name, description, two image names, a sprite and a
 * lock flag, all set by the constructor and changeable through plain getters and setters. The
 * class never chooses between png_name and png_locked_name for the current lock state; that choice
 * is left to whoever reads them.
 */
package ads.nokey.models;

import org.andengine.entity.sprite.Sprite;

public class AchieveElement {
    private int achieve_id;
    
    private String str_achieve_name;
    
    private String str_achieve_desc;
    private String png_name;
    private String png_locked_name;
    private Sprite sprite_achieve;
    
    /**
     * The value is taken from is_locked in the constructor and changed only by setLocked, which
     * does not touch the sprite.
     */
    private boolean locked;
    
    
    public AchieveElement(int achieve_id, String achieve_name, String achieve_desc, String png_name, String png_locked_name, Sprite sprite_achieve, boolean is_locked) {
        this.achieve_id = achieve_id;
        this.str_achieve_name = achieve_name;
        this.str_achieve_desc = achieve_desc;
        this.png_name = png_name;
        // Goes through the setter instead of a direct assignment, but the setter only stores the
        // value, so the effect is the same.
        this.setPng_locked_name(png_locked_name);
        this.sprite_achieve = sprite_achieve;
        this.locked = is_locked;
    }
    
    public int getAchieve_id() {
        return achieve_id;
    }



    public String getStr_achieve_name() {
        return str_achieve_name;
    }
    
    public void setStr_achieve_name(String str_achieve_name) {
        this.str_achieve_name = str_achieve_name;
    }
    
    public void setAchieve_id(int achieve_id) {
        this.achieve_id = achieve_id;
    }

    public String getStr_achieve_desc() {
        return str_achieve_desc;
    }

    public void setStr_achieve_desc(String str_achieve_desc) {
        this.str_achieve_desc = str_achieve_desc;
    }

    public Sprite getSprite_achieve() {
        return sprite_achieve;
    }

    public void setSprite_achieve(Sprite sprite_achieve) {
        this.sprite_achieve = sprite_achieve;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getPng_name() {
        return png_name;
    }

    public void setPng_name(String png_name) {
        this.png_name = png_name;
    }

    public String getPng_locked_name() {
        return png_locked_name;
    }

    public void setPng_locked_name(String png_locked_name) {
        this.png_locked_name = png_locked_name;
    }
}
