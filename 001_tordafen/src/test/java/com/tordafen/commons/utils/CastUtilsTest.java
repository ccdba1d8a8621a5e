/*
 * Tests CastUtils, which checks objects against a target type and then returns them, returns a
 * default, throws, builds a fallback instance or applies a callback. The collection, array and map
 * forms keep only the matching elements.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.system.SystemProperty;

class CastUtilsTest {

	@Test
	void castsSingleObjectsWithDefaults() throws Exception {
		assertEquals("x", CastUtils.dynamicCast("x", CharSequence.class));
		// The value 1 is not a String, so the default comes back.
		assertEquals("d", CastUtils.dynamicCast(1, String.class, "d"));
		assertThrows(IllegalArgumentException.class, () -> CastUtils.dynamicCastStrict(1, String.class));
		// "x" is not a List, so a new ArrayList is made instead.
		assertInstanceOf(ArrayList.class, CastUtils.dynamicCastLazy("x", List.class, ArrayList.class));
		assertEquals(Integer.valueOf(3), CastUtils.dynamicCastCallBack("abc", String.class, String::length));
		// The callback runs only when the type matches; otherwise the default -1 is returned.
		assertEquals(Integer.valueOf(-1), CastUtils.dynamicCastCallBack(4, String.class, String::length, -1));
	}

	@Test
	void filtersCollectionsArraysAndMaps() {
		List<Object> objects = Arrays.asList("a", 1, null, "b", "a");
		// The null and the Integer drop out; order and the duplicate "a" are kept.
		assertEquals(List.of("a", "b", "a"), CastUtils.dynamicCastToList(objects, String.class));
		assertEquals(Set.of("a", "b"), CastUtils.dynamicCastToSet(objects, String.class));
		assertEquals(List.of(1), CastUtils.dynamicCastToVector(objects.toArray(), Integer.class));
		assertEquals(List.of("a", "b", "a"), Collections.list(CastUtils.dynamicCastToEnumeration(objects.toArray(), String.class)));

		Map<Object, Object> map = new LinkedHashMap<Object, Object>();
		map.put("k", 1);
		map.put(2, 2);
		map.put("s", "text");
		// Both key and value must match, so the Integer key and the String value each drop an
		// entry.
		assertEquals(Map.of("k", 1), CastUtils.dynamicCastToMap(map, String.class, Integer.class));
	}

	@Test
	void makesMapsAndPropertiesFromMappings() {
		// Mappings with a null value and objects that are not mappings are skipped, which leaves
		// two entries.
		Object[] objects = {new SystemProperty("k", "v"), new SystemProperty("n", null), "junk", new SystemProperty("k2", "v2")};
		assertEquals(Map.of("k", "v", "k2", "v2"), CastUtils.dynamicCastToMappings(Arrays.asList(objects)));
		Properties properties = CastUtils.dynamicCastToProperties(objects);
		assertEquals(2, properties.size());
		assertEquals("v2", properties.getProperty("k2"));
	}
}
