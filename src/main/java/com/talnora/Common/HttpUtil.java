package com.talnora.Common;

import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Each request gets a new handler wrapping the callback. The callback must be non-null when a
	 * response arrives.
	 */
	public static void get(String url, JsonResponseCallback callback) {
			
			HttpClientHolder.getWithHandler(url, new JsonResponseHandler(callback));
	}

	public interface JsonResponseCallback {
		public void onSuccess(int statusCode, JSONObject response);
		
		public void onFailure(Throwable e, JSONObject object);
	}

	/**
	 * Overrides both a(...) variants. Each calls the superclass first, then forwards to the
	 * callback.
	 */
	static class JsonResponseHandler extends com.c.a.a.q {
		private JsonResponseCallback callback;

		public JsonResponseHandler(JsonResponseCallback callback) {
			this.callback = callback;
		}

		@Override
		public void a(Throwable e, JSONObject object) {
			super.a(e, object);
			
			callback.onFailure(e,object);
		}

		@Override
		public void a(int statusCode, JSONObject response) {
			super.a(statusCode, response);

			callback.onSuccess(statusCode, response);
		}
	}
}
