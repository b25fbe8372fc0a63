/*
 * Robolectric tests of ImageCache checking that the placeholder loads, a repeated put keeps the
 * first bitmap, remove and clear recycle bitmaps, and overflowing puts evict the least recently
 * used entry.
 */
package app.image;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	ImageCache cache = new ImageCache(RuntimeEnvironment.getApplication());
	Bitmap a = bitmap(), b = bitmap();

	static Bitmap bitmap() {
		// Each 256-pixel ARGB_8888 row is 1024 bytes, so the bitmap takes kb kilobytes, two fifths
		// of a twelfth of maxMemory.
		int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 12 * 2 / 5);
		return Bitmap.createBitmap(256, kb, Bitmap.Config.ARGB_8888);
	}

	@Test public void loadsPlaceholder() {
		assertNotNull(cache.placeholder);
	}

	@Test public void putKeepsFirstBitmap() {
		cache.put("k", a);
		cache.put("k", b);
		assertSame(a, cache.get("k"));
	}

	@Test public void removeRecycles() {
		cache.put("k", a);
		cache.remove("k");
		assertTrue(a.isRecycled());
	}

	@Test public void clearRecyclesAll() {
		b = cache.placeholder;
		cache.put("k", a);
		cache.clear();
		// The second clear runs on an emptied cache and must not throw.
		cache.clear();
		assertTrue(a.isRecycled() && b.isRecycled() && cache.placeholder == null);
	}

	@Test public void evictsLeastRecentlyUsed() {
		cache.put("a", a);
		cache.put("b", b);
		// Reading a leaves b least recently used, so adding c should evict b.
		cache.get("a");
		cache.put("c", bitmap());
		assertTrue(b.isRecycled() && !a.isRecycled());
	}
}
