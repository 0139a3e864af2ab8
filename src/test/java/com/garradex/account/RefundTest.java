/*
 * One long test walks a refund from a done order's details screen to the server's record of the
 * refund. Gallery answers the app's media queries with real JPEG files written to temporary files,
 * which the refund screen then picks through the album and image grid screens. The refund screen
 * is driven through an ActivityController so that it can be paused and resumed the way it would be
 * when returning from those pickers. Quantities and the total are checked on screen, refusals by
 * toast, and the accepted refund in the server's "refunds" list and its image address.
 */
package com.garradex.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.ImageGridActivity;
import com.garradex.activity.PhotoActivity;
import com.garradex.activity.TestPicActivity;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.activity.URefundActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** Applying for a refund of a done order, with photos from the gallery. */
public class RefundTest extends AccountTestCase {

	/** The device's gallery: the images of one album. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider itself. It is filled before the
		 * provider is registered and cleared at the start of each test, since a static list
		 * outlives a test.
		 */
		static final List<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			// Only image media queries get rows; any other URI gets an empty cursor with the
			// requested columns.
			if (uri.getPath().contains("/images/media")) {
				for (int i = 0; i < paths.size(); i++) {
					// Each row has three values in a fixed order (an id counting from 1, the album
					// name "Camera" and the file path), so the caller's projection has to ask for
					// three columns in that order, or MatrixCursor refuses the row.
					cursor.addRow(new Object[] { String.valueOf(i + 1), "Camera", paths.get(i) });
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The gallery is read only: type, insert, delete and update do nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static String photo(String name) throws IOException {
		File file = File.createTempFile(name, ".jpg");
		// A real 40 by 30 JPEG is written, so that the app can decode the file and upload actual
		// image bytes.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file.getPath();
	}

	@Test
	public void refundOfADoneOrderWithTwoPhotos() throws IOException {
		Gallery.paths.clear();
		for (String name : new String[] { "photo1", "photo2", "photo3" }) {
			Gallery.paths.add(photo(name));
		}
		// "media" is the MediaStore authority, so the app's gallery queries reach Gallery.
		Robolectric.setupContentProvider(Gallery.class, "media");

		openMyTab();
		myTab.getView().findViewById(R.id.rl_order).performClick();
		UOrderListActivity list = Robolectric.buildActivity(UOrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView rows = list.findViewById(R.id.order_listview);
		waitFor(() -> rows.getAdapter().getCount() == 4);
		rows.getAdapter().getView(1, null, rows).performClick();
		UOrderDetailsActivity details = Robolectric.buildActivity(UOrderDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		LinearLayout buttons = details.findViewById(R.id.layout_bottom);
		waitFor(() -> buttons.getChildCount() == 1);
		Button refundButton = buttons.getChildAt(0).findViewById(R.id.btn_action);
		assertEquals("申请退货", refundButton.getText().toString());
		refundButton.performClick();
		// The controller is kept so that the refund screen can later be paused and resumed.
		ActivityController<URefundActivity> controller = Robolectric.buildActivity(URefundActivity.class, shadowOf(details).getNextStartedActivity()).setup();
		URefundActivity refund = controller.get();

		// Ten were bought: an eleventh is refused on the screen.
		ListView lines = refund.findViewById(R.id.lv_body);
		View line = lines.getAdapter().getView(0, null, lines);
		// Ten units were bought, so the eleventh tap on the plus button is refused with a toast
		// and the count stays at ten.
		for (int i = 0; i < 11; i++) {
			line.findViewById(R.id.btn_jia).performClick();
		}
		assertEquals("退货数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
		// Ten units make 80.00, so each unit is 8.00.
		assertEquals("80.00", ((TextView) refund.findViewById(R.id.tv_total)).getText().toString());
		// Two of them are already in an earlier refund: the stand-in refuses ten.
		ShadowToast.reset();
		refund.findViewById(R.id.btn_refund).performClick();
		// waitForAnswers is used instead of waiting for the text, since the text alone cannot tell
		// the refusal apart, and it waits until the request is done.
		waitForAnswers();
		assertEquals("退货数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
		// Still only the seeded refund: the refused request recorded nothing.
		assertEquals(1, server.list("refunds").size());
		for (int i = 0; i < 8; i++) {
			line.findViewById(R.id.btn_jian).performClick();
		}
		((EditText) refund.findViewById(R.id.et_additional_costs)).setText("5.5");
		// Eight minus taps leave 2 units: 2 × 8.00 + 5.5 = 21.50.
		assertEquals("21.50", ((TextView) refund.findViewById(R.id.tv_total)).getText().toString());
		((EditText) refund.findViewById(R.id.et_remark)).setText("尺寸不合适");

		// Three photos from the gallery, then one is deleted on review.
		GridView images = refund.findViewById(R.id.gv_image);
		// Position 0 is the add slot, which opens the dialog for choosing the source of a photo.
		images.performItemClick(null, 0, 0);
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.item_popupwindows_Photo).performClick();
		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class, shadowOf(refund).getNextStartedActivity()).setup().get();
		((GridView) albums.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView pictures = grid.findViewById(R.id.gridview);
		for (int i = 0; i < 3; i++) {
			// Each tap selects one of the gallery's three photos, which the button's counter then
			// shows.
			pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.image).performClick();
		}
		assertEquals("完成(3)", ((Button) grid.findViewById(R.id.bt)).getText().toString());
		grid.findViewById(R.id.bt).performClick();
		// The refund screen reads the chosen photos when it comes back to the front, so a pause
		// and a resume stand for returning from the picker.
		controller.pause().resume();
		// Four items: the three photos and the add slot.
		waitFor(() -> images.getAdapter().getCount() == 4);
		images.performItemClick(null, 1, 1);
		PhotoActivity review = Robolectric.buildActivity(PhotoActivity.class, shadowOf(refund).getNextStartedActivity()).setup().get();
		review.findViewById(R.id.photo_bt_del).performClick();
		review.findViewById(R.id.photo_bt_enter).performClick();
		controller.pause().resume();
		// Three items: two photos and the add slot, after the review screen deleted one.
		waitFor(() -> images.getAdapter().getCount() == 3);

		// This is the second tap of btn_refund, so the throttle's last tap is forgotten first.
		allowRepeatTap();
		refund.findViewById(R.id.btn_refund).performClick();
		waitFor(refund::isFinishing);
		assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
		// Index 1 is the new refund, after the one the server already held.
		JsonObject recorded = server.list("refunds").get(1).getAsJsonObject();
		assertEquals("21.50", recorded.get("apply_price").getAsString());
		assertEquals("尺寸不合适", recorded.get("remark").getAsString());
		assertEquals(2, recorded.getAsJsonArray("images").size());
		for (JsonElement image : recorded.getAsJsonArray("images")) {
			assertEquals(false, image.getAsString().isEmpty());
		}
		// The line amount is 2, the quantity left after the minus taps.
		assertEquals("2", recorded.getAsJsonArray("lines").get(0).getAsJsonObject().get("amount").getAsString());
		// The refund's details hand out the photos at addresses that answer the uploaded bytes.
		URLConnection photo = new URL(server.baseUrl() + "refund_img/" + recorded.get("id").getAsString() + "_1.jpg").openConnection();
		assertEquals("image/jpeg", photo.getContentType());
		// The MIME decoder accepts line breaks in the stored text, and the served bytes have to
		// equal the first uploaded image byte for byte.
		assertArrayEquals(Base64.getMimeDecoder().decode(recorded.getAsJsonArray("images").get(0).getAsString()), photo.getInputStream().readAllBytes());
	}
}
