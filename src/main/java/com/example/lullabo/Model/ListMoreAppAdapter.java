/*
 * Shows a fixed list of promoted apps, each row with a round image, a name and a background color
 * parsed from the entry's hex string. Tapping a row opens a store listing through a market: URI
 * started from the settings activity passed in. Positions 0 to 5 each map to one listing, and taps
 * on any later position do nothing. When no installed app can handle the URI, a long toast is
 * shown instead of letting the exception escape.
 */
package com.example.lullabo.Model;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lullabo.R;
import com.example.lullabo.Setting_Acivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ListMoreAppAdapter extends RecyclerView.Adapter<ListMoreAppAdapter.MyViewHolder> {
    ArrayList<List_Music> array_data;
    Setting_Acivity settingActivity;

    /**
     * Keeps the given list by reference, so later changes to it show after a notify call; the
     * activity is used both to launch the store and as the toast context.
     */
    public ListMoreAppAdapter(ArrayList<List_Music> array_more_music, Setting_Acivity settingActivity) {
        array_data = array_more_music;
        this.settingActivity = settingActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_more_app, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.profile_image.setImageResource(array_data.get(position).getRound_img());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#', so each entry's color_hex must be a valid color string.
        holder.bg_rel.setBackgroundColor(Color.parseColor(array_data.get(position).getColor_hex()));
        holder.song_name.setText(array_data.get(position).getSong_name());

        holder.bg_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position alone picks the listing, not the data in array_data, so
                // reordering the list changes which listing each row opens.
                if (position == 0) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app1");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws ActivityNotFoundException when no app resolves the
                    // market: scheme; catching it keeps the tap from crashing the activity.
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }

                } else if (position == 1) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app2");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else if (position == 2) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app3");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else if (position == 3) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app4");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else if (position == 4) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app5");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else if (position == 5) {
                    Uri uri = Uri.parse("market://details?id=com.example.moreapps.app6");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        settingActivity.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return array_data.size();
    }

    /**
     * Looks up the three row views once per inflated layout so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profile_image;
        TextView song_name;
        RelativeLayout bg_rel;

        public MyViewHolder(View view) {
            super(view);

            profile_image = view.findViewById(R.id.profile_image);
            song_name = view.findViewById(R.id.song_name);
            bg_rel = view.findViewById(R.id.bg_rel);
        }
    }
}
