/*
 * Plain stand-in for a request of the maker's embedded web server (com.rendato.util.httpd);
 * TimerServlet reads nothing from it.
 */
package com.rendato.util.httpd;

public class HttpServletRequest
{
}
