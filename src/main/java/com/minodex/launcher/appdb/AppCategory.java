package com.minodex.launcher.appdb;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a category of applications.
 */
public class AppCategory {
	private String name;
	/**
	 * Holds AppEntry objects. Callers add to it directly and it is sorted in place.
	 */
	private List items;
	private int categoryId = -1;
    private boolean expanded = false;

	/**
	 * Costructor.
	 * @param name Name of the category to show for user.s
	 */
	public AppCategory(int categoryId, String name){
		this.categoryId = categoryId;
		this.name = name;
		this.items = new ArrayList();
		expanded = false;

	}
	
	/**
	 * Same as the two-argument constructor, but with an explicit initial expanded state.
	 */
	public AppCategory(int categoryId, String name, boolean expanded){
        this.categoryId = categoryId;
        this.name = name;
        this.items = new ArrayList();
        this.expanded = expanded;
    }
	/**
	 * Gets name of the category to show for user.
	 * @return Name of the category.
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * Gets items
	 * @return A list of apps in this category
	 */
	public List getItems(){
		// Returns the live list, not a copy, so changes made through it change this category.
		return items;
	}
	
	public int getCategoryId(){
		return this.categoryId;
	}
}
