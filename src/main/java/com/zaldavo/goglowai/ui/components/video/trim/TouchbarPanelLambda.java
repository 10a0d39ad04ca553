/*
 * Function1 that casts its argument to an Offset and forwards it to handleTap, together with a
 * captured touchbar state, an Infos object and three floats, then returns handleTap's result.
 */
package com.zaldavo.goglowai.ui.components.video.trim;

import androidx.compose.ui.geometry.Offset;

import com.zaldavo.goglowai.ui.components.video.trim.locals.Infos;

import kotlin.jvm.functions.Function1;

public final class TouchbarPanelLambda implements Function1 {

	/**
	 * The constructor takes the state first, but handleTap takes f and f2 first. The state and
	 * infos follow, then f3, and the Offset comes last.
	 */
	public TouchbarPanelLambda(TouchbarState touchbarState, float f, float f2, Infos infos, float f3) {
		this.firstValue = f;
		this.secondValue = f2;
		this.touchbarState = touchbarState;
		this.infos = infos;
		this.thirdValue = f3;
	}

	@Override
	public final Object invoke(Object obj) {
		TouchbarState touchbarState = this.touchbarState;
		Infos infos = this.infos;
		float f = this.thirdValue;
		// Any argument that is not a Offset fails this cast.
		Offset dragInfo = (Offset) obj;
		return TouchbarPanelKt$TouchbarPanel$1$1.handleTap(this.firstValue, this.secondValue, touchbarState, infos, f, dragInfo);
	}

	public final float firstValue;
	public final float secondValue;
	public final TouchbarState touchbarState;
	public final Infos infos;
	public final float thirdValue;
}
