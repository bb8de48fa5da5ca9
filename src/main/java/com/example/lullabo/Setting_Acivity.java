/*
 * Shows the settings screen: a banner ad, a rate row that opens the store listing for this
 * package, and a vertical list of six other apps drawn by ListMoreAppAdapter. onCreate looks up
 * the views and gives the RecyclerView its layout manager. It then calls set_array, which builds
 * the list and attaches the adapter last.
 */
package com.example.lullabo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lullabo.Model.ListMoreAppAdapter;
import com.example.lullabo.Model.List_Music;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Setting_Acivity extends AppCompatActivity {
AdRequest adRequest;
    AdView mAdView;
    RelativeLayout rate_rel;
    TextView more_sound;
    RecyclerView rv_more_app;

    /**
     * Filled by set_array and passed to the adapter, so the adapter reads this same list object.
     */
    ArrayList<List_Music> array_more_music=new ArrayList<List_Music>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting__acivity);



        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        rate_rel=findViewById(R.id.rate_rel);
        more_sound=findViewById(R.id.more_sound);
        rv_more_app=findViewById(R.id.rv_more_app);
        // A RecyclerView draws nothing without a layout manager, so it is set here, before
        // set_array attaches the adapter.
        rv_more_app.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Must run after rv_more_app is found, because it ends by setting the adapter on that
        // view.
        set_array();


        rate_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme is handled only by a store app, and the package name points
                // the request at this app's own listing.
                Uri uri = Uri.parse("market://details?id="+getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Setting_Acivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Clears first, so a repeat call yields six entries rather than twelve. It then creates one
     * new adapter over the list.
     */
    public void set_array(){
        array_more_music.clear();
        List_Music more_app_1=new List_Music();
        // Each entry pairs a round drawable, a display name and a background colour given as a
        // #rrggbb string.
        more_app_1.setRound_img(R.drawable.meditation_logo);
        more_app_1.setSong_name("Meditation Music - Relax, Peace of Mind Yoga");
        more_app_1.setColor_hex("#fde9fd");
        array_more_music.add(more_app_1);

        List_Music more_app_2=new List_Music();
        more_app_2.setRound_img(R.drawable.forest_logo);
        more_app_2.setSong_name("Forest Sounds - Nature and Sleep");
        more_app_2.setColor_hex("#fdffd7");
        array_more_music.add(more_app_2);

        List_Music more_app_3=new List_Music();
        more_app_3.setRound_img(R.drawable.sleep_logo);
        more_app_3.setSong_name("Sleep and Relax Sounds");
        more_app_3.setColor_hex("#c3e3f9");
        array_more_music.add(more_app_3);

        List_Music more_app_4=new List_Music();
        more_app_4.setRound_img(R.drawable.nature_logo);
        more_app_4.setSong_name("Nature Sounds - Relaxing Sounds");
        more_app_4.setColor_hex("#f4d4d6");
        array_more_music.add(more_app_4);

        List_Music more_app_5=new List_Music();
        more_app_5.setRound_img(R.drawable.rain_logo);
        more_app_5.setSong_name("Rain Sounds - Sleep & Relax");
        more_app_5.setColor_hex("#a4fdf6");
        array_more_music.add(more_app_5);

        List_Music more_app_6=new List_Music();
        more_app_6.setRound_img(R.drawable.sleepo_logo);
        more_app_6.setSong_name("Sleepo Sounds : Relaxing Sounds, Peace of Mind");
        more_app_6.setColor_hex("#bceeff");
        array_more_music.add(more_app_6);

        rv_more_app.setAdapter(new ListMoreAppAdapter(array_more_music,Setting_Acivity.this));
    }




}
