/*
 * Shows the rows of one database table, named by the "getTableName" extra, as an expandable list
 * of groups and their child entries. onCreate loads all rows. createGroupList then takes column 1
 * of each row as a group title. createCollection asks DatabaseAdapter for each group's children by
 * row index and stores their column 0 values under the title. createGroupList has to run first
 * because createCollection reads groupList. A child click, or a click on a group with no children,
 * opens SingleMenuItemActivity with the positions, title and table name.
 */
package com.galvira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class prophattwolist extends Activity {

	List<String> groupList;
	List<String> childList;
	private String tableName;
	Map<String, List<String>> childCollection;
	ExpandableListView expListView;
	public ArrayList<ArrayList<Object>> getAllRowsAsArraysflags0;
	DatabaseAdapter daMaster;
	public String groupTitle;
	public String arrayname;
	public ArrayList<ArrayList<Object>> getnumberofchild;
	public ArrayList<ArrayList<Object>> getAllchildforarray;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prophattwo_list);
		
	    // Loads a banner ad into the layout's AdView when the screen is created.
	    AdView mAdView = findViewById(R.id.adView); 
	    mAdView.loadAd(new AdRequest.Builder().build()); 
		     
	tableName = getIntent().getStringExtra("getTableName");
	
	daMaster = new DatabaseAdapter(this, "Alserh.db", 1);  
	getAllRowsAsArraysflags0 = new ArrayList<ArrayList<Object>>();
	getAllRowsAsArraysflags0.addAll(daMaster.getAllRowsAsArrays(tableName));
		createGroupList();

		createCollection();

		expListView = findViewById(R.id.laptop_list);
		final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this, groupList, childCollection);
		expListView.setAdapter( expListAdapter );

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {

					 getnumberofchild= new ArrayList<ArrayList<Object>>();
					 // Children are queried again by group position on every group click, rather
					 // than read from childCollection.
					 getnumberofchild.addAll(daMaster.getAllchildforarray(groupPosition, tableName));

					 if(getnumberofchild.size() == 0){

					 String selected = (String) expListAdapter.getGroup(groupPosition);
					 Intent in = new Intent();
						in.setClass(prophattwolist.this, SingleMenuItemActivity.class);
						in.putExtra("IDpressedgroup", String.valueOf(groupPosition));
						// A group without children opens as if child 0 were chosen. The group
						// position goes as a String, and the child goes as the String "0".
						in.putExtra("IDpressedchild", String.valueOf(0));
						in.putExtra("title", selected);
						in.putExtra("getTableName", tableName);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
				}
					// Returning false lets the list carry on with its default expand or collapse
					// handling, even after the screen is started.
					return false;
			}
		});

		/*  Listener for Child Row click  */

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition,long id) {

				final String selected = (String) expListAdapter.getChild(
                groupPosition, childPosition);
				 String selected2 = (String) expListAdapter.getGroup(
			                groupPosition);
				Toast.makeText(getBaseContext(), selected, Toast.LENGTH_LONG).show();
				
				Intent in = new Intent();
				in.setClass(prophattwolist.this, SingleMenuItemActivity.class);
				in.putExtra("IDpressedgroup", String.valueOf(groupPosition));
				// The child position goes as an int here, while the group-click path puts a String
				// under the same key.
				in.putExtra("IDpressedchild", childPosition);
				in.putExtra("title", selected2);
				in.putExtra("getTableName", tableName);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
				// Returning true marks the child click as handled, so the list does no further
				// default handling.
				return true;
			}
		});
}

		
	
		private void createGroupList() {
			groupList = new ArrayList<String>();
			for(int i=0; i<getAllRowsAsArraysflags0.size(); i++){
			groupList.add(getAllRowsAsArraysflags0.get(i).get(1).toString());}
		}


		private void createCollection() {

		// preparing the child collection
		childCollection = new LinkedHashMap<String, List<String>>();
		for(int i=0; i<getAllRowsAsArraysflags0.size(); i++){
			getAllchildforarray = new ArrayList<ArrayList<Object>>();
			getAllchildforarray.addAll(daMaster.getAllchildforarray(i, tableName));
            String[] array = new String[getAllchildforarray.size()];
			groupTitle = groupList.get(i);

			for(int x=0; x<getAllchildforarray.size(); x++){
			array[x] = getAllchildforarray.get(x).get(0).toString();
				
		}
  
		loadChild(array);
		  // LinkedHashMap keeps groups in row order. Two groups with the same title would keep
		  // only the later child list under that key.
		  childCollection.put(groupTitle, childList);
		}
	}

		/**
		 * Replaces the childList field with the given titles. createCollection reads that field
		 * right after each call.
		 */
		private void loadChild(String[] childTitles) {
			childList = new ArrayList<String>();
			for (String childTitle : childTitles)
				childList.add(childTitle);
		}

	
		
		/**
		 * Converts density-independent pixels to pixels, adding 0.5 before the int cast so the
		 * result rounds. For example, 3 dips at density 1.5 gives 4.5 + 0.5 = 5.
		 */
		public int getPixelsFromDips(float dips)
		{
		// Get the screen's density scale

		final float scale = getResources().getDisplayMetrics().density;

		// Convert the dps to pixels, based on density scale

		return (int) (dips * scale + 0.5f);}
		
}
