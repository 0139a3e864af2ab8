/*
 * Redraws a bar of tabs so that one tab shows its selected icon and label color and the rest show
 * their unselected ones. Icons, labels and both icon arrays are read side by side by index, so
 * each needs at least icons.size() entries.
 */
package com.garradex.util;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TabSwitcher
{
	private List<ImageView> icons;
	private Integer[] unselectedIcons;
	private Integer[] selectedIcons;
	private List<TextView> labels;
	private int unselectedColor = Color.parseColor("#9D9D9D");
	private int selectedColor = Color.parseColor("#4A90E2");

	private int unselectedAltColor = Color.parseColor("#8c98a2");
	private int selectedAltColor = Color.parseColor("#005faf");

	/**
	 * A value of 0 picks the first color pair, and any other value picks the alternate pair.
	 */
	private int style = 0;

	public TabSwitcher(List<ImageView> icons, Integer[] unselectedIcons, Integer[] selectedIcons, List<TextView> labels, int style)
	{
		this.icons = icons;
		this.unselectedIcons = unselectedIcons;
		this.selectedIcons = selectedIcons;
		this.labels = labels;
		this.style = style;
	}

	public void select(int which)
	{
		for (int i = 0; i < icons.size(); i++)
		{
			// A which outside 0 to size-1 matches no tab, so every tab is drawn unselected.
			if (i == which)
			{
				icons.get(i).setImageResource(selectedIcons[i]);
				if (this.style == 0)
				{
					labels.get(i).setTextColor(selectedColor);
				}
				else
				{
					labels.get(i).setTextColor(selectedAltColor);
				}

			}
			else
			{
				icons.get(i).setImageResource(unselectedIcons[i]);
				if (this.style == 0)
				{
					labels.get(i).setTextColor(unselectedColor);
				}
				else
				{
					labels.get(i).setTextColor(unselectedAltColor);
				}
			}
		}
	}
}
