/*
 * Function1 that casts its argument to GridItem and returns the key gridItemKey computes for it,
 * so a non-GridItem argument throws ClassCastException.
 */
package com.zaldavo.goglowai.ui.components.photo;

import com.zaldavo.goglowai.ui.screens.components.GridItem;

import kotlin.jvm.functions.Function1;

public final class GridItemMapper implements Function1 {

	@Override
	public final Object invoke(Object obj) {
		GridItem gridItem = (GridItem) obj;
		return PhotoSelectorKt$PhotoSelector$13.gridItemKey(gridItem);
	}

}
