/*
 * Base fragment that passes the concrete subclass's simple class name to f_2.a on each resume and
 * to f_2.b on each pause. It also holds rootView for subclasses to cache their view.
 */
package com.talnora.Activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.b.f_2;

public class StatFragment extends Fragment {
	public View rootView = null;

	@Override
	public void onResume() {
		super.onResume();
		f_2.a(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.b(getClass().getSimpleName());
	}
}
