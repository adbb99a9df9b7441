package com.minodex.launcher;

/**
 * 带有分页功能(类似于ViewPager中View)封装
 * 
 */
public interface PageController {
	/**
	 * 刷新界面
	 */
	void refresh();

	/**
	 * 总页数
	 * 
	 * @return
	 */
	int getPageCount();

	/**
	 * 当前页索引
	 * 
	 * @return
	 */
	int getPageIndex();

	/**
	 * 设置锁定状态
	 * 
	 * @param locked
	 */
	void setLocked(boolean locked);
	
	/**
	 * Shows or hides the paged view as a whole.
	 */
	void setVisible(boolean visible);
}
