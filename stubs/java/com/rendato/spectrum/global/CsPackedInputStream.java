/*
 * Stand-in for another product's packed stream (com.rendato.spectrum.global), written from
 * what InternetAddress calls: one byte per byte read, 4-byte integers little-endian
 * ("CS ulong", as IPAddressList.pack writes them), no other framing.
 */
package com.rendato.spectrum.global;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CsPackedInputStream extends FilterInputStream
{
    public CsPackedInputStream(InputStream in)
    {
        super(in);
    }

    public int readUnsignedByte() throws IOException
    {
        int b = in.read();
        if (b < 0)
            throw new EOFException();
        return b;
    }

    public long readUnsignedInt() throws IOException
    {
        long value = 0;
        for (int i = 0; i < 4; i++)
            value |= ((long)readUnsignedByte()) << (8 * i);
        return value;
    }
}
