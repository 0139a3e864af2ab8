/*
 * Lists the stored notices and opens a full-screen popup with one notice's detail. onCreate binds
 * the list and back button, then registers a receiver for the message-received broadcast. onResume
 * and each such broadcast call loadNotices, which reads the current notices from NoticeManager.
 * Tapping a notice marks it read and writes it back through NoticeManager before the popup opens.
 * Closing, touch handling and dismissal of the popup are done by separate listener classes that
 * are given this activity.
 */
package com.garradex.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.app.NoticeManager;
import com.garradex.adapter.NoticeAdapter;
import com.garradex.bean.Notice;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MessageActivity
 * @Description 消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	List<Notice> notices = new ArrayList<Notice>();
	private ImageView backImage;
	private NoticeAdapter adapter;
	private MessageActivity$MessageReceiver receiver;

	public static boolean visible = false;

	/***
	 * 加载消息通知列表
	 */
	final void loadNotices() {
		notices = NoticeManager.getInstance().getNotices();
		// A new adapter over whatever NoticeManager returns replaces the old one on each call, so
		// the list shows exactly the manager's current notices; listView must already be bound,
		// which onCreate ensures before onResume or any broadcast can call this.
		adapter = new NoticeAdapter(this, notices);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/***
	 * @Description 显示详细消息内容
	 */
	public void showDetailPopup(View view, Notice notice) {
		final LayoutInflater inflater = LayoutInflater.from(this);
		View contentViewDialog = inflater.inflate(R.layout.activity_message_item_detail, null);
		// The last argument makes the popup focusable, so while it fills the screen it receives
		// key and touch input instead of the list underneath.
		final PopupWindow popupWindow = new PopupWindow(contentViewDialog, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		ImageView close = (ImageView) contentViewDialog.findViewById(R.id.message_image);

		close.setOnClickListener(new MessagePopupCloseListener(this, popupWindow));
		popupWindow.setTouchable(true);

		// 设置为已读
		notice.setIsread("1");
		// Written back through NoticeManager, the same source loadNotices reads, so the read state
		// carries over when the list is rebuilt.
		NoticeManager.getInstance().updateNotice(notice);

		TextView carDetail = (TextView) contentViewDialog.findViewById(R.id.detail_message_detail);
		TextView nameDetail = (TextView) contentViewDialog.findViewById(R.id.detail_message_name);
		TextView timeDetail = (TextView) contentViewDialog.findViewById(R.id.detail_message_time);

		nameDetail.setText("通知");
		// An empty time or content leaves the layout's default text in that field.
		if (notice != null && !"".equals(notice.getTime())) {
			timeDetail.setText(notice.getTime());
		}
		if (notice != null && !"".equals(notice.getContent())) {
			carDetail.setText(notice.getContent());
		}

		popupWindow.setTouchInterceptor(new MessagePopupTouchListener(this));
		popupWindow.setOnDismissListener(new MessagePopupDismissListener(this));
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.dialog_jia));
		popupWindow.setClippingEnabled(false);
		// Offsetting by the status-bar height with clipping disabled places the full-screen popup
		// just below the status bar.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, getStatusBarHeight());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		initViews();
		// Registered after initViews so a broadcast cannot reach loadNotices before listView
		// exists.
		registerMessageReceiver();
	}

	void initViews() {
		listView = (ListView) findViewById(R.id.message_list);
		backImage = (ImageView) findViewById(R.id.message_image);

		listView.setOnItemClickListener(new MessageItemClickListener(this));
		backImage.setOnClickListener(this);
	}

	// 获取状态栏高度
	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's "status_bar_height" dimension by name; if no id is found (0),
		// the method returns 0 and the popup starts at the top edge.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void registerMessageReceiver() {
		receiver = new MessageActivity$MessageReceiver(MessageActivity.this);
		IntentFilter filter = new IntentFilter();
		// High priority only affects ordering among receivers of ordered broadcasts for this
		// action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_image:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes the screen directly and consumes the key, so the default back handling
    	// never runs.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		finish();
    		return true;
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
    }

	@Override
	protected void onResume() {
		super.onResume();
		// 进入则加载消息列表
		loadNotices();
	}

}
