/*
 * Extends CommonResponse with a list of Attention entries. Each entry has string fields such as
 * followid, followname, fansnum and imgUrl; even fansnum and rank are kept as text.
 */
package com.ixmevia.news.domain;

import java.util.ArrayList;

public class AttentionResponse extends CommonResponse{
	public ArrayList<Attention> rows;
	
	public static class Attention{
		public String city;
		public String fansnum;
		public String followid;
		public String followname;
		public String rank;
		public String reltype;
		public String id;
		public String imgUrl;
	}
}
