package app.font;

import checks.NullChecks;

import android.content.Context;
import android.graphics.Typeface;

import collections.ArrayBackedMap;

public abstract class FontCache {

	public static final ArrayBackedMap typefaceCache = new ArrayBackedMap(0);

	// Loads a typeface from assets/fonts once and caches it by name; null when it cannot be loaded.
	public static Typeface loadTypeface(Context context, String name) {
		NullChecks.requireParameter("c", context);
		// The check and the put run under one lock, so two threads asking for the same name create
		// the typeface only once.
		synchronized (typefaceCache) {
			if (!typefaceCache.containsKey(name)) {
				try {
					// A name "a.ttf" is read from the asset path "fonts/a.ttf".
					Typeface t = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", name));
					typefaceCache.put(name, t);
				} catch (RuntimeException ex) {
					// A failed load is not cached, so the next call for that name tries again.
					return null;
				}
			}
			return (Typeface) typefaceCache.get(name);
		}
	}
}
