/*
 * Plain stand-in for a servlet of the maker's embedded web server (com.rendato.util.httpd),
 * only what TimerServlet uses: the server calls doGet with a request and a response.
 */
package com.rendato.util.httpd;

import java.io.IOException;
import java.io.Serializable;

public class HttpServlet implements Serializable
{
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
    }
}
