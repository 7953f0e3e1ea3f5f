/*
 * Supplies fixed sample data in parallel package-private lists that AplikasiData reads by index:
 * seven lists describe twelve movies and three lists describe fourteen schedule days. The
 * constructor creates every list and then fills the movie and day lists, so all lists are complete
 * as soon as an instance exists. Entries at the same index across the movie lists, or across the
 * day lists, belong together.
 */
package com.app.klikfilm.models.testModel;

import java.util.ArrayList;

class DataForTest {
    //TODO DATA MOVIE
    ArrayList<String> judul;
    ArrayList<String> foto;
    ArrayList<String> time;
    ArrayList<String> character;
    ArrayList<Integer> itemId;
    ArrayList<Integer> categoryId;
    ArrayList<Integer> subcategoryId;

    //TODO DATA SCHEDULE
    ArrayList<String> day;
    ArrayList<Integer> maxInDay;
    ArrayList<Integer> minInDay;

    /**
     * init must come first. dataMovie and dataDay call add on these lists, which are null until
     * init assigns them, so any other order throws NullPointerException.
     */
    DataForTest()
    {
        this.init();
        this.dataMovie();
        this.dataDay();
    }

    private void init()
    {
        judul = new ArrayList<>();
        foto = new ArrayList<>();
        day = new ArrayList<>();
        time = new ArrayList<>();
        character = new ArrayList<>();
        itemId = new ArrayList<>();
        categoryId = new ArrayList<>();
        subcategoryId = new ArrayList<>();
        maxInDay = new ArrayList<>();
        minInDay = new ArrayList<>();
    }

    /**
     * Each brace block appends one movie to all seven lists together, which keeps the indices
     * aligned. The blocks only group statements and change nothing about the fields. Twelve blocks
     * give every movie list twelve entries, at indices 0 to 11.
     */
    private void dataMovie()
    {
        //TODO DATA MOVIE
        {judul.add("COLOR OUT OF SPACE");
        foto.add("https://posters.cdn.example/380_543/3044_380_543_v22.jpg");
        // The time is kept as text in this form and is not parsed here.
        time.add("10.00");
        // The same placeholder text is used as the character value for every movie.
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        // itemId, categoryId and subcategoryId are autoboxed to Integer, and every movie shares
        // categoryId 12 and subcategoryId 49.
        itemId.add(3044);
        categoryId.add(12);
        subcategoryId.add(49);
        }

        {judul.add("DILAN 1990 EXTENDED VERSION");
        foto.add("https://posters.cdn.example/380_543/3063_380_543.jpg");
        time.add("13.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(3067);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("DILAN 1991 EXTENDED VERSION");
        foto.add("https://posters.cdn.example/380_543/3062_380_543.jpg");
        time.add("16.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(3066);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("GHOST WALK");
        foto.add("https://posters.cdn.example/380_543/2995_380_543.jpg");
        time.add("19.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2995);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("JOAO, THE MAESTRO");
        foto.add("https://posters.cdn.example/380_543/2994_380_543.jpg");
        time.add("21.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2994);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("LOVE, AGAIN");
        foto.add("https://posters.cdn.example/380_543/3050_380_543.jpg");
        time.add("11.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(3050);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("FINDING STEVE MCQUEEN");
        foto.add("https://posters.cdn.example/380_543/2993_380_543.jpg");
        time.add("14.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2993);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("THE CORRUPTED");
        foto.add("https://posters.cdn.example/380_543/2991_380_543.jpg");
        time.add("17.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2991);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("PURGE OF KINGDOMS");
        foto.add("https://posters.cdn.example/380_543/2992_380_543.jpg");
        time.add("20.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2992);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("CODE 8");
        foto.add("https://posters.cdn.example/380_543/2990_380_543.jpg");
        time.add("22.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2990);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("DANGER CLOSE: THE BATTLE OF LONG TAN");
        foto.add("https://posters.cdn.example/380_543/2985_380_543.jpg");
        time.add("12.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(2985);
        categoryId.add(12);
        subcategoryId.add(49);}

        {judul.add("MAN OF MEN");
        foto.add("https://posters.cdn.example/380_543/3018_380_543.jpg");
        time.add("15.00");
        character.add("bwabwa bwabwabwa bwabwabwa bwabwa bwa bwabawa bwabwaba bwabwba bwbawbab bwabwbabwab bwa bwabwjs bwajbwajbwj");
        itemId.add(3018);
        categoryId.add(12);
        subcategoryId.add(49);}
    }

    /**
     * Appends fourteen days, each as a label, a minInDay value and a maxInDay value added
     * together, so index k of all three lists describes the same day. In every entry minInDay is
     * at most maxInDay; for example index 0 pairs 0 with 11 and index 5 pairs 0 with 3.
     */
    private void dataDay()
    {
        //TODO DATA SCHEDULE
        day.add("SEN, 24 FEB 20");
        minInDay.add(0);
        maxInDay.add(11);
        day.add("SEL, 25 FEB 20");
        minInDay.add(1);
        maxInDay.add(8);
        day.add("RAB, 26 FEB 20");
        minInDay.add(3);
        maxInDay.add(10);
        day.add("KAM, 27 FEB 20");
        minInDay.add(4);
        maxInDay.add(11);
        day.add("JUM, 28 FEB 20");
        minInDay.add(2);
        maxInDay.add(6);
        day.add("SAB, 29 FEB 20");
        minInDay.add(0);
        maxInDay.add(3);
        day.add("MIN, 01 MAR 20");
        minInDay.add(4);
        maxInDay.add(10);
        day.add("SEN, 02 MAR 20");
        minInDay.add(2);
        maxInDay.add(9);
        day.add("SEL, 03 MAR 20");
        minInDay.add(1);
        maxInDay.add(7);
        day.add("RAB, 04 MAR 20");
        minInDay.add(3);
        maxInDay.add(10);
        day.add("KAM, 05 MAR 20");
        minInDay.add(1);
        maxInDay.add(6);
        day.add("JUM, 06 MAR 20");
        minInDay.add(2);
        maxInDay.add(10);
        day.add("SAB, 07 MAR 20");
        minInDay.add(1);
        maxInDay.add(3);
        day.add("MIN, 08 MAR 20");
        minInDay.add(2);
        // The last day sits at index 13, so setDataSchedule accepts data up to 14.
        maxInDay.add(7);
    }
}
