/*
 * Score search screen: the user types a score, chooses science or arts and picks a province from a
 * twelve-cell grid, and the search button checks the input before starting CollegeListActivity
 * with searchType 1. The grid holds copies of the first 11 entries of
 * CGlobalApplication.provinces, followed by a last "更多" cell that opens a popup listing the whole
 * global list. A province picked in the popup moves to the front of the grid and becomes selected,
 * so the search only has to read the grid adapter's selected index. One instance is shared through
 * getInstance, and its built view is reused on later onCreateView calls.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.adapter.ProvinceGridAdapter;
import com.talnora.adapter.ProvinceListAdapter;
import com.talnora.listing.Province;
import com.yijian.university.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能搜索
 * */
public class IntelligentFragment extends StatFragment {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static IntelligentFragment instance = null;

	private int layoutId = R.layout.intelligent_layout;

	private EditText scoreInput;
	//理科、文科
	private RadioGroup majorTypeGroup;
	private ImageButton searchButton;

	private GridView provinceGrid;
	private ProvinceGridAdapter provinceAdapter;

	private View popupView;
	private ListView allProvinceList;
	private ProvinceListAdapter allProvinceAdapter;

	/**
	 * Backing list of the grid adapter; the click listeners edit it in place and then call
	 * notifyDataSetChanged.
	 */
	private List<Province> provinces = new ArrayList<Province>();
	
	/**
	 * "B" means science and "A" means arts; the default matches the science button that is checked
	 * when the view is built.
	 */
	private String majorType = "B";

	public static IntelligentFragment getInstance() {
		if(instance == null)
			instance = new IntelligentFragment();
		return instance;
	}

