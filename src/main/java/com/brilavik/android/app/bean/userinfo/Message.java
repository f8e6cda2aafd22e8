/*
 * Describes one message or activity notice with its text, timestamps and jump settings. Every
 * member is a private field with a plain getter and setter that does no checks.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class. Changing fields
 * breaks reading instances serialized before the change.
 */
public class Message implements Serializable{

	private String activityId; 							//活动id
	private String activityImg; 
	private String activityName;						//活动名称
	private String activityType;						//活动类型（1:app）
	private String activityUrl;      					//活动路径
	private int    colorType;  							//内容颜色 0代表粉色 1代表蓝色
	private int    jump;                                //是否跳转 0不跳转 1跳转
	private int 	jumpType;       				    //跳转类型 0 H5 1 安卓具体的类名
	private String jumpAndroidClass;					//安卓跳转的类名
	private String content;								//消息内容
	private String createdAt;							//创建时间
	private String remark;								//备注
	private String title;          						//标题
	
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getActivityImg() {
		return activityImg;
	}
	public void setActivityImg(String activityImg) {
		this.activityImg = activityImg;
	}
	/**
	 * colorType is stored as given, and values other than 0 and 1 are accepted without complaint.
	 */
	public int getColorType() {
		return colorType;
	}
	public void setColorType(int colorType) {
		this.colorType = colorType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * Nothing here ties jumpType to jump. jumpType keeps its value, 0 by default, even when jump
	 * is 0.
	 */
	public int getJump() {
		return jump;
	}
	public void setJump(int jump) {
		this.jump = jump;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getJumpType() {
		return jumpType;
	}
	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}
	/**
	 * The class name is returned as raw text, null when unset. Nothing here confirms that it names
	 * an existing class.
	 */
	public String getJumpAndroidClass() {
		return jumpAndroidClass;
	}
	public void setJumpAndroidClass(String jumpAndroidClass) {
		this.jumpAndroidClass = jumpAndroidClass;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public String getActivityUrl() {
		return activityUrl;
	}
	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
}
