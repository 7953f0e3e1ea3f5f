/*
 * Sets the generic response wrapper's payload to a list of TagModel entries.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.models.TagModel;

import java.util.List;

public class ResponseHashtagTitle extends Response<List<TagModel>> {
}
