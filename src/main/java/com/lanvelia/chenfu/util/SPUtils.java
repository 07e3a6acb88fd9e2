/*
 * Provides static wrappers over one SharedPreferences file named "sp_cf", opened in private mode
 * from the application instance. Each getter has a one-argument form with a fixed default: false,
 * "", -1 or 0.0f. putBoolean, putString and putFloat use commit, which writes synchronously.
 * putInt uses apply, which updates memory at once and writes to disk in the background.
 */
package com.lanvelia.chenfu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelia.chenfu.CFApplication;

public class SPUtils {
    /**
     * Created lazily on first use and reused after that. CFApplication.getInstance() must already
     * return the application when the first read or write happens.
     */
    private static SharedPreferences sp ;

    private static SharedPreferences getSp(){
        // The class lock stops two threads from both seeing null and opening the preferences at
        // the same moment.
        synchronized (SPUtils.class){
            if(sp==null){
                sp = CFApplication.getInstance().getSharedPreferences("sp_cf", Context.MODE_PRIVATE) ;
            }

        }
        return sp;
    }

    public static boolean getBoolean(String key){

        return   getBoolean( key,  false);
    }

    public static boolean getBoolean(String key , boolean def_value){
        return   getSp().getBoolean( key,  def_value) ;
    }

    public static void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(String key ){
        return   getString( key,  "") ;
    }

    public static String getString(String key , String def_value){
        return   getSp().getString( key,  def_value) ;
    }

    /**
     * commit blocks the calling thread until the write finishes and returns a success flag, which
     * this method ignores.
     */
    public static void putString(String key, String value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Returns -1 for a missing key, which is the same result a stored -1 gives.
     */
    public static int getInt(String key){
        return   getInt( key, -1) ;
    }

    public static int getInt(String key , int def_value){
        return   getSp().getInt( key,  def_value) ;
    }

    public static void putInt(String key, int value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key, value);
        // apply returns before the disk write ends. A read made right afterwards through the same
        // preferences still sees the new value.
        editor.apply();
    }

    public static float getFloat(String key){

        return   getFloat( key, 0.0f) ;
    }

    public static float getFloat(String key , float def_value){
        return   getSp().getFloat( key,  def_value) ;
    }

    public static void putFloat(String key, float value){
        SharedPreferences.Editor editor = getSp().edit();
        editor.putFloat(key, value);
        editor.commit();
    }
}
