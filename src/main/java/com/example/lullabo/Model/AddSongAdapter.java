/*
 * Binds each sound mixed into the detail screen to a row with an image, a volume seek bar and a
 * close button. Binding reads the entry's stored volume, sets it on the bar and applies it to one
 * of three shared MediaPlayer fields in MyService, chosen by the entry's slot name. A drag records
 * its progress and saves it into the entry when the touch ends, and the rebind that follows
 * reapplies the new volume. Closing a row lowers the global song count, stops that slot's player,
 * removes the entry and refreshes both the activity and this adapter.
 */
package com.example.lullabo.Model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.lullabo.DetailActivity;
import com.example.lullabo.R;
import com.example.lullabo.Service.MyService;

import java.util.ArrayList;

public class AddSongAdapter extends RecyclerView.Adapter<AddSongAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Song_list> songList_array;
    /**
     * Shared by every row's listener: holds the last progress reported by whichever seek bar
     * moved, and is written into that row's entry only when its drag ends.
     */
    int progess;
    public AddSongAdapter(ArrayList<Song_list> songList_array, Context context) {
        this.songList_array = songList_array;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Song_list model = songList_array.get(position);
        holder.iv_add.setImageResource(model.getSong_img());

        final String slot_name=model.getSlot_name();
        int seek_bar_no=model.getVolume_no();
        holder.seekBar_add.setProgress(seek_bar_no);
        // Volume is progress over the bar's max, cast to float so the division is not integer; for
        // example progress 70 on a max of 100 gives 0.7 for both channels. A slot name outside the
        // three cases sets no player volume.
        switch (slot_name){
            case "first":{
                float volume = (float) holder.seekBar_add.getProgress() / holder.seekBar_add.getMax();
                MyService.mMediaPlayer_2.setVolume(volume,volume);
                break;
            }
            case "second":{
                float volume_2 = (float) holder.seekBar_add.getProgress() / holder.seekBar_add.getMax();
                MyService.mMediaPlayer_3.setVolume(volume_2,volume_2);
                break;

            }
            case "third":{
                float volume_3 = (float) holder.seekBar_add.getProgress() / holder.seekBar_add.getMax();
                MyService.mMediaPlayer_4.setVolume(volume_3,volume_3);
                break;
            }
        }
        holder.seekBar_add.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progess=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Saving the value and rebinding every row makes the switch above reapply the
                // stored volume to the slot's player, so a change takes effect when the touch is
                // released, not during the drag.
                model.setVolume_no(progess);
                notifyDataSetChanged();

            }
        });



        holder.iv_add_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows do nothing on close unless hosted by a DetailActivity. The slot's player is
                // stopped before the entry leaves the list, and the full rebind afterwards
                // refreshes the position captured by each row's listeners.
                if (context instanceof DetailActivity){
                    Commanvariable. total_no_song=Commanvariable. total_no_song-1;
                    if (model.getSlot_name().equals("first")){
                        MyService.mMediaPlayer_2.stop();
                    }
                    else   if (model.getSlot_name().equals("second")){
                        MyService.mMediaPlayer_3.stop();
                    }
                    else   if (model.getSlot_name().equals("third")){
                        MyService.mMediaPlayer_4.stop();
                    }
                    songList_array.remove(position);
                    ((DetailActivity)context).refresh_adpter();
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return songList_array.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SeekBar seekBar_add;
        ImageView iv_add,iv_add_close;
        RelativeLayout  rl_main;


        public MyViewHolder(View view) {
            super(view);

            seekBar_add=view.findViewById(R.id.seekBar_add);
            iv_add=view.findViewById(R.id.iv_add);
            iv_add_close=view.findViewById(R.id.iv_add_close);
            rl_main=view.findViewById(R.id.rl_main);


        }
    }

    /**
     * Swaps in the new list reference instead of copying it, then redraws every row, which also
     * reapplies each entry's volume.
     */
    public void set_item(ArrayList<Song_list> array_update) {
        songList_array  =  array_update;
       this.notifyDataSetChanged();
    }
}
