/*
 * Turns a UAction into navigation. Its numeric id chooses one of three outcomes: an Intent for an
 * in-app screen or the browser, a tab switch on the hosting activity, or a category launch. The
 * Intent is built inside the switch but started only after it, so cases that navigate some other
 * way leave it null. The router keeps the Context it was given, and the tab-switching ids need
 * that Context to be a UBaseActivity.
 */
package com.garradex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.garradex.activity.FastBoardCutActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UEnterpriseActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.WebViewActivity;
import com.garradex.bean.UAction;
import com.garradex.bean.UBean;

public class ActionRouter
{
	private Context context;

	public ActionRouter(Context context)
	{
		this.context = context;
	}

	/**
	 * A null action does nothing. Id 5, and any id without a case, falls through with no effect.
	 */
	public void dispatchAction(UAction action)
	{
		if (action != null)
		{
			Log.d("rrcc", ">>>>--onSwitchActionId---id=" + action.id);
			Log.d("rrcc", ">>>>--action=" + action.id);
			Intent intent = null;
			switch (action.id)
			{
				case 1:
					// 进入网站页面
					String url = action.parameter.url;
					if (!url.startsWith("http"))
					{
						url = "http://" + url;
					}

					intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("Url", url);
					intent.putExtra("title", action.parameter.title);
					break;
				case 2:
					// 用浏览器打开网址
					try
					{
						// Uses the same scheme rule as id 1. Any exception here is only printed
						// and leaves the intent null, so no browser opens.
						url = action.parameter.url;
						if (!url.startsWith("http"))
						{
							url = "http://" + url;
						}
						Uri uri = Uri.parse(url);
						intent = new Intent(Intent.ACTION_VIEW, uri);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				case 3:
					intent = new Intent(context, UProductDetailsActivity.class);
					intent.putExtra("ProductId", action.parameter.productId);
					break;
				case 4:
					// 进入品牌
					UBean.mBrandId = action.parameter.brandId;
					UBean.mCategoryId = action.parameter.brandId;
					((UBaseActivity) context).switchTab(1);
					Log.i("rrcc", "UBean.mCategoryId-" + UBean.mCategoryId + "--" + action.parameter.title);
					break;
				case 5:
					break;
				case 6:
					intent = new Intent(context, UEnterpriseActivity.class);
					break;
				case 7:
					intent = new Intent(context, UProductListActivity.class);
					intent.putExtra("res", "C_NewProduct");
					intent.putExtra("title", "新品上架");
					break;
				case 8:
					intent = new Intent(context, UProductListActivity.class);
					intent.putExtra("res", "C_CollectionList");
					intent.putExtra("title", "我的收藏");
					break;
				case 9:
					intent = new Intent(context, UProductListActivity.class);
					intent.putExtra("res", "C_History");
					intent.putExtra("title", "最近购买");
					break;
				case 10:
					((UBaseActivity) context).switchTab(1);
					break;
				case 15:
					// Hands off to CategoryLauncher with "-1" and sets no Intent here.
					new CategoryLauncher(context, "-1").launch();
					break;
				case 16://快速开料
					intent = new Intent(context, FastBoardCutActivity.class);
					Log.d("rrcc", ">>>>--快速开料--");
					break;
				default:
					break;
			}
			if (intent != null)
			{
				context.startActivity(intent);
			}
		}
	}

}
