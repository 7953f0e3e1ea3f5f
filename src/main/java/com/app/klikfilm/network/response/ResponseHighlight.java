/*
 * Sets the generic response wrapper's payload to a single Highlight object.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.models.highlight.Highlight;

public class ResponseHighlight extends Response<Highlight> {
}
