package com.analytics.common;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/** Key/value parameters of one stats event; toString gives the JSON object that is posted or stored. */
public class EventParams extends LinkedHashMap<String, Object> {

	/**
	 * Builds a new JSONObject on each call, so later puts appear in the next toString.
	 */
	@Override
	public String toString() {
		return new JSONObject(this).toString();
	}
}
