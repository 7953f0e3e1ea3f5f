/*
 * Envelope whose data is the list of telco entries.
 */
package com.app.klikfilm.http.pojo;

import java.util.ArrayList;

public class TelcoResponse extends AbResponse {

    public ArrayList<TelcoItem> data;
}
