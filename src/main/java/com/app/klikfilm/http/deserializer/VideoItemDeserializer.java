/*
 * Repairs a video JSON object in place before binding it to VideoItem: an array "thumbnail"
 * becomes an empty thumbnail object, and a "video" that is not an object (JSON null included)
 * becomes an empty Video. This keeps typed binding from failing.
 */
package com.app.klikfilm.http.deserializer;

import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.http.pojo.VideoThumbnail;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class VideoItemDeserializer implements JsonDeserializer<VideoItem> {

    @Override
    public VideoItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // It has no adapters registered, so the final fromJson binds fields directly instead of
        // calling back into this method.
        Gson gson = new Gson();
        JsonElement thumbnail = json.getAsJsonObject().get("thumbnail");
        if (thumbnail != null && thumbnail.isJsonArray()){
            //if thumnbnail is json array object. set to object type
            json.getAsJsonObject().add("thumbnail", gson.toJsonTree(new VideoThumbnail()));
        }
        JsonElement video = json.getAsJsonObject().get("video");
        if (video != null && !video.isJsonObject()){
            VideoItem.Video emptyVideo = new VideoItem.Video();
            json.getAsJsonObject().add("video", gson.toJsonTree(emptyVideo));
        }

        return gson.fromJson(json, VideoItem.class);
    }
}
