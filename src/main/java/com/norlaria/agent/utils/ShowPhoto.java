/*
 * Creating a ShowPhoto opens the big-picture screen straight away: each constructor wraps its
 * arguments in a serializable PhotoValue under the key "photoValue" and starts
 * ShowBigPictureActivity with it. The first constructor adds FLAG_ACTIVITY_NEW_TASK, so it can be
 * given any context. The second does not add that flag, so Android requires an activity context
 * for it.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.photoselector.model.PhotoModel;
import com.norlaria.agent.bean.PhotoValue;
import com.norlaria.agent.ui.activity.ShowBigPictureActivity;

import java.util.List;

/**
 * 打开大图浏览页面
 *
 */
public class ShowPhoto {
	
	/**
	 * 查看图片
	 */
	public ShowPhoto(Context context ,int currentItem ,List<PhotoModel> photoModels) {
		PhotoValue photoValue = new PhotoValue(currentItem,photoModels);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
    	// The receiving activity has to read the extra with this same key.
    	bundle.putSerializable("photoValue", photoValue);
        intent.putExtras(bundle);
		intent.setClass(context, ShowBigPictureActivity.class);
		// Android needs this flag when an activity is started from a non-activity context, such as
		// the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
	}
	public ShowPhoto(Context context ,String  title,int currentItem ,List<PhotoModel> photoModels,boolean isShowDelete) {
		PhotoValue photoValue = new PhotoValue(title,currentItem,photoModels,isShowDelete);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("photoValue", photoValue);
        intent.putExtras(bundle);
		intent.setClass(context, ShowBigPictureActivity.class);
        // Without the new-task flag, this launch needs context to be an activity.
        context.startActivity(intent);
	}
}
