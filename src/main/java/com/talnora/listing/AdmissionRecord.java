/*
 * Holds one admission row for MatriculationAdapter: year, top and average scores, accepted count,
 * batch and major type, all kept as strings. Every string starts as "" and available starts false,
 * so a record's row stays invisible until a caller sets available to true.
 */
package com.talnora.listing;

public class AdmissionRecord {
	private String year = "";
	private String topScore = "";
	private String avgScore = "";
	private String acceptAmount = "";
	private String batch = "";
	private String majorType = "";
	/**
	 * MatriculationAdapter draws the row invisible while this is false.
	 */
	private boolean available = false;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getTopScore() {
		return topScore;
	}
	public void setTopScore(String topScore) {
		this.topScore = topScore;
	}
	public String getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}
	public String getAcceptAmount() {
		return acceptAmount;
	}
	public void setAcceptAmount(String acceptAmount) {
		this.acceptAmount = acceptAmount;
	}
	public String getBatch() {
		return batch;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public boolean isAvailable() {
		return available;
	}
	public void setAvailable(boolean available) {
		this.available = available;
	}
	public String getMajorType() {
		return majorType;
	}
	public void setMajorType(String majorType) {
		this.majorType = majorType;
	}
	
	
}
