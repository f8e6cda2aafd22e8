/*
 * Describes one uploaded or local photo record. Equality and hashing depend only on id, so two
 * objects with the same id are interchangeable in sets and maps whatever their other fields.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

public class PhotoInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * id is a primitive long defaulting to 0, so every record without an assigned id compares
	 * equal to every other such record.
	 */
	private long id;						//标识（唯一码）
	private Long userId;					//用户表id
	private String showname;				//显示原始名
	private String filenameThumb;			//生成缩略图信息
	private String filenameUrl;				//原始文件上传路径url
	private String filenameThumbUrl;		//生成缩略图上传路径url
	private String filename;				//显示在app、poi端的图片地址 filenameUrl + filenameThumb
	private String photoLocalPath;			//本地图片路径
	private int type;						//0：头像	1: 学信网截图	2：其它截图	3：face++截图	4：合同
	private int seq;						//对应上面的不一样的type
	private String sampleUri;				//例图文件路径
	private String uploadedAt;				//上传时间
	private String createdAt;				//创建时间
	private boolean isDel;  				//是否删除
	
	/**
	 * Returns the 1L serialVersionUID boxed as a Long through autoboxing.
	 */
	public static Long getSerialVersionUID() {
		return serialVersionUID;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getShowname() {
		return showname;
	}
	public void setShowname(String showname) {
		this.showname = showname;
	}
	public String getFilenameThumb() {
		return filenameThumb;
	}
	public void setFilenameThumb(String filenameThumb) {
		this.filenameThumb = filenameThumb;
	}
	public String getFilenameUrl() {
		return filenameUrl;
	}
	public void setFilenameUrl(String filenameUrl) {
		this.filenameUrl = filenameUrl;
	}
	public String getFilenameThumbUrl() {
		return filenameThumbUrl;
	}
	public void setFilenameThumbUrl(String filenameThumbUrl) {
		this.filenameThumbUrl = filenameThumbUrl;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getPhotoLocalPath() {
		return photoLocalPath;
	}
	public void setPhotoLocalPath(String photoLocalPath) {
		this.photoLocalPath = photoLocalPath;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getSampleUri() {
		return sampleUri;
	}
	public void setSampleUri(String sampleUri) {
		this.sampleUri = sampleUri;
	}
	public String getUploadedAt() {
		return uploadedAt;
	}
	public void setUploadedAt(String uploadedAt) {
		this.uploadedAt = uploadedAt;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * isDel is only a flag and plays no part in equals or hashCode.
	 */
	public boolean isDel() {
		return isDel;
	}
	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}
	
	/**
	 * Returns true only for a non-null PhotoInfo with the same id. The instanceof test already
	 * rejects null, and a subclass instance with that id also matches.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null
				&& o instanceof PhotoInfo 
				&& ((PhotoInfo) o).id == this.id)
			return true;
		else
			return false;
	}

	/**
	 * Folds the 64-bit id into an int the same way Long.hashCode does. For id 0x100000002, id ^
	 * (id >>> 32) is 0x100000003, which casts to 3, and equal ids always give equal hashes.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

}
