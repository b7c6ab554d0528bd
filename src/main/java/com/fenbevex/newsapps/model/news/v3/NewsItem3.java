/*
 * Parcelable news item holding its lead media list, empty by default.
 */
package com.fenbevex.newsapps.model.news.v3;

import java.util.ArrayList;
import java.util.List;
import org.parceler.Parcel;

@Parcel
public class NewsItem3 {
  public List<LeadItem> leadItems = new ArrayList<>();
}
