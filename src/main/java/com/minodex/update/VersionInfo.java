/*
 * Plain public fields for one detected version; nothing is checked, and unset fields keep Java's
 * defaults.
 */
package com.minodex.update;

/**
 * A detected version, stored by VersionDetector.saveVersionInfo.
 */
public class VersionInfo {
	public String versionName;
	public int versionCode;
	public String downloadUrl;
	public String description;
	public long fileSize;
	public String publishDate;
}
