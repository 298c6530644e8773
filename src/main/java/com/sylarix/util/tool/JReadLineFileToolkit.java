/*
 * Reads text lines from a byte stream through a reusable block buffer. nextBuffer refills the
 * block once it is used up, nextByte hands out single bytes, and readLine collects bytes into a
 * growing array until CR, LF or end of stream. skipLF then consumes the second half of a two-byte
 * line break. prepareRead replaces the block with one of a clamped size and drops any bytes not
 * yet read. Bytes are decoded with the platform default charset.
 */
package com.sylarix.util.tool;

import java.io.IOException;
import java.io.InputStream;

public class JReadLineFileToolkit
{
	private byte[] buffer = new byte[1024];
	private int bufferCount;
	private InputStream stream;
	private int bufferindex;
	
	public JReadLineFileToolkit(InputStream in)
	{
		stream = in;
	}

	/**
	 * 读取一行文本
	 * @return 返回文本，文件尾部返回null
	 * @throws IOException 
	 */
	public String readLine() throws IOException 
	{
		int ibf,iValue;
		byte[] temp;
		byte ch;
		
		if (!nextBuffer())
			return null;
		ibf = 0;
		temp = new byte[128];
		// Two slots are kept free so the backslash branch can store both the backslash and the
		// following byte before the next size check. The array grows by 128 each time.
		iValue = 126;
		for (ch = nextByte(); ch != -1; ch = nextByte())
		{
			if (ch == 13 || ch == 10)
				break;
			else if (ch == '\\')
			{
				// When a backslash is followed by LF, the backslash is dropped and the LF is
				// stored, so the line continues onto the next physical line. Any other byte, CR
				// included, is stored after a kept backslash. End of stream right after a
				// backslash drops the backslash.
				ch = nextByte();
				if (ch == -1)
					break;
				else if (ch != 10) //自动换行
				{
					if (ibf > iValue)
					{
						temp = expendBuffer(temp);
						iValue = temp.length - 2;
					}
					temp[ibf++] = '\\';
				}
			}
			//扩充内存,临时长度控制 2-内存大小
			if (ibf > iValue)
			{
				temp = expendBuffer(temp);
				iValue = temp.length - 2;
			}
			temp[ibf++] = ch;
		}
		if (ch != -1)
			skipLF(ch);
		return new String(temp, 0, ibf);
	}

	/**
	 * 读下一个字符，如果是回车或换行符立即跳过另一个
	 * @param value 上一个字符
	 * @throws IOException 
	 */
	private void skipLF(byte value) throws IOException
	{
		byte ivb;
		
		if (nextBuffer())
		{
			ivb  = buffer[bufferindex];
			// This peeks at one byte after the terminator. A following CR is always consumed, and
			// an LF only when the terminator was CR. So CRLF, LFCR and CRCR each end one line,
			// while LFLF yields an empty second line.
			if ((ivb == 13) || (ivb == 10 && ivb != value))
				bufferindex++;
		}
	}
	
	/**
	 * 缓冲区已读完时从流中读入下一块
	 * @return 缓冲区中有数据返回true，否则返回false
	 * @throws IOException 读流错误
	 */
	private boolean nextBuffer() throws IOException
	{
		if (bufferindex >= bufferCount)
		{
			bufferindex = 0;
			// InputStream.read returns -1 at end of stream, which leaves bufferCount at or below
			// zero, so nextBuffer reports false from then on.
			bufferCount = stream.read(buffer);
		}
		if (bufferCount > 0)
			return true;
		return false;
	}

	/**
	 * 按指定长度(限制在5K到32K之间)重建缓冲区并读入第一块
	 */
	public boolean prepareRead(int lineLeng) throws IOException
	{
		if(lineLeng < 5*1024){
			// Sizes below 5 KB are raised to 5 KB and sizes above 32 KB are lowered to 32 KB. For
			// example, 1000 becomes 5120.
			lineLeng = 5*1024;
		}else if(lineLeng>32*1024){
			lineLeng = 32*1024;
		}
		buffer = new byte[lineLeng];
		bufferCount = 0;
		bufferindex = 0;
		return nextBuffer();
	}
	
	/**
	 * 扩展字节缓冲区
	 */
	private byte[] expendBuffer(byte[] buffer)
	{
		int length = buffer.length;
		byte nbuf[] = new byte[length+128];
		System.arraycopy(buffer, 0, nbuf, 0, length);
		return nbuf;
	}
	
	/**
	 * 从流和缓冲区取下一个字节
	 * @return 读到流末尾时返回-1
	 * @throws IOException 
	 */
	private byte nextByte() throws IOException
	{
		if ((bufferindex >= bufferCount) && !nextBuffer())
			return (byte)-1;
		return buffer[bufferindex++];
	}
}
