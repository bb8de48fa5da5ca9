/*
 * Runs the player screen. Swiping the pager picks a sound, which plays looped on the first of four
 * shared static MediaPlayer slots in MyService, while up to three extra sounds from songList_array
 * play on slots two to four. Play, pause, volume and a sleep timer act on all four slots together,
 * and Commanvariable.music_status is the shared play flag that set_music, onClick, the set_music_N
 * methods and the timer's finish keep in step with the play icon. Play-state changes, and the
 * screen's creation and destruction, are sent as actions to NotificationService. onCreate must
 * fill cat_array and give slots two to four a player before set_music_2 to set_music_4 run,
 * because those release the slot's player first.
 */
package com.example.lullabo;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.lullabo.Interface.Music;
import com.example.lullabo.Model.AddSongAdapter;
import com.example.lullabo.Model.Commanvariable;
import com.example.lullabo.Model.RecyclerViewAdapter;
import com.example.lullabo.Model.Song_list;
import com.example.lullabo.Model.loadads;
import com.example.lullabo.Model.model;
import com.example.lullabo.Service.MyService;
import com.example.lullabo.Service.NotificationService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Both adapters are handed this activity as their Music callback through their constructors, and
 * the timer, play, sound, add and close controls all route their clicks to onClick here.
 */
public class DetailActivity extends AppCompatActivity implements Music ,View.OnClickListener{
    /**
     * Index into MainActivity.arrayList of the page opened from the intent extra "position",
     * defaulting to 0.
     */
    int position=0;
    ViewPager viewPager;
    ImageView  iv_timer,iv_music,iv_one;
    RelativeLayout ic_timer,rl_sound,rl_timer,rl_cat_list,rl_one;
    LinearLayout ll_add,ll_close,ll_timer_img;
    ImageView iv_play;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Static, so the sound grid list outlives the activity; addData clears it before refilling so
     * repeated visits keep it at twelve entries.
     */
    public static ArrayList<model> cat_array = new ArrayList<model>();
    /**
     * Static mix list whose entries carry a slot name "first", "second" or "third", which
     * set_music_2 to set_music_4 map to players two to four; refresh_adpter hides the add control
     * once it holds three.
     */
    public static ArrayList<Song_list> songList_array = new ArrayList<Song_list>();
    AddSongAdapter addSongAdapter;
    RecyclerView recyclerview,recycler_add_song;
    RadioGroup rg_time;
    TextView txt_time;
    SeekBar seek_one,seek_volume;
    /**
     * Set in onCreate after the players start, then used by the volume bar and onKeyDown.
     */
    private AudioManager audioManager = null;
    CountDownTimer countDownTimer;
    /**
     * Text of the checked timer radio button: either "No Timer" or a number, a space and a unit
     * word.
     */
    String timer_label="No Timer";
    String time_no="0";
    /**
     * Parsed from timer_label; a nonzero time_hours makes startTimer's tick use the hour format.
     */
    int time_minit=0;
    int time_hours=0;
    String minit_hours;
    String arrayString[];
    long totalTimeCountInMilliseconds,timeBlinkInMilliseconds;
    AdRequest adRequest;
    AdView mAdView;
    Context context;
    /**
     * Counts page selections toward the interstitial ad and resets to 0 when it reaches 3.
     */
    int page_changes=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        position=getIntent().getIntExtra("position",0);
        context=this;


