/*
 * Serializable file entry holding a path, an int type and audio_duration.
 */
package com.norvolio.data;

import java.io.Serializable;

public class FileItem implements Serializable {
	private static final long serialVersionUID = 4320310629288289589L;
	public String path;// 地址
	public int type;// 类型
	public int audio_duration;// 播放时间

}
