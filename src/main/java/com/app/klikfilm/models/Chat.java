/*
 * Gson fills the fields from the annotated keys when messages arrive. The constructors build an
 * outgoing message, and toJsonObject writes it back under the same key names. datetime is set only
 * by Gson, because no constructor takes it.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live-chat message of a room: a text, or a sticker image when its type is "sticker".
 */
public class Chat {

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("text")
    private String text;

    @SerializedName("app")
    private String app;

    @SerializedName("type")
    private String type;

    @SerializedName("datetime")
    private String datetime;

    /**
     * The four-argument form leaves type null, which makes a plain text message; toJsonObject then
     * omits the type key.
     */
    public Chat(String id, String username, String text, String app) {
        this(id, username, text, app, null);
    }

    public Chat(String id, String username, String text, String app, String type) {
        this.id = id;
        this.username = username;
        this.text = text;
        this.app = app;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * The message as the socket sends it.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        // On Android, JSONObject.put with a null value removes the key, so a null id, username,
        // text or app is missing from the JSON rather than sent as null.
        try {
            json.put("id", id);
            json.put("username", username);
            json.put("text", text);
            json.put("app", app);
            if (type != null) {
                json.put("type", type);
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown as unchecked, so callers need no try block and
            // never receive a half-built object.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
