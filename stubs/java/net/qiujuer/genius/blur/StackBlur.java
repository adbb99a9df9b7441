/* Stand-in for the Genius blur library's StackBlur (net.qiujuer.genius:blur, not served by any
 * registry; the real one blurs in native code). Pure Java: three passes of a separable box blur,
 * which comes close to a Gaussian blur of the same radius. Edges repeat the border pixel. */
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public final class StackBlur {
	private static final int PASSES = 3;

	private StackBlur() {
	}

	/**
	 * Blurs the bitmap by the given radius in pixels. The input is blurred in place and returned
	 * when canReuseInBitmap is set and it is mutable; otherwise a mutable ARGB_8888 copy is
	 * blurred and returned, leaving the input as it was.
	 */
	public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
		if (original == null) {
			return null;
		}
		Bitmap bitmap;
		if (canReuseInBitmap && original.isMutable()) {
			bitmap = original;
		} else {
			bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
			if (bitmap == null) {
				return null;
			}
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (radius < 1 || width == 0 || height == 0) {
			return bitmap;
		}

		int[] pixels = new int[width * height];
		int[] scratch = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int pass = 0; pass < PASSES; pass++) {
			// Rows from pixels into scratch, then columns from scratch back into pixels.
			boxBlur(pixels, scratch, width, height, 1, width, radius);
			boxBlur(scratch, pixels, height, width, width, 1, radius);
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Averages every pixel with its radius neighbours on each side along one direction. There are
	 * lineCount lines of length pixels each; step is the index distance between neighbours on a
	 * line and lineStep the distance between the starts of two lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lineCount, int step, int lineStep, int radius) {
		int window = radius * 2 + 1;
		int half = window / 2;
		int last = length - 1;
		for (int line = 0; line < lineCount; line++) {
			int start = line * lineStep;
			int sumA = 0;
			int sumR = 0;
			int sumG = 0;
			int sumB = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[start + clamp(i, last) * step];
				sumA += p >>> 24;
				sumR += (p >> 16) & 0xff;
				sumG += (p >> 8) & 0xff;
				sumB += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				out[start + i * step] = ((sumA + half) / window) << 24
						| ((sumR + half) / window) << 16
						| ((sumG + half) / window) << 8
						| ((sumB + half) / window);
				int leaving = in[start + clamp(i - radius, last) * step];
				int entering = in[start + clamp(i + radius + 1, last) * step];
				sumA += (entering >>> 24) - (leaving >>> 24);
				sumR += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
				sumG += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
				sumB += (entering & 0xff) - (leaving & 0xff);
			}
		}
	}

	private static int clamp(int index, int last) {
		return index < 0 ? 0 : (index > last ? last : index);
	}
}
