package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import com.yodesoft.android.game.yopuzzleNature.R;

public class ImageCache {
	public Bitmap placeholder;
	private final LruCache<String, Bitmap> cache;
	
	public ImageCache(Context context) {
		// Cache size in kilobytes: one twelfth of the maximum heap
		int memory = (int)(Runtime.getRuntime().maxMemory() / 1024) / 12;
		// Size is counted in kilobytes to match the kilobyte limit, and every bitmap that leaves
		// the cache is recycled, so callers must not keep drawing one after it is removed.
		cache = new LruCache<String, Bitmap>(memory) {
			@Override
			protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
				Log.d("ImageCache", "Remove " + key);
				oldValue.recycle();
				logUsage();
			}
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Integer division rounds down, so a 100x100 bitmap at 4 bytes per pixel (40000
				// bytes) counts as 39K.
				return value.getByteCount() /1024;
			}
		};
		placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_image_placeholder);
	}
	
	private void logUsage() {
		Log.d("ImageCache", "Image Cache Usages: "+cache.size()+"K/"+cache.maxSize()+"K");
	}
	
	public void put(String key, Bitmap bitmap) {
		Log.d("ImageCache", "Add " + key);
		// A duplicate key keeps the cached bitmap, and the new one is not stored or recycled.
		if(this.get(key)==null) {
			cache.put(key, bitmap);
		}
		logUsage();
	}
	public void clear() {
		// This recycles every cached bitmap, and the placeholder is then null.
		cache.evictAll();
		if(placeholder!=null && !placeholder.isRecycled()) {
			placeholder.recycle();
			placeholder=null;
		}
	}
	public void remove(String key) {
		cache.remove(key);
	}
	public Bitmap get(String key) {
		return cache.get(key);
	}
}
