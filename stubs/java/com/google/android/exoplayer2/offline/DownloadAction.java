/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A request to download (or remove) the content of a URI; data is the app's own payload.
 */
public class DownloadAction {

    /** Reads actions back from an action file. */
    public abstract static class Deserializer {
        public final String type;

        public Deserializer(String type) {
            this.type = type;
        }

        public abstract DownloadAction readFromStream(int version, DataInputStream input) throws IOException;
    }

    public final String type;
    public final Uri uri;
    public final boolean isRemoveAction;
    public final byte[] data;
    public final List<StreamKey> keys;

    public DownloadAction(String type, Uri uri, boolean isRemoveAction, byte[] data, List<StreamKey> keys) {
        this.type = type;
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data == null ? new byte[0] : data;
        this.keys = keys == null ? Collections.emptyList() : keys;
    }

    public void writeToStream(DataOutputStream output) throws IOException {
        output.writeUTF(type);
        output.writeUTF(uri.toString());
        output.writeBoolean(isRemoveAction);
        output.writeInt(data.length);
        output.write(data);
    }

    /** The plain deserializer of actions written by writeToStream. */
    public static final Deserializer DESERIALIZER = new Deserializer("progressive") {
        @Override
        public DownloadAction readFromStream(int version, DataInputStream input) throws IOException {
            String type = input.readUTF();
            Uri uri = Uri.parse(input.readUTF());
            boolean remove = input.readBoolean();
            byte[] data = new byte[input.readInt()];
            input.readFully(data);
            return new DownloadAction(type, uri, remove, data, null);
        }
    };
}
