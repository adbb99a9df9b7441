/*
 * Holds the current effect id in static state. setEffect either stores the given id or, for 1,
 * picks a random id from the reserved-cells table while skipping its first two entries.
 */
package com.minodex.framework.effect;

import com.minodex.launcher.layout.DockbarPolicy;

import java.util.Random;

public class EffectSelector {
	private static int currentEffect;

	private static int effectMode;

	private static Random random;

	private static int[] effectIds;

	public static int getCurrentEffect() {
		return currentEffect;
	}

	public static void setEffect(int effectSelected) {
		// 1 表示随机选取一个特效，跳过前两个
		if (effectSelected != 1) {
			currentEffect = effectSelected;
		} else {
			if (random == null)
				random = new Random();
			if (effectIds == null)
				effectIds = DockbarPolicy.getStrategy().getReservedCells();
			if (random != null && effectIds != null) {
				if (effectIds.length > 2) {
					// The index lies in 2 to length-1. With 5 ids, nextInt(3) gives 0 to 2, so
					// entries 2 to 4. With 2 ids or fewer, the effect is left unchanged.
					int id = random.nextInt(effectIds.length - 2);
					currentEffect = effectIds[id + 2];
				}
			}
		}
	}

	public static boolean isEffectOn() {
		return currentEffect != 2;
	}

	public static int getEffectMode() {
		return effectMode;
	}

	public static boolean isModeOn() {
		return effectMode != 2;
	}
}
