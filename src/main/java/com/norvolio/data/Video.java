/*
 * Plain holder of five strings: url, ivName, title, webUrl and urlPath.
 */
package com.norvolio.data;

public class Video {
	public String url;
	public String ivName;
	public String title;
	public String webUrl;
	public String urlPath;
}
