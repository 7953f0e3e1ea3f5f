/*
 * Envelope carrying only status and desc, with no data payload.
 */
package com.app.klikfilm.http.pojo;

public class CommonResponse extends AbResponse {
}
