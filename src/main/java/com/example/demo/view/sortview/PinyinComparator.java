/*
 * Brands are ordered by the index letter CharacterParser derives from markName. "@" sorts before
 * every other letter and "#" after, and other letters compare alphabetically. Equal letters fall
 * back to comparing full pinyin strings, which are recomputed on each compare.
 */
package com.example.demo.view.sortview;

import java.util.Comparator;

/**
 * Orders brands by index letter ("@" first, "#" last), then by pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

	private CharacterParser characterParser = CharacterParser.getInstance();

	public int compare(SortModel o1, SortModel o2) {
		String l1 = characterParser.getSortLetter(o1.getMarkName());
		String l2 = characterParser.getSortLetter(o2.getMarkName());
		if (l1.equals(l2)) {
			return selling(o1).compareTo(selling(o2));
		}
		if (l1.equals("@") || l2.equals("#")) {
			return -1;
		}
		if (l2.equals("@") || l1.equals("#")) {
			return 1;
		}
		return l1.compareTo(l2);
	}

	private String selling(SortModel model) {
		return model.getMarkName() == null ? "" : characterParser.getSelling(model.getMarkName());
	}
}
