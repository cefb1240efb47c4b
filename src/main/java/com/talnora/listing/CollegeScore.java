/*
 * Carries one school's score row for CollegeAdapter. The adapter shows schoolName, shows majorName
 * when its showMajor flag is set, and shows the average, maximum and minimum scores through
 * formatScore. code, city, majorType and batch start as "", while the score and major fields start
 * null.
 */
package com.talnora.listing;

/**
 * 录取分数线
 */
public class CollegeScore {
	private String code = "";
	private String schoolName = "";
	private String city = "";
	private String majorType = "";
	private String batch = "";
	/**
	 * Scores are strings, passed into formatScore's HTML unchanged; a null one appears as the text
	 * null.
	 */
	private String avgScore;
	private String maxScore;
	private String minScore;
	private String majorName;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getMajorType() {
		return majorType;
	}
	public void setMajorType(String majorType) {
		this.majorType = majorType;
	}
	public String getBatch() {
		return batch;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public String getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}
	public String getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(String maxScore) {
		this.maxScore = maxScore;
	}
	public String getMinScore() {
		return minScore;
	}
	public void setMinScore(String minScore) {
		this.minScore = minScore;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	
	
}
