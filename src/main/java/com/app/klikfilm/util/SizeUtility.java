/*
 * Reads the screen size once through Util.getScreenSize and caches it. Each slot size is derived
 * from screenSize[0] as a fixed fraction and aspect ratio, using integer arithmetic.
 */
package com.app.klikfilm.util;

import android.content.Context;

public class SizeUtility {
    int[] screenSize;
    private static SizeUtility instance;

    /**
     * synchronized so that concurrent first calls build only one instance. The size is captured at
     * creation and never refreshed afterwards.
     */
    public static synchronized SizeUtility getinstance(Context context){
        if(instance == null)
            instance = new SizeUtility(context);
        return instance;
    }

    private SizeUtility(Context context) {
        this.screenSize = Util.getScreenSize(context);
    }


    public int[]getHighLightSize(){
        return new int[]{screenSize[0],screenSize[0] * 9/16};
    }

    public int[]getVideoPlayerSize(){
        return new int[]{screenSize[0],screenSize[0] * 9/16};
    }

    public int[]getThumbSize_0_1(){
        // Integer math runs left to right. For screenSize[0] = 1080: 1080 * 3 / 5 = 648, then 648
        // * 3 / 4 = 486.
        return new int[]{screenSize[0] * 3/5, screenSize[0] * 3/5 * 3/4};
    }

    public int[]getThumbSize_0_2(){
        return new int[]{screenSize[0] * 2/5, screenSize[0] * 2/5 * 9/16};
    }

    public int[]getThumbSize_3(){
        // The division by 3 truncates before the 9/16 is applied. For 1080: 1080 / 3 = 360, then
        // 360 * 9 = 3240, and 3240 / 16 = 202.
        return new int[]{screenSize[0] /3, screenSize[0] /3 * 9/16};
    }

    public int[]get3ColumnThumbSize(){
        return new int[]{screenSize[0] /3, screenSize[0] /3 * 4/3};
    }

    public int[] getMovieSize(){
        // For 1080: 360 * 543 = 195,480, and 195,480 / 380 = 514 after truncation.
        return new int[]{screenSize[0]/3, screenSize[0]/3 * 543/380};
    }

    public int[] getScreenSize(){
        return screenSize;
    }

}
