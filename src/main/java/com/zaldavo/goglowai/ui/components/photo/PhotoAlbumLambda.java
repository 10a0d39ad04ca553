/*
 * Function0 that builds a log message by kind only when invoked. Kind 0 reports an album's name
 * and the size of a photo list. Any other kind reports a user's uid next to a previous value.
 */
package com.zaldavo.goglowai.ui.components.photo;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.Album;
import app.compose.runtime.MessageFormatter;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PhotoAlbumLambda implements Function0 {

	/**
	 * i becomes kind. For kind 0, obj and obj2 must be an Album and a List. Otherwise they must be
	 * a FirebaseUser and a String.
	 */
	public PhotoAlbumLambda(int i, Object obj, Object obj2) {
		this.kind = i;
		this.firstArg = obj;
		this.secondArg = obj2;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				return "设置选中相册: " + ((Album) this.firstArg).getName() + ", 照片数量: " + ((List) this.secondArg).size();
			}
			default: {
				final FirebaseUser firebaseUser = (FirebaseUser) this.firstArg;
				final String str = (String) this.secondArg;
				return MessageFormatter.concat("[State][用户绑定] 用户ID变化，开始绑定服务 | uid=", firebaseUser.getUid(), " | previous=", str);
			}
		}
	}

	public final int kind;

	public final Object firstArg;

	public final Object secondArg;
}
