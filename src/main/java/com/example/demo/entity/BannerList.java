package com.example.demo.entity;

/**
 * One home banner: its image and the page it opens, as a promotion of the full list has them.
 */
public class BannerList extends AllbannerList {
	private static final long serialVersionUID = 1L;
}
