/*
 * Brand list adapter: setList computes each item's index letter once into letters, in step with
 * list. getView shows the letter header only on the first item that has that letter. The
 * SectionIndexer sections are the letters' char codes, so a letter header appears once per letter
 * only when same-letter items sit together, as PinyinComparator orders them.
 */
package com.example.demo.view.sortview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表: the first brand of each index letter carries the letter as a header.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;
	private List<SortModel> list;
	/** Index letter of each item, from its markName. */
	private List<String> letters = new ArrayList<String>();

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		setList(list);
	}

	/** 数据变化时刷新列表 */
	public void updateListView(List<SortModel> list) {
		setList(list);
		notifyDataSetChanged();
	}

	private void setList(List<SortModel> list) {
		// The list is kept by reference; changing it without updateListView leaves letters out of
		// step.
		this.list = list;
		letters.clear();
		for (SortModel model : list) {
			letters.add(CharacterParser.getInstance().getSortLetter(model.getMarkName()));
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_item, null);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvInNew);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 该分类的第一个品牌显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(letters.get(position));
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(list.get(position).getMarkName());
		return convertView;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	/** The char value of the index letter of the item at position. */
	public int getSectionForPosition(int position) {
		// 'A' gives 65 and '#' gives 35.
		return letters.get(position).charAt(0);
	}

	/** First position whose index letter is section, or -1. */
	public int getPositionForSection(int section) {
		// Linear scan; -1 when no item has that letter.
		for (int i = 0; i < letters.size(); i++) {
			if (letters.get(i).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		return null;
	}
}
