/*
 * Renders MajorRecord rows through profession_list_item, reusing views via a ProfessionHolder
 * stored in each row's tag. A record with hasData false leaves its row invisible but still taking
 * up space. Otherwise the row shows major name, year, type and level as given, and the accepted
 * count and the max and min average scores behind fixed labels. CollegeListController builds one
 * of these over its items list.
 */
package com.talnora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.listing.MajorRecord;
import com.yijian.university.R;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MajorRecord> records;
	
	public ProfessionAdapter(List<MajorRecord> records ,LayoutInflater inflater){
		this.records = records;
		this.inflater = inflater;
	}
	
	public int getCount() {
		return records.size();
	}

	public Object getItem(int position) {
		return records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProfessionHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ProfessionHolder();
			view = inflater.inflate(R.layout.profession_list_item, null);
			holder.majorName = (TextView) view.findViewById(R.id.major_mame_tv);
			holder.year = (TextView) view.findViewById(R.id.year_txt);
			holder.majorType = (TextView) view.findViewById(R.id.major_type_txt);
			holder.topScore = (TextView) view.findViewById(R.id.top_score_txt);
			holder.avgScore = (TextView) view.findViewById(R.id.avg_score_txt);
			holder.majorLevel = (TextView) view.findViewById(R.id.major_level_txt);
			holder.acceptAmount = (TextView) view.findViewById(R.id.accept_amount_txt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProfessionHolder) view.getTag();
		}

		MajorRecord record = this.records.get(position);
		// hasData defaults to false in MajorRecord, so a record's row only becomes visible once a
		// caller sets it.
		if (!record.isHasData()){
			view.setVisibility(View.INVISIBLE);
		}else{
			holder.majorName.setText(record.getMajorName());
			holder.year.setText(""+record.getYear()+"年");
			holder.majorType.setText(record.getMajorType());
			// The holder fields topScore and avgScore carry maxAvgScore and minAvgScore, in that
			// order.
			holder.topScore.setText("历年最高平均分:"+record.getMaxAvgScore());
			holder.avgScore.setText("历年最低平均分:"+record.getMinAvgScore());
			holder.majorLevel.setText(record.getMajorLevel());
			holder.acceptAmount.setText("录取人数:"+record.getAcceptAmount());
			// Restores visibility on views recycled from a hidden row.
			view.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	public static class ProfessionHolder {
		private TextView majorName;
		private TextView year;
		private TextView topScore;
		private TextView avgScore;
		private TextView majorLevel;
		private TextView acceptAmount;
		private TextView majorType;
	}

}
