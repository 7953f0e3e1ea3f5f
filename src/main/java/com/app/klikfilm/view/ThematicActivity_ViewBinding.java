/*
 * Butter Knife binding for ThematicActivity: after the superclass binds its own views, the
 * constructor finds the category label and both lists by id and stores them in the activity's
 * fields, then wires the category container's click to onCategoryDropdownClick.
 */
package com.app.klikfilm.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.SearchTopBarActivity_ViewBinding;

import net.klikfilm.app.R;

public class ThematicActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
    private ThematicActivity target;

    private View categoryContainer;

    public ThematicActivity_ViewBinding(final ThematicActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is not found
        // under source.
        target.selectedThematicCategory = Utils.findRequiredViewAsType(source, R.id.selected_thematic_category, "field 'selectedThematicCategory'", TextView.class);
        target.thematicCategoryList = Utils.findRequiredViewAsType(source, R.id.thematic_category_list, "field 'thematicCategoryList'", RecyclerView.class);
        target.movieList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'movieList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.thematic_category_container, "method 'onCategoryDropdownClick'");
        categoryContainer = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
        // toggles the list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCategoryDropdownClick();
            }
        });
    }
}
