/*
 * Serializable holder for a category's numeric id, title and description.
 */
package com.minodex.launcher.wallpaper.wallpaper.model;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
	public int categoryId;
	public String title;
	public String description;
}
