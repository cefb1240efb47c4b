/*
 * Collects the criteria for an advanced college search: the candidate's province, the school's
 * province, a science or arts track and a score range. Once these pass validation it opens
 * CollegeListActivity with them as extras. Both province buttons share one pop-up list.
 * ShowPopClickListener and SchoolPopClickListener set selectingCandidateArea before calling
 * showPopup, and ProvinceItemClickListener reads that flag to decide which button and index
 * receive the pick. The view hierarchy is built once and kept in rootView, and getInstance hands
 * out one shared fragment, so the chosen values live as long as that instance.
 */
package com.talnora.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.adapter.ProvinceListAdapter;
import com.yijian.university.R;

public class AdvancedSearchFragment extends StatFragment {

    // 标识位
    boolean selectingCandidateArea;

    //列表布局文件
    public int layoutRes = R.layout.advanced_layout;

    // 省份选择位
    private int candidateProvinceIndex = -1;
    /**
     * Like candidateProvinceIndex above, this holds a position in CGlobalApplication.provinces. -1
     * means nothing has been chosen yet, and SearchClickListener rejects that.
     */
    private int schoolProvinceIndex = -1;

    // 文理科标记位
    // 理科－B
    // 文科－A
    private String majorType="B";

    private RadioGroup majorTypeGroup;

    // 考生所在地
    private Button candidateAreaButton;

    // 学校所在地
    private Button schoolAreaButton;

    // 搜索按钮
    private Button searchButton;

    // 分数上限
    private EditText maxScoreEdit;

    // 分数下限
    private EditText minScoreEdit;

    // 省份选择列表浮层
    private View provincePopLayout;
    private ListView provinceList;

    // 关闭弹出层按钮
    private Button closeButton;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AdvancedSearchFragment instance = null;
    private ProvinceListAdapter provinceAdapter;

    public static AdvancedSearchFragment getInstance() {
        if (instance == null) {
            instance = new AdvancedSearchFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls return the already inflated hierarchy, so widgets, listeners and typed text
        // are not rebuilt. Only the first call inflates.
        if (rootView != null) {
            return rootView;
        }
        return createView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the soft keyboard while the activity is still attached, before the superclass
        // tears the view down.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inflates the layout, looks up every widget, fills the province list and then attaches
     * listeners. bindListeners must run last because it uses the buttons found here.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // 加载layout文件
        rootView = inflater.inflate(layoutRes, container, false);
        majorTypeGroup = (RadioGroup) rootView.findViewById(R.id.adv_majorType_group);
        // The listener is attached before the science button is checked below. That check
        // therefore already runs MajorTypeListener, which writes B into majorType.
        majorTypeGroup.setOnCheckedChangeListener(new MajorTypeListener());
        ((RadioButton)rootView.findViewById(R.id.adv_majorType_science)).setChecked(true);
        candidateAreaButton = (Button) rootView
                .findViewById(R.id.advanced_chs_ad);
        schoolAreaButton = (Button) rootView
                .findViewById(R.id.advanced_chs_school_ad);
        searchButton = (Button) rootView.findViewById(R.id.advanced_search);

        maxScoreEdit = (EditText) rootView.findViewById(R.id.advanced_max_score);
        minScoreEdit = (EditText) rootView.findViewById(R.id.advanced_min_score);

        provincePopLayout = rootView
                .findViewById(R.id.advanced_all_province_layout);
        provinceList = (ListView) rootView
                .findViewById(R.id.advanced_all_province);
        // The adapter and ProvinceItemClickListener both index CGlobalApplication.provinces, so a
        // list position maps directly to an entry of that list.
        provinceAdapter = new ProvinceListAdapter(CGlobalApplication.provinces,
                inflater);
        provinceList.setAdapter(provinceAdapter);
        provinceList
                .setOnItemClickListener(new ProvinceItemClickListener());

        closeButton = (Button) rootView
                .findViewById(R.id.advanced_close_popview);

        bindListeners();

        return rootView;
    }

    // 绑定监听事件
    public void bindListeners() {
        // 为按钮绑定监听器
        candidateAreaButton.setOnClickListener(new ShowPopClickListener(this));

        schoolAreaButton.setOnClickListener(new SchoolPopClickListener(this));

        closeButton.setOnClickListener(new ClosePopClickListener(this));

        searchButton.setOnClickListener(new SearchClickListener());
    }

    // 显示选择省份的浮动框
    public void showPopup() {
        // The keyboard is hidden first so it does not cover the list. The layer is made visible
        // before the show animation starts so that the animation is drawn.
        hideKeyboard();
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.proview_show);
        animation.setAnimationListener(new PopAnimationListener(true));
        provincePopLayout.setVisibility(View.VISIBLE);
        provincePopLayout.startAnimation(animation);
    }

