/*
 * Wraps two private SharedPreferences files for the app. One holds ordinary values that can be
 * wiped. The other holds values that must survive that wipe: the agreement flag, the OAID and the
 * device ID. Getters with no default return a non-null String, and setters use apply(), so writes
 * are saved in the background. A static helper reads a string from the application's manifest
 * meta-data.
 */
package com.jp3.xg3.utills;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppPreferHelper {
    private String          prefFileName;
    private final SharedPreferences mPrefs;
    /**
     * Only clearPreferencesHelperForever empties this store, so clearPreferencesHelper leaves its
     * keys intact.
     */
    private final SharedPreferences mPrefsForever;// 用来存不会删除的变量

    /**
     * Both file names come from the package name, so each app installed with this class gets its
     * own pair of files.
     */
    public AppPreferHelper(Context mContext) {
        prefFileName = mContext.getPackageName() + "_pre";
        mPrefs = mContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        mPrefsForever = mContext.getSharedPreferences(mContext.getPackageName() + "_perForever", Context.MODE_PRIVATE);

    }

    public void setForeverValue(String key, String value) {
        mPrefsForever.edit().putString(key, value).apply();
    }

    public void  setForeverValue(String key, int value) {
        mPrefsForever.edit().putInt(key, value).apply();
    }

    public void  setForeverValue(String key, boolean value) {
        mPrefsForever.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives "". Prefixing "" ensures a String object is always returned.
     */
    public String getForeverValue(String key) {
        return "" + mPrefsForever.getString(key, "");
    }

    public boolean getForeverValue(String key,boolean defaultValue) {
        return mPrefsForever.getBoolean(key,defaultValue);
    }

    public int getForeverValue(String key,int defaultValue) {
        return mPrefsForever.getInt(key,defaultValue);
    }

    /**
     * Unlike the one-argument form, this returns defaultValue as given, so passing null can yield
     * null.
     */
    public String getForeverValue(String key,String defaultValue) {
        return mPrefsForever.getString(key,defaultValue);
    }


    /**
     * Written to the forever store so the agreement flag outlives clearPreferencesHelper.
     */
    public void setXY(boolean isAgree) {
        mPrefsForever.edit().putBoolean("IS_AGREE_XY", isAgree).apply();
    }

    public void setKeyValue(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void setKeyValue(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void setKeyValue(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void setKeyValue(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getKeyValue(String key) {
        return "" + mPrefs.getString(key, "");
    }

    public String getKeyValue(String key,String defaultValue) {
        return mPrefs.getString(key,defaultValue);
    }

    public boolean getKeyValue(String key,boolean defaultValue) {
        return mPrefs.getBoolean(key,defaultValue);
    }

    public long getKeyValue(String key,long defaultValue) {
        return mPrefs.getLong(key,defaultValue);
    }


    public int getKeyValue(String key,int defaultValue) {
        return mPrefs.getInt(key,defaultValue);
    }

    public String getAppOAID() {
        return "" + mPrefsForever.getString("APP_OA_ID", "");
    }

    /**
     * Null or empty input writes nothing and keeps the old value. Otherwise zeros and dashes are
     * stripped only to test the value. "0000-0000" strips to "" and stores "", while "12ab-00"
     * strips to "12ab" and stores "12ab-00" unchanged.
     */
    public void setAppOAID(String value) {
        if (!UIUtils.isEmpty(value)) {
            String oaid = value.replace("0", "").replace("-", "");
            if (UIUtils.isEmpty(oaid)) {
                mPrefsForever.edit().putString("APP_OA_ID", "").apply();
            } else {
                mPrefsForever.edit().putString("APP_OA_ID", value).apply();
            }
        }
    }

    public String getDeviceID() {
        return "" + mPrefsForever.getString("APP_DEVICE_ID", "");
    }

    /**
     * Unlike setAppOAID, any value is stored here with no emptiness check.
     */
    public void setDeviceID(String value) {
            mPrefsForever.edit().putString("APP_DEVICE_ID", value).apply();
    }

    public void clearPreferencesHelper() {
        mPrefs.edit().clear().apply();
    }

    public void clearPreferencesHelperForever() {
        mPrefsForever.edit().clear().apply();
    }

    /**
     * If the manifest has no meta-data bundle, the null dereference is caught and "" is returned.
     * A bundle that lacks the named key returns null from Bundle.getString instead.
     */
    public static String getAppManifestApplicationMetaData(Activity activity, String applicationMetaDataName) {
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(applicationMetaDataName);
        } catch (Exception e) {

        }
        return "";
    }


}
