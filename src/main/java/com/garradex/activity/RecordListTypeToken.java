package com.garradex.activity;

import com.garradex.bean.RecordMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass records List<RecordMsg> as its type argument, so getType() gives Gson the full list
 * type of the saved search history.
 */
class RecordListTypeToken extends TypeToken<List<RecordMsg>> {
	final USearchActivity activity;

	RecordListTypeToken(USearchActivity activity) {
		this.activity = activity;
	}
}
