package com.sylarix.util.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

	/** Stored id lists look like "|$|a|$|b|$|": callers skip the empty edge pieces and rely on their count. */
	@Test
	public void splitKeepsEmptyPiecesAndEmptyTextGivesNoPieces() {
		assertArrayEquals(new String[] { "", "a", "", "b", "" }, StringUtils.split("|$|a|$||$|b|$|", "|$|"));
		// Empty text gives zero pieces, not one empty piece, so callers' counts stay zero.
		assertEquals(0, StringUtils.split("", "||$$||").length);
		assertEquals("a,b", StringUtils.trimComma(StringUtils.replace("|$|a|$|b|$|", "|$|", ",")));
	}
}
