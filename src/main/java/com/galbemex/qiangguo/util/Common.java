/*
 * Shows any HTTP failure as a fixed network-failure toast and does not use the throwable.
 */
package com.galbemex.qiangguo.util;

import android.app.Activity;

public class Common {
	public static void handleHttpFailure(Activity activity, Throwable throwable) {
		UIHelper.showToast(activity, "网络连接失败");
	}
}
