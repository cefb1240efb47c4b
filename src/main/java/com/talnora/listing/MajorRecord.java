/*
 * Holds one major's admission figures, all as strings except hasData. ProfessionAdapter prints
 * majorName, year, majorType, majorLevel, acceptAmount and the max and min average scores, and
 * hides the whole row while hasData is false, which is its default. Every string field starts
 * null, so an unset one that the adapter places after a label appears as the text null.
 */
package com.talnora.listing;

public class MajorRecord {
	private String year;
	private String acceptAmount;
	/**
	 * Shown by ProfessionAdapter in the holder field named avgScore, beside maxAvgScore in
	 * topScore.
	 */
	private String minAvgScore;
	private String majorLevel;
	private String majorName;
	private String majorType;
	/**
	 * ProfessionAdapter does not show provinceName, schoolCode, schoolName or studentProvinceCode.
	 */
	private String provinceName;
	private String schoolCode;
	private String schoolName;
	private String studentProvinceCode; 
	private String maxAvgScore;
	/**
	 * Must be set to true for ProfessionAdapter to make the row visible; otherwise a recycled row
	 * is left invisible with older text.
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
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getSchoolCode() {
		return schoolCode;
	}
	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getStudentProvinceCode() {
		return studentProvinceCode;
	}
	public void setStudentProvinceCode(String studentProvinceCode) {
		this.studentProvinceCode = studentProvinceCode;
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
