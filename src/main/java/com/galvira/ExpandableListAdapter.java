/*
 * Adapts a list of group titles and a map from each title to its child titles for an
 * ExpandableListView. Every group or child lookup starts from the title at the group position, and
 * that title is the key into the map. Both kinds of row are built by one helper. It inflates a
 * platform one-line layout only when the list offers no recycled view, then writes the title into
 * that layout's text1 view.
 */
package com.galvira;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Feeds the chapter list: one group per chapter title, whose children are the sub-item titles
 * stored under that title.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Activity context;
	private List<String> groupTitles;
	/**
	 * Every title in groupTitles needs a key here, even if its list is empty; Map.get returns null
	 * for a missing key, and getChild or getChildrenCount then throws a NullPointerException.
	 */
	private Map<String, List<String>> childCollection;

	public ExpandableListAdapter(Activity context, List<String> groupTitles,
			Map<String, List<String>> childCollection) {
		this.context = context;
		this.groupTitles = groupTitles;
		this.childCollection = childCollection;
	}

	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childCollection.get(groupTitles.get(groupPosition)).get(childPosition);
	}

	public int getGroupCount() {
		return groupTitles.size();
	}

	public int getChildrenCount(int groupPosition) {
		return childCollection.get(groupTitles.get(groupPosition)).size();
	}

	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves; for example, the second child of any group gets id 1.
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	// Children must be selectable, or a tap on one never reaches onChildClick.
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return row(android.R.layout.simple_expandable_list_item_1,
				(String) getGroup(groupPosition), convertView, parent);
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return row(android.R.layout.simple_list_item_1,
				(String) getChild(groupPosition, childPosition), convertView, parent);
	}

	private View row(int layout, String text, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so the text must be set on every call, not only after
		// inflating.
		if (convertView == null) {
			// Passing the parent with attachToRoot false gives the row the parent's layout params,
			// and the list attaches the row itself.
			convertView = context.getLayoutInflater().inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
		return convertView;
	}
}
