package com.minodex.launcher.appdb;

/** Some useful queries related to app_items table. */
public class AppItemQueries {
	
	/** Builds and returns a query that look ups category by package name. */
	public static final String buildCategoryQuery(String packageName){
		// Escape single quotes so the value stays inside the SQL string literal
		String escaped = packageName == null ? null : packageName.replace("'", "''");
		// A null package name is formatted as the text null, so it matches only a row with that
		// exact package value.
		return String.format("select category from app_items where package= '%s'", escaped);
	}
}
