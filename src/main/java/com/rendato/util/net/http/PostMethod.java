package com.rendato.util.net.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Implements the HTTP POST method.
 * </p><p>
 * There are two ways that data can be sent as part of a POST request:
 *
 * <ol>
 *   <li>as data of type application/x-www-form-urlencoded<br/>
 *       with the details set by calling {@link #addParameter addParameter} or
 *       an equivalent method</li>
 *   <li>as data sent as the body of the request, set via a call to
 *       {@link #setRequestBody(InputStream) setRequestBody}</li>
 * </ol>
 * <p>
 * These two types of request (parameters resp. body) are <em>mutually exclusive</em>.<br/>
 * An attempt to
 * {@link #setRequestBody(InputStream) set a request body} after having already added
 * parameters with {@link #addParameter addParameter}, or an attempt to
 * {@link #addParameter add a parameter} after having previously called
 * {@link #setRequestBody setRequestBody} will result in an
 * {@link IllegalStateException}.
 * </p>
 */
public class PostMethod extends GetMethod {

    /** Chunk the request. */
    public static final int CONTENT_LENGTH_CHUNKED = -1;

    /** Automatically determine how to send the request. */
    public static final int CONTENT_LENGTH_AUTO    = -2;

    /** Content type header for "application/x-www-form-urlencoded" */
    public static final Header CONTENT_TYPE = new Header("Content-Type", "application/x-www-form-urlencoded");

    /** Binary input to be sent in the body of the request */
    private InputStream requestBody = null;

    /** Form parameters to be sent in the request body */
    private ArrayList parameters = new ArrayList();

    /** The Content-Length of the request */
    private int requestContentLength = CONTENT_LENGTH_AUTO;

    /** Buffered copy of the request body */
    private ByteArrayOutputStream buffer = null;

    /** Number of time this method has been repeated. */
    private int repeatCount = 0;

    /**
     * Constructor specifying a URI.
     * 
     * @param uri either an absolute or relative URI
     */
    public PostMethod(String uri) {
        // POST does not follow redirects by default.
        super(uri);
        setFollowRedirects(false);
    }

    /**
     * Constructor specifying a URL.
     * 
     * @param url The url to connect to
     */
    public PostMethod(URL url){
        super(url);
        setFollowRedirects(false);
    }

    /**
     * Returns "POST".
     * @return "POST"
     */
    public String getName() {
        return "POST";
    }
    
    /**
     * Get the redirect enable status.
     *
     * @return true if redirects will be followed.
     */
    public boolean getFollowRedirects() {
        // Reports false once the body has been buffered, even if redirects were enabled.
        return super.getFollowRedirects() && buffer == null;
    }

    /**
     * Recycles the HTTP method so that it can be used again.
     */
    public void recycle() {
        // Restores the initial state: no body, no parameters, no buffer, no repeats, auto length.
        super.recycle();
        repeatCount = 0;
        requestBody = null;
        requestContentLength = CONTENT_LENGTH_AUTO;
        this.buffer = null;
        parameters.clear();
    }

    /**
     * Sets the value of a parameter.<br/>
     * A parameter with the same name, if it exists, is replaced.
     */
    public void setParameter(String paramName, String paramValue) {
        if (requestBody != this.requestBody) {
            throw new IllegalStateException("Request body already generated.");
        }
        removeParameter(paramName);
        addParameter(paramName, paramValue);
    }

    /**
     * Sets the Content-Length of the request.
     *
     * @param length the content length for this request
     */
    public void setRequestContentLength(int length) {
        // -1 means chunked, which needs HTTP/1.1. Any other value, including -2 for auto, is
        // stored as given.
        if (length == CONTENT_LENGTH_CHUNKED && !isHttp11()) {
            throw new RuntimeException("Chunked transfer encoding not allowed for HTTP/1.0");
        }
        this.requestContentLength = length;
    }

    /**
     * Adds a new parameter to be used in the POST request body.
     * This method will <b>not</b> replace a parameter value. Use
     * {@link #setParameter(String, String)} to do that.
     *
     * @param paramName The parameter name to add.
     * @param paramValue The parameter value to add.
     */
    public void addParameter(String paramName, String paramValue) {
        // Parameters and an explicit body are mutually exclusive.
        if (requestBody != null) {
            throw new IllegalStateException("Request body already generated.");
        }
        if (paramName == null || paramValue == null) {
            throw new IllegalArgumentException(
                "Arguments to addParameter(String, String) cannot be null");
        }
        parameters.add(new NameValuePair(paramName, paramValue));
    }

    /**
     * Adds a new parameter to be used in the POST request body.
     *
     * @param param The name/value pair to add.
     */
    public void addParameter(NameValuePair param) {
        if (requestBody != null) {
            throw new IllegalStateException("Request body already generated.");
        }
        if (param == null) {
            throw new IllegalArgumentException(
                "Argument to addParameter(NameValuePair) cannot be null");
        }
        // Delegates, so the null check on name and value also applies here.
        addParameter(param.getName(), param.getValue());
    }

    /**
     * Adds an array of parameters to be used in the POST request body.
     *
     * @param parameters The array of parameters to add.
     */
    public void addParameters(NameValuePair[] parameters) {
        // A null array adds nothing. A null element throws partway, and the elements before it
        // stay added.
        if (requestBody != null) {
            throw new IllegalStateException("Request body already generated.");
        }
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                addParameter(parameters[i]);
            }
        }
    }

    /**
     * Provides access to the parameter with the given name.
     *
     * @param paramName The name of the searched parameter.
     *
     * @return The parameter with the given name, if it exists; null, otherwise.
     */
    public NameValuePair getParameter(String paramName) {
        if (paramName == null) {
            return null;
        }
        Iterator iter = parameters.iterator();
        while (iter.hasNext()) {
            NameValuePair parameter = (NameValuePair) iter.next();
            // Returns the first match in insertion order.
            if (paramName.equals(parameter.getName())) {
                return parameter;
            }
        }
        return null;
    }

    /**
     * Provides access to all parameters.
     *
     * @return The array of existing parameters.
     */
    public NameValuePair[] getParameters() {
        return (NameValuePair[])parameters.toArray(new NameValuePair[parameters.size()]);
    }

    /**
     * Removes all parameters with the given name.
     *
     * @param paramName The name of the parameters to remove.
     *
     * @return Whether any parameters were removed.
     */
    public boolean removeParameter(String paramName) {
        if (requestBody != null) {
            throw new IllegalStateException("Request body already generated.");
        }
        if (paramName == null) {
            throw new IllegalArgumentException(
                "Argument passed to removeParameter(String) cannot be null");
        }
        boolean removed = false;
        Iterator iter = parameters.iterator();
        while (iter.hasNext()) {
            NameValuePair pair = (NameValuePair) iter.next();
            if (paramName.equals(pair.getName())) {
                iter.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Removes the first parameter with the given name and value.
     *
     * @param paramName The name of the parameter to remove.
     * @param paramValue The value of the parameter to remove.
     *
     * @return Whether a parameter was removed.
     */
    public boolean removeParameter(String paramName, String paramValue) {
        if (requestBody != null) {
            throw new IllegalStateException("Request body already generated.");
        }
        if (paramName == null || paramValue == null) {
            throw new IllegalArgumentException(
                "Argument passed to removeParameter(String,String) cannot be null");
        }
        Iterator iter = parameters.iterator();
        while (iter.hasNext()) {
            NameValuePair pair = (NameValuePair) iter.next();
            if (paramName.equals(pair.getName()) && paramValue.equals(pair.getValue())) {
                iter.remove();
                return true;
            }
        }
        return false;
    }

    /** 
     * Set the specified request body. Note that the data is expected to be already
     * properly encoded, eg, using post style parameters. This method will not append
     * to existing data, but will replace it. The string is converted to bytes with
     * the platform default charset.
     *
     * @param body request body
     */
    public void setRequestBody(String body) {
        // Only parameters block this; an earlier body is simply replaced.
        if (!parameters.isEmpty()) {
            throw new IllegalStateException("Request parameters have already been added.");
        }
        requestBody = new ByteArrayInputStream(body.getBytes());
    }

    /**
     * Set the specified request body as raw binary input.
     */
    public void setRequestBody(InputStream body) {
        if (!parameters.isEmpty()) {
            throw new IllegalStateException("Request parameters have already been added.");
        }
        requestBody = body;
    }

    /** 
     * Set the specified request body as a serialized Object. No encoding is provided,
     * and the content is serialized using plain old Java serialization.
     *
     * @param obj object to serialize
     * @throws IOException an  IO exception has occured during serialization
     */
    public void setRequestBody(Object obj) throws IOException {
        if (!parameters.isEmpty()) {
            throw new IllegalStateException("Request parameters have already been added.");
        }
        // create a buffer for the bytes of the serialized Object
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(bos);
        os.writeObject(obj);
        // Closing flushes the object stream, so toByteArray sees every byte.
        os.close();
        // set the body of the request to be the byte array
        requestBody = new ByteArrayInputStream(bos.toByteArray());
    }

    /**
     * Returns the request body of the POST: the explicitly set body, a body
     * generated from the parameters, or null if there is neither.
     *
     * @return the request body of the POST as a stream
     */
    public InputStream getRequestBody() {
        // A generated body is a new stream on each call. An explicit body is the same stream every
        // time, so reading it consumes it.
        if (requestBody != null) {
            return requestBody;
        } else if (!parameters.isEmpty()) {
            return generateRequestBody(parameters);
        } else {
            return null;
        }
    }

    /** 
     * Returns the request body of the POST as a String, one char per byte.
     *
     * @return the request body of the POST as an unparsed String
     * @throws IOException problems reading data
     */
    public String getRequestBodyAsString() throws IOException {
        // Each byte becomes one char with no charset decoding. Needs a body or parameters; with
        // neither, getRequestBody returns null.
        StringBuffer sb = new StringBuffer(100);
        InputStream body = getRequestBody();
        int data = body.read();
        while (data != -1) {
            sb.append((char)data);
            data = body.read();
        }
        return sb.toString();
    }

    /** Adds the form content type header when parameters are present. */
    protected void addRequestHeaders(HttpConnection conn) throws IOException, HttpException {
        super.addRequestHeaders(conn);
        // Only parameter bodies get the form content type; a raw body is sent without it.
        if (!parameters.isEmpty()) {
            setRequestHeader(CONTENT_TYPE);
        }
    }

    /** Write the request body */
    protected boolean writeRequestBody(HttpConnection conn)
    throws IOException, HttpException {
        // Builds the form body here if getRequestContentLength has not already done so.
        if (requestBody == null) {
            requestBody = generateRequestBody(parameters);
        }
        // The first write consumed the original stream, so a repeat needs the buffered copy.
        if (repeatCount > 0) {
            if (this.buffer == null) {
                throw new HttpException("Sorry, unbuffered POST request can not be repeated.");
            }
        }
        this.repeatCount++;
        byte[] data = new byte[10000];
        int l = requestBody.read(data);
        int total = 0;
        while (l > 0) {
            // A positive length caps output. Example: with length 15000, the first 10000-byte
            // chunk is sent whole and only 5000 of the second. Zero or negative lengths send
            // everything.
            if (this.requestContentLength > 0) {
                if (total + l > this.requestContentLength) {
                    l = this.requestContentLength - total;
                    conn.write(data, 0, l);
                    total += l;
                    break;
                }
            }
            conn.write(data, 0, l);
            total += l;
            l = requestBody.read(data);
        }
        // Sending fewer bytes than the declared Content-Length would leave the request short, so
        // this fails instead.
        if (this.requestContentLength > 0) {
            if (total < this.requestContentLength) {
                throw new IOException("unexpected end of input stream");
            }
        }
        // Rebuilds the stream from the buffer so the body can be written again on a repeat.
        if (this.buffer != null) {
            requestBody = new ByteArrayInputStream(buffer.toByteArray());
        }
        return true;
    }

    /**
     * Gets the request's content length, buffering the body to determine it
     * when no explicit length has been set.
     *
     * @return the request's content length.
     */
    protected int getRequestContentLength() {
        // A parameter body is buffered at once, and its byte count replaces any length set
        // earlier.
        if (requestBody == null) {
            requestBody = generateRequestBody(parameters);
            bufferContent();
        }
        if (this.requestContentLength != CONTENT_LENGTH_AUTO) {
            return this.requestContentLength;
        }
        // An explicit body with automatic length is read fully into memory to count its bytes.
        bufferContent();  // determine the content length automatically
        return this.requestContentLength;
    }

    /** Buffers the request body and sets the request content length to its size */
    private void bufferContent() {
        if (this.buffer != null) {
            return; // Already buffered
        }
        try {
            this.buffer = new ByteArrayOutputStream();
            byte[] data = new byte[10000];
            int l = requestBody.read(data);
            int total = 0;
            while (l > 0) {
                buffer.write(data, 0, l);
                total += l;
                l = requestBody.read(data);
            }
            requestBody = new ByteArrayInputStream(buffer.toByteArray());
            this.requestContentLength = total;
        } catch (IOException e) {
            // On a read error the body is dropped and the length becomes 0.
            this.requestBody = null;
            this.requestContentLength = 0;
        }
    }

    /** Generate the url-encoded request body from the parameters. */
    static InputStream generateRequestBody(List params) {
        Iterator it = params.iterator();
        StringBuffer sb = new StringBuffer(100);
        while (it.hasNext()) {
            NameValuePair parameter = (NameValuePair)it.next();
            URIUtil.encode(parameter.getName(), URIUtil.queryStringValueSafe(), false, sb);
            sb.append("=");
            URIUtil.encode(parameter.getValue(), URIUtil.queryStringValueSafe(), true, sb);
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        return new ByteArrayInputStream(sb.toString().getBytes());
    }

}
