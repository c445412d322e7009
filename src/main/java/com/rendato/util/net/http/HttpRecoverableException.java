package com.rendato.util.net.http;

/**
 * <p>Signals that an HTTP recoverable exception has occurred.</p>
 */
public class HttpRecoverableException extends HttpException {
     /** Creates a new HttpRecoverableException with a null detail message. */
    public HttpRecoverableException() {
        super();
    }

    /**
     * Creates a new HttpRecoverableException with the specified detail message.
     *
     * @param message the exception detail message
     */
    public HttpRecoverableException(String message) {
        // The message goes unchanged to HttpException.
        super(message);
    }
}
