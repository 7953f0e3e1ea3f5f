/*
 * Callback pair for a membership lookup: onResult receives the MSISDNResponse and onError receives
 * the failure.
 */
package com.app.klikfilm;

import com.app.klikfilm.http.pojo.MSISDNResponse;

interface MembershipListener {
    void onResult(MSISDNResponse response);

    void onError(Throwable throwable);
}
