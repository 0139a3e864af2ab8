/*
 * Screen showing a list of notice types through a NoticeTypeAdapter, plus a receiver for the
 * message-received broadcast. onCreate inflates the layout, binds the list and adapter in
 * initViews, then registers the receiver, whose broadcasts call refresh. Back key presses finish
 * the screen.
 */
package com.garradex.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.adapter.NoticeTypeAdapter;
import com.garradex.bean.Notice;
import com.garradex.bean.TypeListBean.NoticeType;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MessageActivityFirst
 * @Description 消息列表
 * An earlier copy of UMessageActivityFirst (same layout, list and adapter, but no types loaded):
 * the message icons start UMessageActivityFirst, and nothing starts this one.
 */
public class MessageActivityFirst extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private ImageView backImage;
	private NoticeTypeAdapter adapter;
	private MessageActivityFirst$MessageReceiver receiver;
	private List<Notice> notices = new ArrayList<Notice>();
	private List<NoticeType> noticeTypes;

	public static boolean visible = false;

	// 收到消息广播时调用，目前为空
	final void refresh() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list_next);
		initViews();
		registerMessageReceiver();
	}

	void initViews() {
		listView = (ListView) findViewById(R.id.message_list_first);
		backImage = (ImageView) findViewById(R.id.message_image);

		// The adapter gets the noticeTypes reference held at this moment; assigning a new list to
		// the field later would not reach the adapter.
		adapter = new NoticeTypeAdapter(MessageActivityFirst.this, noticeTypes);
		listView.setAdapter(adapter);
	}

	public void registerMessageReceiver() {
		receiver = new MessageActivityFirst$MessageReceiver(MessageActivityFirst.this);
		IntentFilter filter = new IntentFilter();
		// High priority only orders this receiver ahead of others for ordered broadcasts of this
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
		// Back finishes the screen and returns true, so the default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		// Unlike MessageActivity, returning to this screen does not reload anything.
		super.onResume();
	}

}
