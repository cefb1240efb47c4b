/*
 * Lets the user pick a province, an admission year and a major name, then hands them back to the
 * activity that started it. The starting values arrive as intent extras under the keys
 * "UserProvinceCode", "uAddrIndex", "year" and "majorName". The search button returns the edited
 * values under the same keys with RESULT_OK. Provinces come from the shared
 * CGlobalApplication.provinces list, shown in a panel that slides in and out by animation; a tap
 * on a row updates the area button, addrIndex and provinceCode together. The activity pushes
 * itself onto the application's activity stack when created, and leaves through popActivity,
 * falling back to finish() when that returns false.
 */
package com.talnora.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnora.Common.CGlobalApplication;
import com.talnora.adapter.ProvinceListAdapter;
import com.yijian.university.R;

public class MatriculateActivity extends BaseFragmentActivity {

    private View provinceLayout;

    private ListView provinceList;
    private ProvinceListAdapter provinceAdapter;

    private LayoutInflater inflater;

    private Button searchButton;
    private Button closeButton;
    private Button areaButton;

    private RadioGroup yearGroup;
    private RadioButton yearAll;
    private RadioButton year2013;
    private RadioButton year2012;
    private RadioButton year2011;
    /**
     * An empty string stands for all years; otherwise it holds the value of the year button that
     * was last tapped.
     */
    private String year ="";
    
    private EditText majorEdit;

    /**
     * Starts from the intent extra and changes only together with addrIndex, when a province row
     * is tapped.
     */
    private String provinceCode;

    private int addrIndex;

    private GridView gridView;

