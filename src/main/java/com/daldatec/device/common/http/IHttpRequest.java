/*
 * Declares blocking HTTP calls that return the response as a String: POST with form pairs or a raw
 * string, and GET with or without pairs.
 */
package com.daldatec.device.common.http;

import java.util.List;

import org.apache.http.NameValuePair;

public interface IHttpRequest {
	public String getRequestByPost(String url, List<NameValuePair> data);
	public String getRequestByPost(String url, String data);
	public String getRequestByGet(String url);
	public String getRequestByGet(String url,List<NameValuePair> data);
}
