/*
 * Stand-in for another product's packed stream (com.rendato.spectrum.global), written from
 * what InternetAddress calls: one byte per byte written, 4-byte integers little-endian
 * ("CS ulong", as IPAddressList.pack writes them), no other framing.
 */
package com.rendato.spectrum.global;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CsPackedOutputStream extends FilterOutputStream
{
    public CsPackedOutputStream(OutputStream out)
    {
        super(out);
    }

    public void writeByte(int b) throws IOException
    {
        out.write(b);
    }

    public void writeInt(int value) throws IOException
    {
        for (int i = 0; i < 4; i++)
            out.write(value >>> (8 * i));
    }
}
