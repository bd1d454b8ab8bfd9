package com.telvinex.OSMPPlayerImpl.OSMPSync;

/**
 * Role of a player in synchronized playback: a SERVER sets the pace, a CLIENT follows the server
 * at the remote address, NOSYNC plays on its own.
 */
public enum VOSynchronousType {
    NOSYNC,
    SERVER,
    CLIENT
}