    private String majorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matriculate_layout);

        inflater = LayoutInflater.from(this);

        provinceCode = this.getIntent().getStringExtra("UserProvinceCode");
        // Defaults to 0 when the extra is absent; it is used directly as an index into
        // CGlobalApplication.provinces, so it must lie within that list.
        addrIndex = this.getIntent().getIntExtra("uAddrIndex",0);
        // Replaces the field's empty default; equals is called on it below, so the caller has to
        // supply a non-null "year" extra.
        year= this.getIntent().getStringExtra("year");
        majorName = this.getIntent().getStringExtra("majorName");
        majorEdit = (EditText) findViewById(R.id.matriculate_edit);
        majorEdit.setText(majorName==null?"":majorName);

        areaButton = (Button) findViewById(R.id.matriculate_chs_ad);
        areaButton.setText(CGlobalApplication.provinces.get(addrIndex).getName());

        searchButton = (Button) findViewById(R.id.matriculate_search);

        provinceLayout = findViewById(R.id.matriculate_all_province_layout);
        provinceList = (ListView) findViewById(R.id.matriculate_all_province);
        provinceAdapter = new ProvinceListAdapter(CGlobalApplication.provinces,inflater);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new ProvinceItemClickListener());
        closeButton = (Button) findViewById(R.id.matriculate_close_popview);

        areaButton.setOnClickListener(new MatriculateInfoClickListener(this));
        closeButton.setOnClickListener(new MatriculateSituationClickListener(this));

        searchButton.setOnClickListener(new SearchClickListener());

        yearGroup = (RadioGroup) findViewById(R.id.year_group);
        yearAll = (RadioButton) findViewById(R.id.year_all);
        year2013 = (RadioButton) findViewById(R.id.year_2013);
        year2012 = (RadioButton) findViewById(R.id.year_2012);
        year2011 = (RadioButton) findViewById(R.id.year_2011);

        // Checks the radio button matching the incoming year; any value other than the four
        // handled leaves every button unchecked, while year keeps that value.
        if (year.equals("")) {
            yearAll.setChecked(true);
        } else if (year.equals("2013")) {
            year2013.setChecked(true);
        } else if (year.equals("2012")) {
            year2012.setChecked(true);
        } else if (year.equals("2011")) {
            year2011.setChecked(true);
        }
        YearChoiceListener yearListener = new YearChoiceListener();
        yearAll.setOnClickListener(yearListener);
        year2013.setOnClickListener(yearListener);
        year2012.setOnClickListener(yearListener);
        year2011.setOnClickListener(yearListener);

        // Registers with the application's activity stack; the popActivity calls in
        // returnPreActivity and the search listener undo this.
        CGlobalApplication.getInstance().pushActivity(this);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Uses the window token of whichever view has focus; with no focused view the keyboard is left
     * alone.
     */
    public void hideKeyboard() {

        InputMethodManager imm =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


    }

    /**
     * Leaves without calling setResult, so the caller gets the default canceled result and keeps
     * its old filters.
     */
    public void returnPreActivity(View v) {

        hideKeyboard();

        if(!CGlobalApplication.getInstance().popActivity()){
            finish();
        }
    }

    /**
     * Sends back the current filters. provinceCode is the picked area's code, or the one received
     * when no area was picked.
     */
    class SearchClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
        
        	hideKeyboard();
        	
            // Trimmed before sending; an empty name reaches the caller as an empty string, which
            // its URL builder leaves out.
            majorName = majorEdit.getText().toString().trim();

            Intent intent = new Intent();

            intent.putExtra("UserProvinceCode",provinceCode);
            intent.putExtra("uAddrIndex",addrIndex);
            intent.putExtra("year",year);
            intent.putExtra("majorName", majorName);

            // The result has to be set before the activity leaves the stack, or the caller does
            // not receive it.
            setResult(RESULT_OK, intent);
            hideKeyboard();

            if(!CGlobalApplication.getInstance().popActivity()){
                finish();
            }

        }
    }


    public void showProvinceView() {

        hideKeyboard();

        Animation show = AnimationUtils.loadAnimation(this, R.anim.proview_show);
        show.setAnimationListener(new ProvinceAnimationListener(true));
        // Made visible before the animation starts, so the panel is drawn while it slides in.
        provinceLayout.setVisibility(View.VISIBLE);
        provinceLayout.startAnimation(show);
    }

    public void hideProvinceView(){

        Animation hide = AnimationUtils.loadAnimation(this, R.anim.proview_hide);
        hide.setAnimationListener(new ProvinceAnimationListener(false));
        // The panel stays visible while it slides out; ProvinceAnimationListener sets it to GONE
        // only when this animation ends.
        provinceLayout.startAnimation(hide);


    }


    class ProvinceAnimationListener implements Animation.AnimationListener{

        // false: the province layout is hidden once the animation ends
        private boolean showing;
        public ProvinceAnimationListener(boolean showing){
            this.showing = showing;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(!showing){
                provinceLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // position indexes the same CGlobalApplication.provinces list the adapter was built
            // from, so the name and code come from the tapped row.
            String proName= CGlobalApplication.provinces.get(position).getName();

            areaButton.setText(proName);
            addrIndex = position;
            provinceCode = CGlobalApplication.provinces.get(position).getCode();

            hideProvinceView();
        }

    }
    
    class YearChoiceListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each branch stores the year value and unchecks the other three buttons, so only the
            // tapped one stays checked. For example, tapping year_2012 sets year to "2012" and
            // clears All, 2013 and 2011. Tapping year_all stores the empty string, which means no
            // year filter.
            switch (v.getId()) {
                case R.id.year_all:
                    year = "";
                    year2013.setChecked(false);
                    year2012.setChecked(false);
                    year2011.setChecked(false);
                    break;

                case R.id.year_2013:
                    year = "2013";
                    yearAll.setChecked(false);
                    year2012.setChecked(false);
                    year2011.setChecked(false);
                    break;

                case R.id.year_2012:
                    year = "2012";
                    yearAll.setChecked(false);
                    year2013.setChecked(false);
                    year2011.setChecked(false);
                    break;

                case R.id.year_2011:
                    year = "2011";
                    yearAll.setChecked(false);
                    year2013.setChecked(false);
                    year2012.setChecked(false);
                    break;
            }
        }
    }

}
