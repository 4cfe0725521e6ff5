/*
 * Shows the forum's registration page in a WebView created in code, with no layout file.
 */
package com.galbemex.qiangguo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class RegisterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		// This address is loaded directly rather than through HttpUtil, so forum.url does not
		// change it.
		web.loadUrl("https://forum.example/member.php?mod=register");
	}
}
