/*
 * Parcelable lead media entry that carries only a caption.
 */
package com.fenbevex.newsapps.model.news.v3;

import org.parceler.Parcel;

@Parcel
public class LeadItem {
  public String caption;
}
