/*
 * Shows AdmissionRecord rows in a list, one inflated matr_list_item per row, with a
 * MatriculationHolder kept in the view tag so recycled rows skip the field lookups. Rows whose
 * record is not available stay in the list but are drawn invisible and keep their slot. Available
 * rows get the year, scores and accepted count behind fixed text prefixes, plus the batch and
 * major type as given.
 */
package com.talnora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.listing.AdmissionRecord;
import com.yijian.university.R;

import java.util.List;

public class MatriculationAdapter extends BaseAdapter {

	private List<AdmissionRecord> records;
	private LayoutInflater inflater;
	
	public MatriculationAdapter(List<AdmissionRecord> records,LayoutInflater inflater){
		this.records = records;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatriculationHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new MatriculationHolder();
			view = inflater.inflate(R.layout.matr_list_item, null);
			holder.year = (TextView) view.findViewById(R.id.matr_year);
			holder.topScore = (TextView) view.findViewById(R.id.matr_top_score);
			holder.avgScore = (TextView) view.findViewById(R.id.matr_avg_score);
			holder.acceptAmount = (TextView) view.findViewById(R.id.matr_accept_amount);
			holder.batch = (TextView) view.findViewById(R.id.matr_batch);
			holder.majorType = (TextView) view.findViewById(R.id.matr_majorType);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MatriculationHolder) view.getTag();
		}

		AdmissionRecord record = this.records.get(position);
		// INVISIBLE rather than GONE, so the row keeps its height; its text views keep whatever a
		// previous record left in them.
		if (!record.isAvailable()) {
			view.setVisibility(View.INVISIBLE);
		} else {
			// Shows the year string followed by the character 年.
			holder.year.setText(""+ record.getYear() + "年");
			holder.topScore.setText("历年最高分:" + record.getTopScore());
			holder.avgScore.setText("历年平均分:" + record.getAvgScore());
			holder.acceptAmount.setText("录取人数:" + record.getAcceptAmount());
			holder.batch.setText(record.getBatch());
			holder.majorType.setText(record.getMajorType());
			// Needed because a recycled view may have been made invisible for an unavailable
			// record at another position.
			view.setVisibility(View.VISIBLE);
		}

		return view;
	}
	
	public static class MatriculationHolder{
		private TextView year;
		private TextView topScore;
		private TextView avgScore;
		private TextView acceptAmount;
		private TextView batch;
		private TextView majorType;
	}

}
