package com.garradex.activity;

import com.garradex.bean.AreaBean;
import com.garradex.widget.OnOptionsSelectListener;

/**
 * The province, city and area picked for delivery: their ids go with the order, their names to the
 * city row.
 */
class AddressPickerListener implements OnOptionsSelectListener {
	final USubmitOrderActivity activity;

	AddressPickerListener(USubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionsSelected(int options1, int option2, int options3) {
		AreaBean province = activity.areaList.get(options1);
		AreaBean.City city = province.getCities().get(option2);
		AreaBean.cities area = city.getCities().get(options3);
		activity.provinceId = province.getAreaId();
		activity.cityId = city.getAreaId();
		activity.areaId = area.getAreaId();
		activity.cityText.setText(province.getAreaName() + " " + city.getAreaName() + " " + area.getAreaName());
	}
}
