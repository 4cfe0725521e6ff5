/*
 * Sends form posts through one shared asynchronous client, pointing forum addresses at the
 * forum.url system property when it is set.
 */
package com.galbemex.project.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {
	private static AsyncHttpClient mClient = new AsyncHttpClient();

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// String.replace swaps every occurrence, so with forum.url unset the default value makes
		// the url pass through unchanged.
		mClient.post(url.replace("https://forum.example", System.getProperty("forum.url", "https://forum.example")), params, handler);
	}
}
