/*
 * Handles the recommend button of one feedback row. It keeps the adapter, entity, position and
 * holder from the bind that created it, and on click it passes the entity's event id to the
 * adapter's fragment together with a RecommendToggleListener that wraps this handler.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;

/**
 * 推荐按钮点击
 */
class FeedBackRecommendListener implements View.OnClickListener {
    /**
     * Adapter对象
     */
    final FeedBackAdapter adapter;
    /**
     * 当前的Model对象
     */
    final HeadTeacherFeedBackModel.ListEntity entity;
    /**
     * position
     */
    final int position;
    /**
     * Holder
     */
    final ViewHolder holder;

    FeedBackRecommendListener(FeedBackAdapter adapter, HeadTeacherFeedBackModel.ListEntity entity, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        adapter.fragment.recommendFeedback(entity.getEvent_id(), new RecommendToggleListener(this));
    }
}