        // Ads are initialized with the app id from resources, and a banner request loads before
        // the rest of the views are looked up.
        MobileAds.initialize(context, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        viewPager=findViewById(R.id.viewpager);
        iv_timer=findViewById(R.id.iv_timer);
        iv_play=findViewById(R.id.iv_play);
        iv_music=findViewById(R.id.iv_music);
        iv_one=findViewById(R.id.iv_one);
        ic_timer=findViewById(R.id.ic_timer);
        rl_sound=findViewById(R.id.rl_sound);
        rl_timer=findViewById(R.id.rl_timer);
        rl_cat_list=findViewById(R.id.rl_cat_list);
        rl_one=findViewById(R.id.rl_one);
        ll_add=findViewById(R.id.ll_add);
        ll_close=findViewById(R.id.ll_close);
        ll_timer_img=findViewById(R.id.ll_timer_img);
        seek_one=findViewById(R.id.seekBar_one);
        seek_volume=findViewById(R.id.seekBar_volume);
        recyclerview=findViewById(R.id.recyclerview);
        recycler_add_song=findViewById(R.id.recycler_add_song);
        rg_time=findViewById(R.id.rg_time);
        txt_time=findViewById(R.id.txt_time);
        // cat_array is rebuilt before the grid adapter below is given it.
        addData();

        // Slots two to four get fresh players before set_music_2 to set_music_4 run, because those
        // release the current slot player before replacing it; a slot with no matching entry in
        // songList_array keeps this new player.
        MyService.mMediaPlayer_2=new MediaPlayer();
        MyService.mMediaPlayer_3=new MediaPlayer();
        MyService.mMediaPlayer_4=new MediaPlayer();


        // Pages come from MainActivity.arrayList, the same list set_music indexes, so a page
        // position is also a sound index.
        viewPager.setAdapter(new ViewPagerAdapter(this,MainActivity.arrayList));
        viewPager.setCurrentItem(position);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewAdapter = new RecyclerViewAdapter(cat_array, this);
        recyclerview.setAdapter(recyclerViewAdapter);
        recycler_add_song.setHasFixedSize(true);

        recycler_add_song.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        addSongAdapter = new AddSongAdapter(songList_array, this);
        recycler_add_song.setAdapter(addSongAdapter);


        Intent serviceIntent = new Intent(getApplicationContext(), NotificationService.class);
        serviceIntent.setAction("action.startforeground");
        // Moves the notification service to the foreground; onDestroy later sends the matching
        // stop action.
        startService(serviceIntent);


        // Starts the opening page's sound on slot one and sets music_status to true.
        set_music(position);
        // Sounds kept in the static mix list from an earlier visit get their players back.
        set_music_2();
        set_music_3();
        set_music_4();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The volume bar maps one to one onto the music stream's steps, so its progress is always
        // a stream volume index.
        seek_volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seek_volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Slot one's volume is the ratio of seek_one's progress to its maximum, applied to both
        // channels; for example, 30 of 100 gives 0.3.
        float vol1=((float) seek_one.getProgress() / seek_one.getMax());
        MyService.mMediaPlayer_1.setVolume(vol1,vol1);

        seek_one.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Recomputed from the bar on every change, including programmatic ones; the other
                // three slots keep their volume.
                float  vol=((float) seek_one.getProgress() / seek_one.getMax());
                MyService.mMediaPlayer_1.setVolume(vol,vol);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flag 0 changes the system music volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ic_timer.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_music.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_close.setOnClickListener(this);



        // Each page selection swaps slot one to the new page's sound.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The current page's sound is released before set_music replaces the slot with a
                // new player for the selected page.
                MyService.mMediaPlayer_1.release();
                // set_music also sets music_status to true and shows the pause icon, so changing
                // page resumes playback even if it was paused.
                set_music(position);

                // The new player starts at full volume, so the bar's ratio has to be applied
                // again.
                float  vol=((float) seek_one.getProgress() / seek_one.getMax());
                MyService.mMediaPlayer_1.setVolume(vol,vol);

                // Also restarts slots two to four, matching the true music_status that set_music
                // just set.
                play_song();
                page_changes++;
                // show an interstitial ad every third page change
                if(page_changes==3){
                    page_changes=0;
                    // The callback is empty, so nothing waits on the ad.
                    loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Handles a timer choice: parse the label, close the picker, cancel any running countdown,
        // then either start a new countdown or reset the display.
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                timer_label = checkedRadioButton.getText().toString();


                if (!timer_label.equals("No Timer")) {
                    // For a label like "15 Minutes" the split gives ["15", "Minutes"], so
                    // time_minit becomes 15.
                    arrayString = timer_label.split(" ");
                    time_no = arrayString[0];
                    time_minit = Integer.parseInt(time_no);
                } else time_no = "0";

                // The picker closes and any running countdown is cancelled before a new one can
                // start, so at most one timer runs.
                rl_timer.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // A label whose number is "0" is handled the same way as "No Timer".
                if (!time_no.equals("0")) {

                    // The label is split again to read the unit word, which is the second token.
                    arrayString = timer_label.split(" ");
                    minit_hours = arrayString[1];
                    ll_timer_img.setVisibility(View.VISIBLE);
                    iv_timer.setVisibility(View.GONE);
                    // Any second word other than "Minutes" is read as hours.
                    if (minit_hours.equals("Minutes")) {
                        // For "15 Minutes" the total is 15 × 60 × 1000 = 900,000 ms; the product
                        // is computed in int arithmetic before it is widened to long.
                        time_hours = 0;
                        // convert minute into milliseconds
                        totalTimeCountInMilliseconds = time_minit * 60 * 1000;
                        timeBlinkInMilliseconds = 30 * 1000;
                        startTimer();
                    } else {
                        // For "2 Hours", time_hours is 2 and the total is 7200 seconds, which is
                        // 7,200,000 ms.
                        time_hours = Integer.parseInt(arrayString[0]);
                        // time_minit is reset so that the hours sum below adds no minutes.
                        time_minit = 0;
                        // convert hours into milliseconds

                        totalTimeCountInMilliseconds = TimeUnit.SECONDS.toMillis(TimeUnit.HOURS.toSeconds(time_hours) + TimeUnit.MINUTES.toSeconds(time_minit));
                        startTimer();
                    }

                } else {

                    // With no timer, the countdown text resets, the timer badge hides and the
                    // plain timer icon returns.
                    txt_time.setText("0");
                    ll_timer_img.setVisibility(View.GONE);
                    iv_timer.setVisibility(View.VISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }
        });
    }

