/*
 * Lists downloaded movies from the local database, lets the user delete them, plays finished ones
 * offline and reports that playback to the server. Two bindings run side by side. Google Play
 * billing is bound in onCreate, and its connection sets isPermitted and makes the first list load.
 * DownloadService is bound only between onResume and onPause, and its progress callbacks reload
 * the list. PlayEvent posts from the bus, sent while the item remembered in currentPlay plays,
 * update its stored duration and trigger the playOffline and playDuration server calls.
 */
package com.app.klikfilm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.vending.billing.IInAppBillingService;
import com.app.klikfilm.adapter.download.MovieDownloadListAdapter;
import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.event.PlayEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.ServiceFactory;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.InAppData;
import com.app.klikfilm.http.pojo.MSISDNResponse;
import com.app.klikfilm.listener.OnDownloadCallbackListener;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.OfflineData;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.service.DownloadService;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.DownloadUtil;
import com.app.klikfilm.util.GoogleInAppUtil;
import com.app.klikfilm.util.NetworkUtil;
import com.app.klikfilm.view.DataView;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.klikfilm.app.R;

import org.greenrobot.eventbus.Subscribe;

public class DownloadListActivity extends SearchTopBarActivity
    implements OnDownloadCallbackListener {

  private static final String TAG = "DownloadListActivity";
  private VideoPresenter presenter;
  private IInAppBillingService mService;
  @BindView(R.id.movie_playlist) SwipeMenuRecyclerView moviePlaylist;
  @BindView(R.id.ll_no_download) LinearLayout llNoDownload;
  private MovieDownloadListAdapter playlistAdapter;
  /**
   * Stays false until billing connects or the login result is OK; onStart reloads the list only
   * once it is true.
   */
  private boolean isPermitted = false;
  private DownloadService service;

  private DBHelper db;
  /**
   * Set when a finished download is opened and read by onPlayEvent and the playOffline callback;
   * currentPosition must still index the same adapter row when that callback runs.
   */
  private OfflineData currentPlay;
  private int currentPosition;


  public static void start(Context context) {
    Intent intent = new Intent(context, DownloadListActivity.class);
    // SINGLE_TOP reuses an instance already on top instead of stacking another.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  @Override protected int getActivityLayoutResId() {
    return R.layout.activity_download;
  }

  /**
   * Hands this activity the DownloadService instance and registers it for download callbacks such
   * as onProgress.
   */
  private ServiceConnection connection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      DownloadService.MyBinder binder = (DownloadService.MyBinder) service;
      DownloadListActivity.this.service = binder.getService();
      DownloadListActivity.this.service.setOnDownloadCallbackListener(DownloadListActivity.this);
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      DownloadListActivity.this.service = null;
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    db = new DBHelper(this);
    presenter = new VideoPresenter();
    // Registered here and unregistered in onDestroy, so PlayEvent posts still reach onPlayEvent
    // while the player runs in front of this screen.
    Bus.register(this);
    initMoviePlaylist();
    // The list is not loaded here; the first load waits for the billing connection.
    bindInAppService();
  }

  private void bindInAppService() {
    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    // Binds the billing service by its action, restricted to the Play Store package.
    serviceIntent.setPackage("com.android.vending");
    bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    Bus.unregister(this);
    // Pairs with the billing bind made in onCreate.
    unbindService(mServiceConn);
  }

  private void initMoviePlaylist() {
    moviePlaylist.setLayoutManager(new LinearLayoutManager(this));
    moviePlaylist.setHasFixedSize(true);
    playlistAdapter = new MovieDownloadListAdapter(this);
    moviePlaylist.setAdapter(playlistAdapter);
    initListener();
  }

  private void initListener() {
    playlistAdapter.setListener(new MovieDownloadListAdapter.RemoveListListener() {
      @Override public void onRemoved(OfflineData data) {
        removeItem(data);
      }
    });

    playlistAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View v, int pos) {
        // Rows are cast to OfflineData, the only type this adapter is filled with in requestData.
        final OfflineData offline = (OfflineData) playlistAdapter.getData(pos);

        try {
          // status 2: download finished
          if (offline.getStatus() == 2) {

            // Remembered so that later playback events and the playOffline callback update this
            // row; rows with any status other than 2 show the downloading toast instead.
            currentPlay = offline;
            currentPosition = pos;

            PlayerActivity.startOffline(DownloadListActivity.this, offline.getToken(),
                offline.getLicenseServer(), offline.getFilePath(), offline.getPlayId(),
                String.valueOf(offline.getId()),offline.getSubtitle(), offline.getAccess());
          } else {
            Toast.makeText(DownloadListActivity.this, "Sedang di download", Toast.LENGTH_SHORT)
                .show();
          }
        } catch (Exception e) {
          // Any exception from reading the row or starting the player becomes a toast rather than
          // a crash.
          e.printStackTrace();
          Toast.makeText(DownloadListActivity.this, "Can't play video : " + e.getMessage(),
              Toast.LENGTH_SHORT).show();
        }
        // Closes any open swipe menu after every tap, whether playback started or not.
        moviePlaylist.reset();
      }
    });
  }

  @Override protected void onStart() {
    super.onStart();
    if (isPermitted) requestData(false, 0);
  }

  private void requestData(boolean isOn, int progress) {
    // Rebuilds the whole list from the database on each call, and every row gets the same progress
    // value; isOn is not read.
    playlistAdapter.clear();
    DBHelper db = new DBHelper(DownloadListActivity.this);
    List<OfflineData> list = new ArrayList<>();
    for (OfflineData data : db.getMovies()) {
      data.setProgress(progress);
      list.add(data);
    }

    playlistAdapter.addAll(list);
    // The empty-state layout shows when the database holds no movies.
    llNoDownload.setVisibility(db.getMovies().size() == 0 ? View.VISIBLE : View.GONE);
  }

  private void removeItem(OfflineData actualData) {
    // Drops the last character of the stored path before deleting, e.g. "/files/movie1/" becomes
    // "/files/movie1", so stored paths are expected to end with a separator.
    File deleted = new File(actualData.getFilePath().substring(0, actualData.getFilePath().length()- 1));
    // Files go first, then the database row, then the adapter row.
    DownloadUtil.recursiveDelete(deleted);
    db.deleteMovie(actualData.getId());
    playlistAdapter.remove(actualData);
    if (db.getMovies().size() == 0) {
      llNoDownload.setVisibility(View.VISIBLE);
    }

  }

  private File getUriForManifest(String filePath)  {
    File file = new File(filePath);

    // Resolves the stream.mpd manifest inside the given download directory.
    return new File(file, "stream.mpd");
  }

  private void getInAppMembershipStatus(final MembershipListener listener) {
    // Queries Play billing for subscriptions on a background thread and answers on the main
    // thread; a purchased subscription yields a full-membership response, while a failed query, a
    // null bundle or no purchase falls through to the telco lookup.
    new AsyncTask<Void, Void, Bundle>() {
      @Override protected Bundle doInBackground(Void... voids) {
        Bundle bundle = null;

        try {
          // Billing API version 3, type "subs", no continuation token.
          bundle = mService.getPurchases(3, getPackageName(), "subs", null);
        } catch (Exception e) {
          // a null bundle falls back to the telco membership check
        }
        return bundle;
      }

      @Override protected void onPostExecute(Bundle bundle) {
        if (bundle != null) {
          InAppData purchasedData = GoogleInAppUtil.getPurchasedData(bundle);
          String msg = bundle.toString();
          Log.d("VideoDetail", msg);
          if (purchasedData.isPurchased) {
            // The second field gets the Calendar's toString text, not a formatted date.
            MSISDNResponse cached = new MSISDNResponse(ServiceFactory.MEMBER_FULL,
                Calendar.getInstance().toString());
            listener.onResult(cached);
            return;
          }
        }
        getTelcoMembershipStatus(listener);
      }
    }.execute();
  }

  private void executeIfAvailableAsMember(Runnable runnable) {
    // Runs the task straight away, with no membership check.
    runnable.run();
  }

  private void getTelcoMembershipStatus(final MembershipListener listener) {
    // Looks up membership by the SIM's MSISDN under the "KFILM" code and passes the data or the
    // failure to the listener.
    String msisdn = getSimCardUtil().getMSISDN();
    Requester.getInstance(this)
        .getMembershipStatus(msisdn, "KFILM", new CallBackWrapper<MSISDNResponse>() {
          @Override public void onResponse(IResponse<MSISDNResponse> response) {
            MSISDNResponse data = response.data;
            listener.onResult(data);
          }

          @Override public void onFailure(Throwable e) {
            listener.onError(e);
          }

          @Override public void onComplete() {

          }
        });
  }

  private boolean isMember(String status) {
    // True only for the full or lite constants; null or any other status gives false.
    return ServiceFactory.MEMBER_FULL.equals(status)
        || ServiceFactory.MEMBER_LITE.equals(status);
  }

  private void openLoginPage() {
    Intent intent = new Intent(this, SignInActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 131 is the request code that onActivityResult checks.
    startActivityForResult(intent, 131);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 131) {
      // A successful login permits the list, which the following onStart loads; any other result
      // closes this screen.
      if (resultCode == Activity.RESULT_OK) {
        isPermitted = true;
      } else {
        finish();
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    final Intent intent = new Intent(this, DownloadService.class);
    // Flags 0 omit BIND_AUTO_CREATE, so this connects only while the download service is already
    // running and never starts it.
    bindService(intent, connection, 0);
  }

  @Override public void onPause() {
    super.onPause();
    // Cleared by hand because an explicit unbind does not call onServiceDisconnected.
    service = null;
    unbindService(connection);
  }

  @Override public void onCancelation() {

  }

  @Override public void onProgress(List<VideoDetail> videoDetails, int i, boolean b) {
    // Each progress callback reloads the full list and applies the value i to every row.
    requestData(true, i);
  }

  private ServiceConnection mServiceConn = new ServiceConnection() {
    @Override public void onServiceDisconnected(ComponentName name) {
      mService = null;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mService = IInAppBillingService.Stub.asInterface(service);
      executeIfAvailableAsMember(new Runnable() {
        @Override public void run() {
          // The first list load happens here, once billing is connected.
          isPermitted = true;
          requestData(false, 0);
        }
      });
    }
  };

  @Subscribe public void onPlayEvent(PlayEvent event) {
    // Events that arrive before any offline row was opened are ignored.
    if (event == null || currentPlay == null) return;

    // For "tvod" items, the event duration in milliseconds is truncated to whole seconds and added
    // to the stored play duration, e.g. 90500 ms adds 90.
    if (currentPlay.getAccess().equals("tvod")) {
      int durationInSec = (int) TimeUnit.MILLISECONDS.toSeconds(event.getDuration());
      db.updatePlayDuration(currentPlay.getId(), currentPlay.getPlayDuration() + durationInSec);
    }

    // Without a connection only the local duration is kept, and neither server call is made.
    if (!NetworkUtil.isConnected(this)) {
      return;
    }

    // playOffline is reported once per item; its success callback sets the flag to 1.
    if (currentPlay.getPlayOfflineCalled() == 0) {
      playOffline(currentPlay.getPlayId());
    }

    postDuration(event.getPlayId(), event.getDuration(), event.getCurrent(), event.isFinish());
  }

  private void postDuration(String playId, long duration, long current, boolean isFinish) {
    // Each call builds a fresh presenter with its own anonymous view and stores it in the
    // presenter field, replacing the earlier one.
    presenter = new VideoPresenter();
    presenter.attachView(new DataView<Response>() {
      @Override public Context getContext() {
        return DownloadListActivity.this;
      }

      @Override public void showProgress() {

      }

      @Override public void hideProgress() {

      }

      @Override public void showData(Response response) {
        // A successful report posts a WatchEvent to the bus.
        Bus.post(new WatchEvent(true, false));
        Log.d(TAG, "Post Duration " + response.getStatus());
      }

      @Override public void isError(String errMsg) {
        Log.e("DownloadListActivity.postDuration", errMsg);
      }
    });

    presenter.playDuration(playId, duration, current, isFinish);
  }

  private void playOffline(String playId) {
    presenter = new VideoPresenter();
    presenter.attachView(new DataView<Response>() {
      @Override public Context getContext() {
        return DownloadListActivity.this;
      }

      @Override public void showProgress() {

      }

      @Override public void hideProgress() {

      }

      @Override public void showData(Response response) {
        Log.d(TAG, "playOffline: ");
        // The flag is set in the database, the adapter row and currentPlay, so neither a list
        // reload nor the next event repeats the call.
        db.updatePlayOfflineCalled(currentPlay.getId(), 1);
        ((OfflineData) playlistAdapter.getData(currentPosition)).setPlayOfflineCalled(1);
        currentPlay.setPlayOfflineCalled(1);
      }

      // Errors are ignored, leaving the flag at 0 so that a later event retries.
      @Override public void isError(String errMsg) {

      }
    });

    presenter.playOffline(playId);
  }
}
