/*
 * Serializable holder for the work-injury insurance figures, with one String per item plus
 * disability_rating, so values travel as text exactly as received. Because it is Serializable it
 * can be put into an Intent extra, for example through BaseActivity.readyGo, which stores it under
 * the readyGo key. Fields are public and also have getters and setters, and both routes read and
 * write the same field.
 */
package com.brilenix.zhifa.entry;

import java.io.Serializable;

/** 工伤保险数据 */
public class JobInjury implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class; changing it makes Java reject earlier serialized data with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4947005990540500063L;
	public String gongwangbuzhu;
	public String dabufenzilifei;
	public String fuxujin_qinshu;
	public String jiuyebuzhu;
	public String jintie;
	public String sangzangfei;
	public String bunengzilifei;
	public String fuxujin_peiou;
	public String shangcanbuzhu;
	public String yiliaobuzhu;
	public String bufenzilifei;
	public String quanbufei;
	public String yiloiaojiuyebuzhu;

	/**
	 * Kept apart from the amount fields and written in snake case; like them it is a String and
	 * stays null until set.
	 */
	public String disability_rating;

	/**
	 * Each getter and setter only reads or writes its field with no conversion, so empty or
	 * non-numeric text is stored as it is.
	 */
	public String getGongwangbuzhu() {
		return gongwangbuzhu;
	}

	public void setGongwangbuzhu(String gongwangbuzhu) {
		this.gongwangbuzhu = gongwangbuzhu;
	}

	public String getDabufenzilifei() {
		return dabufenzilifei;
	}

	public void setDabufenzilifei(String dabufenzilifei) {
		this.dabufenzilifei = dabufenzilifei;
	}

	public String getFuxujin_qinshu() {
		return fuxujin_qinshu;
	}

	public void setFuxujin_qinshu(String fuxujin_qinshu) {
		this.fuxujin_qinshu = fuxujin_qinshu;
	}

	public String getJiuyebuzhu() {
		return jiuyebuzhu;
	}

	public void setJiuyebuzhu(String jiuyebuzhu) {
		this.jiuyebuzhu = jiuyebuzhu;
	}

	public String getJintie() {
		return jintie;
	}

	public void setJintie(String jintie) {
		this.jintie = jintie;
	}

	public String getSangzangfei() {
		return sangzangfei;
	}

	public void setSangzangfei(String sangzangfei) {
		this.sangzangfei = sangzangfei;
	}

	public String getBunengzilifei() {
		return bunengzilifei;
	}

	public void setBunengzilifei(String bunengzilifei) {
		this.bunengzilifei = bunengzilifei;
	}

	public String getFuxujin_peiou() {
		return fuxujin_peiou;
	}

	public void setFuxujin_peiou(String fuxujin_peiou) {
		this.fuxujin_peiou = fuxujin_peiou;
	}

	public String getShangcanbuzhu() {
		return shangcanbuzhu;
	}

	public void setShangcanbuzhu(String shangcanbuzhu) {
		this.shangcanbuzhu = shangcanbuzhu;
	}

	public String getYiliaobuzhu() {
		return yiliaobuzhu;
	}

	public void setYiliaobuzhu(String yiliaobuzhu) {
		this.yiliaobuzhu = yiliaobuzhu;
	}

	public String getBufenzilifei() {
		return bufenzilifei;
	}

	public void setBufenzilifei(String bufenzilifei) {
		this.bufenzilifei = bufenzilifei;
	}

	public String getQuanbufei() {
		return quanbufei;
	}

	public void setQuanbufei(String quanbufei) {
		this.quanbufei = quanbufei;
	}

	public String getYiloiaojiuyebuzhu() {
		return yiloiaojiuyebuzhu;
	}

	public void setYiloiaojiuyebuzhu(String yiloiaojiuyebuzhu) {
		this.yiloiaojiuyebuzhu = yiloiaojiuyebuzhu;
	}

	public String getDisability_rating() {
		return disability_rating;
	}

	public void setDisability_rating(String disability_rating) {
		this.disability_rating = disability_rating;
	}
}
