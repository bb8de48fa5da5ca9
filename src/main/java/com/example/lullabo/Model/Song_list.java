/*
 * Mutable record for one sound mixed into the detail screen: its image and raw sound resource ids,
 * the volume shown on its seek bar and the player slot it occupies.
 */
package com.example.lullabo.Model;

public class Song_list {
    int raw_song, sound_num,song_img,volume_no;
    boolean set_music;

    /**
     * Holds "first", "second" or "third"; both adapters use it to pick which MyService player the
     * entry controls.
     */
    String slot_name;

    public int getSong_img() {
        return song_img;
    }

    public void setSong_img(int song_img) {
        this.song_img = song_img;
    }

    public int getRaw_song() {
        return raw_song;
    }

    public void setRaw_song(int raw_song) {
        this.raw_song = raw_song;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public int getVolume_no() {
        return volume_no;
    }

    public void setVolume_no(int volume_no) {
        this.volume_no = volume_no;
    }

    public boolean isSet_music() {
        return set_music;
    }

    public void setSet_music(boolean set_music) {
        this.set_music = set_music;
    }

    public int getSound_num() {
        return sound_num;
    }

    public void setSound_num(int sound_num) {
        this.sound_num = sound_num;
    }
}
