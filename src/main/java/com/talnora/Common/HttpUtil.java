/*
 * Sends a GET through HttpClientHolder and turns the JSON response into a success or failure call
 * on the caller's JsonResponseCallback, by wrapping it in JsonResponseHandler.
 */
package com.talnora.Common;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class HttpUtil {

	public static void get(String url, JsonResponseCallback callback) {
			
			HttpClientHolder.getWithHandler(url, new JsonResponseHandler(callback));
	}

	public interface JsonResponseCallback {
		public void onSuccess(int statusCode, JSONObject response);
		
		public void onFailure(Throwable e, JSONObject object);
	}

	/**
	 * Overrides onFailure(Throwable, JSONObject) and onSuccess(int, JSONObject). Each calls the superclass first, then forwards to the
	 * callback.
	 */
	static class JsonResponseHandler extends JsonHttpResponseHandler {
		private JsonResponseCallback callback;

		public JsonResponseHandler(JsonResponseCallback callback) {
			this.callback = callback;
		}

		/**
		 * Only these two JSONObject overloads are forwarded; a result the library reports through
		 * another overload, such as a JSON array, never reaches the callback.
		 */
		@Override
		public void onFailure(Throwable e, JSONObject object) {
			super.onFailure(e, object);
			
			callback.onFailure(e,object);
		}

		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			super.onSuccess(statusCode, response);

			callback.onSuccess(statusCode, response);
		}
	}
}
