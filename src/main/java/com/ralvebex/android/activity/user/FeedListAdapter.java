/*
 * Renders one FeedbackMessage per row for UserFeedList's paged list. The item comes from
 * PageAdapter.getItem; the feedback text and its time are set directly. The reply line shows
 * either a placeholder or the reply with its own time.
 */
package com.ralvebex.android.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.FeedbackMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;
import com.solrinex.app.util.DateFormatter;

import org.apache.commons.lang.StringUtils;

/**
 * 反馈列表：内容、提交时间、回复
 */
final class FeedListAdapter extends PageAdapter {
	final UserFeedList activity;

	FeedListAdapter(UserFeedList activity) {
		this.activity = activity;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflates only when there is no recycled row. Every field is reset below, so no text
			// from a previous item stays on a reused row.
			view = LayoutInflater.from(activity).inflate(R.layout.feed_list_item, null);
		}
		FeedbackMessage message = (FeedbackMessage) getItem(position);
		((TextView) view.findViewById(R.id.feed_content)).setText(message.getFeedContent());
		((TextView) view.findViewById(R.id.feed_time)).setText(DateFormatter.format(message.getFeedTime()));
		TextView replyText = (TextView) view.findViewById(R.id.reply_content);
		// isBlank treats null, empty and whitespace-only replies alike: all of them show the
		// no-reply placeholder, and the reply time is then never formatted.
		if (StringUtils.isBlank(message.getReplyContent())) {
			replyText.setText("暂无回复");
		} else {
			replyText.setText("回复：" + message.getReplyContent() + "  " + DateFormatter.format(message.getReplyTime()));
		}
		return view;
	}
}
