/*
 * Drives LoginActivity under Robolectric and checks its toasts, the activities it starts, the
 * registration address, the back button and the login flow against a local ForumServer. toastAfter
 * clicks a view and waits for a new toast, because HTTP replies arrive off the main thread.
 * started clicks a view and reads the intent the activity launched. The login test starts
 * ForumServer before any click, because starting it sets forum.url, which HttpUtil reads on each
 * post.
 */
package com.galbemex.qiangguo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.galbemex.qiangguo.App;
import com.galbemex.qiangguo.R;

import forum.ForumServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private LoginActivity mActivity = Robolectric.setupActivity(LoginActivity.class);

	private String toastAfter(int id) throws Exception {
		// Runs pending main-thread work first, so no earlier toast is counted as the new one.
		ShadowLooper.idleMainLooper();
		int shown = ShadowToast.shownToastCount();
		mActivity.findViewById(id).performClick();
		// Polls at most 600 times at 50 ms, about 30 seconds, and runs queued main-thread work
		// each round so the response handler's toast can appear.
		for (int i = 0; i < 600 && ShadowToast.shownToastCount() == shown; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private String started(int id) {
		mActivity.findViewById(id).performClick();
		// toUri(0) gives text such as #Intent;component=package/.activity.RegisterActivity;end, so
		// the part after the slash is the short class name, any extras such as i.action=11, and
		// end.
		return shadowOf(mActivity).getNextStartedActivity().toUri(0).split("/")[1];
	}

	@Test
	public void showsNoticesAndOpensOtherScreens() throws Exception {
		assertEquals("用户名和密码不能为空", toastAfter(R.id.login_btn));
		assertEquals("请到论坛网页找回密码", toastAfter(R.id.login_findpwd));
		assertEquals(".activity.RegisterActivity;end", started(R.id.login_reg));
		assertEquals(".wxapi.WXEntryActivity;i.action=11;S.cmd=login;i.finish_type=-1;end", started(R.id.login_by_wx));
		assertEquals(".wxapi.AuthTencentActivity;i.action=11;i.finish_type=-1;end", started(R.id.login_by_qq));
		WebView web = (WebView) shadowOf(Robolectric.setupActivity(RegisterActivity.class)).getContentView();
		assertEquals("https://forum.example/member.php?mod=register", shadowOf(web).getLastLoadedUrl());
		mActivity.findViewById(R.id.title_back).performClick();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void logsInOrShowsWhyNot() throws Exception {
		// The server accepts a login only if the posted form equals this map exactly. The match
		// uses indexOf, so this single account gets uid 1.
		var server = ForumServer.start(List.of(Map.of("username", "wang", "password", "pw", "questionid", "1", "answer", "李")));
		mActivity.<EditText>findViewById(R.id.login_user).setText("wang");
		mActivity.<EditText>findViewById(R.id.login_password).setText("pw");
		EditText answer = mActivity.findViewById(R.id.login_answer);
		mActivity.<Spinner>findViewById(R.id.login_spiner).setSelection(1);
		answer.setText("张");
		// Answer 张 makes the form differ from the account, so the server replies with status 0 and
		// the message 登录失败.
		assertEquals("登录失败", toastAfter(R.id.login_btn));
		assertTrue(answer.isShown());
		assertFalse(mActivity.isFinishing());
		answer.setText("李");
		assertEquals("欢迎您回来, wang", toastAfter(R.id.login_btn));
		assertTrue(mActivity.isFinishing());
		// The member saved by LoginManager.saveUserInfo holds uid 1, which is index 0 plus one.
		assertEquals("{\"uid\":1,\"username\":\"wang\"}", App.getInst().getSharedPreferences("login", 0).getString("member", null));
		// Once the server is stopped, the next post cannot connect, so the network-failure toast
		// is expected.
		server.stop(0);
		assertEquals("网络连接失败", toastAfter(R.id.login_btn));
	}
}
