/*
 * Premier payload pairing a PremierGeneral with a PremierContent, filled by Gson and sent across
 * Android components as a Parcelable. Both halves are themselves Parcelable, so writeToParcel
 * nests them and the Parcel constructor rebuilds them.
 */
package com.app.klikfilm.models.premier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PremierData implements Parcelable {

    @SerializedName("general")
    private PremierGeneral general;

    /**
     * The JSON key is video, yet it fills a PremierContent, which in turn holds the actual
     * PremierVideo.
     */
    @SerializedName("video")
    private PremierContent content;

    /**
     * Reads general then content, the order writeToParcel writes them; a null written for either
     * comes back null.
     */
    protected PremierData(Parcel in) {
        general = in.readParcelable(PremierGeneral.class.getClassLoader());
        content = in.readParcelable(PremierContent.class.getClassLoader());
    }

    public static final Creator<PremierData> CREATOR = new Creator<PremierData>() {
        @Override
        public PremierData createFromParcel(Parcel in) {
            return new PremierData(in);
        }

        @Override
        public PremierData[] newArray(int size) {
            return new PremierData[size];
        }
    };

    public PremierData() {
    }

    public PremierGeneral getGeneral() {
        return general;
    }

    public void setGeneral(PremierGeneral general) {
        this.general = general;
    }

    public PremierContent getContent() {
        return content;
    }

    public void setContent(PremierContent content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(general, i);
        parcel.writeParcelable(content, i);
    }
}
