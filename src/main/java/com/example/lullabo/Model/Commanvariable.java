/*
 * Global static state read and changed by the adapters; total_no_song starts at 1.
 */
package com.example.lullabo.Model;

public class Commanvariable {
  public   static  int total_no_song=1;
    public   static boolean music_status =true;
    public   static int pos_m1=0;
    public   static int pos_m2=0;
    public   static int pos_m3=0;
}
