/*
 * Keeps the running Application in a static field so code without a Context can read the qq_config
 * integer and the questions array.
 */
package com.galbemex.qiangguo;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

public class App extends Application {
	private static App mInst;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInst returns null until this line has run.
		mInst = this;
	}

	public static App getInst() {
		return mInst;
	}

	public int getQqConfig() {
		return getResources().getInteger(R.integer.qq_config);
	}

	public List<String> getQuestionList() {
		return Arrays.asList(getResources().getStringArray(R.array.questions));
	}
}
