/*
 * Plain paging counters, defaulting to page 1 and zero totals. toString prints only the current
 * page, total pages and total records, leaving out page size and start index.
 */
package com.minodex.network;

/**
 * 分页信息存储对象
 */
public class PageInfo {
	/**
	 * 总记录数
	 */
	public int totalRecords = 0;// 默认初始化为0
	/**
	 * 页数
	 */
	public int totalPages = 0;// 页数,默认初始化为0
	/**
	 * 当前页号
	 */
	public int currentPageNum = 1;// 当前页号
	/**
	 * 每页显示的记录数
	 */
	public int pageSize = 0;// 每页显示的记录数
	/**
	 * 开始记录数
	 */
	public int startIndex = 0;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("currentPageNum=").append(currentPageNum).append(", ")
				.append("totalPages=").append(totalPages).append(", ")
				.append("totalRecordNums=").append(totalRecords);
		return sb.toString();
	}
}
