/*
 * Sends every HTTP GET in the app through one static AsyncHttpClient, so connection settings are
 * shared. Each method forwards to client.get, which returns at once and reports the result to the
 * given handler later; the typed overloads differ only in the handler class they accept.
 * setTimeout and getClient act on that shared client, so a change applies to all later requests.
 */
package com.talnora.Common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClientHolder {
	
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static void getWithParams(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void getWithHandler(String url, JsonHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static void getWithParamsAndHandler(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void getWithBinaryHandler(String url, BinaryHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	public static void setTimeout(int value) {
		client.setTimeout(value);
	}

	
}