    // 隐藏选择省份的浮动框
    public void hidePopup() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.proview_hide);
        animation.setAnimationListener(new PopAnimationListener(false));
        // The layer stays visible while the hide animation plays. PopAnimationListener(false) sets
        // it to GONE only when the animation ends.
        provincePopLayout.startAnimation(animation);
    }

    // 关闭虚拟键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Completes a show or hide of the province layer. Only the hide case acts, and only at
     * animation end.
     */
    class PopAnimationListener implements Animation.AnimationListener {
        private boolean show;

        public PopAnimationListener(boolean show) {
            this.show = show;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!show) {
                provincePopLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. Both provinces must
     * be chosen, both scores entered and numeric, each strictly between 0 and 1000, and the two at
     * most 50 apart.
     */
    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 隐藏键盘
            hideKeyboard();

            String candidateProvince = candidateAreaButton.getText().toString().trim();
            String candidateProvinceText= getActivity().getString(R.string.advanced_chs_ad_txt);

            // A province counts as chosen only if an index was stored and the button no longer
            // shows its default prompt text.
            if (candidateProvinceIndex == -1 || candidateProvince == null || candidateProvince.equals(candidateProvinceText)) {
                Toast.makeText(getActivity(), "请选择考生所在地！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            String schoolProvince = schoolAreaButton.getText().toString().trim();
            String schoolProvinceText = getActivity().getString(R.string.advanced_chs_school_ad_txt);
            
            if (schoolProvinceIndex == -1 || schoolProvince == null || schoolProvince.equals(schoolProvinceText)) {
                Toast.makeText(getActivity(), "请选择学校所在省份！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            String maxScoreStr = maxScoreEdit.getText().toString().trim();
            
            if (maxScoreStr == null || maxScoreStr.equals("")) {
                Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            String minScoreStr = minScoreEdit.getText().toString().trim();
            
            if (minScoreStr == null || minScoreStr.equals("")) {
                Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            double minScore, maxScore;
            // Decimals are accepted. Text that fails to parse gets the same prompt as an empty
            // field.
            try {
                minScore = Double.parseDouble(minScoreStr);
                maxScore = Double.parseDouble(maxScoreStr);
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "请输入分数上下限！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Example: 1000 is rejected here while 999.5 passes. Zero or a negative value is
            // rejected by the next check.
            if (minScore >= 1000 || maxScore >= 1000) {
                Toast.makeText(getActivity(), "数值过大，请输新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            if (minScore <= 0 || maxScore <= 0) {
                Toast.makeText(getActivity(), "数值过小，请输新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // This is the absolute difference, so entry order does not matter. 600 and 560 give 40
            // in either order and pass; 600 and 549 give 51 and are rejected below.
            double scoreGap = minScore > maxScore ? minScore - maxScore : maxScore - minScore;
            
            // 交换后 minScoreStr 为较大值，maxScoreStr 为较小值
            if (!(minScore > maxScore)) {
            	String temp = minScoreStr;
            	minScoreStr = maxScoreStr;
            	maxScoreStr = temp;
            }
            
            if (scoreGap > 50) {
                Toast.makeText(getActivity(), "两阀值相差不应大于50分，请重新输入分数！", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 切换到目标activity
            Intent intent = new Intent(getActivity(), CollegeListActivity.class);
            // The extras carry searchType 2, the sort order of each chosen province, the track
            // letter and the two score bounds as the trimmed strings the user typed.
            intent.putExtra("searchType", 2);
            // The stored indices go out as the provinces' sort orders, which CollegeListActivity
            // reads as positions in CGlobalApplication.provinces.
            intent.putExtra("uAddrIndex", CGlobalApplication.provinces
                    .get(candidateProvinceIndex).getSortOrder());
            intent.putExtra("sAddrIndex", CGlobalApplication.provinces.get(
                    schoolProvinceIndex).getSortOrder());
            intent.putExtra("majorType", majorType);
            // After the swap above the larger score always goes out as maxGrade. Example: 500
            // typed as minimum and 520 as maximum are swapped, giving maxGrade 520 and minGrade
            // 500. Typed the other way round, no swap happens and the result is the same.
            intent.putExtra("maxGrade", minScoreStr);
            intent.putExtra("minGrade", maxScoreStr);
            getActivity().startActivity(intent);       
         }
    }

    class MajorTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Only the two track buttons change majorType. Any other id leaves it as it was.
            switch (checkedId) {
                case R.id.adv_majorType_science:
                    majorType = "B";
                    break;
                case R.id.adv_majorType_arts:
                    majorType = "A";
                    break;
            }
        }
    }

    // 列表浮层OnItemClickListener
    class ProvinceItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position indexes the same list the adapter was built from, so the name shown on the
            // button matches the stored index.
            String province = CGlobalApplication.provinces.get(position)
                    .getName();
            if (selectingCandidateArea) {
                candidateAreaButton.setText(province);
                candidateProvinceIndex = position;
            } else {
                schoolAreaButton.setText(province);
                schoolProvinceIndex = position;
            }
            // The layer closes after every pick. selectingCandidateArea has already decided which
            // side was updated.
            hidePopup();
        }
    }

}
