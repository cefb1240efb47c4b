/*
 * Binds a list of CollegeScore rows to list items for an AdapterView. The showMajor flag, fixed at
 * construction, picks one of two row layouts, and only the layout with the major field gets a
 * majorName view. Rows are recycled through a CollegeHolder stored as the view's tag, so each
 * findViewById runs once per inflated row. Each of the three scores is rendered by formatScore as
 * a black label followed by a red value.
 */
package com.talnora.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.listing.CollegeScore;
import com.yijian.university.R;

import java.util.List;

public class CollegeAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<CollegeScore> items;
	/**
	 * Never changes after construction, so every recycled convertView was inflated from the same
	 * layout and its holder matches it.
	 */
	private boolean showMajor;
	
	public CollegeAdapter(LayoutInflater inflater,List<CollegeScore> items,boolean showMajor){
		this.items = items;
		this.inflater = inflater;
		this.showMajor = showMajor;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CollegeHolder holder = null;
		View view = null;
		// A null convertView means there is no row to recycle, so the row is inflated, its fields
		// are looked up once and the holder is kept in the tag.
		if (convertView == null) {
			holder = new CollegeHolder();
			if (!showMajor) {
				view = inflater.inflate(R.layout.collegelist_item, null);
			} else {
				view = inflater.inflate(R.layout.collegelist_list_pro, null);
				holder.majorName = (TextView) view.findViewById(R.id.major_name_txt);
			}
			holder.schoolName = (TextView) view.findViewById(R.id.school_name_txt);
			holder.avgScore = (TextView) view.findViewById(R.id.avg_txt);
			holder.maxScore = (TextView) view.findViewById(R.id.max_txt);
			holder.minScore = (TextView) view.findViewById(R.id.min_txt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CollegeHolder) view.getTag();
		}
		CollegeScore score = items.get(position);
		holder.schoolName.setText(score.getSchoolName());
		// majorName stays null in holders built from collegelist_item, so it is only touched when
		// showMajor is set.
		if (showMajor) {
			holder.majorName.setText(score.getMajorName());
		}
		
		holder.avgScore.setText(formatScore("历年参考平均分:",score.getAvgScore()));
		holder.maxScore.setText(formatScore("历年最高平均分:", score.getMaxScore()));
		holder.minScore.setText(formatScore("历年最低平均分:", score.getMinScore()));
		
		return view;
	}
	
	/**
	 * Builds inline HTML and parses it with Html.fromHtml; a null score is concatenated as the
	 * text null.
	 */
	public CharSequence formatScore(String title,String score){
		String html = "<font color='black'>"+ title + "</font>";
        html += "<font color='red'>" + score +"</font>";
        CharSequence styledString = Html.fromHtml(html);
        return styledString;
	}
	
	public static class CollegeHolder {
		public TextView schoolName;
		public TextView minScore;
		public TextView maxScore;
		public TextView avgScore;
		public TextView majorName;
	}
}
