/*
 * Gathers the state of one lottery issue: its number and draw result, the sale window and
 * joint-sale cutoff, drawing and prize times, prize pool, total sales, sales status, and the
 * preceding issue's number, result and drawing time. No constructor is declared, so instances are
 * built empty and filled through setters. Apart from prizePool and current, every field keeps
 * Java's default until it is set.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.SalesStatus;

import java.math.BigDecimal;
import java.util.Calendar;

public class LotteryIssueMessage extends WirelessAbstractMessage {


	private String issueNo;
	private String result;
    private Calendar startSaleTime;
    private Calendar stopSaleTime;
    /**
     * Starts at BigDecimal.ZERO instead of null, so reading the pool before any setter call yields
     * a zero amount; setPrizePool(null) still replaces it with null.
     */
    private BigDecimal prizePool=BigDecimal.ZERO;
    /**
     * False until setCurrent is called; nothing here derives it from the sale times.
     */
    private boolean current=false;
    private Calendar stopTogetherSaleTime;
    private Calendar drawingTime;
    private Calendar sendPrizeTime;
    /**
     * Unlike prizePool this has no default, so it reads null until setTotalSale is called.
     */
    private BigDecimal totalSale;
    private SalesStatus termStatus;
    private LotteryType type;
    private String lastIssueNo;
    private String lastResult;
    /**
     * A primitive long, unlike the Calendar time fields, so it reads 0 rather than null when never
     * set.
     */
    private long lastDrawingTime;
    private String levelInfo;
    
    /**
     * Also a primitive long, and it stays 0 until setOverTime is called.
     */
    private long overTime;

    public Calendar getDrawingTime() {
		return drawingTime;
	}
	public String getIssueNo() {
		return issueNo;
	}

	public long getLastDrawingTime() {
		return lastDrawingTime;
	}
	public String getLastIssueNo() {
		return lastIssueNo;
	}

	public String getLastResult() {
		return lastResult;
	}

	public String getLevelInfo() {
		return levelInfo;
	}

	public long getOverTime() {
		return overTime;
	}

	public BigDecimal getPrizePool() {
		return prizePool;
	}

	public String getResult() {
		return result;
	}

	public Calendar getSendPrizeTime() {
		return sendPrizeTime;
	}

	public Calendar getStartSaleTime() {
		return startSaleTime;
	}
	public Calendar getStopSaleTime() {
		return stopSaleTime;
	}

	public Calendar getStopTogetherSaleTime() {
		return stopTogetherSaleTime;
	}

	public SalesStatus getTermStatus() {
		return termStatus;
	}
	
	public BigDecimal getTotalSale() {
		return totalSale;
	}

	public LotteryType getType() {
		return type;
	}

	public boolean isCurrent() {
		return current;
	}
	public void setCurrent(boolean current) {
		this.current = current;
	}
	public void setDrawingTime(Calendar drawingTime) {
		this.drawingTime = drawingTime;
	}
	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}
	public void setLastDrawingTime(long lastDrawingTime) {
		this.lastDrawingTime = lastDrawingTime;
	}
	public void setLastIssueNo(String lastIssueNo) {
		this.lastIssueNo = lastIssueNo;
	}
	public void setLastResult(String lastResult) {
		this.lastResult = lastResult;
	}
	public void setLevelInfo(String levelInfo) {
		this.levelInfo = levelInfo;
	}
	public void setOverTime(long overTime) {
		this.overTime = overTime;
	}

	public void setPrizePool(BigDecimal prizePool) {
		this.prizePool = prizePool;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSendPrizeTime(Calendar sendPrizeTime) {
		this.sendPrizeTime = sendPrizeTime;
	}

	public void setStartSaleTime(Calendar startSaleTime) {
		this.startSaleTime = startSaleTime;
	}

	public void setStopSaleTime(Calendar stopSaleTime) {
		this.stopSaleTime = stopSaleTime;
	}

	public void setStopTogetherSaleTime(Calendar stopTogetherSaleTime) {
		this.stopTogetherSaleTime = stopTogetherSaleTime;
	}

	public void setTermStatus(SalesStatus termStatus) {
		this.termStatus = termStatus;
	}

	public void setTotalSale(BigDecimal totalSale) {
		this.totalSale = totalSale;
	}

	public void setType(LotteryType type) {
		this.type = type;
	}

}
