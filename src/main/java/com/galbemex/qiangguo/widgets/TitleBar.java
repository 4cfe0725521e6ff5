/*
 * Binds the title_back and title_text views of an activity so the title and back label can be set,
 * and makes a tap on the back view finish that activity.
 */
package com.galbemex.qiangguo.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galbemex.qiangguo.R;

public class TitleBar {
	private TextView mBack;
	private TextView mTitle;

	/**
	 * The content view must already be set; otherwise findViewById returns null and the listener
	 * setup fails.
	 */
	public TitleBar(Activity activity, boolean isActivity) {
		mBack = (TextView) activity.findViewById(R.id.title_back);
		mTitle = (TextView) activity.findViewById(R.id.title_text);
		mBack.setOnClickListener(v -> activity.finish());
	}

	public void setBackText(String text) {
		mBack.setText(text);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void showBack() {
		mBack.setVisibility(View.VISIBLE);
	}
}
