/*
 * Immutable pair of a country name and its dialling code, passed between screens in Intent extras
 * through Parcelable.
 */
package com.cyratia.media.ui.country.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国家或地区与它的电话区号（带 "+"，如 "+86"）
 */
public class CountryInfo implements Parcelable {
    private final String countryName;
    private final String countryNumber;

    public CountryInfo(String countryName, String countryNumber) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    @Override
    public String toString() {
        return countryName + "  " + countryNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: name first, then number.
        dest.writeString(countryName);
        dest.writeString(countryNumber);
    }

    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString supplies the name
            // and the second the number, matching writeToParcel.
            return new CountryInfo(in.readString(), in.readString());
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
