/*
 * Lists the user's saved titles and lets each one be opened or taken off the list. load asks
 * listPresenter for the list and refills the adapter, showing the empty text when nothing comes
 * back. remove asks removePresenter to drop one title, then announces the change on the bus and
 * calls load again. Both presenters are destroyed with the activity.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.playlist.MoviePlaylistAdapter;
import com.app.klikfilm.event.ListEvent;
import com.app.klikfilm.models.VideoByCategory;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * The user's My List: a title opens its detail; the row's left button opens it too, the right one
 * takes it off the list.
 */
public class PlaylistActivity extends RootActivity {
    /**
     * Separate presenters let a remove request run without replacing the list request attached to
     * the other.
     */
    private final VideoPresenter listPresenter = new VideoPresenter();
    private final VideoPresenter removePresenter = new VideoPresenter();
    private MoviePlaylistAdapter adapter;
    private TextView tvEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlaylistActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvPlaylist = findViewById(R.id.rv_playlist);
        adapter = new MoviePlaylistAdapter(this);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(this));
        rvPlaylist.setAdapter(adapter);
        // A row tap and the left menu button both go through open, so both lead to the same detail
        // screen.
        adapter.setOnItemClickListener((view, position) -> open(adapter.getData(position)));
        adapter.setListener(new MoviePlaylistAdapter.PlaylistItemListener() {
            @Override
            public void onLeftMenuClick(VideoDetail item) {
                open(item);
            }

            @Override
            public void onRightMenuClick(VideoDetail item) {
                remove(item);
            }
        });
        load();
    }

    private void open(VideoDetail item) {
        // A title with no subcategory is opened with subcategory id 0.
        NewVideoDetailActivity.start(this, item.getId(), item.getSubcategory() == null ? 0 : item.getSubcategory().getId(),
                item.getCustom());
    }

    /**
     * Each call attaches a fresh helper and fetches the whole list again; an error message is
     * written into the empty-state text view.
     */
    private void load() {
        DataViewHelper.<VideoByCategory>getInstance()
                .setGetContextListener(() -> this)
                .setShowProggressListener(this::showLoadingDialog)
                .setHideProggressListener(this::dismissDialogIfPossible)
                .setIsErrorListener(tvEmpty::setText)
                .setShowDataListener(list -> {
                    // The adapter is cleared first, so a reload after a removal replaces the rows
                    // instead of adding to them.
                    adapter.clear();
                    if (list != null && list.getContent() != null) {
                        adapter.addAll(list.getContent());
                    }
                    // The empty text shows only when the adapter ends up with no rows, for example
                    // after the last title is removed.
                    tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                })
                .attachView(listPresenter, () -> listPresenter.getPlaylist("KFILM", getTelcoCode(), getUid()));
    }

    /**
     * No progress dialog is shown here; the reload that follows a successful removal shows its
     * own.
     */
    private void remove(VideoDetail item) {
        DataViewHelper.<Response>getInstance()
                .setGetContextListener(() -> this)
                .setShowDataListener(response -> {
                    // Posts a ListEvent on the bus so other screens can learn that the list
                    // changed, then reloads this one.
                    Bus.post(new ListEvent(true));
                    load();
                })
                .attachView(removePresenter, () -> removePresenter.removePlaylist("KFILM", getTelcoCode(), getUid(), item.getId()));
    }

    @Override
    protected void onDestroy() {
        // Both presenters were created with the activity, so both are released here.
        listPresenter.destroy();
        removePresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_playlist;
    }
}