    /**
     * Opens the timer, sound and category overlays, closes the category list, and toggles play.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.ic_timer:
                rl_timer.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_music:
                rl_sound.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_play:
                // The toggle follows music_status: true pauses all four slots and shows the play
                // icon, false resumes them and shows the pause icon; in both cases the same "play"
                // action is sent to NotificationService.
                if(Commanvariable.music_status==true){

                    Commanvariable.music_status =false;
                    iv_play.setImageResource(R.drawable.ic_play);
                    pause_song();

                    Intent serviceIntent = new Intent(getApplicationContext(), NotificationService.class);
                    serviceIntent.setAction("play");
                    startService(serviceIntent);

                }else {

                    Commanvariable.music_status =true;
                    iv_play.setImageResource(R.drawable.ic_pause);
                    play_song();

                    Intent serviceIntent = new Intent(getApplicationContext(), NotificationService.class);
                    serviceIntent.setAction("play");
                    startService(serviceIntent);

                }
                break;

            case R.id.ll_add:
                rl_cat_list.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_close:
                rl_cat_list.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Refills the static cat_array with twelve entries, each pairing a drawable icon with a raw
     * sound resource.
     */
    public void addData(){
        cat_array.clear();
        model tempValues=null;

        tempValues =new model();
        tempValues.setImg(R.drawable.ic_sound_rain);
        tempValues.setSound(R.raw.rain);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_creek);
        tempValues.setSound(R.raw.creek);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_ocean);
        tempValues.setSound(R.raw.ocean);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_car);
        tempValues.setSound(R.raw.car);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_plane);
        tempValues.setSound(R.raw.airplane);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_heart);
        tempValues.setSound(R.raw.heart_beat);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_vacuum_cleaner);
        tempValues.setSound(R.raw.vacuum_cleaner);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_hair_dryer);
        tempValues.setSound(R.raw.hair_dryer);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_washing_machine);
        tempValues.setSound(R.raw.washing_machine);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_white_noise);
        tempValues.setSound(R.raw.white_noise);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_brown_noise);
        tempValues.setSound(R.raw.brown_noise);
        cat_array.add(tempValues);

        tempValues = new model();
        tempValues.setImg(R.drawable.ic_sound_pink_noise);
        tempValues.setSound(R.raw.pink_noise);
        cat_array.add(tempValues);
    }

    /**
     * Creates slot one's player for the sound at pos in MainActivity.arrayList and starts it
     * looping without releasing the previous player, so a caller replacing a live player must
     * release it first, as onPageSelected does. It also loads that entry's cat image into iv_one,
     * sets music_status to true and shows the pause icon.
     */
    public void set_music(int pos){
        Commanvariable.music_status=true;
        MyService.mMediaPlayer_1  = MediaPlayer.create(getApplicationContext(),MainActivity.arrayList.get(pos).getSound());
        MyService.mMediaPlayer_1.setLooping(true);
        MyService.mMediaPlayer_1.start();

        Glide.with(this)
                .load(MainActivity.arrayList.get(pos).getCat())
                .into(iv_one);

        iv_play.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Static, like pause_song, so both act on the MyService slots without an activity instance;
     * both cover all four slots and ignore music_status, which their callers set.
     */
    public static void play_song() {
        MyService.mMediaPlayer_1.start();
        MyService.mMediaPlayer_1.setLooping(true);

        MyService.mMediaPlayer_2.start();
        MyService.mMediaPlayer_2.setLooping(true);

        MyService.mMediaPlayer_3.start();
        MyService.mMediaPlayer_3.setLooping(true);

        MyService.mMediaPlayer_4.start();
        MyService.mMediaPlayer_4.setLooping(true);
    }

    public  static  void  pause_song(){
        MyService.mMediaPlayer_1.pause();
        MyService.mMediaPlayer_2.pause();
        MyService.mMediaPlayer_3.pause();
        MyService.mMediaPlayer_4.pause();
    }

    /**
     * Music callback: passes songList_array to the mix adapter, closes the category list, and
     * hides the add control when three sounds fill slots two to four, showing it otherwise.
     */
    @Override
    public void refresh_adpter() {
        addSongAdapter.set_item(songList_array);
        rl_cat_list.setVisibility(View.GONE);
        if(songList_array.size()==3){
            ll_add.setVisibility(View.GONE);
        }else {
            ll_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the entry named "first" into slot 2, releasing the slot's previous player; only the
     * first match is used, and with no match the slot is left unchanged. After starting it, all
     * four players are brought in line with music_status, so a sound added while paused does not
     * keep playing.
     */
    public void set_music_2(){
        for(int i=0;i<songList_array.size();i++){
            if(songList_array.get(i).getSlot_name().equals("first")){

                MyService.mMediaPlayer_2.release();
                MyService.mMediaPlayer_2 =MediaPlayer.create(getApplicationContext(),songList_array.get(i).getRaw_song());
                MyService.mMediaPlayer_2.setLooping(true);
                MyService.mMediaPlayer_2.start();
                if (Commanvariable.music_status==true){
                    play_song();
                }else {
                    pause_song();
                }
                break;
            }
        }
    }

    /**
     * Same steps as set_music_2, for the entry named "second" on slot three.
     */
    public void set_music_3(){
        for(int i=0;i<songList_array.size();i++){

            if(songList_array.get(i).getSlot_name().equals("second")){
                MyService.mMediaPlayer_3.release();
                MyService.mMediaPlayer_3 =MediaPlayer.create(getApplicationContext(),songList_array.get(i).getRaw_song());
                MyService.mMediaPlayer_3.setLooping(true);
                MyService.mMediaPlayer_3.start();
                if (Commanvariable.music_status==true){
                    play_song();
                }else {
                    pause_song();
                }
                break;
            }
        }
    }

    /**
     * Same steps as set_music_2, for the entry named "third" on slot four.
     */
    public  void set_music_4(){
        for(int i=0;i<songList_array.size();i++){
            if(songList_array.get(i).getSlot_name().equals("third")){
                MyService.mMediaPlayer_4.release();
                MyService.mMediaPlayer_4 =MediaPlayer.create(getApplicationContext(),songList_array.get(i).getRaw_song());
                MyService.mMediaPlayer_4.setLooping(true);
                MyService.mMediaPlayer_4.start();
                if (Commanvariable.music_status==true){
                    play_song();
                }else {
                    pause_song();
                }
                break;
            }
        }
    }

    /**
     * Starts a countdown over totalTimeCountInMilliseconds that ticks every 100 ms; it is kept in
     * countDownTimer so the radio listener and onDestroy can cancel it.
     */
    private void startTimer(){
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 100) {

            public void onTick(long leftTimeInMilliseconds) {
                // Whole seconds left, truncated.
                long seconds = leftTimeInMilliseconds / 1000;
                String updated_time="";
                // Hour timers show unpadded h:m:s, so 3,725,000 ms left gives 1:2:5 and the hour
                // wraps at 24; minute timers show mm:ss, so 65,000 ms gives 01:05.
                if(time_hours!=0){
                    int sec = (int) (leftTimeInMilliseconds / 1000) % 60;
                    int min = (int) ((leftTimeInMilliseconds / (1000 * 60)) % 60);
                    int hour   = (int) ((leftTimeInMilliseconds / (1000 * 60 * 60)) % 24);
                    updated_time=String.format("%d"+":"+"%d"+":"+"%d",hour,min,sec);
                }else{
                    updated_time=String.format("%02d",seconds / 60 ) + ":" + String.format("%02d", seconds % 60);
                }


                // Display the remaining time
                txt_time.setText(updated_time);
                }

            // When the timer ends, all four players are paused, the play state, its icon and the
            // notification show it, and the timer icon comes back.
            public void onFinish() {

                txt_time.setText("0");
                ll_timer_img.setVisibility(View.GONE);
                iv_timer.setVisibility(View.VISIBLE);
                pause_song();
                Commanvariable.music_status=false;
                // set_icon reads the false status just set and shows the play icon.
                set_icon();
                Intent serviceIntent = new Intent(getApplicationContext(), NotificationService.class);
                serviceIntent.setAction("play");
                startService(serviceIntent);
            }
        };
        countDownTimer.start();
    }




    /**
     * Shows pause while music_status is true and play otherwise.
     */
    public void set_icon(){
        if(Commanvariable.music_status==true){
            iv_play.setImageResource(R.drawable.ic_pause);
        }else {
            iv_play.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Pager adapter that shows each model's image as a full page; the inflated page view is itself
     * the key object the pager tracks.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        Context context;
        private LayoutInflater inflater = null;
        model tempValues=null;
        private ArrayList<model> data;
        public ViewPagerAdapter(Context context,ArrayList<model> imgList) {
            this.context = context;
            data = imgList;
        }

        @Override
        public int getCount() {
            // An empty list still reports one page.
            if(data.size()<=0)
                return 1;
            else
                return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check against the key returned by instantiateItem; the cast expects
            // pager_item's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without attaching, then added to the container so the pager holds it until
            // destroyItem removes it.
            View itemView = inflater.inflate(R.layout.pager_item, container, false);

            tempValues=data.get(position);

            ImageView img = itemView.findViewById(R.id.image_bg);

            // DiskCacheStrategy.ALL makes Glide keep both the source and the resized image on
            // disk.
            Glide.with(context)
                    .load(tempValues.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);


            ((ViewPager) container).addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

    }

    /**
     * Back closes one open overlay per press, checking the category list, then sound, then timer;
     * with none open the default back handling runs.
     */
    @Override
    public void onBackPressed() {

        if (rl_cat_list.getVisibility() == View.VISIBLE) {
            rl_cat_list.setVisibility(View.GONE);

        } else if(rl_sound.getVisibility()==View.VISIBLE) {
            rl_sound.setVisibility(View.GONE);
        }else if(rl_timer.getVisibility()==View.VISIBLE) {
            rl_timer.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a volume key the bar is set from the stream's current volume, and the key is still
        // passed on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            seek_volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running sleep timer is cancelled, and all four players are stopped and released
        // before the service is told to leave the foreground.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MyService.mMediaPlayer_1.stop();
        MyService.mMediaPlayer_2.stop();
        MyService.mMediaPlayer_3.stop();
        MyService.mMediaPlayer_4.stop();
        MyService.mMediaPlayer_1.release();
        MyService.mMediaPlayer_2.release();
        MyService.mMediaPlayer_3.release();
        MyService.mMediaPlayer_4.release();

        Intent serviceIntent = new Intent(getApplicationContext(), NotificationService.class);
        serviceIntent.setAction("play");
        serviceIntent.setAction("action.stopforeground");
        startService(serviceIntent);
    }
}
