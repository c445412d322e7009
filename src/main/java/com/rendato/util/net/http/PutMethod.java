/*
 * Sends a PUT request whose body comes from a file, a URL or a byte array. Each setter stores only
 * its own source, so several can be set at once, and both writeRequestBody and
 * getRequestContentLength take the first present one in the order file, URL, bytes. On HTTP 1.1 an
 * Expect: 100-continue header is added, and the body is held back until a 100 status arrives.
 */
package com.rendato.util.net.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Implements the HTTP PUT method. The Expect header is only sent for HTTP 1.1.
 */
public class PutMethod extends HttpMethod {
    
    private byte[] data = null;
    
    private File file = null;
    
    private URL bodyURL = null;

    public PutMethod(String uri) {
        super(uri);
        setFollowRedirects(false);
    }

    public PutMethod(URL url) {
        super(url);
        setFollowRedirects(false);
    }

    public String getName() {
        return "PUT";
    }
    
    public void setRequestBody(File file) throws IOException {
        this.file = file;
    }
    
    public void setRequestBody(URL bodyURL) throws IOException {
        this.bodyURL = bodyURL;
    }

    public void setRequestBody(byte[] data) {
        this.data = data;
    }

    public void setRequestBody(String data) {
        setRequestBody(data.getBytes());
    }

    /**
     * Reads the whole stream into memory before returning; the stream itself is not closed here.
     */
    public void setRequestBody(InputStream is) throws IOException {
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        for(int nb = 0;(nb = is.read(buffer)) != -1;) {
            os.write(buffer, 0, nb);
        }
        this.data = os.toByteArray();
    }
    
    /** Adds the Expect header for HTTP 1.1 requests unless one is already set. */
    protected void addRequestHeaders(HttpConnection conn) throws IOException, HttpException {
        super.addRequestHeaders(conn);
        if (isHttp11() && getRequestHeader("expect") == null) {
            setRequestHeader("Expect", "100-continue");
        }
    }

    protected boolean writeRequestBody(HttpConnection conn) 
    throws IOException, HttpException {
    	
        // with an Expect header, only send the body after a 100 Continue
        if (getRequestHeader("expect") != null && getStatusCode() != 100) {
            return false;
        }
        
        // The flag passed is true only for HTTP 1.1 requests that have no Content-Length header.
        OutputStream out = conn.getRequestOutputStream(
                isHttp11() && (getRequestHeader("Content-Length") == null));
        InputStream inputStream = null;
        // A file that does not exist is skipped, and the URL or the bytes are used instead.
        if (file != null && file.exists()) {
            inputStream = new FileInputStream(file);
        } else if (bodyURL != null) {
            inputStream = bodyURL.openConnection().getInputStream();
        } else if (data != null) {
            inputStream = new ByteArrayInputStream(data);
        } else {
        	// no body to send
        	return true;
        }
        byte[] buffer = new byte[4096];
        try {
            for(int nb = 0;(nb = inputStream.read(buffer)) != -1;) {
                out.write(buffer, 0, nb);
            }
        } finally {
            inputStream.close();
        }
        out.close();
        return true;
    }

    protected int getRequestContentLength() {
        // Checked in the order writeRequestBody sends them.
        if (file != null && file.exists()) {
            return (int) file.length();
        }
        if (bodyURL != null) {
            // A URL body has no known length, so -1 is returned.
            return -1;
        }
        if (data != null) {
            return data.length;
        }
        // No body source is set, so the length is zero.
        return 0;
    }

    public void recycle() {
        super.recycle();
        data = null;
        bodyURL = null;
        file = null;
    }
}
