/*
 * Holds one match in a lottery issue: its position index, the teams and their indexes, the
 * handicap, the kickoff time, three rates plus two Asian rates, three link strings, and half-time
 * and full-time goals for each side. An instance is built either empty or through a constructor
 * that takes every field in declaration order, and setters can change each field later. getResult
 * derives a one-character outcome code from the two full-time goals.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;

import java.util.Calendar;

public class MatchMessage extends WirelessAbstractMessage {

	public MatchMessage() {
	}

	private String issue;
	
	private int index;
	
	private LotteryType lotteryType;
	
	private String matchName;
	
	private String homeTeam;
	
	/**
	 * Starts at 0, which the no-argument constructor keeps; the full constructor always overwrites
	 * it with its argument.
	 */
	private int homeIndex=0;
	
	private String awayTeam;
	
	/**
	 * Also defaults to 0, and only the no-argument constructor keeps that value.
	 */
	private int awayIndex=0;
	
	/**
	 * 盘口数据
	 */
	private Float handicap;
	
	/**
	 * 比赛时间
	 */
	private Calendar matchTime;
	
	private Float homeRate;
	
	private Float lostRate;
	
	private Float awayRate;
	
	private Float asianHomeRate;
	
	private Float asianAwayRate;
	
	private String analysisURL;
	
	private String asianURL;
	
	private String euroURL;
	
	/**
	 * The goal fields are Integer rather than int, so they can be null; getResult treats a null
	 * full-time goal as having no result.
	 */
	private Integer homeHalfGoal;
	
	private Integer awayHalfGoal;
	
	private Integer homeGoal;
	
	private Integer awayGoal;

	/**
	 * Takes every field by position, so several adjacent parameters share a type (homeIndex and
	 * awayIndex, the five Float rates, the three URL strings), and swapping two of them still
	 * compiles.
	 */
	public MatchMessage(String issue, int index, LotteryType lotteryType,
			String matchName, String homeTeam, int homeIndex, String awayTeam,
			int awayIndex, Float handicap, Calendar matchTime, Float homeRate,
			Float lostRate, Float awayRate, Float asianHomeRate,
			Float asianAwayRate, String analysisURL, String asianURL,
			String euroURL, Integer homeHalfGoal, Integer awayHalfGoal,
			Integer homeGoal, Integer awayGoal) {
		super();
		this.issue = issue;
		this.index = index;
		this.lotteryType = lotteryType;
		this.matchName = matchName;
		this.homeTeam = homeTeam;
		this.homeIndex = homeIndex;
		this.awayTeam = awayTeam;
		this.awayIndex = awayIndex;
		this.handicap = handicap;
		this.matchTime = matchTime;
		this.homeRate = homeRate;
		this.lostRate = lostRate;
		this.awayRate = awayRate;
		this.asianHomeRate = asianHomeRate;
		this.asianAwayRate = asianAwayRate;
		this.analysisURL = analysisURL;
		this.asianURL = asianURL;
		this.euroURL = euroURL;
		this.homeHalfGoal = homeHalfGoal;
		this.awayHalfGoal = awayHalfGoal;
		this.homeGoal = homeGoal;
		this.awayGoal = awayGoal;
	}

	public String getAnalysisURL() {
		return analysisURL;
	}

	public Float getAsianAwayRate() {
		return asianAwayRate;
	}

	public Float getAsianHomeRate() {
		return asianHomeRate;
	}

	public String getAsianURL() {
		return asianURL;
	}

	public Integer getAwayGoal() {
		return awayGoal;
	}

	public Integer getAwayHalfGoal() {
		return awayHalfGoal;
	}

	public int getAwayIndex() {
		return awayIndex;
	}

	public Float getAwayRate() {
		return awayRate;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public String getEuroURL() {
		return euroURL;
	}

	public Float getHandicap() {
		return handicap;
	}

	public Integer getHomeGoal() {
		return homeGoal;
	}

	public Integer getHomeHalfGoal() {
		return homeHalfGoal;
	}

	public int getHomeIndex() {
		return homeIndex;
	}

	public Float getHomeRate() {
		return homeRate;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public int getIndex() {
		return index;
	}

	public String getIssue() {
		return issue;
	}

	public Float getLostRate() {
		return lostRate;
	}

	public LotteryType getLotteryType() {
		return lotteryType;
	}

	public String getMatchName() {
		return matchName;
	}

	public Calendar getMatchTime() {
		return matchTime;
	}

	/**
	 * Returns "-" unless both full-time goals are set; otherwise it compares them by their
	 * difference, giving "3" when the home side scored more, "1" for a draw and "0" when the away
	 * side scored more. For example, homeGoal 2 and awayGoal 1 give a difference of 1 and "3", 1
	 * and 1 give "1", and 0 and 2 give "0". Half-time goals play no part.
	 */
	public String getResult() {
		return homeGoal!=null&&awayGoal!=null?((homeGoal - awayGoal) > 0 ? "3" : ((homeGoal - awayGoal) == 0 ? "1" : "0")):"-";
	}

	public void setAnalysisURL(String analysisURL) {
		this.analysisURL = analysisURL;
	}

	public void setAsianAwayRate(Float asianAwayRate) {
		this.asianAwayRate = asianAwayRate;
	}

	public void setAsianHomeRate(Float asianHomeRate) {
		this.asianHomeRate = asianHomeRate;
	}

	public void setAsianURL(String asianURL) {
		this.asianURL = asianURL;
	}

	public void setAwayGoal(Integer awayGoal) {
		this.awayGoal = awayGoal;
	}

	public void setAwayHalfGoal(Integer awayHalfGoal) {
		this.awayHalfGoal = awayHalfGoal;
	}

	public void setAwayIndex(int awayIndex) {
		this.awayIndex = awayIndex;
	}

	public void setAwayRate(Float awayRate) {
		this.awayRate = awayRate;
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	public void setEuroURL(String euroURL) {
		this.euroURL = euroURL;
	}

	public void setHandicap(Float handicap) {
		this.handicap = handicap;
	}

	/**
	 * Setting either full-time goal back to null makes getResult return "-" again.
	 */
	public void setHomeGoal(Integer homeGoal) {
		this.homeGoal = homeGoal;
	}

	public void setHomeHalfGoal(Integer homeHalfGoal) {
		this.homeHalfGoal = homeHalfGoal;
	}

	public void setHomeIndex(int homeIndex) {
		this.homeIndex = homeIndex;
	}

	public void setHomeRate(Float homeRate) {
		this.homeRate = homeRate;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setLostRate(Float lostRate) {
		this.lostRate = lostRate;
	}

	public void setLotteryType(LotteryType lotteryType) {
		this.lotteryType = lotteryType;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public void setMatchTime(Calendar matchTime) {
		this.matchTime = matchTime;
	}

}
