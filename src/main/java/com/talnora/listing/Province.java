/*
 * Describes one province entry by name, code and sort order. Both province adapters display only
 * getName, and ProvinceGridAdapter also highlights one entry by its position.
 */
package com.talnora.listing;

public class Province {

	private String name;
	private String code;
	/**
	 * Stored only; neither province adapter orders by it.
	 */
	private int sortOrder;
	/**
	 * The admission year this province filters by; "" means all years.
	 */
	private String year = "";
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public String getYear() {
		return year;
	}
	
	
}
