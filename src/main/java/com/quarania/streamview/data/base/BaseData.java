/*
 * Gson-mapped envelope for server replies, binding a success flag, message, numeric error code,
 * error messages and error type to their JSON keys through SerializedName. The string getters turn
 * null into "", so callers can test or show them without null checks. toString, by contrast,
 * prints the raw fields, so a missing string appears as null.
 */
package com.quarania.streamview.data.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseData implements Serializable {

    @SerializedName("success")
    private boolean success;

    /**
     * The Java field is singular but the JSON key is "messages"; changing the key string would
     * stop this value from being parsed.
     */
    @SerializedName("messages")
    private String message;

    /**
     * Stays 0 when the key is absent from the reply, because Gson leaves unmatched primitive
     * fields at their default value.
     */
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_messages")
    private String errorMessages;

    @SerializedName("error_type")
    private String errorType;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessages() {
        return errorMessages == null ? "" : errorMessages;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public String getErrorType() {
        return errorType == null ? "" : errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                ", errorMessages='" + errorMessages + '\'' +
                ", errorType='" + errorType + '\'' +
                '}';
    }
}
