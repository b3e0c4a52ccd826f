/*
 * Serializable data holder for one detection entry. It has Long ids and String names that are set
 * and read through plain accessors, with no other logic.
 */
package com.example.demo.entity;

import java.io.Serializable;

public class DetectionInfoitemList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every numeric field is a boxed Long, so any of them may be null when unset, and unboxing
	 * such a null throws.
	 */
	private Long id;
	/**
	 * detectionScore and detectionScoreId are separate fields, and setting one does not change the
	 * other. The same holds for each id and the name string beside it, such as detectionItems and
	 * detecItemsName.
	 */
	private Long detectionScore;
	private String detecOptsName;
	private Long detectionItems;
	private String detecItemsName;
	private String detecAdviceName;
	private Long detectionScoreId;
	private Long detectionOpts;
	private Long detectionAdvice;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDetectionScore() {
		return detectionScore;
	}

	public void setDetectionScore(Long detectionScore) {
		this.detectionScore = detectionScore;
	}

	public String getDetecOptsName() {
		return detecOptsName;
	}

	public void setDetecOptsName(String detecOptsName) {
		this.detecOptsName = detecOptsName;
	}

	public Long getDetectionItems() {
		return detectionItems;
	}

	public void setDetectionItems(Long detectionItems) {
		this.detectionItems = detectionItems;
	}

	public String getDetecItemsName() {
		return detecItemsName;
	}

	public void setDetecItemsName(String detecItemsName) {
		this.detecItemsName = detecItemsName;
	}

	public String getDetecAdviceName() {
		return detecAdviceName;
	}

	public void setDetecAdviceName(String detecAdviceName) {
		this.detecAdviceName = detecAdviceName;
	}

	public Long getDetectionScoreId() {
		return detectionScoreId;
	}

	public void setDetectionScoreId(Long detectionScoreId) {
		this.detectionScoreId = detectionScoreId;
	}

	public Long getDetectionOpts() {
		return detectionOpts;
	}

	public void setDetectionOpts(Long detectionOpts) {
		this.detectionOpts = detectionOpts;
	}

	public Long getDetectionAdvice() {
		return detectionAdvice;
	}

	public void setDetectionAdvice(Long detectionAdvice) {
		this.detectionAdvice = detectionAdvice;
	}

}
