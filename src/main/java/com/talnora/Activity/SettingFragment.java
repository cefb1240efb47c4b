/*
 * Builds the settings screen once and reuses it. onCreateView returns the cached rootView,
 * inherited from StatFragment, or calls createView, which inflates the layout, shows the version
 * name, prepares mController and attaches one listener per row. Each listener keeps a reference to
 * this fragment so it can start activities or reach mController. getInstance keeps a single lazily
 * created fragment in a static field.
 */
package com.talnora.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Components.LoadingDialog;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.media.UMImage;
import com.yijian.university.R;

public class SettingFragment extends StatFragment {

	private static SettingFragment instance = null;
	public int layoutResId = R.layout.setting_layout;
	LoadingDialog dialog = null;
	private TextView versionText;
	final UMSocialService mController = com.umeng.socialize.controller.q.a("com.umeng.share", a_2.SOCIAL);
	
	/**
	 * Creates the fragment on the first call only; later calls return the same object, so its
	 * cached view is reused too.
	 */
	public static SettingFragment getInstance() {
		if (instance == null) {
			instance = new SettingFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (rootView != null) {
			return rootView;
		} else {
			return createView(inflater, container);
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Inflates the layout, fills in the version text and wires the four rows. This runs only when
	 * rootView is still null.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(layoutResId, container, false);

		View about = rootView.findViewById(R.id.setting_about);
		View help = rootView.findViewById(R.id.setting_help);
		View share = rootView.findViewById(R.id.setting_share);
		
		// 显示当前版本
		View setVersion = rootView.findViewById(R.id.setting_check_version);
		versionText = (TextView) setVersion.findViewById(R.id.setting_current_version);
		// versionName stays empty until CGlobalApplication.initScreenInfo has read the package
		// info, so before that only the prefix is shown.
		versionText.setText("当前版本: V" + CGlobalApplication.versionName);
		
		//友盟分享
		mController.a("帮你选志愿");
		// mController is prepared here, before any click can happen, so the share row's listener
		// finds it already set up.
		mController.a(new UMImage(getActivity(), R.drawable.ic_launcher));
		
		about.setOnClickListener(new AboutClickListener(this));

		help.setOnClickListener(new HelpClickListener(this));

		share.setOnClickListener(new ShareClickListener(this));

		setVersion.setOnClickListener(new CheckVersionClickListener(this));

		return rootView;
	}

}
