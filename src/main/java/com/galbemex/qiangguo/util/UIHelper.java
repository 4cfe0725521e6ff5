/*
 * Shows short toasts and one shared progress dialog held in a static field.
 */
package com.galbemex.qiangguo.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class UIHelper {
	private static ProgressDialog mPD;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void addPD(Context context, String msg) {
		mPD = ProgressDialog.show(context, null, msg);
	}

	public static void removePD() {
		// addPD must have run first, because mPD starts out null.
		mPD.dismiss();
	}
}
