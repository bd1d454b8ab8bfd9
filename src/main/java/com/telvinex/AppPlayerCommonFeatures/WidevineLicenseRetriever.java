/*
 * Sends a DRM license challenge by HTTP POST to a preset license URL and returns the server's
 * reply as a Base64 string, or null on cancel or failure. setLicenseAcquireURL must be called
 * before acquireLicense, which ignores its own url argument. Each attempt leaves the HTTP status,
 * an error code and the response message in fields for the getters. setCancel can stop a request
 * before it connects, or after the challenge is sent but before the reply is read.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.util.Base64;

import com.telvinex.OSMPPlayer.VOOSMPLicenseRetriever;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class WidevineLicenseRetriever implements VOOSMPLicenseRetriever {

    public void setLicenseAcquireURL(String url) {
        mLicenseUrl = url;
    }

    @Override
    public String acquireLicense(String url, byte[] challengeData) {
        if (mCancel) {
            return null;
        }
        return postHTTPData(mLicenseUrl, challengeData);
    }

    private String postHTTPData(String url, byte[] data) {
        URL nurl = null;
        try {
            nurl = new URL(url);
        } catch (MalformedURLException e) {
            mErrorCode = 268435456;
            e.printStackTrace();
            return null;
        }

        HttpURLConnection huc = null;

        try {
            // An https URL opens an HttpsURLConnection; both branches are then used through the
            // HttpURLConnection type.
            if (nurl.getProtocol().toLowerCase().equals("https")) {
                huc = (HttpsURLConnection) nurl.openConnection();
            } else {
                huc = (HttpURLConnection) nurl.openConnection();
            }
            huc.setRequestMethod("POST");
            huc.setDoOutput(true);
            huc.setDoInput(true);

            // Closing the stream in finally flushes the buffered challenge to the connection, and
            // still closes it if write throws.
            OutputStream out = new BufferedOutputStream(huc.getOutputStream());
            try {
                out.write(data);
            } finally {
                out.close();
            }

            // Second cancel check: the challenge has been sent, but the reply is not read.
            if (mCancel) {
                return null;
            }

            InputStream in = huc.getInputStream();

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] bData = new byte[1024];
            try {
                // Copies the reply up to 1024 bytes at a time until read returns -1 at end of
                // stream.
                while ((nRead = in.read(bData, 0, bData.length)) != -1) {
                    buffer.write(bData, 0, nRead);
                }
            } catch (IOException e) {
                mErrorCode = 268435456;
                return null;
            } finally {
                in.close();
            }

            // Flag 2 is Base64.NO_WRAP, so the returned string contains no line breaks.
            return android.util.Base64.encodeToString(buffer.toByteArray(), 2);
        } catch (IOException e) {
            mErrorCode = 268435456;
            e.printStackTrace();
            return null;
        } finally {
            // Runs for every attempt that opened a connection, including the cancel return. A
            // status of 400 to 499 sets error code 3, and 500 or above sets 2, replacing any code
            // set by a catch. For example, a 404 makes getInputStream throw, the outer catch sets
            // its code, and this block then sets 3.
            if (huc != null) {
                try {
                    mHTTPStatusCode = huc.getResponseCode();
                    if (mHTTPStatusCode >= 400) {
                        mErrorCode = 3;
                        if (mHTTPStatusCode >= 500) {
                            mErrorCode = 2;
                        }
                        mErrorMsg = huc.getResponseMessage();
                    }
                } catch (IOException e) {
                    // response code not available; keep the current error state
                }
                huc.disconnect();
            }
        }
    }

    @Override
    public int getHTTPStatusCode() {
        return mHTTPStatusCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMsg;
    }

    @Override
    public void setCancel(boolean isCancel) {
        mCancel = isCancel;
    }

    private String mLicenseUrl;
    /**
     * acquireLicense never resets this, so after setCancel(true) every call returns null until
     * setCancel(false).
     */
    private boolean mCancel = false;
    private int mHTTPStatusCode = 0;
    private int mErrorCode = 0;
    private String mErrorMsg = null;
}
