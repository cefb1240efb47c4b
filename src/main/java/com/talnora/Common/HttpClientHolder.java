package com.talnora.Common;

import com.c.a.a.ab;

public class HttpClientHolder {
	
	/**
	 * One static client is shared by every request, so setTimeout affects all later calls.
	 */
	private static com.c.a.a.a client = new com.c.a.a.a();

	public static void get(String url, com.c.a.a.f responseHandler) {
		client.b(url, responseHandler);
	}

	public static void getWithParams(String url, ab params, com.c.a.a.f responseHandler) {
		client.b(url, params, responseHandler);
	}

	public static void getWithHandler(String url, com.c.a.a.q responseHandler) {
		client.b(url, responseHandler);
	}

	public static void getWithParamsAndHandler(String url, ab params, com.c.a.a.q responseHandler) {
		client.b(url, params, responseHandler);
	}

	public static void getWithBinaryHandler(String url, com.c.a.a.n responseHandler) {
		client.b(url, responseHandler);
	}

	/**
	 * Returns the shared instance, so changes made through it apply to every request.
	 */
	public static com.c.a.a.a getClient() {
		return client;
	}

	public static void setTimeout(int value) {
		client.b(value);
	}

	
}
