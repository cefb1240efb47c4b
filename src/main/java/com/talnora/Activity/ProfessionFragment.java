/*
 * Major score search screen: the user picks a candidate province and a school province, chooses
 * science or arts, enters a score range and a major name that may be left empty. The search button
 * checks all of it before starting CollegeListActivity with searchType 3. Both area buttons open
 * one shared popup over CGlobalApplication.provinces. The pickingCandidate flag, set by the
 * pressed button's listener before showPopup, decides which button and stored index receive the
 * pick. One instance is shared through getInstance, and its built view is reused on later
 * onCreateView calls.
 */
package com.talnora.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.adapter.ProvinceListAdapter;
import com.yijian.university.R;

/**
 * 专业分数
 * */
public class ProfessionFragment extends StatFragment {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static ProfessionFragment instance = null;

	public int layoutId = R.layout.profession_layout;

	private Button candidateAreaButton;
	private Button schoolAreaButton;
	private Button searchButton;
	
	private EditText majorNameInput;
	private EditText scoreInput;
	private EditText maxScoreInput;
	private EditText minScoreInput;
	private RadioGroup majorTypeGroup;
	private View provinceLayout;
	private ListView provinceList;
	private ProvinceListAdapter provinceAdapter;
	private Button closePopupButton;

	/**
	 * Both indexes are positions in CGlobalApplication.provinces and stay -1 until a pick is made;
	 * the search rejects -1.
	 */
	private int candidateProvinceIndex = -1;
	private int schoolProvinceIndex = -1;
	private String majorType = "B";

	/**
	 * Set to true by ProfessionCandidateAreaClickListener and to false by
	 * ProfessionSchoolAreaClickListener before the popup opens; read when a province is picked.
	 */
	boolean pickingCandidate;

	public static ProfessionFragment getInstance() {
		if(instance == null)
			instance = new ProfessionFragment();
		return instance;
	}

