/*
 * Shows sound categories as image rows loaded with Glide and turns a tap into a new sound mixed
 * into the detail screen. Each tap raises the global song count; then, when hosted by
 * DetailActivity, the adapter scans the activity's static song list for slot names already in use
 * and fills the first free one of "first", "second" and "third". The new entry copies the
 * category's image and sound ids with a starting volume of 70, the activity's set_music_2,
 * set_music_3 or set_music_4 method is called for that slot, and the activity's list is refreshed.
 */
package com.example.lullabo.Model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.lullabo.DetailActivity;
import com.example.lullabo.R;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<model> array_cat;
    public RecyclerViewAdapter(ArrayList<model> array_cat, Context context) {
        this.array_cat = array_cat;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final model model = array_cat.get(position);

        // DiskCacheStrategy.ALL lets Glide keep both the source and the resized image on disk, so
        // scrolling back to a row can reload it from cache.
        Glide.with(context).load(model.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into( holder. iv_cat);

        holder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counted on every tap, before the host check and before knowing whether a free
                // slot exists.
                Commanvariable. total_no_song++;

                if (context instanceof DetailActivity) {

                    // An empty list skips the scan and goes straight to the first slot in the else
                    // branch below.
                    if (DetailActivity.songList_array.size()!=0){
                        // Find which of the three player slots are already taken
                        boolean first_b=false,second_b=false,third_b=false;
                            for (int i=0;i<DetailActivity.songList_array.size();i++){
                                switch (DetailActivity.songList_array.get(i).getSlot_name()){
                                    case "first":{
                                        first_b=true;
                                        break;
                                    }
                                    case "second":{
                                        second_b=true;
                                        break;

                                    }
                                    case "third":{
                                        third_b=true;
                                        break;
                                    }
                                }
                            }
                        // Slots are filled in the fixed order first, second, third; for example,
                        // with first and third taken the new entry gets second and set_music_3 is
                        // called. With all three taken no entry is added.
                        if (first_b==false){
                            Song_list  song_list=new Song_list();
                            song_list.setSong_img(array_cat.get(position).getImg());
                            song_list.setRaw_song(array_cat.get(position).getSound());
                            // 70 is the starting seek bar progress that AddSongAdapter turns into
                            // the player volume.
                            song_list.setVolume_no(70);
                            song_list.setSlot_name("first");
                            DetailActivity.songList_array.add(song_list);
                            ((DetailActivity) context).set_music_2();
                        }
                        else if (second_b==false){
                            Song_list  song_list=new Song_list();
                            song_list.setSong_img(array_cat.get(position).getImg());
                            song_list.setRaw_song(array_cat.get(position).getSound());
                            song_list.setVolume_no(70);
                            song_list.setSlot_name("second");
                            DetailActivity.songList_array.add(song_list);
                            ((DetailActivity) context).set_music_3();

                        }
                        else if (third_b==false){
                            Song_list  song_list=new Song_list();
                            song_list.setSong_img(array_cat.get(position).getImg());
                            song_list.setRaw_song(array_cat.get(position).getSound());
                            song_list.setVolume_no(70);
                            song_list.setSlot_name("third");
                            DetailActivity.songList_array.add(song_list);
                            ((DetailActivity) context).set_music_4();
                        }
                    }
                    else {
                        // Same as the first-slot branch above, used when no sound has been added
                        // yet.
                        Song_list  song_list=new Song_list();
                        song_list.setSong_img(array_cat.get(position).getImg());
                        song_list.setRaw_song(array_cat.get(position).getSound());
                        song_list.setVolume_no(70);
                        song_list.setSlot_name("first");
                        DetailActivity.songList_array.add(song_list);
                        ((DetailActivity) context).set_music_2();
                    }


                   ((DetailActivity)context).refresh_adpter();
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        return array_cat.size();
    }

    /**
     * Looks up the image and the clickable container once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cat;
        public ImageView iv_cat;
        LinearLayout ll_view;


        public MyViewHolder(View view) {
            super(view);
            iv_cat = view.findViewById(R.id.iv_cat);
            ll_view = view.findViewById(R.id.ll_view);

        }
    }

}
