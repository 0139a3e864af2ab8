package com.garradex.app;

import com.garradex.bean.Notice;
import com.garradex.dao.NoticeDao;

import java.util.List;

/**
 * The local push notices the screens list and count: what JPushReceiver saved through NoticeDao.
 */
public class NoticeManager {

	private static NoticeManager instance;

	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	/** All saved notices, newest first. */
	public List<Notice> getNotices() {
		return NoticeDao.getInstance().find(null, null);
	}

	/** Notices whose read flag is the given one ("0" unread, "1" read). */
	public List<Notice> getNotices(String isread) {
		return NoticeDao.getInstance().find("isread", isread);
	}

	/** Saves the notice's changed read flag. */
	public void updateNotice(Notice notice) {
		NoticeDao.getInstance().update(notice);
	}

	/** Forgets every saved notice (at logout). */
	public void clear() {
		NoticeDao.getInstance().deleteAll();
	}
}
