/*
 * Function1 that casts its argument to Integer and returns the key gridRowKey derives from that
 * index and the captured list.
 */
package com.zaldavo.goglowai.ui.components.photo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SelectedIndexMapper implements Function1 {

	public SelectedIndexMapper(ArrayList arrayList) {
		this.items = arrayList;
	}

	@Override
	public final Object invoke(Object obj) {
		Integer num = (Integer) obj;
		return PhotoSelectorKt$PhotoSelector$13.gridRowKey(num, (ArrayList) this.items);
	}

	public final ArrayList items;
}
