/*
 * Carries a push's target page as url, id and type, and passes between components as a Parcelable;
 * JpushRecevier.jump copies the three values into the extras that open NewsDetailActivity.
 */
package com.eltalix.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a push names: the page's url, id and type.
 */
public class PushDataBean implements Parcelable {

    private String url;
    private String id;
    private int type;

    public PushDataBean(String url, String id, int type) {
        this.url = url;
        this.id = id;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (url, id, type) must match the read order in CREATOR; url and id are
        // both strings, so swapping either side would silently exchange them.
        dest.writeString(url);
        dest.writeString(id);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushDataBean> CREATOR = new Creator<PushDataBean>() {
        @Override
        public PushDataBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is the url and the
            // second the id, matching writeToParcel.
            return new PushDataBean(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public PushDataBean[] newArray(int size) {
            return new PushDataBean[size];
        }
    };
}
