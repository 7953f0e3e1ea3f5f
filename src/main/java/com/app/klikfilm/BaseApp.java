/*
 * Holds process-wide state for the app: a static instance, a lazily built ExoPlayer download
 * manager and tracker, and data-source factories that read media through a cache on local storage.
 * onCreate records the instance, enables Crashlytics collection, passes null to PreferenceManager
 * for CategoryResponse and initializes PRDownloader. getDownloadManager and getDownloadTracker
 * both go through initDownloadManager, which builds the shared cache, manager and tracker together
 * once. All download files live under getDownloadDirectory.
 */
package com.app.klikfilm;

import android.app.Application;
import android.content.Context;

import com.app.klikfilm.drm.ZipCache;
import com.app.klikfilm.http.pojo.CategoryResponse;
import com.app.klikfilm.util.PreferenceManager;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

public class BaseApp extends Application {

    public static final String EMPTY = "";
    public static final String KLIKFILM_PREF = "kf_pref";
    public static final String KEY_OFFLINE_OFFSET_ID = "key_offline_offset_id";
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 2;
    public static Context CONTEXT;
    private static BaseApp INSTANCE;
    protected String userAgent = "FilmApp";
    private DownloadManager downloadManager;
    private File downloadDirectory;
    private Cache downloadCache;
    private DownloadTracker downloadTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppInstance returns null until this line has run in the application's onCreate.
        INSTANCE = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        PreferenceManager.getInstance(getApplicationContext()).saveJson(null, CategoryResponse.class);

        // PRDownloader is set up once per process here with its database enabled, before any
        // activity can use it.
        PRDownloader.initialize(this,
                PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());

    }

    public static final BaseApp getAppInstance() {
        return INSTANCE;
    }

    /**
     * Playback source for downloaded media: reads go to the shared download cache first and fall
     * back to HTTP through buildHttpDataSourceFactory.
     */
    public DataSource.Factory buildDataSourceFactory() {
        return buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(this, buildHttpDataSourceFactory()),
                getDownloadCache());
    }

    /**
     * Every request made through this factory sends userAgent, a protected field that a subclass
     * can change.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * Both getters call initDownloadManager first, so whichever is called first builds the manager
     * and the tracker at the same time.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    /**
     * synchronized together with the null check makes the build happen once even if two threads
     * call at the same time. The manager runs up to MAX_SIMULTANEOUS_DOWNLOADS (2) downloads with
     * a minimum retry count of 3 and keeps its actions in the "actions" file. The tracker is added
     * as a listener so it receives the manager's download events.
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            DownloaderConstructorHelper downloaderConstructorHelper = new DownloaderConstructorHelper(getDownloadCache(),
                    buildHttpDataSourceFactory());
            downloadManager = new DownloadManager(downloaderConstructorHelper,
                    MAX_SIMULTANEOUS_DOWNLOADS,
                    /* minRetryCount= */ 3,
                    new File(getDownloadDirectory(), DOWNLOAD_ACTION_FILE));
            downloadTracker = new DownloadTracker(this,
                    buildDataSourceFactory(),
                    new File(getDownloadDirectory(), DOWNLOAD_TRACKER_ACTION_FILE));
            downloadManager.addListener(downloadTracker);
        }
    }

    /**
     * Creates one SimpleCache over the downloads folder on first use and then returns that same
     * instance. It is shared by the download manager and buildDataSourceFactory, and its
     * NoOpCacheEvictor evicts nothing.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    /**
     * Unlike getDownloadCache, this makes a new ZipCache over the same downloads folder on every
     * call, then wraps it in the same read-only way.
     */
    public synchronized DataSource.Factory getDownloadZip() {
        File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
        Cache zipCache = new ZipCache(this, downloadContentDirectory);
        return buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(this, buildHttpDataSourceFactory()),
                zipCache);
    }

    /**
     * Prefers app-specific external storage and uses internal files when getExternalFilesDir
     * returns null. The result is stored in the field after the first call.
     */
    public File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * The cache is read through FileDataSourceFactory and upstreamFactory is used otherwise. The
     * null write-sink factory means data fetched from upstream is not written into the cache.
     */
    private static CacheDataSourceFactory buildReadOnlyCacheDataSource(DefaultDataSourceFactory upstreamFactory,
                                                                       Cache cache) {
        return new CacheDataSourceFactory(cache,
                upstreamFactory,
                new FileDataSourceFactory(),
                /* cacheWriteDataSinkFactory= */ null,
                /* flags= */ 2,
                /* eventListener= */ null);
    }

    public boolean useExtensionRenderers() {
        return false;
    }
}
