/*
 * Caches classes by full name, so each name goes through Class.forName at most once after it
 * succeeds. The method is synchronized, so lookups from several threads use the one map in turn.
 */
package com.alsavo.dduri.cache;

import java.util.HashMap;
import java.util.Map;

public class DDUriCache {

	private static final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();

	public static synchronized Class<?> getContextClass(String name)
			throws ClassNotFoundException {
		Class<?> clazz = classes.get(name);
		if (clazz == null) {
			// A failed lookup throws before put, so nothing is cached and the next call tries
			// again.
			clazz = Class.forName(name);
			classes.put(name, clazz);
		}
		return clazz;
	}
}
