/*
 * Top-level premier response; the JSON content key is read into a PremierData behind a getter and
 * setter.
 */
package com.app.klikfilm.models.premier;

import com.google.gson.annotations.SerializedName;

public class Premier {

    @SerializedName("content")
    PremierData premierData;

    public PremierData getPremierData() {
        return premierData;
    }

    public void setPremierData(PremierData premierData) {
        this.premierData = premierData;
    }
}
