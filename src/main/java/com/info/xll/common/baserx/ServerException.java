/*
 * Unchecked, so it can travel through onError; the message may be null.
 */
package com.info.xll.common.baserx;

/**
 * A reply whose envelope says status=false; the message is the server's msg.
 */
public class ServerException extends RuntimeException {
    public ServerException(String msg) {
        super(msg);
    }
}
