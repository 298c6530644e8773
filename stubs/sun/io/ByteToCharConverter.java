package sun.io;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Stand-in for the JDK-internal sun.io.ByteToCharConverter (removed in Java 8): only
 * getConverter(String) and convertAll(byte[]), handed on to a java.nio.charset decoder.
 * Like the original, malformed input throws and unmappable bytes are substituted.
 */
public class ByteToCharConverter
{
	private final Charset charset;

	private ByteToCharConverter(Charset charset)
	{
		this.charset = charset;
	}

	public static ByteToCharConverter getConverter(String encoding) throws UnsupportedEncodingException
	{
		try
		{
			return new ByteToCharConverter(Charset.forName(encoding));
		}
		catch (IllegalArgumentException e)
		{
			throw new UnsupportedEncodingException(encoding);
		}
	}

	/**
	 * Malformed input throws CharacterCodingException here, unlike the JDK class, which threw
	 * sun.io.MalformedInputException.
	 */
	public char[] convertAll(byte[] input) throws CharacterCodingException
	{
		CharsetDecoder decoder = charset.newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		CharBuffer out = decoder.decode(ByteBuffer.wrap(input));
		char[] chars = new char[out.remaining()];
		out.get(chars);
		return chars;
	}
}
