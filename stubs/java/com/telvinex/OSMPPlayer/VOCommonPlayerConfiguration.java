// Stand-in for the player SDK (a video renderer that is not rebuilt here): player settings. Each
// setter returns VO_OSMP_ERR_NONE when the setting is taken.
package com.telvinex.OSMPPlayer;

import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;

/**
 * Declares, in this stub, only the signatures of the player's settings calls, from licence and DRM
 * setup through decoding, adaptive bitrate, buffering, network, audio and spherical video options,
 * and all of them give back a VO_OSMP_RETURN_CODE; nothing here stores or checks a setting, so it
 * shows nothing of which values the player itself accepts.
 */
public interface VOCommonPlayerConfiguration {
    VOOSMPType.VO_OSMP_RETURN_CODE addConfiguration(String config);

    VOOSMPType.VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String filePath);

    VOOSMPType.VO_OSMP_RETURN_CODE setLicenseContent(byte[] data);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMLibrary(String libName, String apiName);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String filePath);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMAdapter(Object adapter, boolean direct);

    VOOSMPType.VO_OSMP_RETURN_CODE enablePersistentDrmLicense(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE type);

    VOOSMPType.VO_OSMP_RETURN_CODE setHWDecoderMaxResolution(int maxWidth, int maxHeight);

    VOOSMPType.VO_OSMP_RETURN_CODE enableDeblock(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableDSPClock(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableCPUAdaptation(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAudioOnlyAdaptation(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSwitchAudioGroup(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAdaptationByVideoCodecType(String codecType);

    VOOSMPType.VO_OSMP_RETURN_CODE enableVOAdaptivePlayback(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setInitialBitrate(int bitrate);

    VOOSMPType.VO_OSMP_RETURN_CODE setBitrateThreshold(int upper, int lower);

    VOOSMPType.VO_OSMP_RETURN_CODE setBAResolutionThreshold(int upperWidth, int upperHeight, int lowerWidth, int lowerHeight);

    VOOSMPType.VO_OSMP_RETURN_CODE setMaxBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setInitialBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setPlaybackBufferingTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setBackBufferTime(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setPresentationDelay(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setLatencyWindowLength(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE enableLowLatencyMode(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableLowLatencyVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setHDCPPolicy(VOOSMPType.VO_OSMP_HDCP_POLICY policy);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSpatialAudio(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableTunneling(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAntiMirror(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableRecording(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setPDConnectionRetryCount(int count);

    VOOSMPType.VO_OSMP_RETURN_CODE setURLQueryString(String query);

    VOOSMPType.VO_OSMP_RETURN_CODE setSSLCaCertPath(String path);

    VOOSMPType.VO_OSMP_RETURN_CODE setSSLPinnedPublicKey(String key);

    VOOSMPType.VO_OSMP_RETURN_CODE setCertPassphrase(String passphrase, String path);

    VOOSMPType.VO_OSMP_RETURN_CODE setSocketOptions(int recvTimeout, int sendTimeout);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAudioEffect(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAudioEffectEndpointType(VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE type);

    VOOSMPType.VO_OSMP_RETURN_CODE setAudioDolbyFeatures(VOOSMPAudioDolbyFeatures features);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSEIPostProcessVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAudioPlaybackSpeed(float speed);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSphericalVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableCubemapVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableCardBoardVideo(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setSphericalVideoView(VOOSMPSphericalVideoViewImpl view);
}
