/*
 * Lists movies for one schedule day in a vertical RecyclerView and opens a movie's detail screen
 * when an entry is tapped. newInstance stores a minimum and maximum length in the arguments.
 * onCreate turns them into an AplikasiData filled through setDataMovie, and onViewCreated builds
 * the list from that data. Both lifecycle steps check for arguments, so a fragment created without
 * them shows an empty layout.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.NewVideoDetailActivity;
import com.app.klikfilm.adapter.testAdapter.ScheduleAdapter;
import com.app.klikfilm.models.testModel.AplikasiData;

import net.klikfilm.app.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ScheduleFragment extends Fragment {

    private AplikasiData dataList;

    public ScheduleFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match the spellings read back in onCreate, or getInt returns 0
     * for both bounds.
     */
    public static ScheduleFragment newInstance(int minLengt, int maxLenght) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putInt("minLenght", minLengt);
        args.putInt("maxLenght", maxLenght);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataList stays null without arguments. onViewCreated relies on the same check to skip
        // initRecycler in that case.
        if (getArguments() != null) {
            int minLenght = getArguments().getInt("minLenght");
            int maxLenght = getArguments().getInt("maxLenght");

            dataList = new AplikasiData();
            dataList.setDataMovie(minLenght, maxLenght);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_schedule_day, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() != null) {
            initRecycler(view);

        }
    }

    private void initRecycler(View view) {
        // Each tapped row opens NewVideoDetailActivity with the item id, its subcategory id and a
        // fixed 0 as the last argument.
        ScheduleAdapter adapter = new ScheduleAdapter(getContext());
        adapter.addAll(dataList.getDataMovie());

        RecyclerView rvMovie = view.findViewById(R.id.rv_schedule_day);
        rvMovie.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMovie.setAdapter(adapter);

        // Adapter Listener
        adapter.setItemClickListener((itemView, pojo) -> NewVideoDetailActivity.start(getContext(), pojo.getItemId(), pojo.getSubcategoryId(), 0));
    }
}
