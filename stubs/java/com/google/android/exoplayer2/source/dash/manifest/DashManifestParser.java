/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads what the player needs from an MPD: type, duration, and per period the content types of
 * its adaptation sets, the PSSH box and the licence URL of its protection.
 */
public final class DashManifestParser implements ParsingLoadable.Parser<DashManifest> {
    /**
     * Only hours, minutes and seconds are read, while ExoPlayer parses the full xs:duration, days
     * included.
     */
    private static final Pattern DURATION = Pattern.compile("mediaPresentationDuration=\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\"");
    private static final Pattern PERIOD = Pattern.compile("<Period\\b(.*?)</Period>", Pattern.DOTALL);
    private static final Pattern ADAPTATION = Pattern.compile("<AdaptationSet\\b([^>]*)>");
    private static final Pattern PSSH = Pattern.compile("<(?:cenc:)?pssh>([^<]+)</(?:cenc:)?pssh>");
    private static final Pattern LAURL = Pattern.compile("(?:licenseUrl=\"([^\"]+)\"|<(?:dashif:)?Laurl>([^<]+)</(?:dashif:)?Laurl>)");

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = inputStream.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String mpd = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        // Only the text "<MPD" is checked; ExoPlayer's XML parser throws a ParserException for a
        // document that is not a valid MPD.
        if (!mpd.contains("<MPD")) {
            throw new IOException("not a DASH manifest: " + uri);
        }
        boolean dynamic = mpd.contains("type=\"dynamic\"");
        long durationMs = C.TIME_UNSET;
        Matcher d = DURATION.matcher(mpd);
        if (d.find()) {
            double seconds = (d.group(1) == null ? 0 : Long.parseLong(d.group(1)) * 3600)
                    + (d.group(2) == null ? 0 : Long.parseLong(d.group(2)) * 60)
                    + (d.group(3) == null ? 0 : Double.parseDouble(d.group(3)));
            durationMs = (long) (seconds * 1000);
        }
        List<Period> periods = new ArrayList<>();
        Matcher p = PERIOD.matcher(mpd);
        int index = 0;
        while (p.find()) {
            // Each period's id is its index, not the id attribute that ExoPlayer reads from the
            // MPD.
            periods.add(period(String.valueOf(index++), p.group(1)));
        }
        if (periods.isEmpty()) {
            periods.add(period("0", mpd));
        }
        return new DashManifest(durationMs, dynamic, periods);
    }

    private static Period period(String id, String text) {
        List<Integer> types = new ArrayList<>();
        Matcher a = ADAPTATION.matcher(text);
        while (a.find()) {
            String attributes = a.group(1);
            // The type comes from any "video", "audio", "text" or "vtt" substring among the tag's
            // attributes, where ExoPlayer reads the contentType and mimeType values.
            int type = attributes.contains("video") ? C.TRACK_TYPE_VIDEO
                    : attributes.contains("audio") ? C.TRACK_TYPE_AUDIO
                    : attributes.contains("text") || attributes.contains("vtt") ? C.TRACK_TYPE_TEXT : 0;
            if (type != 0 && !types.contains(type)) {
                types.add(type);
            }
        }
        int[] trackTypes = new int[types.size()];
        for (int i = 0; i < trackTypes.length; i++) {
            trackTypes[i] = types.get(i);
        }
        DrmInitData drm = null;
        Matcher pssh = PSSH.matcher(text);
        if (pssh.find()) {
            Matcher laurl = LAURL.matcher(text);
            String url = laurl.find() ? (laurl.group(1) != null ? laurl.group(1) : laurl.group(2)) : null;
            drm = new DrmInitData(Base64.decode(pssh.group(1).trim(), Base64.DEFAULT), url);
        }
        return new Period(id, trackTypes, drm);
    }
}
