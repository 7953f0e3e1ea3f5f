/*
 * Downloads offline video archives one at a time, unpacks them and fetches a Widevine licence for
 * the last one. onStartCommand and setEnqueue each append a VideoDetail to datas and a timestamped
 * folder to unzipDatas, and insert a DBHelper row. startDownload hands the archive to the
 * LiteDownloader with this service as listener and keeps a foreground notification for it.
 * onSuccess starts UnZipTask, whose finally block marks or deletes the row, then either starts the
 * head of the queue or stops the service. onDestroy loads the licence once an unpack has ended,
 * and bound clients reach the service through MyBinder.
 */
package com.app.klikfilm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.androidnetworking.AndroidNetworking;
import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.drm.callbacks.WidevineMediaDrmCallback;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.listener.OnDownloadCallbackListener;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.util.DownloadUtil;
import com.app.klikfilm.util.NotificationUtil;
import com.app.klikfilm.util.ScheduleUtil;
import com.app.klikfilm.util.UnixFormat;
import com.app.klikfilm.util.UnzipUtil;
import com.app.klikfilm.util.download.DownloadRequest;
import com.app.klikfilm.util.download.TaskManager;
import com.app.klikfilm.util.download.listener.LiteDownloadListener;
import com.app.klikfilm.util.download.listener.LiteDownloader;
import com.app.klikfilm.util.download.listener.Request;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadService extends Service implements LiteDownloadListener {

    private static final String TAG = DownloadService.class.getSimpleName();
    private final MyBinder binder = new MyBinder();
    /**
     * Set in UnZipTask's finally block once an unpack attempt ends; onDestroy only fetches a
     * licence when it is true.
     */
    private boolean isComplete = false;
    /**
     * The video being downloaded or unpacked now. UnZipTask removes it from datas and replaces it
     * with the new head of the queue.
     */
    VideoDetail data;
    /**
     * Every add to datas is paired with an add to unzipDatas, and UnZipTask drops the head of both
     * before moving on.
     */
    List<VideoDetail> datas;
    List<String> unzipDatas;
    Context context;
    DBHelper dbHelper;
    private static final int MAX = 100;
    /**
     * Static, so shared by every instance; indexed by the downloader id, which must stay below MAX
     * for the write in startDownload.
     */
    private static NotificationCompat.Builder[] nlist = new NotificationCompat.Builder[MAX];
    OnDownloadCallbackListener onDownloadCallbackListener;
    String unzipLocation;
    /**
     * Id returned by manager.add for the current download, also used as the foreground
     * notification id.
     */
    int id;
    private LiteDownloader manager;
    private LiteDownloader managerSubtitle;
    /**
     * filename is the time-of-day archive name that onSuccess and removeRunningDownload rebuild
     * the path from; filenameSubtitle is only set when the video has subtitles.
     */
    String filename, filenameSubtitle;
    /**
     * Assigned in onDestroy just before buildOfflineDrmSessionManager reads it, so the licence
     * path needs that order.
     */
    private DataSource.Factory manifestDataSourceFactory;
    private OfflineLicenseHelper offlineLicenseHelper;

    public void setOnDownloadCallbackListener(OnDownloadCallbackListener onDownloadCallbackListener) {
        this.onDownloadCallbackListener = onDownloadCallbackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = TaskManager.getManager();
        managerSubtitle = TaskManager.getManager();
        context = this;
        NotificationUtil.initNotificationManager(this);
        AndroidNetworking.initialize(context);
        dbHelper = new DBHelper(context);
        datas = new ArrayList<>();
        unzipDatas = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command begins a download at once, while setEnqueue only queues one.
        data = intent.getParcelableExtra("data");
        datas.add(data);
        // The folder name comes from changeFormat; a start at 14:05:09.123 gives the folder
        // "140509123/" under DownloadUtil.pathFile.
        unzipDatas.add(DownloadUtil.pathFile(context) + changeFormat(new Date()) + "/");
        // unzipLocation always takes the head of unzipDatas, the folder of the first queued video;
        // the video just added is stored with its own folder, the last entry.
        unzipLocation = unzipDatas.get(0);
        String filePath = data.getVideo().getFiles().getOffline().getSd().getFile();
        // Archive name is the same kind of time string plus the extension DownloadUtil.getMimeType
        // derives from the file URL.
        filename = changeFormat(new Date()) + DownloadUtil.getMimeType(filePath);
        if (data.getSubtitles() != null && data.getSubtitles().size() > 0) {
            filenameSubtitle = "subtitle" + DownloadUtil.getMimeType(data.getSubtitles().get(0).getFile());
        }
        if (data != null) {
            startDownload(filePath, DownloadUtil.pathFile(context));
            int expDays = 0;
            // Only "tvod" access gets a nonzero expDays; the row is stored with enqueue flag 0 and
            // the folder just appended for this video.
            if (data.getAccess().equals("tvod")) {
                expDays = 172800;
            }
            insertDb(data, unzipDatas.get(unzipDatas.size() - 1), 0, expDays);
        }

        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so a
        // lost download is not resumed.
        return START_NOT_STICKY;
    }

    /**
     * Queues the first subtitle file into the folder the video was unpacked to, under
     * filenameSubtitle. The listener's methods are empty, so subtitle progress and errors reach no
     * one.
     */
    public void downloadSubtitle(String sourceUrl, String path) {
        Request subtitleRequest = DownloadRequest.getRequest()
                .setDir(path)
                .setDownloadUrl(sourceUrl)
                .setCallBackListener(new LiteDownloadListener() {
                    @Override
                    public void onStart(int id) {

                    }

                    @Override
                    public void onProgress(int id, long progress, long size, int percent) {

                    }

                    @Override
                    public void onError(int id, String msg, int code) {

                    }

                    @Override
                    public void onSuccess(int id) {

                    }
                })
                .setFileName(filenameSubtitle);
        managerSubtitle.add(subtitleRequest);
    }

    public void startDownload(String sourceUrl, String path) {
        // The row is set to status 0 here; UnZipTask later sets 2 on a good unpack or deletes the
        // row.
        dbHelper.updateStatus(data.getId(), 0);
        Request request = DownloadRequest.getRequest()
                .setDir(path)
                .setDownloadUrl(sourceUrl)
                .setCallBackListener(this)
                .setFileName(filename);
        // The id the manager returns keys nlist and the notification, and comes back in every
        // listener callback.
        id = manager.add(request);
        NotificationCompat.Builder n = NotificationUtil.createNotification(id, getApplicationContext(), data.getTitle(), "Download in progress");
        nlist[id] = n;
        // Foreground mode uses the same id, so onProgress and onSuccess update this same
        // notification.
        startForeground(id, n.build());
    }

    /**
     * Only records the video: row inserted with enqueue flag 1, and the download starts when
     * UnZipTask finishes the video ahead of it. A null video is ignored.
     */
    public void setEnqueue(VideoDetail videoDetail) {
        if (videoDetail != null) {
            datas.add(videoDetail);
            unzipDatas.add(DownloadUtil.pathFile(context) + changeFormat(new Date()) + "/");
            int expDays = 0;
            if (videoDetail.getAccess().equals("tvod")) {
                expDays = 172800;
            }
            insertDb(videoDetail, unzipDatas.get(unzipDatas.size() - 1), 1, expDays);
        }
    }

    private void createDirectory(File location) {
        if (location.exists())
            return;
        if (!location.mkdirs())
            throw new RuntimeException("Can not create dir " + location);
    }

    /**
     * Cancels the transfer, deletes the partial archive named by filename, then removes the DB row
     * of every video in the queue, not only the running one, before telling the listener and
     * stopping the service. onError routes here too.
     */
    public void removeRunningDownload(int id) {
        manager.cancel(id);
        new File(DownloadUtil.pathFile(this) + filename).delete();
        for (VideoDetail data : datas) {
            dbHelper.deleteMovie(data.getId());
        }
        if (onDownloadCallbackListener != null) {
            onDownloadCallbackListener.onCancelation();
        }
        stopService(new Intent(context, DownloadService.class));
    }

    public VideoDetail getCurrentDownload() {
        return data;
    }

    private void insertDb(VideoDetail data, String unzipLocation, int enqueue, int expDays) {
        dbHelper.insertMovie(data.getId(),
                data.getTitle(),
                unzipLocation,
                data.getVideo().getFiles().getOffline().getSd().getToken(),
                data.getVideo().getFiles().getOffline().getSd().getLicenseServer(),
                data.getThumbnail().getSize_480x360(),
                enqueue,
                data.getVideo().getFiles().getOffline().getSd().getFile(),
                data.getSubtitles() != null && data.getSubtitles().size() > 0 ? data.getSubtitles().get(0).getFile() : "",
                data.getPlayId(),
                UnixFormat.getCurrentTimeStamp(),
                data.getAccess(),
                0, expDays, 0);
    }

    /**
     * Hours, minutes, seconds and milliseconds with no date, so two calls in the same millisecond
     * give the same name.
     */
    public String changeFormat(Date date) {
        DateFormat df = new SimpleDateFormat("HHmmssSSS");
        return df.format(date);
    }

    @Override
    public void onStart(int id) {

    }

    @Override
    public void onProgress(int id, long progress, long size, int percent) {
        // Progress updates the notification with the same id; the listener gets the whole queue
        // together with the percent.
        NotificationUtil.changeProgress(percent, nlist[id], id, false);
        if (onDownloadCallbackListener != null) {
            onDownloadCallbackListener.onProgress(datas, percent, true);
        }
    }

    @Override
    public void onError(int id, String msg, int code) {
        removeRunningDownload(id);
    }

    @Override
    public void onSuccess(int id) {
        NotificationUtil.changeProgress(100, nlist[id], id, true);
        Log.e("id success", id + "");
        // Unpacks the finished archive into unzipLocation, the folder at the head of unzipDatas.
        new UnZipTask().execute(new String[]{DownloadUtil.pathFile(context) + filename, unzipLocation});
    }

    /**
     * Runs off the main thread, and onPostExecute is empty; all follow-up work, including
     * startDownload and stopService, happens in doInBackground's finally block.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String zipFile = params[0];
            String location = params[1];
            boolean flag = false;
            File file = new File(zipFile);

            try {
                // Each entry passes through resolveEntry, so an entry whose path leaves location
                // throws IOException, lands in the catch and costs the video its row.
                ZipFile archive = new ZipFile(file);
                Enumeration<? extends ZipEntry> enumeration = archive.entries();
                while (enumeration.hasMoreElements()) {
                    unzipEntry(archive, enumeration.nextElement(), location);
                }
                Log.e("UnZipTask", location);
                new UnzipUtil(zipFile, location).unzip();
                // The subtitle is fetched only after the archive has been unpacked into the same
                // folder.
                if (data.getSubtitles() != null && data.getSubtitles().size() > 0) {
                    downloadSubtitle(data.getSubtitles().get(0).getFile(), location);
                }
                flag = true;
            } catch (Exception e) {
                // result stays false; cleanup and the next queued download still run below
            } finally {
                // The finally block runs on success and on failure alike. The archive is removed and
                // the queue moves on either way; only an unpacked video is marked complete (2) and
                // scheduled, a failed one loses its row.
                file.delete();
                Intent i = new Intent(DownloadService.this, DownloadService.class);
                if (flag) {
                    dbHelper.updateStatus(data.getId(), 2);
                    new ScheduleUtil(context).setSchedule(data.getId(), unzipLocation);
                } else {
                    dbHelper.deleteMovie(data.getId());
                }
                isComplete = true;
                stopForeground(true);
                // More than one entry means another video is queued: the finished one and its
                // folder leave the heads of both lists, and the next head becomes data and starts
                // downloading. Otherwise stopService leads to onDestroy.
                if (datas.size() > 1) {
                    Log.e("id unzip", id + "");
                    datas.remove(data);
                    unzipDatas.remove(0);
                    data = datas.get(0);
                    String filePath = data.getVideo().getFiles().getOffline().getSd().getFile();
                    unzipLocation = unzipDatas.get(0);
                    startDownload(filePath, DownloadUtil.pathFile(context));
                } else {
                    stopService(i);
                }
            }

            return flag;
        }

        /**
         * Directory entries become folders; for a file entry the parent folder is made, then the
         * output file at the resolved path is opened, which creates it, and both streams are
         * closed.
         */
        private void unzipEntry(ZipFile zipFile, ZipEntry zipEntry, String outputDir) throws IOException {
            if (zipEntry.isDirectory()) {
                createDir(resolveEntry(outputDir, zipEntry.getName()));
                return;
            }

            File outputFile = resolveEntry(outputDir, zipEntry.getName());
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            BufferedInputStream inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        /**
         * Canonical paths make the prefix check hold. With base /d/140509123, "a/stream.mpd"
         * resolves to /d/140509123/a/stream.mpd and passes; "../x" resolves to /d/x and throws.
         * The added separator also rejects a sibling such as /d/140509123b.
         */
        private File resolveEntry(String outputDir, String entryName) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, entryName).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Zip entry outside target dir: " + entryName);
            }
            return target;
        }

        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }

            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    /**
     * Key set ids live in SharedPreferences under PlayerActivity.PREF_KEY_SET_ID plus the content
     * id, Base64 encoded. A stored id is decoded and its remaining time logged. Otherwise the
     * licence is downloaded using DRM data from period 0 of the manifest, and kept only if its
     * remaining time is above zero. Failures surface as the declared exceptions.
     */
    private DrmSessionManager<FrameworkMediaCrypto> buildOfflineDrmSessionManager(
            String userAgent, UUID drmSchemeUuid, String licenceUrl, Uri mpdUri, String id)
            throws UnsupportedDrmException, IOException, DrmSession.DrmSessionException, InterruptedException {

        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
        // new Handler() binds to the calling thread's Looper, which the main thread that runs
        // onDestroy has.
        Handler eventListenerHandler = new Handler();
        WidevineMediaDrmCallback keyService = new WidevineMediaDrmCallback(this, userAgent);
        offlineLicenseHelper =
                new OfflineLicenseHelper<>(
                        C.WIDEVINE_UUID,
                        FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID),
                        keyService,
                        null);

        SharedPreferences preferences = getSharedPreferences("KLIKFILM_OFFLINE_DEMO", 0);

        drmSessionManager =
                new DefaultDrmSessionManager<>(
                        C.WIDEVINE_UUID,
                        FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID),
                        keyService,
                        null,
                        eventListenerHandler,
                        null);
        byte[] keySetId;
        if (preferences.contains(PlayerActivity.PREF_KEY_SET_ID + id)) {
            Log.e("status", "true contains");
            Log.e("pref key set id", preferences.getString(PlayerActivity.PREF_KEY_SET_ID + id, ""));
            keySetId = Base64.decode(preferences.getString(PlayerActivity.PREF_KEY_SET_ID + id, ""), Base64.DEFAULT);
            Pair<Long, Long> licenseDuration = offlineLicenseHelper.getLicenseDurationRemainingSec(keySetId);
            if (licenseDuration.first > 0) {
                Log.d(TAG, ">>>>> License Duration Remaining: " + licenseDuration.first);
            }
        } else {
            Log.e("status", "false contains");

            // manifestDataSourceFactory must already be set, as onDestroy does, or this line
            // throws.
            DataSource dataSource = manifestDataSourceFactory.createDataSource();
            DashManifest dashManifest = DashUtil.loadManifest(dataSource, mpdUri);
            DrmInitData drmInitData = DashUtil.loadDrmInitData(dataSource, dashManifest.getPeriod(0));
            keySetId = offlineLicenseHelper.downloadLicense(drmInitData);

            boolean licenseValid = false;
            Pair<Long, Long> licenseDuration = offlineLicenseHelper.getLicenseDurationRemainingSec(keySetId);
            if (licenseDuration.first > 0) {
                Log.d(TAG, ">>>>> License Duration Remaining: " + licenseDuration.first + " secs");
                licenseValid = true;
            }

            if (licenseValid) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(PlayerActivity.PREF_KEY_SET_ID + id, Base64.encodeToString(keySetId, Base64.DEFAULT));
                Log.e("licenseValid", Base64.encodeToString(keySetId, Base64.DEFAULT));
                editor.apply();
            }

        }
        // The session manager gets the key set id, so playback can use the stored offline keys
        // instead of a new request.
        drmSessionManager.setMode(1, keySetId);
        return drmSessionManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the service instance so a bound client can call setEnqueue, removeRunningDownload or
     * setOnDownloadCallbackListener directly.
     */
    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // data and unzipLocation still point at the last video UnZipTask handled, because the else
        // branch stops the service without advancing them.
        if (isComplete) {
            UUID drmSchemeUuid = Util.getDrmUuid("widevine");
            manifestDataSourceFactory = new DefaultDataSourceFactory(context, "KlikFilm/Player/Android/1.0");
            String licenceUrl = data.getVideo().getFiles().getOffline().getSd().getLicenseServer();
            // The licence step expects the unpacked archive to hold stream.mpd in the video's
            // folder.
            Uri mpdUri = Uri.parse("file:///" + unzipLocation + "/stream.mpd");
            String token = data.getVideo().getFiles().getOffline().getSd().getToken();
            // The video id becomes the SharedPreferences key suffix for its key set id.
            String contentId = String.valueOf(data.getId());
            try {
                // The video's token goes in as the userAgent argument, which is handed to
                // WidevineMediaDrmCallback.
                buildOfflineDrmSessionManager(
                        token,
                        drmSchemeUuid,
                        licenceUrl,
                        mpdUri,
                        contentId);
            } catch (Exception e) {
                // Licence errors are only printed, so destruction carries on and the video keeps
                // its row without a stored key set id.
                e.printStackTrace();
            }
        }
    }
}
