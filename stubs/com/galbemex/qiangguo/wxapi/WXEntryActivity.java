// 替身: 微信登录此处不可用; 打开即关闭, 如同取消登录
package com.galbemex.qiangguo.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
