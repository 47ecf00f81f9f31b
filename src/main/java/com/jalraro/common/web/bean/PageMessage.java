/*
 * Holds one page of query results as a page number, a total record count and a raw ArrayList of
 * rows. totalCount starts at -1, so a count that was never set differs from a real count of zero.
 */
package com.jalraro.common.web.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PageMessage implements Serializable {

	/**
	 * 页号,从1开始
	 */
	protected int          pageNo     = 1;
	/**
	 * 总记录数
	 */
	protected long         totalCount = -1;
	/**
	 * 记录查询集合
	 */
	@SuppressWarnings("unchecked")
	protected ArrayList result     = new ArrayList();
	/**
	 * 默认无参数构造方法
	 */
	public PageMessage() {
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * Returns the list itself, not a copy, so a caller that adds rows changes this page's result.
	 */
	@SuppressWarnings("unchecked")
	 public ArrayList getResult() {
		return result;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	@SuppressWarnings("unchecked")
	 public void setResult(ArrayList result) {
		this.result = result;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

}
