/*
 * In-app purchase record; purchaseState starts at -1 until it is assigned.
 */
package com.app.klikfilm.http.pojo;

public class InAppData {
    public String purchaseToken;
    public String productId;
    public String orderId;
    public boolean isPurchased;
    public int purchaseState = -1;
}
