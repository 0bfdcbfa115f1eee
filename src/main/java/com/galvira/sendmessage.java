/*
 * Lets the user edit a text message and share it through Android's share chooser. The "title"
 * extra fills the subject field. The body comes from the clipboard on API levels above
 * GINGERBREAD_MR1, or from the "moatha" extra on older ones, and a fixed attribution line follows
 * it. The share button sends what both fields hold when pressed as a plain-text ACTION_SEND.
 */
package com.galvira;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class sendmessage extends Activity {
	private String textdata;
	private String cNumber;
	static final int PICK_CONTACT = 1;
	static final String textCopy = "textcopy";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagesend);
		
		
		Intent intent = getIntent();
		 /* Capture the layout's EditText and set the string as its text*/
		 String sharetitle = intent.getStringExtra("title");
		 final EditText messageTitle = findViewById(R.id.messagetitle);
		 messageTitle.setText(sharetitle);
		 // Keeps the soft keyboard hidden when the screen opens, even though both fields are
		 // editable.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 
		 // android.content.ClipboardManager exists only from API 11, so the clipboard is read only
		 // above GINGERBREAD_MR1, which is API 10.
		 if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			 
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
            if (clipboard.hasText()) { 
               textdata = clipboard.getText().toString(); 
            }else { 
               // An empty clipboard leaves the body as just the attribution line.
               textdata =""; 
            } 
		 
		     }
			 else{
		 
				 textdata = intent.getStringExtra("moatha");
				 
			 }

		 final EditText editcopytext = findViewById(R.id.messagebox);	
		 
		 editcopytext.setText(textdata+"\n \n \n" +"تم الإرسال عن طريق برنامج السيرة النبوية"+ " - شركة نموذج للبرمجيات - مصر");
		   
			 
		
		 
		//Find share button
        Button sharemessage = findViewById(R.id.sharmessage);
        

        // Set share button on click listener
        sharemessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");

                        // Both fields are read at click time, so the user's edits are what gets
                        // shared.
                        emailIntent.putExtra(Intent.EXTRA_TEXT,  editcopytext.getText().toString());
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, messageTitle.getText().toString());
                        
                         startActivity( Intent.createChooser(emailIntent, "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
                         
 
                }


        });
        


		
}}
