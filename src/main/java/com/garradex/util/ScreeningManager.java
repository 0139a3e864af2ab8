package com.garradex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件: the tags chosen on the screening popup, kept by group.
 */
public class ScreeningManager {

	private static ScreeningManager instance;
	/** Each entry is {groupId, tagId}, in the order chosen. */
	private final List<int[]> tags = new ArrayList<int[]>();

	public static synchronized ScreeningManager getInstance() {
		if (instance == null) {
			instance = new ScreeningManager();
		}
		return instance;
	}

	public void addTag(int groupId, int tagId) {
		removeTag(groupId, tagId);
		tags.add(new int[] { groupId, tagId });
	}

	public void removeTag(int groupId, int tagId) {
		for (int i = tags.size() - 1; i >= 0; i--) {
			if (tags.get(i)[0] == groupId && tags.get(i)[1] == tagId) {
				tags.remove(i);
			}
		}
	}

	public void clear() {
		tags.clear();
	}

	/** The chosen tag ids joined by "," ("" when none), as C_ProductList takes them. */
	public String getSelectedTags() {
		StringBuilder builder = new StringBuilder();
		for (int[] tag : tags) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(tag[1]);
		}
		return builder.toString();
	}
}
