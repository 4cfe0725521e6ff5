/*
 * Keeps one process-wide list of activities so they can all be closed at once, as LoginManager
 * does after a login.
 */
package com.galbemex.qiangguo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerUtil {
	private static ActivityManagerUtil mInst = new ActivityManagerUtil();
	private List<Activity> mActivities = new ArrayList<Activity>();

	public static ActivityManagerUtil getInst() {
		return mInst;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : mActivities) {
			activity.finish();
		}
		// Clearing removes the references, so a later finishAll does not finish these activities
		// again.
		mActivities.clear();
	}
}
