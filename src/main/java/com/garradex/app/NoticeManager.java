package com.garradex.app;

import com.garradex.bean.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * The local push notices the screens list and count.
 */
public class NoticeManager {

	private static NoticeManager instance;

	private final List<Notice> notices = new ArrayList<Notice>();

	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	public List<Notice> getNotices() {
		return new ArrayList<Notice>(notices);
	}

	/** Notices whose read flag is the given one ("0" unread, "1" read). */
	public List<Notice> getNotices(String isread) {
		List<Notice> list = new ArrayList<Notice>();
		for (Notice notice : notices) {
			if (isread.equals(notice.getIsread())) {
				list.add(notice);
			}
		}
		return list;
	}

	public void updateNotice(Notice notice) {
	}

	public void clear() {
		notices.clear();
	}
}
