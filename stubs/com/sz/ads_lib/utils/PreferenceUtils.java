package com.sz.ads_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad SDK's preferences: string sets in the SharedPreferences file "ssp_sdk".
 */
public class PreferenceUtils {
    private final SharedPreferences sp;

    private PreferenceUtils(Context context) {
        sp = context.getSharedPreferences("ssp_sdk", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstence(Context context) {
        return new PreferenceUtils(context);
    }

    /** null 表示从未记录过 */
    public List<String> getListSet(String key) {
        Set<String> set = sp.getStringSet(key, null);
        return set == null ? null : new ArrayList<>(set);
    }

    public void addToListSet(String key, String value) {
        Set<String> set = new HashSet<>(sp.getStringSet(key, new HashSet<String>()));
        set.add(value);
        sp.edit().putStringSet(key, set).apply();
    }

    public static boolean isSavePackname(List<String> set, String packname) {
        return set.contains(packname);
    }
}
