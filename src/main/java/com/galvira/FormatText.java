/*
 * Turns marker tokens in a text into HTML font tags and lays the given character styles over the
 * marked range. Each call handles one token string. Each color branch finds the first pair of
 * markers, replaces it with an opening and a closing font tag, and repeats on the rewritten text,
 * so every pass consumes one pair. The /16 branch only swaps markers for line breaks. The final
 * branch wraps later occurrences of any other token in underline, bold and red tags and leaves the
 * token itself in place.
 */
package com.galvira;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

public class FormatText {
		
		public CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... cs) 

		{
			// each token pair is turned into an opening and a closing font tag
			if(token=="/73"){
		        String[] firstSplit = text.toString().split(token);
		        // The loop runs one more time than split produced pieces, which bounds the number
		        // of pairs. Passes that find no pair leave the text unchanged.
		        for (int i=0; i<=firstSplit.length;i++) {

		                  // This is the index just past the first marker. With no marker, indexOf
		                  // gives -1 and start becomes the token length minus 1 (2 for /73). end
		                  // then comes back -1, so the guard skips the pass.
		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    // The closing marker is replaced first, so start still points at the right place for
		    // the opening one. For example, a/73b/73c gives start 4 and end 5, then a/73b</font>c,
		    // then a<font  color=blue>b</font>c.
		    b.replace(end, end + token.length(), "</font>");

		                        b.replace(start - token.length(), start, "<font  color=blue>");

		                  text = b;
		            }
		        }

			}
		
			
			else if(token=="/1" ){
		        String[] firstSplit = text.toString().split(token);
		        for (int i=0; i<=firstSplit.length;i++) {

		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    b.replace(end, end + token.length(), "</font>");

		                        b.replace(start - token.length(), start, "<font  color='#be8200'>");

		                  text = b;
		            }
		        }
			}
			else if(token=="/75"){
		        String[] firstSplit = text.toString().split(token);
		        for (int i=0; i<=firstSplit.length;i++) {

		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    b.replace(end, end + token.length(), "</font>");

		                        b.replace(start - token.length(), start, "<font  color='#bf0202'>");

		                  text = b;
		            }
		        }
			}
			
			else if(token=="/4"){
		        String[] firstSplit = text.toString().split(token);
		        for (int i=0; i<=firstSplit.length;i++) {

		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    // This branch also puts the marked text in parentheses inside the font tag.
		    b.replace(end, end + token.length(), ")</font>");

		                        b.replace(start - token.length(), start, "<font  color='#a407ae'>(");

		                  text = b;
		            }
		        }
				
			}
			else if(token=="/93"){
		        String[] firstSplit = text.toString().split(token);
		        for (int i=0; i<=firstSplit.length;i++) {

		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    b.replace(end, end + token.length(), "</font>");

		                        b.replace(start - token.length(), start, "<font  color='#03ab0b'>");

		                 text = b;
		            }
		        }
				
			}
			else if(token=="/69"){
		        String[] firstSplit = text.toString().split(token);
		        for (int i=0; i<=firstSplit.length;i++) {

		                  int start = token.length() + text.toString().indexOf(token);
		            int end = text.toString().indexOf(token, start);

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		    b.replace(end, end + token.length(), "</font>");

		                        b.replace(start - token.length(), start, "<font  color=green>");

		                  // Converting to String drops the spans just set. Every /14 in the text
		                  // becomes a line break followed by six non-breaking spaces.
		                  text = b.toString().replace("/14", "<br> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		            }
		        }
				
			}
			else if(token=="/16"){

				        String[] firstSplit = text.toString().split(token);
				        for (int i=0; i<=firstSplit.length;i++) {

				                  int start = token.length() + text.toString().indexOf(token);
				            int end = text.toString().indexOf(token, start);

				            // A single marker with no pair is converted too.
				            if (text.toString().contains(token)) {

				                  // Copy
				                 SpannableStringBuilder b = new SpannableStringBuilder(text);
				              for (CharacterStyle c : cs)
				                        b.setSpan(c, start,end , 0);
				               // All /16 markers are replaced in one pass and the result is a
				               // plain String, so spans are dropped and later passes find nothing.
				               text = b.toString().replace("/16", "<br>");     
				            }
				        }
							
			
			
			}
			else {
		        String[] firstSplit = text.toString().split(token);
		        // end carries the search position from pass to pass. Because 32 is added before
		        // the first search, a token in the first 32 characters is never wrapped.
		        int end = 0;
		        for (int i=0; i<=firstSplit.length;i++) {

		        	String Text =text.toString();
		        	// the next search starts 32 characters past the end of the previous match
		        	end += 32;
		            int start = Text.indexOf(token, end);
		            // after a miss the next search starts past the text, so a wrapped token is not
		            // found again
		            end = start > -1 ? token.length() + start : Text.length();

		            if (start > -1 && end > -1) {

		                  // Copy
		                 SpannableStringBuilder b = new SpannableStringBuilder(text);
		              for (CharacterStyle c : cs)
		                        b.setSpan(c, start,end , 0);
		                 // the token itself stays and is wrapped in the tags
		                 b.insert(end, "</font></b></u>");
		                 // The end tags go in first so start is still valid. The opening tags are
		                 // 23 characters long, which shifts the token and the closing tags right
		                 // by that amount.
		                 b.insert(start, "<u><b><font color=red >");

		                 text = b;
		            }
		        }
		    }


		    // Depending on the branch, this is the input unchanged, a SpannableStringBuilder or a
		    // plain String.
		    return text;
		}	
}
