/*
 * Extends CommonResponse with a list of CommentBean rows. Each row describes one comment with its
 * author, the item it belongs to and its text. Each row also nests a list of LsBean entries, each
 * holding a head image link, a user name and content.
 */
package com.ixmevia.news.domain;

import java.util.ArrayList;

public class CommentResponse extends CommonResponse {
	public ArrayList<CommentBean> rows;

	public static class CommentBean {

		public String coverUrl;
		public String headimgurl;
		public String newsType;
		public String sourceType;
		public String title;
		public String userId;
		public String username;
		public String commentTime;
		public String newsId;
		public String commentId;
		public String commentContent;
		public String liveid;
		public String rootId;
		/**
		 * publishdate is the only numeric field, a long, while commentTime is a String, so the two
		 * cannot be compared without parsing.
		 */
		public long publishdate;
		public ArrayList<LsBean> ls;
	}

	public static class LsBean {

		public String commentHeadUrl;
		public String commentUserName;
		public String commentContent;
	}
}
