/*
 * Builds the home screen: ten tappable images, each opening the detail screen for one entry of a
 * shared list of image and sound resources. onCreate fills that list, starts the ads library,
 * loads the banner and wires the ten image views plus a settings icon. Every image tap goes
 * through the singleton loadads with a callback, and only that callback starts DetailActivity,
 * passing the image's zero-based index. Pressing back opens a dialog instead of leaving, and its
 * yes path ends in the exit screen. onDestroy hands the activity back to loadads.
 */
package com.example.lullabo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lullabo.Model.loadads;
import com.example.lullabo.Model.model;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity once onCreate runs. The click callbacks use it as both the intent
     * context and the ad context, so it must be set before any listener can fire.
     */
    Context context;
    AdView mAdView;
    AdRequest adRequest;


    /**
     * Static, so one list is shared by every instance of this class and outlives each of them. Its
     * index order is the contract with onClick: entry n holds the resources for image n+1, so img1
     * maps to position 0 and img10 to position 9.
     */
    public static ArrayList<model> arrayList = new ArrayList<model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context=this;

        // The list is filled before any listener is attached, so no tap can pass a position into
        // an empty list.
        addData();


        ///// Ads
        MobileAds.initialize(context, getResources().getString(R.string.MobileAds));

        // The banner request carries no extra settings. It is kept in the adRequest field, which
        // onBackPressed later replaces with a new request.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // All ten images share this activity as their listener, and the switch in onClick tells
        // them apart by view id.
        findViewById(R.id.img1).setOnClickListener(this);
        findViewById(R.id.img2).setOnClickListener(this);
        findViewById(R.id.img3).setOnClickListener(this);
        findViewById(R.id.img4).setOnClickListener(this);
        findViewById(R.id.img5).setOnClickListener(this);
        findViewById(R.id.img6).setOnClickListener(this);
        findViewById(R.id.img7).setOnClickListener(this);
        findViewById(R.id.img8).setOnClickListener(this);
        findViewById(R.id.img9).setOnClickListener(this);
        findViewById(R.id.img10).setOnClickListener(this);


        // The settings icon has its own listener and opens Setting_Acivity directly, without going
        // through loadads.
        ImageView setting_img=findViewById(R.id.setting_img);
        setting_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(MainActivity.this,Setting_Acivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each case only hands loadads a callback. The detail screen starts only when loadads
        // calls callbackCall, so if that call never comes, the tap has no visible effect.
        switch (v.getId())
        {
            case R.id.img1:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        // The extra is the zero-based index into arrayList, and the ten cases
                        // differ only in this value, 0 through 9. Adding an image needs a new
                        // case, a new layout id and a matching entry in addData, in the same
                        // order.
                        in.putExtra("position",0);
                        startActivity(in);
                    }
                });

                break;
            case R.id.img2:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",1);
                        startActivity(in);

                    }
                });
                break;
            case R.id.img3:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",2);
                        startActivity(in);
                    }
                });

                break;
            case R.id.img4:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {


                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",3);
                        startActivity(in);

                    }
                });


                break;
            case R.id.img5:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",4);
                        startActivity(in);

                    }
                });


                break;
            case R.id.img6:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",5);
                        startActivity(in);

                    }
                });


                break;
            case R.id.img7:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",6);
                        startActivity(in);

                    }
                });


                break;
            case R.id.img8:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",7);
                        startActivity(in);
                    }
                });

                break;
            case R.id.img9:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",8);
                        startActivity(in);

                    }
                });


                break;
            case R.id.img10:
                loadads.getInstance().loadintertialads(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent in=new Intent(context,DetailActivity.class);
                        in.putExtra("position",9);
                        startActivity(in);

                    }
                });
                break;
        }
    }


    /**
     * Rebuilds the shared list with ten entries. Clearing first matters because the list is
     * static: without it, a second onCreate would append ten more, giving 20 entries while
     * positions 0 to 9 still pointed at the first set.
     */
    public void addData(){

        arrayList.clear();

        model m1 = new model();
        // Each entry carries three resource ids, two drawables and one raw sound, numbered alike,
        // so entry 1 pairs img1, bg1 and lullaby_1.
        m1.setCat(R.drawable.img1);
        m1.setImg(R.drawable.bg1);
        m1.setSound(R.raw.lullaby_1);
        arrayList.add(m1);

        model m2 = new model();
        m2.setCat(R.drawable.img2);
        m2.setImg(R.drawable.bg2);
        m2.setSound(R.raw.lullaby_2);
        arrayList.add(m2);

        model m3 = new model();
        m3.setCat(R.drawable.img3);
        m3.setImg(R.drawable.bg3);
        m3.setSound(R.raw.lullaby_3);
        arrayList.add(m3);

        model m4 = new model();
        m4.setCat(R.drawable.img4);
        m4.setImg(R.drawable.bg4);
        m4.setSound(R.raw.lullaby_4);
        arrayList.add(m4);

        model m5 = new model();
        m5.setCat(R.drawable.img5);
        m5.setImg(R.drawable.bg5);
        m5.setSound(R.raw.lullaby_5);

        arrayList.add(m5);

        model m6 = new model();
        m6.setCat(R.drawable.img6);
        m6.setImg(R.drawable.bg6);
        m6.setSound(R.raw.lullaby_6);
        arrayList.add(m6);
        model m7 = new model();
        m7.setCat(R.drawable.img7);
        m7.setImg(R.drawable.bg7);
        m7.setSound(R.raw.lullaby_7);
        arrayList.add(m7);

        model m8 = new model();
        m8.setCat(R.drawable.img8);
        m8.setImg(R.drawable.bg8);
        m8.setSound(R.raw.lullaby_8);
        arrayList.add(m8);

        model m9 = new model();
        m9.setCat(R.drawable.img9);
        m9.setImg(R.drawable.bg9);
        m9.setSound(R.raw.lullaby_9);
        arrayList.add(m9);

        model m10 = new model();
        m10.setCat(R.drawable.img10);
        m10.setImg(R.drawable.bg10);
        m10.setSound(R.raw.lullaby_10);
        arrayList.add(m10);

    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // loadads is a singleton that outlives this activity, so it is given this instance to
        // release after the framework teardown has run.
        loadads.getInstance().destroy(this);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only ever opens this dialog. The activity
        // is left only through the yes button.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.ratedialog, null);
        dialogBuilder.setView(dialogView);
        TextView txt_yes =dialogView.findViewById(R.id.txt_yes);
        TextView txt_no =dialogView.findViewById(R.id.txt_no);
        // This local view shadows the field, so the home banner stays as it was. The adRequest
        // field is still replaced, here by a fresh request for the dialog's own banner.
        AdView mAdView = dialogView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final AlertDialog alertDialog = dialogBuilder.create();
        // The dialog is not shown while the activity is finishing. Any exception from the show
        // step is printed and swallowed, so the dialog just does not appear.
        if (!((Activity) context).isFinishing()) {
            try{
                // A transparent window background lets the ratedialog layout draw its own shape
                // instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();}
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // The listeners are attached after show. No tap can be handled before this method returns
        // on the main thread, so they are always in place in time.
        txt_yes.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                // The exit screen opens and this activity finishes only after the interstitial
                // callback, which first closes the dialog. finish() after startActivity drops it
                // from the back stack.
                loadads.getInstance().loadintertialads(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        alertDialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                        startActivity(intent);
                        MainActivity.this.finish();
                    }
                });
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {


                // No only closes the dialog and leaves this activity running.
                alertDialog.dismiss();



            }
        });
    }
}
