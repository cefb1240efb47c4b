package com.talnora.listing;

/**
 * One major's admission row. Every string starts as null, unlike AdmissionRecord's "" defaults, so
 * ProfessionAdapter prints "null" for any field left unset.
 */
public class MajorRecord {
	private String year;
	private String acceptAmount;
	private String minAvgScore;
	private String majorLevel;
	private String majorName;
	private String majorType;
	/**
	 * ProfessionAdapter does not show majorCode, batch, plan or duration.
	 */
	private String majorCode;
	private String batch;
	private String plan;
	private String duration; 
	private String maxAvgScore;
	/**
	 * False by default, which makes ProfessionAdapter hide the row. Set it to true once the shown
	 * fields are filled.
	 */
	private boolean hasData = false;
	
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getAcceptAmount() {
		return acceptAmount;
	}
	public void setAcceptAmount(String acceptAmount) {
		this.acceptAmount = acceptAmount;
	}
	public String getMinAvgScore() {
		return minAvgScore;
	}
	public void setMinAvgScore(String minAvgScore) {
		this.minAvgScore = minAvgScore;
	}
	public String getMajorLevel() {
		return majorLevel;
	}
	public void setMajorLevel(String majorLevel) {
		this.majorLevel = majorLevel;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	public String getMajorType() {
		return majorType;
	}
	public void setMajorType(String majorType) {
		this.majorType = majorType;
	}
	public String getMajorCode() {
		return majorCode;
	}
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}
	public String getBatch() {
		return batch;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getMaxAvgScore() {
		return maxAvgScore;
	}
	public void setMaxAvgScore(String maxAvgScore) {
		this.maxAvgScore = maxAvgScore;
	}
	public boolean isHasData() {
		return hasData;
	}
	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}
}