	public ProfessionFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Once built, the same view is returned, so inflation and listener binding run only once
		// per fragment object.
		return rootView != null ? rootView : createContentView(inflater, container);
	}

	@Override
	public void onDestroyView() {
		// Hides the soft keyboard before the view is torn down; getActivity must still return the
		// attached activity here.
		hideKeyboard();
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(layoutId, container, false);
		majorTypeGroup = (RadioGroup) rootView.findViewById(R.id.prf_majorType_group);
		majorTypeGroup.setOnCheckedChangeListener(new ProfessionMajorTypeListener());
		((RadioButton) rootView.findViewById(R.id.prf_majorType_science)).setChecked(true);
		candidateAreaButton = (Button) rootView.findViewById(R.id.profession_chs_ad);
		schoolAreaButton = (Button) rootView.findViewById(R.id.profession_chs_school_ad);
		searchButton = (Button) rootView.findViewById(R.id.profession_search);
		maxScoreInput = (EditText) rootView.findViewById(R.id.profession_max_score);
		minScoreInput = (EditText) rootView.findViewById(R.id.profession_min_score);
		provinceLayout = rootView.findViewById(R.id.profession_all_province_layout);
		provinceList = (ListView) rootView.findViewById(R.id.profession_all_province);
		provinceAdapter = new ProvinceListAdapter(CGlobalApplication.provinces, inflater);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(new ProfessionListItemClickListener());
		closePopupButton = (Button) rootView.findViewById(R.id.profession_close_popview);
		majorNameInput = (EditText) rootView.findViewById(R.id.major_name_edit);
		// Needs all four buttons looked up above; binding any earlier would dereference null
		// fields.
		bindListeners();
		return rootView;
	}

	public void bindListeners() {
		candidateAreaButton.setOnClickListener(new ProfessionCandidateAreaClickListener(this));
		schoolAreaButton.setOnClickListener(new ProfessionSchoolAreaClickListener(this));
		closePopupButton.setOnClickListener(new ProfessionClosePopupListener(this));
		searchButton.setOnClickListener(new ProfessionSearchClickListener());
	}

	class ProfessionListItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position indexes the global list, the same list the popup adapter shows.
			String selectedAreaText = CGlobalApplication.provinces.get(position).getName();
			if(pickingCandidate) {
				candidateAreaButton.setText(selectedAreaText);
				candidateProvinceIndex = position;
			} else {
				schoolAreaButton.setText(selectedAreaText);
				schoolProvinceIndex = position;
			}
			hidePopup();
		}

	}

	class ProfessionMajorTypeListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.prf_majorType_science:	//理科
				majorType = "B";
				break;
			case R.id.prf_majorType_arts:		//文科
				majorType = "A";
				break;
			default:
				break;
			}
		}

	}

	class ProfessionSearchClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			hideKeyboard();
			String candidateAreaText = candidateAreaButton.getText().toString().trim();
			String defaultAreaText = getActivity().getString(R.string.advanced_chs_ad_txt);
			// A pick is required both as an index and as button text that differs from the default
			// prompt string.
			if(candidateProvinceIndex == -1 || candidateAreaText == null || candidateAreaText.equals(defaultAreaText)) {
				Toast.makeText(getActivity(), "请选择考生所在地！", Toast.LENGTH_SHORT).show();
				return;
			}
			String schoolAreaText = schoolAreaButton.getText().toString().trim();
			defaultAreaText = getActivity().getString(R.string.advanced_chs_school_ad_txt);
			if(schoolProvinceIndex == -1 || schoolAreaText == null || schoolAreaText.equals(defaultAreaText)) {
				Toast.makeText(getActivity(), "请选择学校所在省份！", Toast.LENGTH_SHORT).show();
				return;
			}
			String maxScoreText = maxScoreInput.getText().toString().trim();
			if(maxScoreText == null || maxScoreText.equals("")) {
				Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
				return;
			}
			String minScoreText = minScoreInput.getText().toString().trim();
			if(minScoreText == null || minScoreText.equals("")) {
				Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
				return;
			}
			// If either text fails to parse, the search is rejected with the same prompt.
			double minScore, maxScore;
			try {
				minScore = Double.parseDouble(minScoreText);
				maxScore = Double.parseDouble(maxScoreText);
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each bound must lie strictly between 0 and 1000.
			if(minScore >= 1000 || maxScore >= 1000) {
				Toast.makeText(getActivity(), "数值过大，请输新输入！", Toast.LENGTH_SHORT).show();
				return;
			} 
			if(minScore <= 0 || maxScore <= 0) {
				Toast.makeText(getActivity(), "数值过小，请输新输入！", Toast.LENGTH_SHORT).show();
				return;
			}
			double scoreGap = 0.0;
			// Orders the two texts so that minScoreText ends up holding the larger value. Entering
			// max 600 and min 580 takes the else branch, giving a gap of 20 and swapping the texts
			// to "600" and "580". Entering the two values the other way round skips the swap and
			// gives the same result.
			if(minScore > maxScore) {
				scoreGap = minScore - maxScore;
			} else {
				scoreGap = maxScore - minScore;
				String tmp = minScoreText;
				minScoreText = maxScoreText;
				maxScoreText = tmp;
			}
			// A gap above 50 is refused; for example, 600 and 540 differ by 60, while a gap of
			// exactly 50 passes.
			if(scoreGap > 50) {
				Toast.makeText(getActivity(), "两阀值相差不应大于50分，请重新输入分数！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The major name is not checked and may be sent empty.
			String majorNameText = majorNameInput.getText().toString().trim();
			Intent intent = new Intent(getActivity(), CollegeListActivity.class);
			intent.putExtra("searchType", 3);
			// Sort orders are sent for both provinces, not their list positions.
			intent.putExtra("uAddrIndex", CGlobalApplication.provinces.get(candidateProvinceIndex).getSortOrder());
			intent.putExtra("sAddrIndex", CGlobalApplication.provinces.get(schoolProvinceIndex).getSortOrder());
			intent.putExtra("majorType", majorType);
			// After the ordering above, maxGrade gets the larger text and minGrade the smaller
			// one, for example "600" and "580".
			intent.putExtra("maxGrade", minScoreText);
			intent.putExtra("minGrade", maxScoreText);
			intent.putExtra("majorName", majorNameText);
			getActivity().startActivity(intent);
		}

	}

	/**
	 * The popup is made visible before the show animation starts.
	 */
	public void showPopup() {
		hideKeyboard();
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.proview_show);
		animation.setAnimationListener(new ProfessionPopupAnimationListener(true));
		provinceLayout.setVisibility(View.VISIBLE);
		provinceLayout.startAnimation(animation);
	}

	/**
	 * The layout stays visible while the hide animation runs; the listener sets it to GONE at the
	 * end.
	 */
	public void hidePopup() {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.proview_hide);
		animation.setAnimationListener(new ProfessionPopupAnimationListener(false));
		provinceLayout.startAnimation(animation);
	}

	/**
	 * Only the hide case acts, setting the layout to GONE when the animation ends.
	 */
	class ProfessionPopupAnimationListener implements AnimationListener {
		private boolean showing;

		public ProfessionPopupAnimationListener(boolean showing) {
			this.showing = showing;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if(!showing) {
				provinceLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Does nothing when no view in the activity has focus.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getActivity().getCurrentFocus();
		if(focus != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
