/*
 * Static wrapper over one private SharedPreferences file, named by Constants.APP_PREFERENCE_NAME
 * and opened through WatsappStatus_Earn.getAppContext(). Each method fetches the preferences again
 * into the public static field before using it, so no setup call is needed, but the application
 * context must already exist. Strings, ints and booleans are stored directly, string lists as
 * string sets, and mCart lists as Gson JSON under a string key. Most writers use commit, which
 * blocks until the write reaches disk. saveArrayList uses apply, which updates memory at once and
 * writes in the background.
 */
package com.lanvedor.earn.status.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvedor.earn.status.Application.WatsappStatus_Earn;
import com.lanvedor.earn.status.Model.mCart;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {
    /**
     * Overwritten by every method. Reading it before any method has run gives null.
     */
    public static SharedPreferences WatsappStatusEarnsharedpreferance;

 //arraylist String
    public static void putArrayList(String key, ArrayList<String> data) {

        // Converting the list to a HashSet drops duplicates and order. For example, ["a","b","a"]
        // is stored as {"a","b"} and may come back as ["b","a"].
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        Set <String> set = new HashSet <String>();
        set.addAll(data);
        editor.putStringSet(key, set);
        editor.commit();
    }
    public static void saveArrayList(ArrayList <mCart> list, String key) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        Gson gson = new Gson();
        // The whole list is stored as one JSON array string.
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }
    public static ArrayList <mCart> getArrayList(String key) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key gives a null string, and Gson.fromJson returns null for null input. The
        // caller therefore gets null, not an empty list.
        String json = WatsappStatusEarnsharedpreferance.getString(key, null);
        // The TypeToken keeps the generic element type, so Gson builds mCart objects instead of
        // generic maps.
        Type type = new TypeToken <ArrayList <mCart>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    /**
     * Returns the stored string set as a list in no fixed order, or an empty list when the key is
     * missing.
     */
    public static ArrayList <String> getArrayList(String key, ArrayList <String> ismodified) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Set <String> set = WatsappStatusEarnsharedpreferance.getStringSet(key, new HashSet <String>());
        // The set returned by getStringSet must not be modified. Copying it into a new list lets
        // callers change the result freely.
        return new ArrayList <String>(set);
    }

    //String
    public static void putString(String key, String data) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * ApiHandler's interceptor calls this on every request to read the language. A key stored as
     * another type throws ClassCastException.
     */
    public static String getString(String key, String defaultValue) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return WatsappStatusEarnsharedpreferance.getString(key, defaultValue);
    }
//int
    public static void putInt(String key, int data) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * Like getString, this throws ClassCastException if the key holds a value of another type.
     */
    public static int getInt(String key, int defaultValue) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return WatsappStatusEarnsharedpreferance.getInt(key, defaultValue);
    }
    //boolean
    public static void putBoolean(String key, boolean data) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return WatsappStatusEarnsharedpreferance.getBoolean(key, defaultValue);
    }
    public static boolean contains(String key) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (WatsappStatusEarnsharedpreferance.contains(key)) {
            return true;
        }
        return false;
    }
    public static void remove(String key) {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WatsappStatusEarnsharedpreferance.edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * Removes every key in this file, including Langid, so requests fall back to "en".
     * SessionManager's login flag lives in a separate file and is not affected.
     */
    public static void clearPreference() {
        WatsappStatusEarnsharedpreferance = WatsappStatus_Earn.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
        WatsappStatusEarnsharedpreferance.edit().clear().commit();
    }
}
