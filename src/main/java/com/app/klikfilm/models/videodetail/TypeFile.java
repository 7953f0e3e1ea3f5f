/*
 * Describes one file entry with four strings taken from the "file", "token", "licenseServer" and
 * "size" keys, kept exactly as Gson reads them. Parcelling writes the four strings in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TypeFile implements Parcelable {
    @SerializedName("file")
    private String file;
    @SerializedName("token")
    private String token;
    @SerializedName("licenseServer")
    private String licenseServer;
    /**
     * Size is a string, not a number, so callers must parse it before doing any arithmetic or
     * comparison with it.
     */
    @SerializedName("size")
    private String size;

    /**
     * Reads file, token, licenseServer and size in that order; changing this order without
     * changing writeToParcel would quietly put every value into the wrong field, since all four
     * are strings.
     */
    protected TypeFile(Parcel in) {
        file = in.readString();
        token = in.readString();
        licenseServer = in.readString();
        size = in.readString();
    }

    public static final Creator<TypeFile> CREATOR = new Creator<TypeFile>() {
        @Override
        public TypeFile createFromParcel(Parcel in) {
            return new TypeFile(in);
        }

        @Override
        public TypeFile[] newArray(int size) {
            return new TypeFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file);
        dest.writeString(token);
        dest.writeString(licenseServer);
        dest.writeString(size);
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(String licenseServer) {
        this.licenseServer = licenseServer;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
