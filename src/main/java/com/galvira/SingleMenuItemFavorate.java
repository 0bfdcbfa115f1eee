/*
 * Shows the user's saved favourites as a searchable list and opens the chosen one in a detail
 * screen. onCreate reads every favourite row from DatabaseAdapter, turns each row into a
 * name/description map in menuItems, and binds that list through a SimpleAdapter. Typing in the
 * search box rebuilds array_sort from menuItems and swaps in a new adapter, so the rows on screen
 * and menuItems can differ. A click maps the shown row back to its place in menuItems before
 * starting SingleMenuItemActivityForFavorate. With no favourites, a dialog sends the user back to
 * Menu_Prophattwo.
 */
package com.galvira;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;

public class SingleMenuItemFavorate extends ListActivity {
 
    static final String KEY_ID = "id";
    static final String KEY_MO = "mo";
    static final String KEY_NAME = "name";
	static final String KEY_ITEM = "item";
    static final String KEY_DESC = "description";
    static final String KEY_moName = "moName";
    public Document doc;
    public Document Mydoc;
    private EditText et;
    public String serahName;
    public String serahdescraption;
    public String setfontface;
	public ArrayList<ArrayList<Object>> favorateList;
    DatabaseAdapter daMaster;
    public ListAdapter adapter;
    public ListView lv;
    /**
     * Rows that match the current search text. It holds the same map objects as menuItems and is
     * cleared and refilled on each text change.
     */
    private ArrayList<HashMap<String, String>> array_sort = new ArrayList<HashMap<String, String>>();
    int textlength = 0;
    public Set<String> set = new HashSet<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    	daMaster = new DatabaseAdapter(this, "Alserh.db", 1);  
    	favorateList = new ArrayList<ArrayList<Object>>();
		// Each row is a list of column values. The loop below reads positions 1, 2 and 3, so every
		// row needs at least four values.
		favorateList.addAll(daMaster.getAllfavorats());

		
		for(int i =0; i< favorateList.size(); i++){
            // creating new HashMap
			
            HashMap<String, String> map = new HashMap<String, String>();
			// A name stored as the text "null" falls back to column 1. For example, a row with
			// "A", "null" in columns 1 and 2 shows "A", while "A", "B" shows "B".
			if (favorateList.get(i).get(2).toString().equals("null")){
				serahName = favorateList.get(i).get(1).toString();
				
			}else{
				 serahName = favorateList.get(i).get(2).toString();
				
			}
			
			serahdescraption = favorateList.get(i).get(3).toString();
            // adding each child node to HashMap key => value
            map.put(KEY_moName,serahName);
            map.put(KEY_DESC,serahdescraption);

            // adding HashList to ArrayList
            menuItems.add(map);
        }
       
        // Adding menuItems into ListView
        adapter = new SimpleAdapter(this, menuItems,R.layout.sublist_item,
                new String[] { KEY_moName,KEY_DESC}, new int[] { R.id.moName,R.id.discrption });
        
        setListAdapter(adapter);
        // An empty favourites table still binds an empty list, then shows a dialog whose button
        // leaves this screen.
        if (menuItems.size() ==0){
            AlertDialog.Builder builder = new AlertDialog.Builder(SingleMenuItemFavorate.this);
            builder.setMessage("لا يوجد عناصر بالمفضلة");
            builder.setTitle("المفضلة");
            
            builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which){
                	Intent i = new Intent();
        			i.setClass(SingleMenuItemFavorate.this, Menu_Prophattwo.class);
        			// CLEAR_TOP removes any activities above an existing Menu_Prophattwo in the
        			// back stack, and finish() closes this screen too.
        			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        			finish();
        			startActivity(i);
        			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
            }});
            
            builder.setCancelable(true);

            // Get the AlertDialog from create()
            AlertDialog dialog = builder.create();
            dialog.show();
        }
 
        // listening to single listitem on click
        lv = getListView();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // the clicked item's place among all favourites; a search filter changes position
                int index = menuItems.indexOf(parent.getItemAtPosition(position));
                // getting the description of the clicked item
                String serahDes = menuItems.get(index).get(KEY_DESC);
                // The title comes from the clicked row's view, so it is the chosen display name
                // rather than a field of the map.
                String title = ((TextView) view.findViewById(R.id.moName)).getText().toString();
 
                // Starting new intent
                Intent in = new Intent();
                in.setClass(SingleMenuItemFavorate.this, SingleMenuItemActivityForFavorate.class);
                in.putExtra("title", title);
                in.putExtra("serahDes", serahDes);
                // The whole unfiltered menuItems list is sent, so the index that follows refers to
                // positions in it.
                in.putExtra("myarraylist",menuItems);
                // The index goes out as a String, so the receiver must read it with
                // getStringExtra.
                in.putExtra("listclicknu", String.valueOf(index));
                // finish() runs before startActivity, so Back from the detail screen does not
                // return to this list.
                finish();
                startActivity(in);
    			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
            }
        });
        
        
        et = findViewById(R.id.search);
       	et.addTextChangedListener(new TextWatcher()
    		{
                public void onTextChanged(CharSequence s, int start, int before, int count) 
                {
                	textlength = et.getText().length();
                	array_sort.clear();
                	
                	for (int i = 0; i < menuItems.size(); i++)
                	{
                	 // Names shorter than the typed text cannot contain it, so they are skipped
                	 // before the contains test. An empty search matches every item.
                	 if (textlength <= menuItems.get(i).get(KEY_moName).length())
                	 {
                			if(menuItems.get(i).get(KEY_moName).contains(et.getText().toString()))
                			{
                				array_sort.add(menuItems.get(i));
                			}
                	  }
                	}
                	
                	   // A new adapter is built on each change and set on the list view. Clicks
                	   // read rows through parent.getItemAtPosition, so they see the filtered
                	   // rows.
                	   adapter = new SimpleAdapter(SingleMenuItemFavorate.this, array_sort,R.layout.sublist_item,
                   		            new String[] { KEY_moName, KEY_DESC}, new int[] { R.id.moName,R.id.discrption });
                   		        lv.setAdapter(adapter);

                }

                public void beforeTextChanged(CharSequence s, int start,int count, int after) 
                {
                }

                public void afterTextChanged(Editable s) 
                {
                }

    		});
   }
 
    
        // creating new ArrayList
        private ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
 }
