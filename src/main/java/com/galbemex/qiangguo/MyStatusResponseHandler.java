/*
 * Sorts a JSON reply by its status field. Status 1 goes to onDataSuccess; any other value, or a
 * missing status (optInt gives 0), goes to onDataFailure. mod, message and data are passed as
 * strings, empty where the key is absent.
 */
package com.galbemex.qiangguo;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class MyStatusResponseHandler extends JsonHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		String mod = response.optString("mod");
		String message = response.optString("message");
		// An object under data arrives as its JSON text, which LoginManager.getUserInfo can hand
		// to Gson.
		String data = response.optString("data");
		if (response.optInt("status") == 1) {
			onDataSuccess(statusCode, mod, message, data, response);
		} else {
			onDataFailure(statusCode, mod, message, data, response);
		}
	}

	public abstract void onDataSuccess(int statusCode, String mod, String message, String data, JSONObject response);

	public abstract void onDataFailure(int statusCode, String mod, String message, String data, JSONObject response);
}
