/*
 * Sets the generic response wrapper's payload to a single HighlightVideo object.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.models.HighlightVideo;

public class ResponseHome extends Response<HighlightVideo> {
}
