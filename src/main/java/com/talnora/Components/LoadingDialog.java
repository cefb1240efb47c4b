package com.talnora.Components;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.yijian.university.R;

/**
 * A dialog with a turning loading indicator.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
	}

	@Override
	protected void onStart() {
		super.onStart();
		findViewById(R.id.loading_dialog_iv).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
	}

	@Override
	protected void onStop() {
		findViewById(R.id.loading_dialog_iv).clearAnimation();
		super.onStop();
	}
}
