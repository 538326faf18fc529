// Stand-in for the cocos2d-x engine's activity: it loads the game's native library and gives the
// game frame, but has no renderer and so no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			System.loadLibrary(getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA).metaData.getString("android.app.lib_name"));
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	// Without a renderer there is no GL thread: the task runs at once.
	public void runOnGLThread(Runnable task) {
		task.run();
	}
}
