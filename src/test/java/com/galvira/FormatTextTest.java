/*
 * Checks FormatText.setSpanBetweenTokens. Text between each pair of a token is wrapped in that
 * token's font tag, break tokens become line breaks, and text without a pair of the token is
 * returned unchanged.
 */
package com.galvira;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatTextTest {

	private final FormatText format = new FormatText();

	private String format(String text, String token) {
		return format.setSpanBetweenTokens(text, token).toString();
	}

	@Test
	public void eachTokenPairBecomesItsColourTag() {
		String[][] colours = { { "/73", "<font  color=blue>" }, { "/1", "<font  color='#be8200'>" },
				{ "/75", "<font  color='#bf0202'>" }, { "/93", "<font  color='#03ab0b'>" },
				{ "/69", "<font  color=green>" } };
		for (String[] colour : colours) {
			String token = colour[0];
			// Each pair is wrapped separately: "a/73x/73b /73y/73" gives two tags, one around x
			// and one around y.
			assertEquals("a" + colour[1] + "x</font>b " + colour[1] + "y</font>",
					format("a" + token + "x" + token + "b " + token + "y" + token, token));
		}
		// The /4 token also puts the enclosed text in parentheses.
		assertEquals("a<font  color='#a407ae'>(x)</font>b", format("a/4x/4b", "/4"));
	}

	@Test
	public void breakTokensBecomeLineBreaks() {
		assertEquals("<font  color=green>a<br> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b</font>",
				format("/69a/14b/69", "/69"));
		assertEquals("a<br>b<br>c", format("a/16b/16c", "/16"));
	}

	@Test
	public void textWithoutAPairOfTheTokenIsLeftAsItIs() {
		for (String token : new String[] { "/73", "/1", "/75", "/4", "/93", "/69" }) {
			assertEquals("plain", format("plain", token));
			assertEquals("a" + token + "b", format("a" + token + "b", token));
		}
		// Without a /69 pair in the text, formatting for /69 leaves /14 as it is.
		assertEquals("x/14y", format("x/14y", "/69"));
	}
}
