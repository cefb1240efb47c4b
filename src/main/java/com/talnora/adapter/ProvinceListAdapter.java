/*
 * Shows each Province's name as one text row. It inflates province_list_item only when there is no
 * view to recycle and caches the row's TextView in a ProvinceListHolder tag.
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

public class ProvinceListAdapter extends BaseAdapter{

	private List<Province> provinces;
	private LayoutInflater inflater;
	public ProvinceListAdapter(List<Province> provinces,LayoutInflater inflater){
		this.provinces = provinces;
		this.inflater = inflater;
	}
	
	public int getCount() {
		return provinces.size();
	}

	public Object getItem(int position) {
		return provinces.get(position);
	}

	/**
	 * The row position doubles as its id, so an id follows the position, not the province.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceListHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ProvinceListHolder();
			view = inflater.inflate(R.layout.province_list_item, null);
			holder.name = (TextView) view.findViewById(R.id.province_list_txt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProvinceListHolder) view.getTag();
		}
		
		// Positions index straight into the list, and getCount keeps them within its size.
		Province province = provinces.get(position);
		holder.name.setText(province.getName());
		
		return view;
	}

	public static class ProvinceListHolder{
		public TextView name;
	}
}
