/*
 * Builds lists of MoviePojo and SchedulePojo from the fixed values in DataForTest, copying index i
 * of every field list into one object per index. Each setter replaces its list, so a getter
 * returns null until the matching setter has run.
 */
package com.app.klikfilm.models.testModel;

import java.util.ArrayList;

public class AplikasiData {
    private DataForTest datas = new DataForTest();
    private ArrayList<MoviePojo> dataMovie;
    private ArrayList<SchedulePojo> dataDay;

    //TODO MODEL AND DATA UNTUK MOVIE
    public void setDataMovie(int i, int data){
        dataMovie = new ArrayList<>();

        // Fills from the start index up to, but not including, data. For example (0, 12) gives all
        // twelve movies, and a data value above a list's size throws.
        while (i < data){
            MoviePojo moviePojo = new MoviePojo();
            // toArray given an array of length i, which is smaller than the list, returns a new
            // array the size of the list, and that array is then indexed at i.
            moviePojo.setFoto(datas.foto.toArray(new String[i])[i]);
            moviePojo.setJudul(datas.judul.toArray(new String[i])[i]);
            moviePojo.setTime(datas.time.toArray(new String[i])[i]);
            moviePojo.setCharacter(datas.character.toArray(new String[i])[i]);
            moviePojo.setItemId(datas.itemId.toArray(new Integer[i])[i]);
            moviePojo.setCategoryId(datas.categoryId.toArray(new Integer[i])[i]);
            moviePojo.setSubcategoryId(datas.subcategoryId.toArray(new Integer[i])[i]);

            dataMovie.add(moviePojo);
            i++;
        }
    }

    public ArrayList<MoviePojo> getDataMovie() {
        return dataMovie;
    }


    //TODO MODEL AND DATA UNTUK SCHEDULE
    public void setDataSchedule(int j, int data){
        dataDay = new ArrayList<>();

        // Follows the same index rule as setDataMovie, over the fourteen day entries, so data may
        // be at most 14.
        while (j < data){
            SchedulePojo schedulePojo = new SchedulePojo();
            schedulePojo.setDay(datas.day.toArray(new String[j])[j]);
            schedulePojo.setMinLength(datas.minInDay.toArray(new Integer[j])[j]);
            schedulePojo.setMaxLength(datas.maxInDay.toArray(new Integer[j])[j]);


            dataDay.add(schedulePojo);
            j++;
        }
    }

    public ArrayList<SchedulePojo> getDataSchedule() {
        return dataDay;
    }
}
