/*
 * Plain stand-in for a response of the maker's embedded web server (com.rendato.util.httpd):
 * the page a servlet writes goes to the stream the server hands in.
 */
package com.rendato.util.httpd;

import java.io.OutputStream;
import java.io.PrintWriter;

public class HttpServletResponse
{
    private final PrintWriter writer;

    public HttpServletResponse(OutputStream out)
    {
        writer = new PrintWriter(out, true);
    }

    public PrintWriter getWriter()
    {
        return writer;
    }
}
