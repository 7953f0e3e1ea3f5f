/*
 * Screen that shows thematic categories fetched from the server and, once one is picked, the
 * videos in that category. onCreate builds both lists, then either shows a prompt or selects the
 * category passed in the launching intent. Selecting a category, from the intent or by tapping the
 * category list, sets the header label, hides the category list and requests that category's
 * videos. Tapping a video opens the detail screen, and a tap on the category container toggles the
 * category list's visibility.
 */
package com.app.klikfilm.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.NewVideoDetailActivity;
import com.app.klikfilm.SearchTopBarActivity;
import com.app.klikfilm.adapter.thematic.categories.ThematicCategoriesAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.adapter.VideoAdapter;
import com.app.klikfilm.adapter.VideoItemClickListener;
import com.app.klikfilm.util.VideoItemMapper;
import com.app.klikfilm.http.ApiClient;
import com.app.klikfilm.http.ResponseCallback;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.HighlightCategoryResponse;
import com.app.klikfilm.http.pojo.HighlightVideoListResponse;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.VideoItem;

import net.klikfilm.app.R;

public class ThematicActivity extends SearchTopBarActivity {

    @BindView(R.id.movie_list)
    RecyclerView movieList;

    @BindView(R.id.thematic_category_list)
    RecyclerView thematicCategoryList;

    @BindView(R.id.selected_thematic_category)
    TextView selectedThematicCategory;

    private VideoAdapter    movieAdapter;
    private ThematicCategoriesAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are built before the intent is read, because selectCategory goes on to
        // loadMovies, whose callback writes to movieAdapter; setupMovieList therefore has to run
        // before any selection.
        setupCategoryList();
        setupMovieList();

        // -1 is the sentinel for "no category in the intent", so a category whose id really is -1
        // would be treated the same way. Example: categoryId 7 with categoryName "Drama" labels
        // the header Drama and loads the videos of category 7.
        final int    id   = getIntent().getIntExtra("categoryId", -1);
        final String name = getIntent().getStringExtra("categoryName");
        if(id == -1){
            selectedThematicCategory.setText("SELECT CATEGORY");
        } else {
            selectCategory(id, name);
        }

    }

    private void setupCategoryList() {
        thematicCategoryList.setLayoutManager(new LinearLayoutManager(this));
        thematicCategoryList.setHasFixedSize(true);

        categoryAdapter = new ThematicCategoriesAdapter(this);
        // A tap reads the Category at the tapped position from the adapter and selects it by id
        // and title, which also hides this list.
        categoryAdapter.setOnItemClickListener(new OnItemClickListener<Category>(){
            @Override
            public void onItemClick(View view, int position) {
                final Category category =  categoryAdapter.getData(position);
                selectCategory(category.id, category.title);
            }
        });
        thematicCategoryList.setAdapter(categoryAdapter);

        // 呼叫 api 取得 categorygoryList
        ApiClient.getInstance(this).getHighlightCategories("KFILM", getTelcoInfo().code, new ResponseCallback<HighlightCategoryResponse>() {
            @Override
            public void onSuccess(IResponse<HighlightCategoryResponse> response) {
                Log.d("Thematic", "loadCategory.response:");
                final HighlightCategoryResponse videoResp = response.data;
                // The response's data list goes into the category adapter; a failure is only
                // logged, leaving the category list empty.
                categoryAdapter.addAll(videoResp.data);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("Thematic", "loadCategory.failed:" + t.getMessage());
            }

            @Override
            public void onComplete() { }
        });
    }

    /**
     * Does not compare against the current selection; every call, even for the same id, sends a
     * new video request.
     */
    private void selectCategory(int categoryId, String categoryName){
        selectedThematicCategory.setText(categoryName);
        thematicCategoryList.setVisibility(View.GONE);
        loadMovies(categoryId);
    }

    private void loadMovies(int category) {
        // 呼叫 api 取得 videoList
        showLoadingDialog();
        // The loading dialog is shown before the request, and both the failure and the completion
        // callbacks dismiss it, so it closes on either path.
        ApiClient.getInstance(this).getHighlightVideos("KFILM", getTelcoInfo().code, category, new ResponseCallback<HighlightVideoListResponse>() {
            @Override
            public void onSuccess(IResponse<HighlightVideoListResponse> response) {
                Log.d("Thematic", "loadMovieByCategory.response:");
                final HighlightVideoListResponse videoResp = response.data;
                // The server content is converted to VideoItem objects by VideoItemMapper before
                // it reaches the adapter.
                movieAdapter.setItems(VideoItemMapper.map(videoResp.data.content));
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("Thematic", "loadMovieByCategory.failed:" + t.getMessage());
                dismissDialogIfPossible();
            }

            @Override
            public void onComplete() {
                dismissDialogIfPossible();
            }
        });
    }

    private void setupMovieList() {
        movieList.setLayoutManager(new LinearLayoutManager(this));
        movieList.setHasFixedSize(true);

        movieAdapter = new VideoAdapter();

        movieAdapter.setOnItemClickListener(new VideoItemClickListener() {
            @Override
            public void onItemClick(View view, VideoItem item) {
                // The detail screen gets three extras from the tapped item: its category id under
                // "category", its own id under "vid" and its subcategory id under "sub_cat".
                final Intent intent = new Intent(ThematicActivity.this, NewVideoDetailActivity.class);
                intent.putExtra("category", item.category.id);
                intent.putExtra("vid", item.id);
                intent.putExtra("sub_cat", item.subcategory.id);
                startActivity(intent);
            }
        });

        movieList.setAdapter(movieAdapter);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_thematic;
    }


    @OnClick(R.id.thematic_category_container)
    void onCategoryDropdownClick() {
        // A selection also hides the list through selectCategory, so the next tap here shows it
        // again.
        if (thematicCategoryList.getVisibility() == View.VISIBLE) {
            thematicCategoryList.setVisibility(View.GONE);
        } else {
            thematicCategoryList.setVisibility(View.VISIBLE);
        }
    }
}
