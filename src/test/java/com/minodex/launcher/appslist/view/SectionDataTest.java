/*
 * Tests the section rules of the all-apps list. After sorting with AppInfoComparator,
 * buildSections orders titles by their Latin or pinyin initial and puts titles without a letter
 * last. SectionData then reports section titles and counts in a Bundle. computePositions turns
 * those counts into the row where each section starts, counting from 1 or from 0.
 */
package com.minodex.launcher.appslist.view;

import static org.junit.Assert.assertArrayEquals;

import android.os.Bundle;

import com.minodex.launcher.appslist.data.AppInfoComparator;
import com.minodex.launcher.appslist.data.AppItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The section rules of the all-apps list: new apps first under "@", then A-Z by the pinyin or
 * Latin initial, then "#"; the letter bar's section starts count from 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionDataTest {

	private static ArrayList<AppItemInfo> items(String... titles) {
		ArrayList<AppItemInfo> list = new ArrayList<AppItemInfo>();
		for (String title : titles) {
			AppItemInfo info = new AppItemInfo();
			// setTitle also works out the pinyin that sorting and sectioning rely on.
			info.setTitle(title);
			list.add(info);
		}
		return list;
	}

	private static String[] titles(ArrayList list) {
		String[] titles = new String[list.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((AppItemInfo) list.get(i)).getTitle();
		}
		return titles;
	}

	@Test
	public void appsAreGroupedByInitialWithNewAppsFirstAndOthersLast() {
		ArrayList<AppItemInfo> apps = items("微信", "360卫士", "Maps", "支付宝", "美团", "Calculator");
		Collections.sort(apps, AppInfoComparator.INSTANCE);
		// The order is by initial: Calculator, Maps, 美团 under M, 微信 under W, 支付宝 under Z, then
		// 360卫士 under "#".
		ArrayList sectioned = SectionData.buildSections(apps);
		assertArrayEquals(new String[] {"Calculator", "Maps", "美团", "微信", "支付宝", "360卫士"},
				titles(sectioned));

		ArrayList all = new ArrayList();
		all.addAll(items("支付宝"));
		all.addAll(sectioned);
		// With the last argument set to 1, the single item put in front forms the "@" section,
		// even though 支付宝 also appears under Z.
		Bundle bundle = new SectionData(RuntimeEnvironment.getApplication(), all, 1).getBundle();
		assertArrayEquals(new String[] {"@", "C", "M", "W", "Z", "#"}, bundle.getStringArray("titles"));
		// The counts are @ 1, C 1, M 2 (Maps and 美团), W 1, Z 1 and # 1, which makes 7 items.
		assertArrayEquals(new int[] {1, 1, 2, 1, 1, 1}, bundle.getIntArray("counts"));

		// Each start is the previous start plus the previous count. From 1 this gives 1, 2, 3,
		// 3+2=5, 6, 7; from 0 it gives 0, 1, 2, 4, 5, 6.
		assertArrayEquals(new int[] {1, 2, 3, 5, 6, 7},
				SectionData.computePositions(bundle.getStringArray("titles"), bundle.getIntArray("counts"), true));
		assertArrayEquals(new int[] {0, 1, 2, 4, 5, 6},
				SectionData.computePositions(bundle.getStringArray("titles"), bundle.getIntArray("counts"), false));
	}
}
