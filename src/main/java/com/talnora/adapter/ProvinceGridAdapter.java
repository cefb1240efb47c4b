/*
 * Lays out Province names as grid cells and highlights at most one of them. selectedIndex is -1 by
 * default, so no cell matches it. getView compares it with each position: the matching cell gets
 * the pressed background, and every other cell gets the normal one.
 */
package com.talnora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.listing.Province;
import com.yijian.university.R;

import java.util.List;

public class ProvinceGridAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<Province> provinces;
	private int selectedIndex = -1;
	public ProvinceGridAdapter(LayoutInflater inflater,List<Province> provinces){
		this.inflater = inflater;
		this.provinces = provinces;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only stores the index; the highlight moves when getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public int getCount() {
		return provinces.size();
	}

	public Object getItem(int position) {
		return provinces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceGridHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ProvinceGridHolder();
			view = inflater.inflate(R.layout.province_grid, null);
			holder.label = (TextView) view.findViewById(R.id.province_grid);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProvinceGridHolder) view.getTag();
		}
		Province province = provinces.get(position);
	
		holder.label.setText(province.getName());
		
		// Both branches set a background because a recycled cell may still carry the highlight
		// from the position it showed before.
		if (this.selectedIndex == position) {
			holder.label.setBackgroundResource(R.drawable.bg_city_area_pressed);
		} else {
			holder.label.setBackgroundResource(R.drawable.bg_city_area_normal);
		}

		return view;
	}
	
	public static class ProvinceGridHolder{
		public TextView label;
	}
}
