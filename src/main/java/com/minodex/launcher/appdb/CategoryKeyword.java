package com.minodex.launcher.appdb;

/**
 * Labels are lowercased before matching, so a keyword containing capitals never matches.
 */
public class CategoryKeyword {
    /** * A keyword that may appear in the string of app name. */
	public String keyword;
	/**  category id*/
	public int category;
	
	public CategoryKeyword() {}
}
