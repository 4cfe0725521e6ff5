// 替身: 厂商公共库的页面基类, 此处不可得
package com.chengning.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

public abstract class BaseFragmentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initDatas();
		installListeners();
	}

	public abstract void initViews();

	public abstract void initDatas();

	public abstract void installListeners();

	public abstract void processHandlerMessage(Message msg);

	public abstract BaseFragmentActivity getActivity();
}