	public IntelligentFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Once built, the same view is returned, so inflation, initProvinces and listener binding
		// run only once per fragment object.
		return rootView != null ? rootView : createContentView(inflater, container);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(this.layoutId, container, false);
		scoreInput = (EditText) rootView.findViewById(R.id.intel_edit);
		// Must fill provinces before the grid adapter is created below. Each call appends 12
		// entries, so it relies on the rootView check in onCreateView to run only once.
		initProvinces();
		majorTypeGroup = (RadioGroup) rootView.findViewById(R.id.intel_majorType_group);
		majorTypeGroup.setOnCheckedChangeListener(new IntelligentMajorTypeListener());
		((RadioButton) rootView.findViewById(R.id.intel_majorType_science)).setChecked(true);	//默认理科	
		searchButton = (ImageButton) rootView.findViewById(R.id.intel_search_btn);
		searchButton.setOnClickListener(new IntelligentSearchClickListener());
		provinceGrid = (GridView) rootView.findViewById(R.id.grid_province);
		provinceAdapter = new ProvinceGridAdapter(inflater, provinces);
		provinceGrid.setAdapter(provinceAdapter);
		provinceGrid.setOnItemClickListener(new IntelligentGridItemClickListener());
		//provinces popup
		popupView = rootView.findViewById(R.id.intel_all_province_layout);
		allProvinceList = (ListView) rootView.findViewById(R.id.intel_all_province);
		// The popup shows the whole global list, so its positions index
		// CGlobalApplication.provinces directly.
		allProvinceAdapter = new ProvinceListAdapter(CGlobalApplication.provinces, inflater);
		allProvinceList.setAdapter(allProvinceAdapter);
		allProvinceList.setOnItemClickListener(new IntelligentListItemClickListener());
		Button closeButton = (Button) rootView.findViewById(R.id.intel_close_popview);
		closeButton.setOnClickListener(new IntelligentClosePopupListener(this));
		return rootView;
	}
	
	/**
	 * Copies the first 11 global provinces instead of sharing them, so reordering the grid never
	 * changes the global list; the global list needs at least 11 entries, or get throws.
	 */
	public void initProvinces() {
		Province p;
		for(int i = 0; i < 11; i ++) {
			Province source = CGlobalApplication.provinces.get(i);
			p = new Province();
			p.setCode(source.getCode());
			p.setName(source.getName());
			p.setSortOrder(source.getSortOrder());
			provinces.add(p);
		}
		// The "more" cell goes last, at index 11, with code "-1" and no sort order set.
		p = new Province();
		p.setCode("-1");
		p.setName("更多");
		provinces.add(p);
	}
	
	class IntelligentMajorTypeListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.intel_majorType_science:	//理科
				majorType = "B";
				break;
			case R.id.intel_majorType_arts:		//文科
				majorType = "A";
				break;
			default:
				break;
			}
		}
		
	}
	
	class IntelligentGridItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Index 11 stays the "more" cell, because each popup pick removes one province and
			// inserts one, which keeps 12 entries.
			if(position == 11) {	//"更多"选项，弹出popupview
				showPopup();
			} else {				//设置第position个选项为选中状态
				provinceAdapter.setSelectedIndex(position);
				provinceAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
	class IntelligentListItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Province selectionItem = CGlobalApplication.provinces.get(position);
			String targetName = selectionItem.getName();
			// The default removal index is 10 for 12 entries, the last province before "more". The
			// loop checks indexes 0 to 10 and keeps the last name match. Picking a province
			// already at grid index 4 removes it from index 4, while picking one not in the grid
			// drops the one at index 10. Either way, the pick is then inserted at index 0.
			int index = provinces.size() - 2;	//较“更多”选项，少一项
			for(int i = 0, size = provinces.size(); i < size - 1; i ++) {
				if(provinces.get(i).getName().equals(targetName)) 
					index = i;
			}
			provinces.remove(index);
			Province p = new Province();
			p.setCode(selectionItem.getCode());
			p.setName(selectionItem.getName());
			p.setSortOrder(selectionItem.getSortOrder());
			provinces.add(0, p);
			// The moved province, now at index 0, becomes the selection.
			provinceAdapter.setSelectedIndex(0);
			provinceAdapter.notifyDataSetChanged();
			hidePopup();
		}
		
	}
	
	class IntelligentSearchClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			hideKeyboard();
			String score = scoreInput.getText().toString().trim();
			if(score == null || score.equals("")) {
				Toast.makeText(getActivity(), "请输入分数！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only scores with 0 < score < 1000 pass; text that is no number, such as ".", is asked
			// for again. The trimmed text is sent, not the parsed double.
			double scoreDouble;
			try {
				scoreDouble = Double.parseDouble(score);
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "请输入分数！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(scoreDouble >= 1000) {
				Toast.makeText(getActivity(), "数值过大，请输新输入！", Toast.LENGTH_SHORT).show();
				return;
			} 
			if(scoreDouble <= 0) {
				Toast.makeText(getActivity(), "数值过小，请输新输入！", Toast.LENGTH_SHORT).show();
				return;
			}
			// A value of -1 is treated as no province chosen.
			int provinceIndex = provinceAdapter.getSelectedIndex();
			if(provinceIndex == -1) {
				Toast.makeText(getActivity(), "请选择考生所在地！", Toast.LENGTH_SHORT).show();
				return;
			}
			Province selectProvince = provinces.get(provinceIndex);
			Intent intent = new Intent(getActivity(), CollegeListActivity.class);
			intent.putExtra("searchType", 1);
			intent.putExtra("grade", score);
			intent.putExtra("majorType", majorType);
			// The province's sort order is sent, not its grid position.
			intent.putExtra("uAddrIndex", selectProvince.getSortOrder());
			getActivity().startActivity(intent);
		}
		
	}

	/**
	 * The popup is made visible before the show animation starts.
	 */
	public void showPopup() {
		hideKeyboard();
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.proview_show);
		animation.setAnimationListener(new PopupAnimationListener(true));
		popupView.setVisibility(View.VISIBLE);
		popupView.startAnimation(animation);
	}
	
	/**
	 * The popup stays visible while the hide animation runs; PopupAnimationListener sets it to
	 * GONE when the animation ends.
	 */
	public void hidePopup() {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.proview_hide);
		animation.setAnimationListener(new PopupAnimationListener(false));
		popupView.startAnimation(animation);
	}

	/**
	 * Only the hide case acts, setting the popup to GONE at the end; show animations change no
	 * visibility.
	 */
	class PopupAnimationListener implements AnimationListener {
		private boolean showing;

		public PopupAnimationListener(boolean showing) {
			this.showing = showing;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if(!showing) {
				popupView.setVisibility(View.GONE);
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
