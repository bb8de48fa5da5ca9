/*
 * Plain data holder for one row of the promoted apps list: a round image resource id, a background
 * color string and a display name, all read by ListMoreAppAdapter.
 */
package com.example.lullabo.Model;

public class List_Music {
    int round_img;
    String color_hex,song_name;

    public int getRound_img() {
        return round_img;
    }

    public void setRound_img(int round_img) {
        this.round_img = round_img;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getColor_hex() {
        return color_hex;
    }

    public void setColor_hex(String color_hex) {
        this.color_hex = color_hex;
    }
}
