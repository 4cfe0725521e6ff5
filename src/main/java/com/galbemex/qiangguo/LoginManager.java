/*
 * Stores the logged-in member as JSON in the login preferences file. getUserInfo parses the JSON
 * string into a Member, replaces the stored data with it, sets the given result code on the
 * activity and then finishes each activity tracked by ActivityManagerUtil.
 */
package com.galbemex.qiangguo;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galbemex.qiangguo.bean.Member;
import com.galbemex.qiangguo.util.ActivityManagerUtil;
import com.google.gson.Gson;

public class LoginManager {
	private static LoginManager mInst = new LoginManager();

	public static LoginManager getInst() {
		return mInst;
	}

	private SharedPreferences.Editor edit() {
		// Each call opens a fresh editor, and App.getInst must already be set, so
		// Application.onCreate has to run first.
		return App.getInst().getSharedPreferences("login", 0).edit();
	}

	public void clearData() {
		edit().clear().commit();
	}

	public void saveUserInfo(Member m) {
		edit().putString("member", new Gson().toJson(m)).commit();
	}

	public void getUserInfo(Activity activity, String data, int finishType) {
		// Clearing first removes any keys left over from an earlier login.
		clearData();
		saveUserInfo(new Gson().fromJson(data, Member.class));
		activity.setResult(finishType);
		ActivityManagerUtil.getInst().finishAll();
	}
}
