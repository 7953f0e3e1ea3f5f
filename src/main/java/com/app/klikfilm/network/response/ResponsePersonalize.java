/*
 * Sets the generic response wrapper's payload to a list of Personalize entries.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.models.highlight.Personalize;

import java.util.List;

public class ResponsePersonalize extends Response<List<Personalize>> {
}
