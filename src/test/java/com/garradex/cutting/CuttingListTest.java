/*
 * Checks FastBoardCutActivity's three grids, reading their names by building each cell from the
 * grid adapter. Grid contents arrive from the mock server, so every change that goes through it,
 * rename or delete, is followed by waitFor on the expected names rather than read at once. Edit
 * mode is toggled by bianji and decides which row controls are visible. The second test checks
 * that an empty name and a cancelled delete leave both the server and the grid unchanged.
 */
package com.garradex.cutting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garradex.activity.FastBoardCutActivity;
import com.garradex.activity.FastBoardCutSecondActivity;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The three grids of cutting lists; rename and delete in edit mode; a tap opens a list. */
public class CuttingListTest extends CuttingTestCase {

	/**
	 * Joins the tv_cutting text of every cell, each followed by ';', so an empty grid gives an
	 * empty string.
	 */
	private static String names(GridView grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			s.append(text(grid.getAdapter().getView(i, null, grid), R.id.tv_cutting)).append(';');
		}
		return s.toString();
	}

	@Test
	public void listsRenameDeleteAndOpen() {
		FastBoardCutActivity lists = openLists().get();
		GridView mine = lists.findViewById(R.id.gv_mycutting);
		waitFor(() -> mine.getAdapter().getCount() == 2);
		assertEquals("我的开料", ((TextView) lists.findViewById(R.id.tv_myorder)).getText().toString());
		assertEquals("按工程阶段", ((TextView) lists.findViewById(R.id.tv_work)).getText().toString());
		assertEquals("按工种", ((TextView) lists.findViewById(R.id.tv_kind)).getText().toString());
		assertEquals("阳光小区3栋;厨房方案;", names(mine));
		assertEquals("柜体阶段开料单;饰面阶段开料单;", names(lists.findViewById(R.id.gv_work_cutting)));
		assertEquals("木工开料单;安装工开料单;", names(lists.findViewById(R.id.gv_kind_cutting)));

		// Edit mode: delete on every row of my lists, rename only where the list may be renamed.
		lists.findViewById(R.id.bianji).performClick();
		// Cells are built afresh after entering edit mode, so their visibility reflects that mode:
		// the first list shows delete but no rename, and the second shows both.
		View fixed = mine.getAdapter().getView(0, null, mine);
		View editable = mine.getAdapter().getView(1, null, mine);
		assertEquals(View.VISIBLE, fixed.findViewById(R.id.ll_del_edit).getVisibility());
		assertEquals(View.GONE, fixed.findViewById(R.id.bill_edit).getVisibility());
		assertEquals(View.VISIBLE, editable.findViewById(R.id.bill_edit).getVisibility());

		editable.findViewById(R.id.bill_edit).performClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(R.id.username_edit)).setText("厨房二期");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> names(mine).equals("阳光小区3栋;厨房二期;"));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Enters edit mode again before deleting the first list; once the server drops it, only
		// the renamed list remains.
		lists.findViewById(R.id.bianji).performClick();
		mine.getAdapter().getView(0, null, mine).findViewById(R.id.bill_del).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要删除此项目吗", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> names(mine).equals("厨房二期;"));

		// A tap on a list of any grid opens its detail with its id.
		mine.getAdapter().getView(0, null, mine).findViewById(R.id.ll_cutting).performClick();
		// After the delete, position 0 of my lists is the renamed list, which carries itemId 6.
		// Position 1 of the trade grid, 安装工开料单, carries 4.
		assertEquals("6", next(lists).getStringExtra("itemId"));
		GridView kind = lists.findViewById(R.id.gv_kind_cutting);
		shadowOf(kind).performItemClick(1);
		Intent toDetail = next(lists);
		assertEquals(FastBoardCutSecondActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals("4", toDetail.getStringExtra("itemId"));
	}

	@Test
	public void emptyNameAndCancelChangeNothing() {
		FastBoardCutActivity lists = openLists().get();
		GridView mine = lists.findViewById(R.id.gv_mycutting);
		waitFor(() -> mine.getAdapter().getCount() == 2);
		lists.findViewById(R.id.bianji).performClick();
		// In edit mode the bianji button itself is hidden.
		assertEquals(View.GONE, lists.findViewById(R.id.bianji).getVisibility());
		mine.getAdapter().getView(1, null, mine).findViewById(R.id.bill_edit).performClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the rename with the field left empty only shows a toast, after the looper
		// runs the posted click.
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("开料单名称不能为空", ShadowToast.getTextOfLatestToast());

		mine.getAdapter().getView(1, null, mine).findViewById(R.id.bill_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// 取消 leaves edit mode and the lists as they were.
		assertEquals(View.VISIBLE, lists.findViewById(R.id.bianji).getVisibility());
		assertEquals(View.INVISIBLE, mine.getAdapter().getView(1, null, mine).findViewById(R.id.ll_del_edit).getVisibility());
		// The mock server still holds all six cutting lists and the second name is unchanged, so
		// neither dialog reached the server.
		assertEquals(6, server.list("cuttings").size());
		assertEquals("厨房方案", names(mine).split(";")[1]);
	}
}
