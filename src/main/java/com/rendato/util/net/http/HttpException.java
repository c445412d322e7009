package com.rendato.util.net.http;

/**
 * <p>Signals that an HTTP exception has occurred.</p>
 */
public class HttpException extends Exception {
     /** Creates a new HttpException with a null detail message. */
    public HttpException() {
        // HttpRecoverableException extends this type, so catching HttpException also catches it.
        super();
    }

    /**
     * Creates a new HttpException with the specified detail message.
     *
     * @param message the exception detail message
     */
    public HttpException(String message) {
        super(message);
    }
}
