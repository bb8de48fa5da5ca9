package com.example.lullabo.Model;

/**
 * One lullaby or one ambient sound: the round image shown in iv_one, the page background or
 * catalogue icon, and the raw sound, each a resource id.
 */
public class model {
    int cat, img, sound;

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
