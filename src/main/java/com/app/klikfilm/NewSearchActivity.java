/*
 * Drives one result list and one title line from a single search method. An empty keyword asks
 * VideoPresenter for popular searches, any other keyword runs a keyword search, and either
 * response replaces the adapter's contents. search runs once at start with an empty keyword, on
 * every text change and on the keyboard's search action. A tapped row opens
 * NewVideoDetailActivity.
 */
package com.app.klikfilm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.search.SearchResultAdapter;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

import java.util.List;

/**
 * Search: popular searches first; typing (or submitting) searches by keyword, and an empty query
 * shows the popular searches again. A result opens its detail.
 */
public class NewSearchActivity extends RootActivity {
    private final VideoPresenter presenter = new VideoPresenter();
    private SearchResultAdapter adapter;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        EditText etSearch = findViewById(R.id.et_search);
        RecyclerView rvResult = findViewById(R.id.rv_result);
        adapter = new SearchResultAdapter(this);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            VideoDetail item = adapter.getData(position);
            // An item without a subcategory is opened with subcategory id 0.
            NewVideoDetailActivity.start(this, item.getId(),
                    item.getSubcategory() == null ? 0 : item.getSubcategory().getId(), item.getCustom());
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request with no delay, so typing "abc" searches "a", "ab" and
                // "abc". Clearing the field brings back the popular list.
                search(s.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                // Returning true consumes the search action, so the keyboard's default handling of
                // it does not run.
                return true;
            }
            return false;
        });
        search("");
    }

    private void search(String keyword) {
        DataViewHelper<List<VideoDetail>> view = DataViewHelper.<List<VideoDetail>>getInstance()
                .setGetContextListener(() -> this)
                .setIsErrorListener(tvTitle::setText)
                .setShowDataListener(results -> {
                    // Clearing first makes each response replace the previous list; a null result
                    // leaves the list empty.
                    adapter.clear();
                    if (results != null) {
                        adapter.addAll(results);
                    }
                    // When a keyword search leaves the list empty, the title is replaced by a
                    // message quoting the keyword. An empty popular list keeps its title.
                    if (!TextUtils.isEmpty(keyword) && adapter.getItemCount() == 0) {
                        tvTitle.setText("Tidak ada hasil untuk \"" + keyword + "\"");
                    }
                });
        // The title changes before the request is sent, so it is shown while the results load.
        if (TextUtils.isEmpty(keyword)) {
            tvTitle.setText("Pencarian populer");
            view.attachView(presenter, () -> presenter.popularSearch(getTelcoCode(), 1));
        } else {
            tvTitle.setText("Hasil pencarian \"" + keyword + "\"");
            view.attachView(presenter, () -> presenter.search("KFILM", getTelcoCode(), keyword, 0, 0, ""));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_new_search;
    }
}
