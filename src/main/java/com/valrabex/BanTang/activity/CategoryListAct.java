package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.activity.topic.TopicListForCategorySceneAct;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.topic.TopicListCategory;

/**
 * The topics of one category of the category grid, newest and hottest; the list is the scene
 * topic list of the current app, opened with the category's id and name.
 */
public class CategoryListAct extends TopicListForCategorySceneAct {

	public static void startActivity(Activity act, Category category) {
		TopicListCategory scene = new TopicListCategory();
		scene.setId(category.getId());
		scene.setTitle(category.getName());
		scene.setType(TopicListCategory.TYPE_TOPIC_LIST_SCENE);
		Intent intent = new Intent(act, CategoryListAct.class);
		intent.putExtra("category", scene);
		act.startActivity(intent);
	}
}
