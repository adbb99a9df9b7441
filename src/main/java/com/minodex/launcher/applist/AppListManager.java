/*
 * Sorts installed launchable activities into display categories and places new app items in
 * launcher containers, with one shared instance per process obtained through getInstance.
 * Categories come from paired resource arrays, plus a trailing Other group (id -1) and a separate
 * hidden group (id -2). updateApps fills their item lists from the package-to-category rows in the
 * c_apps.db app_items table, falls back to label keywords, and then sorts each list by label.
 * persistCategories reuses the keyword list saved by the last updateApps to place items whose
 * package has no stored category, then hands the positioned items to BaseLauncherModel.
 */
package com.minodex.launcher.applist;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.kitset.config.CrashCounter;
import com.minodex.kitset.util.ApkInstaller;
import com.minodex.kitset.util.AppExitHelper;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherDatabaseHelper;
import com.minodex.launcher.R;
import com.minodex.launcher.appdb.AppCategory;
import com.minodex.launcher.appdb.AppEntry;
import com.minodex.launcher.appdb.AppItemQueries;
import com.minodex.launcher.appdb.CacheDatabase;
import com.minodex.launcher.appdb.CategoryKeyword;
import com.minodex.launcher.integratefoler.data.IntegrateFolderManager;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.support.GridUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class AppListManager {
	/**
	 * Set once by getInstance and shared for the life of the process.
	 */
	private static AppListManager instance;
	/**
	 * Package-private so the label comparators in this package can reach the PackageManager
	 * through it.
	 */
	Context context;
	
    /**
     * Keyword list captured by the last updateApps call; persistCategories matches labels against
     * it.
     */
    private ArrayList sectionList = new ArrayList();
	
	/**
	 * Map stores all categories. Item represent by category id.
	 */
    @SuppressLint("UseSparseArrays") private HashMap categoriesById = new HashMap();
    
	/**
	 * Display order of category ids: the resource ids in array order, then the Other id; the
	 * hidden id is left out.
	 */
	private ArrayList categoryOrder = new ArrayList();
    
    private PackageManager packageManager;
	
	/**
	 * Other category id; system apps always land here, and getCategories lists it last.
	 */
	private final int otherCategoryId = -1;
	/**
	 * Hidden category id, for apps with no stored category and no keyword match; it is reachable
	 * only through hiddenIds.
	 */
	private final int hiddenCategoryId = -2;
	private final String otherLabel;
	private final int[] categoryIds;
	private final String[] categoryNames;
    private int[] hiddenIds = {};

	/**
	 * Names and ids are read from two parallel resource arrays indexed by position, so
	 * product_categories_id must have at least as many entries as product_categories.
	 */
	private AppListManager(Context newContext) {
		context = newContext;
		packageManager = context.getPackageManager();
		
		otherLabel = context.getResources().getString(R.string.apps_customize_application_others);
		categoryNames = context.getResources().getStringArray(R.array.product_categories);
		categoryIds = context.getResources().getIntArray(R.array.product_categories_id);
		
		// Fill in categories
		for (int i = 0; i < categoryNames.length; i++) {
			categoriesById.put(categoryIds[i], new AppCategory(categoryIds[i], categoryNames[i]));
		}
		// Always capture other items. Other category show the last product categories list.
		categoriesById.put(otherCategoryId, new AppCategory(otherCategoryId, otherLabel, true));
		categoriesById.put(hiddenCategoryId, new AppCategory(otherCategoryId, context.getResources().getString(R.string.apps_customize_application_hidden), false));
		
		// Fill in categories order
		for (int i = 0; i < categoryIds.length; i++) {
			categoryOrder.add(Integer.valueOf(categoryIds[i]));
		}
		// Add other item after category list
		categoryOrder.add(Integer.valueOf(otherCategoryId));
		
        // Hidden ids are kept apart so getHiddenCategories and sortCategories can reach a category
        // that getCategories omits.
        hiddenIds = new int[] { hiddenCategoryId };
	}
	
	/**
	 * The first caller's context is kept; contexts passed on later calls are ignored.
	 */
	public static synchronized AppListManager getInstance(Context context) {
		if (instance == null) instance = new AppListManager(context);
		return instance;
	}
	
	/**
	 * Builds a fresh list on each call, but the AppCategory objects in it are the shared ones, so
	 * their item lists reflect the latest updateApps.
	 */
	public List getCategories() {
		List ordered = new ArrayList();
		for (int i = 0; i < categoryOrder.size(); i++) {
			ordered.add(categoriesById.get(categoryOrder.get(i)));
		}
		return ordered;
	}
	
	public List getHiddenCategories() {
		List ordered = new ArrayList();
		for (int i = 0; i < hiddenIds.length; i++) {
			ordered.add(categoriesById.get(hiddenIds[i]));
		}
		return ordered;
	}
	
	/**
	 * Returns null for an id under which no category was registered.
	 */
	public AppCategory getCategory(int categoryId) {
		return (AppCategory) categoriesById.get(categoryId);
	}

	/**
	 * Entries are appended to the shared category lists, and nothing here clears those lists
	 * first. The method returns true whenever it completes.
	 */
	public boolean updateApps(List<ResolveInfo> items, List mFilterAppList) {
		Map<String, Integer> catMap = new HashMap<String, Integer>();
		ArrayList keywords = new ArrayList();

		// Fills the package-to-category map from app_items and fills the keyword list; on a
		// database error both may stay empty or partly filled.
		loadCategoryMap(catMap, keywords);
		sectionList = keywords;
		
		for (ResolveInfo info : items) {
			String name = info.activityInfo.packageName;
			String clsName = info.activityInfo.name;
			ComponentName componentName = new ComponentName(name, clsName);
	        // Filter entries match by ComponentName equality, which compares both package and
	        // class name.
	        if(mFilterAppList != null && mFilterAppList.size()>0){
	            if (mFilterAppList.contains(componentName)) {
                    continue;
                }
	        }
			// Components filtered by GridUtils are recorded there and kept out of every category.
			if (GridUtils.isFilteredComponent(name, clsName)) {
				GridUtils.markFilteredPackage(name);
				continue;
			}
			
			// System apps go to Other before any stored category is consulted.
			if (isSystemApp(info)) {
	            addToCategory(otherCategoryId, new AppEntry(info));
				continue;
			}
            // Look up category stored in database.
			Integer catId = catMap.get(name);
			// A stored id with no registered category falls through to keyword matching rather
			// than being dropped.
			if (catId != null) {
				AppCategory appCat = (AppCategory) categoriesById.get(catId);
				if (appCat != null) {
					appCat.getItems().add(new AppEntry(info));
					continue;
				}
			}
			// Fall back to matching keywords in the app label.
			int cat = matchKeyword(info, keywords);
			// Example: label "Photo Lab" with keyword "photo" for id 3 lands in category 3. A
			// matched id with no registered category leaves the app in no list at all.
			if (cat != -1) {
				AppCategory appCat = (AppCategory) categoriesById.get(cat);
				if (appCat != null) {
					appCat.getItems().add(new AppEntry(info));
				}
			} else {
				addToCategory(hiddenCategoryId, new AppEntry(info));
			}
		}
		
		// Sorting after the loop orders every list by label, whatever the insertion order was.
		sortCategories();
		return true;
	}

	/** * Looks up the first categories id in app_items table. * @return Category id.  Returns -1 if not found or error occurs. */
	public int lookupCategoryId(List<AppItem> items) {
		// Items are checked in list order. The first package with a stored row decides the result,
		// taking the first column of its first row.
		int categoryId = -1;
		Cursor c = null;
		CacheDatabase appDb = null;
		
		try{
			// A new CacheDatabase is opened on each call and closed in finally, together with the
			// last cursor.
			appDb = new CacheDatabase(context);
			
			for(AppItem item : items){
				String packageName = item.component.getPackageName();
				String sql = AppItemQueries.buildCategoryQuery( packageName);
				c = appDb.query(sql);

				if(c != null && c.moveToFirst()){
					categoryId = c.getInt(0);
					break;
				}
			}
			
			return categoryId;
			
		}catch(Exception e){
			e.printStackTrace();
			categoryId = -1;
			
		}finally{
			if(appDb != null) appDb.close();
			if(c != null) c.close();
		}
		return categoryId;
	}	
	
	/** * 根据应用标签解析应用分类名称 */
	public int resolveCategory(List<AppItem> items) {
		// Returns the category of the first item whose title contains a keyword, or -1 when none
		// matches or an exception is thrown.
		CacheDatabase appDb = null;
		Cursor c = null;
		try{
			appDb = new CacheDatabase(context);
			
		    int categoryId = -1;
		    
			ArrayList keywords = new ArrayList();
			loadKeywords(appDb, keywords);

		    for(AppItem item : items){
		        // Titles are passed as given, and matchCategory lowercases them before matching.
		        String label = item.title.toString();
			    categoryId = matchCategory(appDb, label, keywords);
			    if(categoryId != -1) {
			        return categoryId;
			    }
		    }
			
			return categoryId;
			
		}catch(Exception e){
			e.printStackTrace();
			
		}finally{
			if(appDb != null) appDb.close();
			if(c != null) c.close();
		}
		return -1;
	}	
	
	/**
	 * Each item gets a container, a title if it lacks one, a screen and a 1x1 cell at (0,0). If
	 * any item's category maps to no container, the call returns false and nothing is passed to
	 * addItemsToDatabase.
	 */
	public boolean persistCategories(ArrayList<AppItem> items, PackageManager pm)	{
		SQLiteDatabase db = null;
		CacheDatabase c_db = null;
		boolean successful = false;
		Cursor c = null;
		
		try {
			// This launcher database handle is used only by GridUtils.getScreenForContainer;
			// category rows come from a separate CacheDatabase.
			db = new LauncherDatabaseHelper(context).getReadableDatabase();
			
			c_db = new CacheDatabase(context);
			
			for(AppItem item : items){
			    
				String packageName = item.component.getPackageName();
				// An existing folder container from IntegrateFolderManager wins. A value of -1
				// means there is none, so the stored category or the label keywords choose one
				// instead.
				long container = IntegrateFolderManager.getInstance().getContainer(context, packageName);
				if(container == -1) {
					String sql =AppItemQueries.buildCategoryQuery(packageName); 
					c = c_db.query(sql);
					if(c != null && c.moveToFirst()){
						int catId = c.getInt(0);
						container = GridUtils.getContainerForCategory(context, catId);
						if(-1 == container){
							// Returning here still runs finally, so both databases close.
							return false;
						}
					}else{
						// pm may be null on entry, in which case the context's PackageManager is
						// used.
						if(pm == null) pm = context.getPackageManager();
						ApplicationInfo info =  pm
								.getPackageInfo(item.component.getPackageName(), 0).applicationInfo;
						
					    String label = info.loadLabel(pm).toString();
					    // Relies on sectionList from a prior updateApps; if that list is empty,
					    // matchCategory tries to load keywords itself.
					    int catId = matchCategory(c_db, label, this.sectionList);
					    container = GridUtils.getContainerForCategory(context, catId);
						if(-1 == container){
							return false;
						}
					}
				}
				
                // A missing package here only leaves the title unchanged. By contrast, a
                // NameNotFoundException from the lookup above ends the whole call with false.
                try {
                    if(StringUtils.isEmpty(item.title)){
                        if(pm == null) pm = context.getPackageManager();
                        ApplicationInfo info =  pm
                                .getPackageInfo(item.component.getPackageName(), 0).applicationInfo;
                        item.title = info.loadLabel(pm).toString();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                
				item.containerId = container;
				// The screen comes from the launcher database for the chosen container, while the
				// cell position and span are fixed.
				int screen = GridUtils.getScreenForContainer(db, container);
				item.screen = screen;
				item.cellX = 0;
				item.cellY = 0;
				item.spanX = 1;
				item.spanY = 1;
			}
			
			successful = true;
		}catch(android.content.pm.PackageManager.NameNotFoundException e){
		    e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();	
			successful = false;
		}finally{
			// Close database 
			if(db != null && db.isOpen()) {
				db.close();
			}
			if(c_db != null) c_db.close();
			if(c != null) c.close();
		}
		
		// addItemsToDatabase and the key bookkeeping run only after every item was placed.
		if(successful){
			BaseLauncherModel.addItemsToDatabase(context, items);	
			
			// The layout key is saved through CrashCounter, with CrashCounter's suffix appended
			// when that suffix is non-empty.
			String buildKey = buildLayoutKey(items);
			String classPath = CrashCounter.getInstance().getKeySuffix();
			if(!StringUtils.isEmpty(classPath)){
				buildKey += classPath;
			}
			CrashCounter.getInstance().saveKey(buildKey);
			ComponentName customizeApps = new ComponentName(context.getPackageName(), Launcher.class.getName());
			AppExitHelper.hasComponent(context, customizeApps.toString());
		}
		return successful;
	}
	
	/** * build from package+className+title+container
	 * @param shortCuts
	 * @return
	 */
	public static String buildLayoutKey(ArrayList<AppItem> shortCuts){
		// Example: package com.a, class com.a.Main, title Mail and container 5 give
		// "com.a_com.a.Main_Mail_5@"; an empty list gives an empty string.
		StringBuffer sb = new StringBuffer();
		int size = shortCuts.size();
		for (int i = 0; i < size && size > 0;i++){
			AppItem item = shortCuts.get(i);
			sb.append(item.component.getPackageName()+"_");
			sb.append(item.component.getClassName()+"_");
			sb.append(item.title+"_");
			sb.append(item.containerId);
			sb.append("@");
		}
		return sb.toString();
	}	
	
	/**
	 * Every id in categoryOrder and hiddenIds was registered in the constructor, so getCategory
	 * never returns null here.
	 */
	private void sortCategories(){
		for (int i = 0; i < categoryOrder.size(); i++) {
		    int showCategoryId = ((Integer)categoryOrder.get(i)).intValue();
			Collections.sort(this.getCategory(showCategoryId).getItems(), new AppLabelComparator(this));
		}
		
		for (int i = 0; i < hiddenIds.length; i++) {
			// Hidden categories use AppLabelSortComparator, which applies the same label
			// collation.
			Collections.sort(this.getCategory(hiddenIds[i]).getItems(), new AppLabelSortComparator(this));
		} 
	}
	
	/**
	 * Columns are found with getColumnIndexOrThrow, so a missing column is caught below and leaves
	 * the map as filled so far. If a package appears in several rows, the last row's category is
	 * kept.
	 */
	private void loadCategoryMap(Map<String, Integer> catMap, ArrayList keywords) {
		Cursor c = null;
		CacheDatabase appDb = null;
		try {
			appDb = new CacheDatabase(context);

			c = appDb.query("select * from app_items");

			if (c != null) {
				int colPackage = c.getColumnIndexOrThrow("package");
				int colCategory = c.getColumnIndexOrThrow("category");
				while (c.moveToNext()) {
					catMap.put(c.getString(colPackage), c.getInt(colCategory));
				}
			}
			// Keywords are loaded from the same open database before it is closed.
			loadKeywords(appDb, keywords);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (appDb != null) {
				appDb.close();
			}
			if (c != null) {
				c.close();
			}
		}
	}
	
	private void loadKeywords(CacheDatabase appDb, ArrayList keywords) {
	}

	/**
	 * Returns false and adds nothing for an unknown id or a null entry.
	 */
	private boolean addToCategory(int categoryId, AppEntry appEntry) {
		AppCategory appCat = (AppCategory) categoriesById.get(categoryId);
		if (appCat != null && appEntry != null) {
			appCat.getItems().add(appEntry);
			return true;
		}
		
		return false;
	}
	
	/**
	 * A null info or activityInfo counts as not a system app; otherwise ApkInstaller decides from
	 * the application info.
	 */
	private boolean isSystemApp(ResolveInfo info) {
		if(info == null || info.activityInfo == null) return false;
		
		return ApkInstaller.isSystemApp(info.activityInfo.applicationInfo);
	}
	
	/**
	 * Returns the category of the first keyword, in list order, that the lowercased label
	 * contains. It returns -1 when there are no keywords, the label is empty, or nothing matches.
	 */
	private int matchKeyword(ResolveInfo info, ArrayList keywords) {
		if (keywords == null || keywords.size() <= 0) return -1;

		String label = info.activityInfo.loadLabel(packageManager).toString();
		if (label == null || label.length() == 0) return -1;

		label = label.toLowerCase();
 
		Iterator it = keywords.iterator();
		
		while (it.hasNext()) {
			CategoryKeyword rule = (CategoryKeyword) it.next();
			// Keywords themselves are not lowercased, so a keyword containing capitals never
			// matches.
			if (label.contains(rule.keyword)) {
				return rule.category;
			}
		}
		
		return -1;
	}
	
	/**
	 * Works like matchKeyword but takes the label directly, and calls loadKeywords first when the
	 * list is empty or null. A null list is replaced only locally, so the caller's reference stays
	 * null.
	 */
	private int matchCategory(CacheDatabase appDb, String label, ArrayList keywords) {
		if (label == null || label.length() == 0) return -1;
		
		if(keywords == null || keywords.size() == 0){
		    if(keywords == null) keywords = new ArrayList();
		    loadKeywords(appDb, keywords);
		}
		
		Iterator it = keywords.iterator();
		
		while (it.hasNext()) {
			CategoryKeyword rule = (CategoryKeyword) it.next();
			if (label.toLowerCase().contains(rule.keyword)) {
				return rule.category;
			}
		}
		
		return -1;
	}
}
