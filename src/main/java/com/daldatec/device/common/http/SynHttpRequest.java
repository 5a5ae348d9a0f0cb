/*
 * Sends blocking HTTP requests. All four public methods pass through the private request method,
 * which POSTs when it is given a body and GETs otherwise. The pair-list forms URL-encode the pairs
 * in UTF-8, into the body for a POST or onto the query for a GET.
 */
package com.daldatec.device.common.http;

import com.daldatec.device.common.DaldatecLog;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Each request blocks until the reply's body comes back as text. A connect or read timeout gives
 * "timeout", any other failure, an error status included, null. The transfer runs on
 * HttpURLConnection: Android's own copies of some org.apache.http classes clash with HttpClient's
 * connection code, so only HttpClient's encoding of the pairs is used.
 */
public class SynHttpRequest implements IHttpRequest {
	/**
	 * Applies to connecting and to each read separately, so a whole reply can take longer than
	 * this.
	 */
	private static final int TIMEOUT_MS = 5000;
	private static final String CHARSET = "UTF-8";
	private static final String TIMEOUT = "timeout";

	public String getRequestByPost(String url, List<NameValuePair> data) {
		return request(url, URLEncodedUtils.format(data, CHARSET),
				"application/x-www-form-urlencoded; charset=" + CHARSET);
	}

	public String getRequestByPost(String url, String data) {
		return request(url, data, "text/plain; charset=" + CHARSET);
	}

	public String getRequestByGet(String url) {
		return request(url, null, null);
	}

	public String getRequestByGet(String url, List<NameValuePair> data) {
		// Appends "&" when the URL already has a query, so "/cgi?a=1" with the test's pairs
		// becomes "/cgi?a=1&action=get+config&name=K%C3%BCche".
		return getRequestByGet(url + (url.indexOf('?') < 0 ? "?" : "&")
				+ URLEncodedUtils.format(data, CHARSET));
	}

	/**
	 * POSTs the body when there is one, else GETs.
	 */
	private String request(String url, String body, String contentType) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			// Setting doOutput and writing the body turns HttpURLConnection's default GET into a
			// POST, because no method is set explicitly.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(CHARSET));
				}
			}
			// getInputStream throws an IOException for an error status such as 404, so the general
			// catch below returns null.
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), CHARSET);
			}
		} catch (InterruptedIOException e) {
			DaldatecLog.e(SynHttpRequest.class, "timeout: " + url, e);
			return TIMEOUT;
		} catch (Exception e) {
			DaldatecLog.e(SynHttpRequest.class, "request failed: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
